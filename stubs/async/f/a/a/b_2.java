/*
 * Stand-in for the small async helper library that SearchResultActivity calls under these names
 * (no registry here serves it): b runs a task on a background thread with its receiver.
 */
package f.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private b_2() {
    }

    /**
     * Runs task with a context on a background thread. An exception from the task goes to
     * exceptionHandler when one is given, else it stays in the returned Future. receiver, mask
     * and marker are the caller's and are not read.
     */
    public static <T> Future<Unit> b(T receiver, final Function1<? super Throwable, Unit> exceptionHandler,
                                     final Function1<? super a<T>, Unit> task, int mask, Object marker) {
        final a<T> context = new a<>();
        return executor.submit(() -> {
            try {
                return task.invoke(context);
            } catch (Exception e) {
                if (exceptionHandler == null) {
                    throw e;
                }
                return exceptionHandler.invoke(e);
            }
        });
    }
}
