/*
 * Keeps one ContentObserver per settings category, nine in all, each paired with a Uri field and a
 * listener list in this object. registerObserver creates a DbChangeObserver carrying the
 * category's number and registers it on that category's Uri. When the data changes, the observer
 * hands the same number to ListenerNotifier, which reads the matching listener list from these
 * public fields. A null observer field means the category is not registered, and both
 * registerObserver and unregisterObserversOfType rely on that. The context and Uri fields are
 * public and are not assigned in this class, so they must be set before registering; a null
 * context throws NullPointerException.
 */
package com.samsung.android.cmcsetting;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public final class CmcObserverManager {
    /**
     * Supplies the ContentResolver for every register and unregister call, so it must be non-null
     * before either method runs.
     */
    public Context context;
    public DbChangeObserver deviceInfoObserver;
    public Uri deviceInfoUri;
    /**
     * Raw lists whose element type depends on the category. ListenerNotifier casts main activation
     * entries to ActionCallback, network mode entries to DismissListener, and so on, so adding an
     * object of another type makes that cast throw ClassCastException on the notifier thread.
     */
    public ArrayList mainActivationListeners;
    public Uri mainActivationUri;
    public ArrayList networkModeListeners;
    public DbChangeObserver saInfoObserver;
    public DbChangeObserver sameWifiNetworkStatusObserver;

    /**
     * Registers the observer for one category at most once: if its field is already set, the call
     * returns without touching the resolver, so repeated calls do not stack duplicate observers.
     * The number given to DbChangeObserver equals the case number, and that number later picks the
     * listener list; for example, case 4 builds an observer with index 4, which notifies
     * networkModeListeners.
     */
    public final void registerObserver(EventManager.OBSERVER_TYPE observer_type) {
        // new Handler() with no arguments binds to the calling thread's Looper and throws if there
        // is none, so the main Looper is used in that case.
        Handler handler;
        if (Looper.myLooper() == null) {
            Log.d("CmcSettingManager", "looper is null create");
            handler = new Handler(Looper.getMainLooper());
        } else {
            handler = new Handler();
        }
        // Cases match the enum's ordinal, so 0 to 8 follow the declaration order of the
        // OBSERVER_TYPE constants, while unregisterObserversOfType matches by constant name.
        // Reordering the constants changes which Uri this method picks. Any other ordinal
        // registers nothing.
        switch (observer_type.ordinal()) {
            case 0:
                if (this.mainActivationObserver == null) {
                    this.mainActivationObserver = new DbChangeObserver(this, handler, 0);
                    // Passing true also reports changes to Uris below mainActivationUri, not only
                    // to that exact Uri; every case below does the same.
                    this.context.getContentResolver().registerContentObserver(this.mainActivationUri, true, this.mainActivationObserver);
                    return;
                }
                return;
            case 1:
                if (this.messageActivationObserver == null) {
                    this.messageActivationObserver = new DbChangeObserver(this, handler, 1);
                    this.context.getContentResolver().registerContentObserver(this.messageActivationUri, true, this.messageActivationObserver);
                    return;
                }
                return;
            case 2:
                if (this.callActivationObserver == null) {
                    this.callActivationObserver = new DbChangeObserver(this, handler, 2);
                    this.context.getContentResolver().registerContentObserver(this.callActivationUri, true, this.callActivationObserver);
                    return;
                }
                return;
            case 3:
                if (this.watchActivationObserver == null) {
                    this.watchActivationObserver = new DbChangeObserver(this, handler, 3);
                    this.context.getContentResolver().registerContentObserver(this.watchActivationUri, true, this.watchActivationObserver);
                    return;
                }
                return;
            case 4:
                if (this.networkModeObserver == null) {
                    this.networkModeObserver = new DbChangeObserver(this, handler, 4);
                    this.context.getContentResolver().registerContentObserver(this.networkModeUri, true, this.networkModeObserver);
                    return;
                }
                return;
            case 5:
                if (this.lineInfoObserver == null) {
                    this.lineInfoObserver = new DbChangeObserver(this, handler, 5);
                    this.context.getContentResolver().registerContentObserver(this.lineInfoUri, true, this.lineInfoObserver);
                    return;
                }
                return;
            case 6:
                if (this.deviceInfoObserver == null) {
                    this.deviceInfoObserver = new DbChangeObserver(this, handler, 6);
                    this.context.getContentResolver().registerContentObserver(this.deviceInfoUri, true, this.deviceInfoObserver);
                    return;
                }
                return;
            case 7:
                if (this.saInfoObserver == null) {
                    this.saInfoObserver = new DbChangeObserver(this, handler, 7);
                    this.context.getContentResolver().registerContentObserver(this.saInfoUri, true, this.saInfoObserver);
                    return;
                }
                return;
            case 8:
                if (this.sameWifiNetworkStatusObserver == null) {
                    this.sameWifiNetworkStatusObserver = new DbChangeObserver(this, handler, 8);
                    this.context.getContentResolver().registerContentObserver(this.sameWifiNetworkStatusUri, true, this.sameWifiNetworkStatusObserver);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Skipping null lets callers unregister categories that were never registered without error.
     */
    public final void unregisterContentObserver(ContentObserver contentObserver) {
        if (contentObserver != null) {
            this.context.getContentResolver().unregisterContentObserver(contentObserver);
        }
    }

    /**
     * Unregisters and clears one category's observer, or all nine for the all constant. Clearing
     * the field is what lets registerObserver create a fresh observer for that category later.
     */
    public final void unregisterObserversOfType(EventManager.OBSERVER_TYPE observer_type) {
        switch (observer_type) {
            case mainActivation:
                unregisterContentObserver(this.mainActivationObserver);
                this.mainActivationObserver = null;
                return;
            case messageActivation:
                unregisterContentObserver(this.messageActivationObserver);
                this.messageActivationObserver = null;
                return;
            case callActivation:
                unregisterContentObserver(this.callActivationObserver);
                this.callActivationObserver = null;
                return;
            case watchActivation:
                unregisterContentObserver(this.watchActivationObserver);
                this.watchActivationObserver = null;
                return;
            case networkMode:
                unregisterContentObserver(this.networkModeObserver);
                this.networkModeObserver = null;
                return;
            case lineInfo:
                unregisterContentObserver(this.lineInfoObserver);
                this.lineInfoObserver = null;
                return;
            case deviceInfo:
                unregisterContentObserver(this.deviceInfoObserver);
                this.deviceInfoObserver = null;
                return;
            case saInfo:
                unregisterContentObserver(this.saInfoObserver);
                this.saInfoObserver = null;
                return;
            case sameWifiNetworkStatus:
                unregisterContentObserver(this.sameWifiNetworkStatusObserver);
                this.sameWifiNetworkStatusObserver = null;
                return;
            // Releases every category in turn; each step is null-safe, so a mix of registered and
            // unregistered categories is handled.
            case all:
                unregisterContentObserver(this.mainActivationObserver);
                this.mainActivationObserver = null;
                unregisterContentObserver(this.messageActivationObserver);
                this.messageActivationObserver = null;
                unregisterContentObserver(this.callActivationObserver);
                this.callActivationObserver = null;
                unregisterContentObserver(this.watchActivationObserver);
                this.watchActivationObserver = null;
                unregisterContentObserver(this.networkModeObserver);
                this.networkModeObserver = null;
                unregisterContentObserver(this.lineInfoObserver);
                this.lineInfoObserver = null;
                unregisterContentObserver(this.deviceInfoObserver);
                this.deviceInfoObserver = null;
                unregisterContentObserver(this.saInfoObserver);
                this.saInfoObserver = null;
                unregisterContentObserver(this.sameWifiNetworkStatusObserver);
                this.sameWifiNetworkStatusObserver = null;
                return;
            default:
                return;
        }
    }

    /**
     * The remaining per-category fields follow the same pattern as those above: one Uri, one
     * observer that stays null while unregistered, and one listener list read by ListenerNotifier.
     */
    public DbChangeObserver callActivationObserver;
    public Uri callActivationUri;
    public ArrayList callActivationListeners;
    public ArrayList watchActivationListeners;
    public Uri watchActivationUri;
    public ArrayList messageActivationListeners;
    public Uri messageActivationUri;
    public DbChangeObserver watchActivationObserver;
    public DbChangeObserver messageActivationObserver;
    public DbChangeObserver networkModeObserver;
    public Uri sameWifiNetworkStatusUri;
    public ArrayList lineInfoListeners;
    public Uri lineInfoUri;
    public ArrayList saInfoListeners;
    public Uri saInfoUri;
    public ArrayList deviceInfoListeners;
    public ArrayList sameWifiNetworkStatusListeners;
    public Uri networkModeUri;
    public DbChangeObserver mainActivationObserver;
    public DbChangeObserver lineInfoObserver;
}
