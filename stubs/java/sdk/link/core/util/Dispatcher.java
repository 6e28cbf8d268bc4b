// Stand-in for the WhisperLink SDK's task queue (vendor, not to be had): runs tasks in order on
// one background thread.
package sdk.link.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Dispatcher {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Dispatcher");
        t.setDaemon(true);
        return t;
    });

    private Dispatcher() {
    }

    public static void post(Runnable task) {
        WORKER.execute(task);
    }
}
