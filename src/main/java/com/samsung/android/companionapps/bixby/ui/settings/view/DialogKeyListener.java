/*
 * Acts as one shared DialogInterface.OnKeyListener for many dialogs. The type code chosen at
 * construction picks which owner handles each key event, and the single target object is passed to
 * it. Most branches forward to a static onDialogKey helper and return its result, which tells the
 * dialog whether the key was consumed. The two web store branches handle the back key inline
 * instead: they consume it, and close the activity together with its dialog once the web view has
 * no page history left.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.samsung.android.companionapps.samsungaccount.utils.SaDialog;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.DialogFragmentForDialog;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBESetupWizardRestoreFragment;
import com.samsung.android.companionservice.oobe.setupwizardrestore.OOBEWatchBackupWithSSFragment;
import com.samsung.android.companionservice.routine.CustomConfigActivity;
import com.samsung.android.waterplugin.activity.SettingsDialogActivity;
import com.samsung.android.waterplugin.backuprestore.bnrdialog.SSDeleteBackupDialog;
import com.samsung.android.waterplugin.dashboard.util.RemoveDeviceAndPluginDialog;
import com.samsung.android.waterplugin.pm.webstore.WebStoreAdditionalWebViewActivity;
import com.samsung.android.waterplugin.pm.webstore.WebStoreWebViewActivity;
import com.samsung.android.waterplugin.settings.module.accessibility.ColorCorrectionFragment;
import com.samsung.android.waterplugin.settings.module.accessibility.ColorLensFragment;
import com.samsung.android.waterplugin.settings.module.accessibility.HearingEnhancementsFragment;
import com.samsung.android.waterplugin.settings.module.accessibility.UniversalGesturesFragment;
import com.samsung.android.waterplugin.settings.module.accessibility.VisibilityEnhancementsFragment;
import com.samsung.android.waterplugin.settings.module.advanced.BedtimeModeFragment;
import com.samsung.android.waterplugin.settings.module.general.Adapter.ButtonMainSubTextAdapter;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceSetAsActivity;
import com.samsung.android.waterplugin.watchstatus.utils.AllowAccessToLocationDialog;
import com.samsung.android.waterplugin.watchstatus.utils.NoNetworkConnectionDialog;
import com.samsung.android.waterplugin.watchstatus.utils.ReagreeDialog;
import com.samsung.android.waterplugin.watchstatus.utils.SamsungVoiceInputDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Handler selector. Values 0 to 21 name specific handlers, and every other value reaches the
     * voice input dialog branch.
     */
    public final int type;
    /**
     * Object the handler works on, cast only when a key arrives. Its expected class depends on the
     * type, from a Runnable for type 0 to an int array for type 2.
     */
    public final Object target;

    public DialogKeyListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // Type 0 passes a Runnable as the target rather than the dialog's owner.
                return AccountLogoutDialog.onDialogKey((Runnable) obj, dialogInterface, keyCode, keyEvent);
            case 1:
                return SaDialog.onDialogKey((SaDialog) obj, dialogInterface, keyCode, keyEvent);
            case 2:
                // Type 2 passes an int array as its target instead of an owning object.
                return DialogFragmentForDialog.onDialogKey((int[]) obj, dialogInterface, keyCode, keyEvent);
            case 3:
                return OOBESetupWizardRestoreFragment.onDialogKey((OOBESetupWizardRestoreFragment) obj, dialogInterface, keyCode, keyEvent);
            case 4:
                return OOBEWatchBackupWithSSFragment.onDialogKey((OOBEWatchBackupWithSSFragment) obj, dialogInterface, keyCode, keyEvent);
            case 5:
                return CustomConfigActivity.onDialogKey((CustomConfigActivity) obj, dialogInterface, keyCode, keyEvent);
            case 6:
                return SettingsDialogActivity.onDialogKey((SettingsDialogActivity) obj, dialogInterface, keyCode, keyEvent);
            case 7:
                return SSDeleteBackupDialog.onDialogKey((SSDeleteBackupDialog) obj, dialogInterface, keyCode, keyEvent);
            case 8:
                return RemoveDeviceAndPluginDialog.onDialogKey((RemoveDeviceAndPluginDialog) obj, dialogInterface, keyCode, keyEvent);
            case 9:
                WebStoreAdditionalWebViewActivity webStoreAdditionalWebViewActivity = (WebStoreAdditionalWebViewActivity) obj;
                // This check ignores the key action, so it runs for both the press and the release
                // of back. Returning true for back means the dialog's default back handling never
                // runs, even when the activity stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    WebView webView = webStoreAdditionalWebViewActivity.webView;
                    CommonDialog commonDialog2;
                    CommonDialog commonDialog3;
                    // Finishing happens only when the web view exists, cannot go back, and the
                    // dialog is non-null and showing. For example, on the first page with the
                    // dialog showing, back dismisses the dialog and finishes the activity. After
                    // one navigation, canGoBack is true and back is consumed with no change.
                    if (webView != null && !webView.canGoBack() && (commonDialog2 = webStoreAdditionalWebViewActivity.commonDialog) != null && commonDialog2.isShowing() && (commonDialog3 = webStoreAdditionalWebViewActivity.commonDialog) != null) {
                        commonDialog3.dismiss();
                        webStoreAdditionalWebViewActivity.finish();
                    }
                    return true;
                } else {
                    WebStoreAdditionalWebViewActivity instance = WebStoreAdditionalWebViewActivity.instance;
                }
                // Keys other than back go to the dialog's default handling because this returns
                // false.
                return false;
            case 10:
                WebStoreWebViewActivity webStoreWebViewActivity = (WebStoreWebViewActivity) obj;
                // Applies the same back-key rule as type 9 to the main web store activity, using
                // its own web view and dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    WebView webView = webStoreWebViewActivity.webView;
                    CommonDialog commonDialog4;
                    CommonDialog commonDialog5;
                    if (webView != null && !webView.canGoBack() && (commonDialog4 = webStoreWebViewActivity.commonDialog) != null && commonDialog4.isShowing() && (commonDialog5 = webStoreWebViewActivity.commonDialog) != null) {
                        commonDialog5.dismiss();
                        webStoreWebViewActivity.finish();
                    }
                    return true;
                } else {
                    WebStoreWebViewActivity webStoreInstance = WebStoreWebViewActivity.instance;
                }
                return false;
            case 11:
                return ColorCorrectionFragment.onDialogKey((ColorCorrectionFragment) obj, dialogInterface, keyCode, keyEvent);
            case 12:
                return ColorLensFragment.onDialogKey((ColorLensFragment) obj, dialogInterface, keyCode, keyEvent);
            case 13:
                return HearingEnhancementsFragment.onDialogKey((HearingEnhancementsFragment) obj, dialogInterface, keyCode, keyEvent);
            case 14:
                // Type 14 hands over a CommonDialog as the target instead of the fragment whose
                // helper is called.
                return UniversalGesturesFragment.onDialogKey((CommonDialog) obj, dialogInterface, keyCode, keyEvent);
            case 15:
                return VisibilityEnhancementsFragment.onDialogKey((VisibilityEnhancementsFragment) obj, dialogInterface, keyCode, keyEvent);
            case 16:
                return BedtimeModeFragment.onDialogKey((BedtimeModeFragment) obj, dialogInterface, keyCode, keyEvent);
            case 17:
                return ButtonMainSubTextAdapter.onDialogKey((ButtonMainSubTextAdapter) obj, dialogInterface, keyCode, keyEvent);
            case 18:
                return WatchFaceSetAsActivity.onDialogKey((WatchFaceSetAsActivity) obj, dialogInterface, keyCode, keyEvent);
            case 19:
                return AllowAccessToLocationDialog.onDialogKey((AllowAccessToLocationDialog) obj, dialogInterface, keyCode, keyEvent);
            case 20:
                return NoNetworkConnectionDialog.onDialogKey((NoNetworkConnectionDialog) obj, dialogInterface, keyCode, keyEvent);
            case 21:
                return ReagreeDialog.onDialogKey((ReagreeDialog) obj, dialogInterface, keyCode, keyEvent);
            // Any type value above 21 or below 0 ends here and expects a SamsungVoiceInputDialog
            // target.
            default:
                return SamsungVoiceInputDialog.onDialogKey((SamsungVoiceInputDialog) obj, dialogInterface, keyCode, keyEvent);
        }
    }
}
