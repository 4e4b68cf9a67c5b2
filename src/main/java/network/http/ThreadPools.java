/*
 * Holds the shared static executors that TaskDispatcher picks by ExecutorType: NETWORK uses the io
 * pool, MAIN the main executor, and IO the single-thread disk pool. Every instance returns the
 * same pools.
 */
package network.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 默认处理器池
 */
class ThreadPools implements ExecutorProvider {
    /**
     * io线程池
     */
    private static final ExecutorService ioPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), new NamedThreadFactory("io"));
    /**
     * 磁盘处理线程池
     */
    private static final ExecutorService diskPool = Executors.newSingleThreadExecutor(new NamedThreadFactory("diskIO"));

    static {
        // 调度器（创建后未被使用）
        Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), new NamedThreadFactory("scheduled"));
    }

    /**
     * 主线程池
     */
    private static final ExecutorService mainPool = new MainThreadExecutor();

    /**
     * 获取主线程
     */
    public ExecutorService mainExecutor() {
        return mainPool;
    }

    /**
     * 获取读写线程池
     */
    public ExecutorService diskExecutor() {
        return diskPool;
    }

    /**
     * Sized to the processor count, e.g. four cores give four io threads, so further requests wait
     * in the queue.
     */
    public ExecutorService ioExecutor() {
        return ioPool;
    }
}
