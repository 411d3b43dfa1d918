/*
 * Receives either an untyped result object or the Throwable that ended the operation.
 */
package app.net;

public interface ResultCallback {
    void onError(Throwable error);

    void onSuccess(Object t);
}
