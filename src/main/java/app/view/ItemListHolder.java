package app.view;

import java.util.ArrayList;
import java.util.List;

import app.holder.Holder;

/**
 * Keeps the list it is given as is, not a copy.
 */
public final class ItemListHolder implements Holder {
    public final List items;

    public ItemListHolder(ArrayList list) {
        this.items = list;
    }
}
