/*
 * Creates a single shared instance on the first getInstance call, and with it one
 * DefaultExecutorSupplier, so every caller gets the same pools.
 */
package app.executor;

public class ExecutorManager {

    private static ExecutorManager instance;

    private final ExecutorSupplier supplier = new DefaultExecutorSupplier();

    private ExecutorManager() {
        // 私有构造函数确保单例
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public ExecutorSupplier getSupplier() {
        return supplier;
    }
}
