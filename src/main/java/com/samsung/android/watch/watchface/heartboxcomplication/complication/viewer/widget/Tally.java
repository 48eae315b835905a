/*
 * Groups three mutable int counts and has no behaviour.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

public final class Tally {

    public int first;
    public int second;
    public int third;

}
