/*
 * Implementers get the tapped row's index and decide what the tap does.
 */
package listener;

/**
 * Receives a tap on a row of DailyTestFalseOneAdapter (the review-mode list); PositionClickListener passes the row's position.
 */
public interface FalseOneClickListener {
    void onItemClick(int position);
}
