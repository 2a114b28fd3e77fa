/*
 * Creates, once per instance, two priority-ordered thread pools and a main-thread executor, and
 * returns them through the ExecutorSupplier getters. Both pools use one factory, so their threads
 * run at the same background OS priority and differ only in thread count.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.Executor;

/**
 * 提供三个执行器的默认实现：
 * 1. 线程数较多的线程池；
 * 2. 主线程调度器：用于回调更新 UI；
 * 3. 线程数较少的线程池。
 */
public class DefaultExecutorSupplier implements ExecutorSupplier {

    /**
     * 线程数：(核心数 * 2 + 1)
     */
    public static final int CPU_THREADS = Runtime.getRuntime().availableProcessors() * 2 + 1;

    /**
     * With 4 processors this pool gets 4 * 2 + 1 = 9 threads, while the low-priority pool always
     * has 2.
     */
    private final PriorityThreadPool highPriorityPool;

    private final Executor mainThreadExecutor;

    private final PriorityThreadPool lowPriorityPool;

    /**
     * 构造方法中初始化所有线程池及主线程调度器。
     */
    public DefaultExecutorSupplier() {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);

        // 初始化高优先级线程池
        highPriorityPool = new PriorityThreadPool(CPU_THREADS, threadFactory);

        // 初始化低优先级线程池（线程数少）
        lowPriorityPool = new PriorityThreadPool(2, threadFactory);

        // 初始化主线程调度器（用于回调 UI）
        mainThreadExecutor = new MainThreadExecutor();
    }

    @Override
    public PriorityThreadPool getHighPriorityPool() {
        return highPriorityPool;
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public PriorityThreadPool getLowPriorityPool() {
        return lowPriorityPool;
    }
}
