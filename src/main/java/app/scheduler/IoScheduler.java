package app.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared executor for short blocking work (disk reads, resource loading) off the main thread.
 * Its threads are daemons, so idle ones don't keep the process alive.
 */
public final class IoScheduler implements Executor {
    private static final IoScheduler INSTANCE = new IoScheduler();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "io-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    private IoScheduler() {
    }

    public static IoScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
