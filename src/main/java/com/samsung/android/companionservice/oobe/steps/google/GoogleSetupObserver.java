/*
 * Shared LiveData Observer that carries two context objects and a kind code, and on each change
 * casts first, second and the emitted value to the types its kind expects before calling a static
 * handler. Only kinds 0 and 1 belong to the Google phone switching setup; the others serve
 * connection, watch face, notification, settings and SingleLiveEvent observers elsewhere in the
 * app. A context or value of the wrong type for its kind throws ClassCastException when the change
 * arrives.
 */
package com.samsung.android.companionservice.oobe.steps.google;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.libraries.wear.companion.setup.steps.phoneswitching.PhoneSwitchingSetupStep;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings;
import com.samsung.android.companionservice.aidl.notifications.PackageDataList;
import com.samsung.android.companionservice.oobe.SuwSetupApi;
import com.samsung.android.companionservice.oobe.steps.google.extension.PhoneSwitchingSetupStepKt;
import com.samsung.android.companionservice.service.ConnectionCompanion;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.maininfo.views.module.WatchfaceModuleView;
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationAppsViewModel;
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationSettingsViewModel;
import com.samsung.android.waterplugin.settings.module.general.GeneralMainFragment;
import com.samsung.android.waterplugin.watchface.customization.model.SingleLiveEvent;

public final class GoogleSetupObserver implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;

    // Note the argument order: the first argument is stored as second
    public GoogleSetupObserver(Object secondValue, Object firstValue, int kind) {
        this.kind = kind;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Convenience form for kind 1 that keeps first and second in declaration order, unlike the
     * three-argument constructor.
     */
    public GoogleSetupObserver(PhoneSwitchingSetupStep first, SuwSetupApi second) {
        this.kind = 1;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            // Expects the step in first and the fragment in second, i.e. a three-argument
            // construction of (fragment, step, 0).
            case 0: {
                PhoneSwitchingSetupStep first = (PhoneSwitchingSetupStep) this.first;
                PhoneSwitchingSetupStep.Status status = (PhoneSwitchingSetupStep.Status) value;
                GooglePhoneSwitchingSetupFragment.handlePhoneSwitchingStatus(
                        (GooglePhoneSwitchingSetupFragment) this.second, first, status);
                return;
            }
            case 1: {
                SuwSetupApi suwSetupApi = (SuwSetupApi) this.second;
                PhoneSwitchingSetupStep.Status status = (PhoneSwitchingSetupStep.Status) value;
                PhoneSwitchingSetupStepKt.onStatusChanged((PhoneSwitchingSetupStep) this.first, suwSetupApi, status);
                return;
            }
            // The value must be an a_2 result and second a LifecycleOwner; the handler receives
            // the owner ahead of the companion.
            case 2: {
                ConnectionCompanion connectionCompanion = (ConnectionCompanion) this.first;
                com.google.android.libraries.wear.common.result.a_2 result =
                        (com.google.android.libraries.wear.common.result.a_2) value;
                ConnectionCompanion.observeWatchVersionInfo((LifecycleOwner) this.second, connectionCompanion, result);
                return;
            }
            // Unboxes the Integer, so a null emission throws NullPointerException before the
            // handler runs.
            case 3: {
                int intValue = (Integer) value;
                WatchfaceModuleView.dispatchEvent((MainInfoActivity) this.second, (WatchfaceModuleView) this.first, intValue);
                return;
            }
            // Cases 4 and 5 both key the change by the String in first, with the view model in
            // second.
            case 4: {
                String object = (String) this.first;
                PackageDataList list = (PackageDataList) value;
                NotificationAppsViewModel.handleAppsChanged((NotificationAppsViewModel) this.second, object, list);
                return;
            }
            case 5: {
                String object = (String) this.first;
                NotificationSettings notificationSettings = (NotificationSettings) value;
                NotificationSettingsViewModel.onSettingsChanged(
                        (NotificationSettingsViewModel) this.second, object, notificationSettings);
                return;
            }
            // first must be a FragmentActivity, handed to the fragment's handler with the new
            // ConnectionStatus.
            case 6: {
                FragmentActivity activity = (FragmentActivity) this.first;
                ConnectionStatus connectionStatus = (ConnectionStatus) value;
                GeneralMainFragment.onConnectionStatusChanged((GeneralMainFragment) this.second, activity, connectionStatus);
                return;
            }
            // Kind 7 and every other unmatched value relay the raw value, with no cast, to the
            // Observer held in first through the SingleLiveEvent in second.
            default:
                SingleLiveEvent.dispatchToObserver((SingleLiveEvent) this.second, (Observer) this.first, value);
        }
    }
}
