/*
 * Stand-in for the device search SDK (a vendor SDK no registry serves): the list result of
 * one query. a is the number of items found in all, c the class the items must have, d the items.
 */
package com.samsung.android.lib.galaxyfinder.search.api.search;

import com.samsung.android.lib.galaxyfinder.search.api.search.item.a_2;

import java.util.ArrayList;
import java.util.List;

public class b extends com.samsung.android.lib.galaxyfinder.search.api.search.a_2 {
    public int a;
    public final Class<?> c = a_2.class;
    public final List<a_2> d = new ArrayList<>();

    public b(String query) {
        super(query);
    }

    @Override
    public String toString() {
        return "b{query=" + query + ", count=" + a + ", items=" + d.size() + "}";
    }
}
