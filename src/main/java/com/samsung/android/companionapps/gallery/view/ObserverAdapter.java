/*
 * Adapts one androidx Observer to thirty routes, picked by the mode given at construction. Each
 * route casts the stored target and the delivered value to the types it expects. Most routes then
 * pass both to a static handler on the target's class. Modes 8 and 9 drop the value, mode 10
 * rebuilds a model store's data sources when its context key changes, and mode 11 refreshes a time
 * model. The target's type must match the mode, or a ClassCastException is thrown on the first
 * change.
 */
package com.samsung.android.companionapps.gallery.view;

import androidx.lifecycle.Observer;

import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult;
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep;
import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep;
import com.google.android.libraries.wear.companion.setup.steps.factoryresetprotection.FactoryResetProtectionSetupStep;
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings;
import com.samsung.android.companionservice.oobe.GoogleAccountTransferActivity;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientFragment;
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupFragment;
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep;
import com.samsung.android.companionservice.oobe.steps.google.GoogleAccountWaitingSetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleAppInstallSetupFragment;
import com.samsung.android.companionservice.oobe.steps.google.GoogleFRPSetupFragment;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DynamicModelStore;
import com.samsung.android.watch.watchface.data.ModelKey;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watchfaces.basicdashboard.BasicDashboardComplicationItem;
import com.samsung.android.watchfaces.gradientfont.GradientFontWatchface;
import com.samsung.android.watchfaces.infomodular.InfoModularBackgroundItem;
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity;
import com.samsung.android.waterplugin.activity.connectivity.DiagnosisFragment;
import com.samsung.android.waterplugin.backuprestore.fragment.BackupDetailsInfoFragment;
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.FamilyWatchBNRView;
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.SSBNRView;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SSDeleteBackupFragment;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.tipcard.BNRTipsTypeHandler;
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.viewmodel.SSDeleteBackupViewModel;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.maininfo.domain.CustomBadgeUseCase;
import com.samsung.android.waterplugin.maininfo.views.MainCustomizationView;
import com.samsung.android.waterplugin.notifications.view.help.detail.views.MutedNotiOnPhoneViewModel;
import com.samsung.android.waterplugin.notifications.view.help.detail.views.NotGettingNotificationOnWatchViewModel;
import com.samsung.android.waterplugin.notifications.view.help.main.NotificationHelpMainViewModel;
import com.samsung.android.waterplugin.notifications.view.main.NotificationMainFragment;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class ObserverAdapter implements Observer {
    // Selects which observer callback this instance forwards to.
    public final int mode;
    /**
     * The target is cast anew on every change, so one adapter class serves receivers of unrelated
     * types.
     */
    public final Object target;

    /**
     * Nothing here ties the mode to the target, so a mismatch shows up only when onChanged first
     * casts.
     */
    public ObserverAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Modes 0 to 28 each have their own case, and any other int, negative values included,
        // falls to the notification settings fragment handler.
        switch (this.mode) {
            case 0:
                ImageManagerFragment.onImageListChanged((ImageManagerFragment) this.target, (List) value);
                return;
            case 1:
                // The value is unboxed, so it must be a non-null Boolean.
                SAGalleryTabFragment.onToggleChanged((SAGalleryTabFragment) this.target, ((Boolean) value).booleanValue());
                return;
            case 2:
                GoogleAccountTransferActivity.onAccountsTransferResult((GoogleAccountTransferActivity) this.target, (AccountsTransferResult) value);
                return;
            case 3:
                SWSOSKidsRecipientFragment.onRecipientListChanged((SWSOSKidsRecipientFragment) this.target, (List) value);
                return;
            case 4:
                DataSyncSetupFragment.onSyncStatusChanged((DataSyncSetupFragment) this.target, (DataSyncSetupStep.Status) value);
                return;
            case 5:
                GoogleAccountWaitingSetupFragment.onAccountsStepStatusChanged((GoogleAccountWaitingSetupFragment) this.target, (GoogleAccountsSetupStep.Status) value);
                return;
            case 6:
                GoogleAppInstallSetupFragment.onAppInstallStatusChanged((GoogleAppInstallSetupFragment) this.target, (AppInstallSetupStep.Status) value);
                return;
            case 7:
                GoogleFRPSetupFragment.onFrpStatusChanged((GoogleFRPSetupFragment) this.target, (FactoryResetProtectionSetupStep.Status) value);
                return;
            // Modes 8 and 9 accept any value and return without acting, so changes observed
            // through them have no effect.
            case 8:
                // Nothing to do for this value.
                return;
            case 9:
                // Nothing to do for this value.
                return;
            case 10:
                // Mode 10 updates the store itself rather than calling a handler, and the
                // delivered value is the new context key.
                DynamicModelStore dynamicModelStore = (DynamicModelStore) this.target;
                String contextKey = (String) value;
                // An unchanged key returns at once, so repeated deliveries of the same key cause
                // no rebuild and no callback.
                if (!dynamicModelStore.contextKey.equals(contextKey)) {
                    dynamicModelStore.contextKey = contextKey;
                    // The pending requests are copied before applyBindings and clearModels run.
                    // The loop below therefore walks them as they stood beforehand, even if those
                    // calls alter the store's own list.
                    List pendingRequests = new ArrayList(dynamicModelStore.pendingRequests);
                    dynamicModelStore.applyBindings();
                    dynamicModelStore.clearModels();
                    // Re-register every pending request under the new context key.
                    for (Object request : pendingRequests) {
                        ModelKey modelKey = (ModelKey) request;
                        // Each request is re-added with its model, tag and extra and a one-element
                        // source-type array built from its own sourceType, so each request keeps
                        // exactly the one source type it was stored with.
                        dynamicModelStore.addDataSource(modelKey.model, modelKey.tag, modelKey.extra, new DataSourceType[]{modelKey.sourceType});
                    }
                    // The callback fires once, after every request has been re-added, not once per
                    // request.
                    dynamicModelStore.callback.onDataChanged();
                    return;
                }
                return;
            case 11:
                // Mode 11 ignores the delivered value, and any change triggers a refresh from the
                // current system time.
                TimeModel2 timeFormatter = (TimeModel2) this.target;
                // Logs a fixed tag and message before the refresh.
                com.hadoopz.MyDroidLib.orm.core.c.v0("ModelTime", "timezoneChanged");
                timeFormatter.updateTime(System.currentTimeMillis(), true);
                return;
            case 12:
                // Modes 12 to 14 pass the value on as a boxed Integer, without unboxing it.
                BasicDashboardComplicationItem.onComplicationValueChanged((BasicDashboardComplicationItem) this.target, (Integer) value);
                return;
            case 13:
                GradientFontWatchface.onWatchfaceValueChanged((GradientFontWatchface) this.target, (Integer) value);
                return;
            case 14:
                InfoModularBackgroundItem.onBackgroundValueChanged((InfoModularBackgroundItem) this.target, (Integer) value);
                return;
            case 15:
                // Modes 15, 16, 17 and 20 each forward a connection status to a different screen's
                // handler.
                HMSecondFragmentActivity.onConnectionStatusChanged((HMSecondFragmentActivity) this.target, (ConnectionStatus) value);
                return;
            case 16:
                DiagnosisFragment.onConnectionStatusChanged((DiagnosisFragment) this.target, (ConnectionStatus) value);
                return;
            case 17:
                BackupDetailsInfoFragment.onConnectionStatusChanged((BackupDetailsInfoFragment) this.target, (ConnectionStatus) value);
                return;
            case 18:
                // Modes 18, 19, 21 and 22 deliver a tip card type, and each goes to a separate
                // receiver.
                FamilyWatchBNRView.onTipCardTypeChanged((FamilyWatchBNRView) this.target, (BnRConstants.SSBNRTipCardType) value);
                return;
            case 19:
                SSBNRView.onTipCardTypeChanged((SSBNRView) this.target, (BnRConstants.SSBNRTipCardType) value);
                return;
            case 20:
                SSDeleteBackupFragment.onConnectionStatusChanged((SSDeleteBackupFragment) this.target, (ConnectionStatus) value);
                return;
            case 21:
                BNRTipsTypeHandler.handleTipsTypeChanged((BNRTipsTypeHandler) this.target, (BnRConstants.SSBNRTipCardType) value);
                return;
            case 22:
                SSDeleteBackupViewModel.onTipCardTypeChanged((SSDeleteBackupViewModel) this.target, (BnRConstants.SSBNRTipCardType) value);
                return;
            case 23:
                // The Pair is passed whole, and its parts are not read here.
                MainInfoActivity.onPairUpdated((MainInfoActivity) this.target, (Pair) value);
                return;
            case 24:
                CustomBadgeUseCase.onBadgeResponse((CustomBadgeUseCase) this.target, (Response) value);
                return;
            case 25:
                // Unlike modes 12 to 14, this value is unboxed to an int, so it must be non-null.
                MainCustomizationView.onWatchFaceEvent((MainCustomizationView) this.target, ((Integer) value).intValue());
                return;
            case 26:
                // Modes 26 to 28 and the default all receive notification settings, each on a
                // different class.
                MutedNotiOnPhoneViewModel.onSettingsReceived((MutedNotiOnPhoneViewModel) this.target, (NotificationSettings) value);
                return;
            case 27:
                NotGettingNotificationOnWatchViewModel.onSettingsChanged((NotGettingNotificationOnWatchViewModel) this.target, (NotificationSettings) value);
                return;
            case 28:
                NotificationHelpMainViewModel.onSettingsChanged((NotificationHelpMainViewModel) this.target, (NotificationSettings) value);
                return;
            default:
                // Reached by mode 29 and by every value outside 0 to 28.
                NotificationMainFragment.onNotificationSettingsChanged((NotificationMainFragment) this.target, (NotificationSettings) value);
                return;
        }
    }
}
