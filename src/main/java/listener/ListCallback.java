/*
 * Implementers get the tapped row's index and choose the response.
 */
package listener;

/**
 * Receives a tap on a row of MainTabAdapter (the paid tests); PositionClickListener passes the row's position.
 */
public interface ListCallback {
    void onItemClick(int position);
}
