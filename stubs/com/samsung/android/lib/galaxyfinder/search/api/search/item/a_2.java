/*
 * Stand-in for the device search SDK (a vendor SDK no registry serves): one item of a list
 * result, with its id, title, subtitle, group and what a tap on it runs.
 */
package com.samsung.android.lib.galaxyfinder.search.api.search.item;

public class a_2 {
    public final String id;
    public final String title;
    public final String subtitle;
    public final String group;
    public final Object action;

    public a_2(String id, String title, String subtitle, String group, Object action) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.group = group;
        this.action = action;
    }
}
