/*
 * Defines where tasks run: two priority pools for background work and an executor for the main
 * thread.
 */
package app.executor;

import java.util.concurrent.Executor;

public interface ExecutorSupplier {

    PriorityThreadPool getHighPriorityPool();

    Executor getMainThreadExecutor();

    PriorityThreadPool getLowPriorityPool();
}
