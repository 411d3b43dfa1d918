/*
 * Receives a request's outcome: the raw body text on success, or an exception on failure.
 */
package app.network;

public interface ResponseListener {


    void onFailure(Exception exception);

    void onSuccess(String str);
}
