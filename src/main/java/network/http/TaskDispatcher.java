package network.http;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

/**
 * 类型处理器
 */
public class TaskDispatcher {
    private static volatile TaskDispatcher instance;
    private final ExecutorProvider provider;

    private TaskDispatcher() {
        provider = new ThreadPools();
    }

    public static TaskDispatcher getInstance() {
        // The null check and assignment are not synchronized, so concurrent first calls may each
        // build an instance.
        if (instance == null) {
            instance = new TaskDispatcher();
        }
        return instance;
    }

    /**
     * 通知错误
     *
     * @param from      源类型
     * @param to        目标类型
     * @param error     错误
     * @param callback  回调
     * @param <T>       值类型
     */
    private <T> void notifyError(final ExecutorType from, final ExecutorType to, final Exception error, final AsyncCallback<T> callback) {
        if (callback == null) return;
        // When the source and target types match, the callback runs inline on the worker thread
        // with no second hop.
        if (from == to) {
            // 如果类型相同 返回当前线程通知结果
            callback.onError(error);
            return;
        }
        // 发送至指定线程池中
        getExecutor(to).execute(() -> deliverError(callback, error));
    }

    /**
     * 通知成功值
     *
     * @param from      源类型
     * @param to        目标类型
     * @param value     值
     * @param callback  回调
     * @param <T>       值类型
     */
    private <T> void notifySuccess(final ExecutorType from, final ExecutorType to, final T value, final AsyncCallback<T> callback) {
        if (callback == null) return;
        if (from == to) {
            // 如果类型相同 返回当前线程通知结果
            callback.onSuccess(value);
            return;
        }
        // 发送至指定线程池中
        getExecutor(to).execute(() -> deliverSuccess(callback, value));
    }

    /**
     * 成功通知
     *
     * @param callback    回调
     * @param result      值
     * @param <T>         类型
     */
    private static <T> void deliverSuccess(final AsyncCallback<T> callback, final T result) {
        callback.onSuccess(result);
    }

    /**
     * 失败通知
     *
     * @param callback 回调
     * @param error    错误
     */
    private static void deliverError(final AsyncCallback<?> callback, final Exception error) {
        callback.onError(error);
    }

    /**
     * 执行并返回结果
     *
     * @param future   任务
     * @param from     源类型
     * @param to       目标类型
     * @param callback 回调
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void runAndDeliver(DispatchFuture future, ExecutorType from, ExecutorType to, AsyncCallback callback) {
        // run() executes the task on the calling thread, so get() afterwards returns at once
        // without blocking.
        try {
            future.run();
            // If the task threw, get() raises ExecutionException and the error path receives the
            // task's own exception.
            Object result = future.get();
            notifySuccess(from, to, result, callback);
        } catch (ExecutionException e) {
            notifyError(from, to, e.getCause() instanceof Exception ? (Exception) e.getCause() : e, callback);
        } catch (Exception e) {
            notifyError(from, to, e, callback);
        }
    }

    /**
     * 通过类型获取线程池处理器.
     *
     * @param type 线程类型
     * @return 线程池处理器
     */
    ExecutorService getExecutor(final ExecutorType type) {
        // The casts assume the provider is a ThreadPools, which the constructor always sets.
        switch (type) {
            case NETWORK: {
                return ((ThreadPools) provider).ioExecutor();
            }
            case MAIN: {
                return ((ThreadPools) provider).mainExecutor();
            }
            // IO and any other value go to the single-thread disk executor.
            default: {
                return ((ThreadPools) provider).diskExecutor();
            }
        }
    }

    public DispatchFuture<?> submit(ExecutorType type, Runnable runnable) {
        DispatchFuture future = new DispatchFuture<>(runnable);
        // Only the returned future carries the outcome; what submit returns is discarded.
        getExecutor(type).submit(future);
        return future;
    }

    public <T> DispatchFuture<T> submitWithCallback(final ExecutorType from, final ExecutorType to,
                                                    final Callable<T> task,
                                                    final AsyncCallback<T> callback) {
        final DispatchFuture<T> future = new DispatchFuture<>(task);
        // The task runs on the "from" executor and the result is delivered to "to".
        getExecutor(from).execute(() -> runAndDeliver(future, from, to, callback));
        return future;
    }

    /**
     * 发送至主线程
     *
     * @param runnable 任务
     */
    public void postToMain(Runnable runnable) {
        getExecutor(ExecutorType.MAIN).execute(runnable);
    }
}
