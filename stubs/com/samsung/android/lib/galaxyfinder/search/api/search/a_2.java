/*
 * Stand-in for the device search SDK (a vendor SDK no registry serves): the result a
 * module's SamsungSearchProvider hands back for one query. Only the members the app calls.
 */
package com.samsung.android.lib.galaxyfinder.search.api.search;

public class a_2 {
    /** The query the result answers. */
    public final String query;

    public a_2(String query) {
        this.query = query;
    }
}
