/*
 * Implementers get the tapped row's index and choose the response.
 */
package listener;

/**
 * Receives a tap on a row of ClassifyAllDataAdapter (the classify "all" list); PositionClickListener passes the row's position.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
