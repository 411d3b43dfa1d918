/*
 * Implementers get the tapped row's index and choose the response.
 */
package listener;

/**
 * Receives a tap on a row of DailyTestAdapter (the daily tests); PositionClickListener passes the row's position.
 */
public interface TestClickListener {
    void onItemClick(int position);
}
