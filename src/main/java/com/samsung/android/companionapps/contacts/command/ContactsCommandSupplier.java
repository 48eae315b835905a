/*
 * Acts as a single Kotlin Function0 that can stand in for thirty different zero-argument
 * suppliers, from keyguard and command factories through media-control stores to music-settings
 * loggers. The integer passed to the constructor is stored once and decides, on every invoke(),
 * which static getter or factory runs. The class holds no other state and passes no arguments.
 * Results come back as Object, so each caller must cast to the type its selector yields.
 */
package com.samsung.android.companionapps.contacts.command;

import com.samsung.android.companionapps.contacts.receivers.ScreenUnlockBroadcastReceiver;
import com.samsung.android.companionapps.contacts.receivers.SimStateChangedBroadcastReceiver;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.KidsModeMedicalInfoDisclaimerActivity;
import com.samsung.android.companionapps.contacts.ui.medicalinfo.presenter.MedicalInfoPresenter;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.presenter.MedicalInfoEditorPresenter;
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil;
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils;
import com.samsung.android.companionapps.mediacontrol.data.SMediaAppDataManager;
import com.samsung.android.companionapps.mediacontrol.mediasession.SMediaAppManager;
import com.samsung.android.companionapps.mediacontrol.mediasession.SMediaCommander;
import com.samsung.android.companionapps.mediacontrol.mediasession.SMediaSessionHelper;
import com.samsung.android.companionapps.mediacontrol.message.SMediaNodeDataHelper;
import com.samsung.android.companionapps.mediacontrol.message.SMediaNodeHelper;
import com.samsung.android.companionapps.mediacontrol.util.SMediaAudioHelper;
import com.samsung.android.companionapps.musicsettings.MusicSettingBackupReceiver;
import com.samsung.android.companionapps.musicsettings.MusicSettingsCompanion;
import com.samsung.android.companionapps.musicsettings.MusicSettingsListenerService;
import com.samsung.android.companionapps.musicsettings.MusicSettingsWearableReceiver;
import com.samsung.android.companionapps.musicsettings.manager.BackupRestoreManager;

import kotlin.jvm.functions.Function0;

public final class ContactsCommandSupplier implements Function0 {
    // Selects which call invoke() makes.
    public final int switching_field;

    public ContactsCommandSupplier(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 3 cover contacts command helpers: the keyguard getter and three
        // CommandFactory builders.
        switch (this.switching_field) {
            case 0:
                return ActivityLauncher.getKeyguardManager2();
            case 1:
                return CommandFactory.createPhotoSyncManager();
            case 2:
                return CommandFactory.createFileManager();
            case 3:
                return CommandFactory.createActivityLauncher();
            // Selectors 4 and 5 go through getInstance() on the receiver classes rather than
            // calling a factory.
            case 4:
                return ScreenUnlockBroadcastReceiver.getInstance();
            case 5:
                return SimStateChangedBroadcastReceiver.getInstance();
            // Selectors 6, 7 and 8 each call a different class's device-id method, so a caller
            // needing one screen's lookup must pass its exact number.
            case 6:
                return KidsModeMedicalInfoDisclaimerActivity.getDefaultDeviceId();
            case 7:
                return MedicalInfoPresenter.getDefaultDeviceId();
            case 8:
                return MedicalInfoEditorPresenter.fetchDeviceId();
            case 9:
                return SaContactB2LogUtil.getDataSource();
            // Selectors 10, 16, 21 and 22 call check methods; where these return a primitive
            // boolean, invoke() hands it back boxed as a Boolean.
            case 10:
                return SaContactB2Utils.isGedSamsungDeviceModel();
            case 11:
                return SMediaAppDataManager.getBlockedAppsStore();
            // Selectors 11 to 20 all reach media-control code: three SMediaAppDataManager stores,
            // then maps, controller lists, callbacks, validators and devices built by its helpers.
            case 12:
                return SMediaAppDataManager.getAppsStore();
            case 13:
                return SMediaAppDataManager.getCustomActionsStore();
            case 14:
                return SMediaAppManager.createAppsMap();
            case 15:
                return SMediaCommander.createDeviceMap();
            case 16:
                return SMediaSessionHelper.isZeroIndexActive();
            case 17:
                return SMediaSessionHelper.newCurrentMediaControllers();
            case 18:
                return SMediaSessionHelper.newControllerCallbacks();
            case 19:
                return SMediaNodeDataHelper.createValidators();
            case 20:
                return SMediaNodeHelper.createDevices();
            case 21:
                return SMediaAudioHelper.isSamsungDevice();
            case 22:
                return SMediaAudioHelper.isGoogleDevice();
            // Selectors 23 to 28 reach music-settings getters for loggers, a shared manager and a
            // shared scope.
            case 23:
                return MusicSettingBackupReceiver.getBackupLogger();
            case 24:
                return MusicSettingsCompanion.getSharedManager();
            case 25:
                return MusicSettingsCompanion.getSharedScope();
            case 26:
                return MusicSettingsCompanion.getDebugLogger();
            case 27:
                return MusicSettingsListenerService.getListenerLogger();
            case 28:
                return MusicSettingsWearableReceiver.getWearableLogger();
            // The default covers 29 and any number outside 0 to 28, negatives included. An
            // unexpected selector therefore returns the encryption object rather than throwing.
            default:
                return BackupRestoreManager.createEncryption();
        }
    }
}
