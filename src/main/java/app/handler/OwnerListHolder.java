package app.handler;

import java.util.ArrayList;
import java.util.List;

import app.list.ListCallback;

public final class OwnerListHolder implements ListCallback {
    public final FunTestCallback owner;
    public final List items;

    public OwnerListHolder(FunTestCallback owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }



}
