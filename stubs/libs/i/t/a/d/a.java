// Stand-in for Tiny's CompressExecutor (obfuscated i.t.a.d.a); no registry here serves the library.
// The background threads the compress tasks run on (field a).
package i.t.a.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a {

    public static final ExecutorService a = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "tiny-compress");
        thread.setDaemon(true);
        return thread;
    });

    private a() {
    }
}
