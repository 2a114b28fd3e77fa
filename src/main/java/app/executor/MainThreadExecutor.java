/*
 * Runs tasks on the Android main thread by posting them to a Handler bound to the main Looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 简单的主线程执行器：将任务提交到主线程中执行。
 * 适用于需要在 UI 线程处理的操作。
 */
public class MainThreadExecutor implements Executor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // post queues the task even when called from the main thread, so it never runs inline but
        // after the work already queued.
        mainHandler.post(command);
    }
}
