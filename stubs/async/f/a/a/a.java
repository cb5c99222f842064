/*
 * Stand-in for the small async helper library that SearchResultActivity calls under these names
 * (no registry here serves it): the context a background task runs in. The caller reads nothing
 * from it, so it keeps no reference to the receiver.
 */
package f.a.a;

public final class a<T> {

    a() {
    }
}
