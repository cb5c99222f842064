/*
 * Stand-in for the small async helper library that SearchResultActivity calls under these names
 * (no registry here serves it): the context a background task runs in, holding its receiver
 * weakly so that a closed screen can be collected.
 */
package f.a.a;

import java.lang.ref.WeakReference;

public final class a<T> {
    private final WeakReference<T> weakRef;

    a(T receiver) {
        this.weakRef = new WeakReference<>(receiver);
    }
}
