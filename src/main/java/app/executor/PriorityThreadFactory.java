/*
 * Creates threads that set their own OS priority before running the task they were given.
 */
package app.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * 自定义线程工厂，可为线程设置优先级。
 * 适用于需要控制线程优先级的场景（如后台任务线程池）。
 */
public class PriorityThreadFactory implements ThreadFactory {

    private final int priority;

    /**
     * 构造一个线程工厂。
     * @param priority 线程优先级，例如 Process.THREAD_PRIORITY_BACKGROUND
     */
    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable r) {
        Runnable wrapperRunnable = new Runnable() {
            @Override
            public void run() {
                // setThreadPriority with only a priority applies to the calling thread, so it must
                // run inside the new thread; called in newThread it would change whichever thread
                // is creating the pool's workers. A failure is ignored, so the task still runs.
                try {
                    // 设置线程优先级
                    Process.setThreadPriority(priority);
                } catch (Throwable t) {
                    // 设置失败时忽略
                }
                // 执行实际任务
                r.run();
            }
        };
        return new Thread(wrapperRunnable);
    }
}
