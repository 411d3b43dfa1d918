/*
 * Handles each item click by building a fresh TestSelectHandler over the held list and passing it
 * the clicked position.
 */
package app.view;

import java.util.ArrayList;
import java.util.List;

import handler.TestSelectHandler;
import listener.FalseOneClickListener;

public final class ItemListHolder implements FalseOneClickListener {
    public final List items;

    public ItemListHolder(ArrayList list) {
        this.items = list;
    }

    @Override
    public void onItemClick(int position) {
        new TestSelectHandler(items).onItemClick(position);
    }
}
