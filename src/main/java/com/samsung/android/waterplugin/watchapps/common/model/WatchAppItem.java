package com.samsung.android.waterplugin.watchapps.common.model;

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;

/**
 * Pairs an app with a selection flag; selected starts false, app null.
 */
public final class WatchAppItem {
    public boolean selected;
    public WatchAppModel app;
}
