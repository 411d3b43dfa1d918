/*
 * Implementers decide what happens when the header bar's back action fires.
 */
package listener;

/**
 * The header bar's back action (HeaderBarView.setOnGoBackListener).
 */
public interface GoBackListener {
    void handleBack();
}
