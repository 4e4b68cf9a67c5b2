/*
 * Wraps a Runnable or Callable as a FutureTask whose get methods never throw InterruptedException.
 * TaskDispatcher calls run() and then get() on the same thread, so get returns at once with the
 * task's value or an ExecutionException.
 */
package network.http;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 带返回值future
 *
 * @param <T> 值类型
 */
public class DispatchFuture<T> extends FutureTask<T> {
    private final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * 包装runnable，并返回结果
     *
     * @param runnable 任务
     */
    public DispatchFuture(Runnable runnable) {
        // A completed Runnable task yields null from get.
        super(runnable, null);
    }

    /**
     * 结束任务
     */
    @Override
    protected void done() {
    }

    /**
     * 返回值
     *
     * @return 结果值
     */
    @Override
    public T get() throws ExecutionException {
        T result = null;
        try {
            result = super.get();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and null is returned, so callers cannot tell this
            // apart from a null result.
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /**
     * 包装一个带返回值的task
     *
     * @param task task
     */
    public DispatchFuture(Callable<T> task) {
        super(task);
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws ExecutionException, TimeoutException {
        T result = null;
        try {
            result = super.get(timeout, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

}
