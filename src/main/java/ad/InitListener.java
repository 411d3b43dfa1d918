/*
 * Receives a success or failure signal when an SDK finishes initialising.
 */
package ad;

public interface InitListener {
    void onFail();

    void onSuccess();
}
