/*
 * Pairs a WatchAppModel with a mutable selection flag, so list code can track which apps are
 * picked without touching the model itself.
 */
package com.samsung.android.waterplugin.watchapps.common.model;

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;

public final class WatchAppItem {
    public boolean selected;
    public WatchAppModel app;

    /**
     * Here app stays null and selected stays false until the public fields or setSelected assign
     * them.
     */
    public WatchAppItem() {
    }

    public WatchAppItem(WatchAppModel app, boolean selected) {
        this.app = app;
        this.selected = selected;
    }

    public WatchAppModel getApp() {
        return app;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
