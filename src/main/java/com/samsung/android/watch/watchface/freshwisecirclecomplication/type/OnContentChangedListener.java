/*
 * Single-method callback for reporting that watched content has changed.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.type;

public interface OnContentChangedListener {

    public void onContentChanged();
}
