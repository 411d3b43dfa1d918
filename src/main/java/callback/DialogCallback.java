/*
 * A single-method interface, so a lambda can implement it.
 */
package callback;

/** What a dialog runs when the user has agreed. */
public interface DialogCallback {
    void b();
}
