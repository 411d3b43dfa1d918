/*
 * Receives the outcome of showing an ad: success, show, close, or an error code with text.
 */
package ad;

public interface AdListener {
    void onAdClose();

    void onAdShow();

    void onError(int i, String str);

    void onSuccess();
}
