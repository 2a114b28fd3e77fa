/*
 * Fixed-size pool whose waiting tasks are ordered by priority. submit wraps each
 * runner.PriorityTask in a comparable FutureTask. The PriorityBlockingQueue then hands the task
 * that compareTo puts first to the next free thread.
 */
package app.executor;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义线程池，支持任务优先级排序。
 * 使用 PriorityBlockingQueue 作为任务队列，确保高优先级任务优先执行。
 */
public class PriorityThreadPool extends ThreadPoolExecutor {

    /**
     * 构造一个支持优先级的线程池。
     *
     * @param numberOfCores 核心线程数量（最大线程数也设置为该值）
     * @param threadFactory 自定义线程工厂，用于设置线程优先级
     */
    PriorityThreadPool(int numberOfCores, ThreadFactory threadFactory) {
        // Because the maximum equals the core size, extra tasks wait in the unbounded queue, and
        // the keep-alive of 0 never ends a core thread.
        super(
                numberOfCores,   // 核心线程数
                numberOfCores,   // 最大线程数
                0L,              // 空闲线程存活时间
                TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), // 使用优先级队列
                threadFactory
        );
    }

    /**
     * 重写 submit，包装为支持优先级排序的 FutureTask。
     */
    @Override
    public Future<?> submit(Runnable task) {
        // Only a runner.PriorityTask may be passed; any other Runnable fails this cast with
        // ClassCastException before anything is queued.
        PriorityFutureTask futureTask = new PriorityFutureTask((runner.PriorityTask) task);
        execute(futureTask);
        return futureTask;
    }

    /**
     * 自定义支持优先级排序的 FutureTask。
     * 实现 Comparable 接口，由优先级和序号决定任务顺序。
     */
    private static final class PriorityFutureTask extends FutureTask<Object> implements Comparable<PriorityFutureTask> {

        private final runner.PriorityTask runnable;

        public PriorityFutureTask(runner.PriorityTask runnable) {
            // 调用 FutureTask 的构造函数，任务执行结果类型为 Object
            super(runnable, null);
            this.runnable = runnable;
        }

        /**
         * A negative result puts this task first. Example: ordinals 3 and 1 give 1 - 3 = -2, so
         * this task runs first. Equal priorities with sequences 5 and 7 give 5 - 7 = -2, so the
         * lower sequence runs first.
         */
        public int comparePriority(PriorityFutureTask other) {
            priority.Priority mine = this.runnable.getPriority();
            priority.Priority theirs = other.runnable.getPriority();

            // 如果优先级相同，按序号决定先后
            if (mine == theirs) {
                return this.runnable.sequence - other.runnable.sequence;
            }

            // ordinal 越大优先级越高，排在前面
            return theirs.ordinal() - mine.ordinal();
        }

        @Override
        public int compareTo(PriorityFutureTask other) {
            return comparePriority((PriorityFutureTask)other);
        }
    }
}
