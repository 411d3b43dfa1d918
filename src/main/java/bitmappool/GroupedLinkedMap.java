/*
 * Keeps a HashMap from key to a list of values and, in keys, the order in which groups were last
 * asked for. put appends to a group without changing that order, while get moves its key to the
 * front. removeLast walks from the back and drops each empty group it passes, so a pool evicts
 * from the least recently asked-for group first.
 */
package bitmappool;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Values grouped by key (Glide's GroupedLinkedMap): get takes the last value of its key's group and makes that
 * group the most recently used; removeLast takes a value from the least recently used group that has one.
 */
public final class GroupedLinkedMap {
    public final int kind;
    // most recently used group first
    public final ArrayList keys = new ArrayList();
    public final HashMap groups = new HashMap();

    public GroupedLinkedMap(int kind) {
        this.kind = kind;
    }

    public void put(Object key, Object value) {
        ArrayList group = (ArrayList) this.groups.get(key);
        if (group == null) {
            group = new ArrayList();
            this.groups.put(key, group);
            this.keys.add(key);
        }
        group.add(value);
    }

    public Object get(Object key) {
        ArrayList group = (ArrayList) this.groups.get(key);
        // get on an unknown key still registers an empty group at the front, which removeLast
        // later discards.
        if (group == null) {
            group = new ArrayList();
            this.groups.put(key, group);
        } else {
            this.keys.remove(key);
        }
        this.keys.add(0, key);
        // Values leave their group last in, first out.
        return group.isEmpty() ? null : group.remove(group.size() - 1);
    }

    public Object removeLast() {
        for (int i = this.keys.size() - 1; i >= 0; i--) {
            Object key = this.keys.get(i);
            ArrayList group = (ArrayList) this.groups.get(key);
            if (!group.isEmpty()) {
                return group.remove(group.size() - 1);
            }
            this.keys.remove(i);
            this.groups.remove(key);
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        for (Object key : this.keys) {
            sb.append('{').append(key).append(':').append(((ArrayList) this.groups.get(key)).size()).append("}, ");
        }
        if (!this.keys.isEmpty()) {
            // Cuts the trailing ", ", e.g. "GroupedLinkedMap( {a:2}, {b:0} )".
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }
}
