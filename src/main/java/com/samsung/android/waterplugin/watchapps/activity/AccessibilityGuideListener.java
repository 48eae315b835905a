/*
 * Keeps the reorder screen's guide line in step with the system accessibility state. On each
 * change the listener reads the activity and the layout binding from the shared AppsScreenHelper.
 * With accessibility off it shows the plain edit guide; with it on it shows the talkback guide,
 * built from two other strings, and has the view speak it. Each step through the binding is
 * null-checked, so a change that arrives while no layout is bound only logs.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.databinding.ReorderAppsLayoutBinding;
import com.samsung.android.waterplugin.databinding.ReorderAppsMainContentLayoutBinding;
import com.samsung.android.waterplugin.utils.UIUtils;

public final class AccessibilityGuideListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AppsScreenHelper helper;

    public AccessibilityGuideListener(AppsScreenHelper appsScreenHelper) {
        this.helper = appsScreenHelper;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {

        WALog.INSTANCE.i("AppsScreenActivityHelper", "[onAccessibilityStateChanged] enabled: [" + enabled + "]");

        // The activity is the Context used for string lookup, and it is not null-checked, so the
        // helper's activity must be set before any state change arrives.
        Context context = this.helper.activity;
        ReorderAppsLayoutBinding mainLayoutBinding = this.helper.binding;

        if (!enabled) {
            if (mainLayoutBinding != null) {
                ReorderAppsMainContentLayoutBinding mainContentLayout = mainLayoutBinding.reorderAppsMainContent;
                if (mainContentLayout != null) {
                    TextView reorderAppsGuideText = mainContentLayout.reorderAppsGuideText;
                    if (reorderAppsGuideText != null) {
                        // In the disabled state the ordinary guide text is restored, with no
                        // announcement.
                        reorderAppsGuideText.setText(context.getString(R.string.apps_edit_guide_text));
                    }
                }
            }
        } else {
            // With accessibility on, show the talkback guide and announce it
            if (mainLayoutBinding != null) {
                ReorderAppsMainContentLayoutBinding mainContentLayout2 = mainLayoutBinding.reorderAppsMainContent;
                if (mainContentLayout2 != null) {
                    TextView reorderAppsGuideText2 = mainContentLayout2.reorderAppsGuideText;
                    if (reorderAppsGuideText2 != null) {
                        // apps_edit_talkback_guide_text takes two format arguments, filled in
                        // order: the double-tap wording first, then the edit wording.
                        Object[] formatArgs = new Object[2];
                        formatArgs[0] = UIUtils.INSTANCE.getString(R.string.double_tap_text);
                        formatArgs[1] = UIUtils.INSTANCE.getString(R.string.edit_text);
                        reorderAppsGuideText2.setText(context.getString(R.string.apps_edit_talkback_guide_text, formatArgs));
                    }
                }
            }
            // This runs after the text is set, so getText() returns the talkback guide just
            // written, and that is what gets announced.
            if (mainLayoutBinding != null) {
                ReorderAppsMainContentLayoutBinding mainContentLayout3 = mainLayoutBinding.reorderAppsMainContent;
                if (mainContentLayout3 != null) {
                    TextView reorderAppsGuideText3 = mainContentLayout3.reorderAppsGuideText;
                    if (reorderAppsGuideText3 != null) {
                        reorderAppsGuideText3.announceForAccessibility(reorderAppsGuideText3.getText());
                    }
                }
            }
        }
    }
}
