/*
 * Stores a list in a map under an integer key, then returns a new list of the given capacity
 * holding one string.
 */
package androidx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final /* synthetic */ class R$animator$$ExternalSyntheticOutline0 {
    public static ArrayList putAndStartList(final int key, final HashMap map, final ArrayList value, final int capacity, final String item) {
        map.put(key, value);
        final ArrayList list = new ArrayList(capacity);
        list.add(item);
        return list;
    }
}
