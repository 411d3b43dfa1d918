/*
 * Implementers answer each sideways flip by changing the day they show.
 */
package gesture;

/**
 * Told by GestureFrameLayout when the user flips the page sideways.
 */
public interface GestureFlipListener {
    void goToNextDay();

    void goToPreviousDay();
}
