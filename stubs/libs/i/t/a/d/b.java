// Stand-in for Tiny's CompressFutureTask (obfuscated i.t.a.d.b); no registry here serves the library.
// Runs a compress task and, when it is done, hands the result (or its failure) to the dispatcher.
package i.t.a.d;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class b extends FutureTask<i.t.a.c.a> {

    private final i.t.a.b.d dispatcher;

    public b(Callable<i.t.a.c.a> task, i.t.a.b.d dispatcher) {
        super(task);
        this.dispatcher = dispatcher;
    }

    @Override
    protected void done() {
        try {
            dispatcher.a(get(), null);
        } catch (ExecutionException e) {
            dispatcher.a(null, e.getCause() != null ? e.getCause() : e);
        } catch (Exception e) {
            dispatcher.a(null, e);
        }
    }
}
