/*
 * A Runnable that brings an ExpandWidget in line with the list view's expanded flag: it opens the
 * widget when the flag is true and closes it otherwise. The flag is read when run executes, not
 * when the runnable is built, so a posted instance sees any change made before it runs. Both type
 * codes take the same path.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.preferredcapsule;

import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget;

public final class ExpandWidgetRunnable implements Runnable {
    public final int type;
    public final ExpandWidget widget;
    public final PreferredCapsuleListView listView;

    public ExpandWidgetRunnable(PreferredCapsuleListView preferredCapsuleListView, ExpandWidget expandWidget, int i) {
        this.type = i;
        this.listView = preferredCapsuleListView;
        this.widget = expandWidget;
    }

    @Override
    public final void run() {
        PreferredCapsuleListView preferredCapsuleListView = this.listView;
        ExpandWidget expandWidget = this.widget;
        switch (this.type) {
            case 0:
                if (preferredCapsuleListView.expanded) {
                    expandWidget.open();
                    return;
                } else {
                    expandWidget.close();
                    return;
                }
            default:
                if (preferredCapsuleListView.expanded) {
                    expandWidget.open();
                    return;
                } else {
                    expandWidget.close();
                    return;
                }
        }
    }
}
