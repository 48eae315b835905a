/*
 * Turns a UIStep into one string resource and shows it in the esim_contents_desc view. The static
 * helpers keepNewestContent and describeStep are shared with the GGFI, ODA and QR layouts in this
 * package. Each of those layouts calls them first and then adjusts its own extra views. Every
 * constructor forces vertical orientation, so children stack whichever constructor the inflater
 * uses.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard.uicontents;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.UIStep;

/**
 * The setup wizard's plain content ("OffLine Subscription"): one text that tells what the step
 * does (getting the plan ready, adding it, its result). EsimSetupUiContainer inflates the layout
 * into this view each time it switches to it; only the newest copy is kept.
 */
public class EsimContentsBasicLayout extends LinearLayout implements EsimUiEventInterface {
    private static final String TAG = EsimContentsBasicLayout.class.getSimpleName();
    private EsimUiEventInterface.UiEventListener uiEventListener;

    public EsimContentsBasicLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EsimContentsBasicLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EsimContentsBasicLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Drops the copies the container inflated before; the newest one is shown. */
    static void keepNewestContent(LinearLayout layout) {
        // Removes from the front until one child is left, so with three copies the first two go
        // and the third stays; with zero or one child nothing happens. It must run before
        // findViewById, which returns the first match and would otherwise hit an older copy's
        // view.
        while (layout.getChildCount() > 1) {
            layout.removeViewAt(0);
        }
    }

    /** The text of a step of the flow; an empty text for a step that shows none. */
    static String describeStep(Context context, UIStep uiStep, @Nullable Bundle args) {
        // Read before the null check; missing args or a missing key give an empty name, so the
        // "added" message is formatted with "" instead of failing.
        String operatorName = args != null ? args.getString("operatorName", "") : "";
        // A switch on a null enum throws NullPointerException, so a null step is turned into empty
        // text here.
        if (uiStep == null) {
            return "";
        }
        // Steps not listed, such as UI_CONFIRM_GOOGLE_FI_LEGAL and UI_SELECT_ACTIVATION_METHOD,
        // fall to the default and get empty text unless the calling layout handles them itself.
        switch (uiStep) {
            case UI_CHECK_PRECONDITION:
            case UI_CHECK_LOOK_UP_SERVER:
            case UI_SEARCH_PROFILE_SM_DP_SERVER:
            case UI_PREPARE_ONLINE_SUBSCRIPTION:
            case UI_PREPARE_DOWNLOAD_PROFILE:
            case UI_PREPARE_DOWNLOAD_PROFILE_SPACETIME:
            case UI_PREPARE_LOADING_GG_FI:
            case UI_PREPARE_LOADING_SPACETIME:
                return context.getString(R.string.esim_notification_bg_prepare_msg);
            case UI_ES_DISCLAIMER:
                return context.getString(R.string.esim_disclaimer_desc);
            case UI_CONFIRM_DOWNLOAD_PROFILE:
            case UI_DOWNLOAD_PROFILE:
                return context.getString(R.string.esim_notification_bg_adding_msg);
            case UI_SET_UP_SERVICES:
                return context.getString(R.string.esim_notification_content_setting_network);
            case UI_MOBILE_NETWORKS_STEP_COMPLETED:
                // The operator name fills the string's format argument.
                return context.getString(R.string.esim_notification_bg_added_msg, operatorName);
            case UI_MOBILE_NETWORKS_ERROR:
            case UI_MOBILE_NETWORKS_EXCEPTIONS:
            case UI_MOBILE_NETWORKS_PROFILE_DOWNLOAD_TIMEOUT:
                return context.getString(R.string.esim_notification_content_activation_failed);
            case UI_MOBILE_NETWORKS_BT_DISCONNECTED:
                return context.getString(R.string.esim_bt_disconnected_desc);
            case UI_FOTA_UPDATE_REQUIRED:
                return context.getString(R.string.watch_software_update_required_desc1);
            default:
                return "";
        }
    }

    @Override
    public void replaceContentsInUiStep(UIStep uiStep, Bundle args) {
        EsimLog.dw(TAG, "replaceContentsInUiStep uiStep : " + uiStep);
        keepNewestContent(this);
        TextView description = findViewById(R.id.esim_contents_desc);
        // An inflated layout without this id leaves nothing to update.
        if (description != null) {
            description.setText(describeStep(getContext(), uiStep, args));
        }
    }

    @Override
    public void replaceContentsToDelta(String deltaType) {
        // Deltas are only logged; the shown content stays as it is.
        EsimLog.dw(TAG, "replaceContentsToDelta deltaType : " + deltaType);
    }

    @Override
    public void setUiEventListener(EsimUiEventInterface.UiEventListener uiEventListener) {
        this.uiEventListener = uiEventListener;
    }
}
