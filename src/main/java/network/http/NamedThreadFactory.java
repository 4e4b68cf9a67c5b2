/*
 * Creates threads through the default factory and renames them with a prefix and a per-factory
 * count, e.g. prefix "io" gives io-th-1, io-th-2.
 */
package network.http;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 命名线程工厂
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String namePrefix;
    private final ThreadFactory defaultFactory;
    private final AtomicInteger counter;

    /**
     * 创建一个线程命名器
     *
     * @param prefix 前缀
     */
    public NamedThreadFactory(String prefix) {
        namePrefix = prefix;
        defaultFactory = Executors.defaultThreadFactory();
        counter = new AtomicInteger(0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread th = defaultFactory.newThread(runnable);
        // incrementAndGet starts numbering at 1 and keeps names unique when a pool creates threads
        // concurrently.
        th.setName(namePrefix + "-th-" + counter.incrementAndGet());  //给线程命名
        return th;
    }
}
