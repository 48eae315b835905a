package com.google.android.gms.internal.wear_companion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSRestoreFragment;
import com.samsung.android.waterplugin.databinding.AppsMainViewFragmentBinding;
import com.samsung.android.waterplugin.watchapps.viewmodel.WatchAppsViewModel;
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities;

/**
 * Minified helper: the analytics tracker: its context (f) and whether the user lets it send (a);
 * b tells whether a registration may be sent now. The watch apps screen also keeps in it its view
 * binding (e) and the inline cue card's last visibility (b_3); s and t are its card's action and
 * close (InlineCueClickListener), with the screen's context in f. A circle complication slot of the
 * watch faces keeps its data in it too: slot id (b_3), the complication picked for it (c_3), the slot's selection name (d_3),
 * size (e) and tap area (f).
 */
public final class XE {
    public final Object f;
    public boolean a;
    public Object e;
    public int b_3;
    public Object c_3;
    public Object d_3;

    public XE(Context context, boolean enabled) {
        this.f = context;
        this.a = enabled;
    }

    public XE(int slot, String id, String selectedId, Size size, Rect tapArea) {
        this.b_3 = slot;
        this.c_3 = selectedId;
        this.d_3 = id;
        this.e = size;
        this.f = tapArea;
    }

    public static boolean b(XE tracker) {
        return tracker.f != null && tracker.a;
    }

    /** The request code of the Samsung account sign-in the account cue starts. */
    private static final int REQUEST_SAMSUNG_ACCOUNT_LOG_IN = 1999;

    private void hideInlineCue() {
        AppsMainViewFragmentBinding binding = (AppsMainViewFragmentBinding) this.e;
        if (binding != null) {
            InlineCueView card = binding.inlineCueCardView;
            card.close();
            this.b_3 = card.getVisibility();
        }
    }

    /**
     * The cue's action: restoring offers the watch's backups of the same model, the update cues
     * open the watch's store page, the account cue starts the sign-in; the card then goes.
     */
    public void s(WatchAppsViewModel.InlineCueType type) {
        Context context = (Context) this.f;
        hideInlineCue();
        if (context == null) {
            return;
        }
        switch (type) {
            case RESTORE_APPS:
                Navigator.startSecondLvlFragment(context, SSRestoreFragment.class);
                break;
            case UPDATE_APPS:
            case UPDATE_SINGLE_APP:
                WatchAppsViewModel.Companion.launchGalaxyStore(context, AboutWatchUtilities.getCurrentDeviceId(context));
                break;
            case SAMSUNG_ACCOUNT_LOG_IN:
                if (context instanceof Activity) {
                    SamsungAccountUtils.INSTANCE.launchSamsungAccountLogin((Activity) context, REQUEST_SAMSUNG_ACCOUNT_LOG_IN);
                }
                break;
            default:
                break;
        }
    }

    /** The cue's close ("Not now"): the card goes. */
    public void t(WatchAppsViewModel.InlineCueType type) {
        hideInlineCue();
    }
}
