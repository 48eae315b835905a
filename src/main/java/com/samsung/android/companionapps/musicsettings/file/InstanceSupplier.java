/*
 * Acts as a no-argument factory whose fixed caseId selects one static creator or getter among
 * loggers, message managers, encryption, activity callbacks, LiveData holders and image loader
 * settings. invoke calls the chosen method again on every call and caches nothing, so whether
 * callers get a fresh object or a shared one depends entirely on that method.
 */
package com.samsung.android.companionapps.musicsettings.file;

import com.samsung.android.companionapps.musicsettings.manager.BackupRestoreManager;
import com.samsung.android.companionapps.musicsettings.manager.MessageManager;
import com.samsung.android.companionapps.musicsettings.manager.MusicSettingsManager;
import com.samsung.android.companionapps.musicsettings.manager.repository.MusicSettingsRepository;
import com.samsung.android.companionapps.musicsettings.message.SendMessage;
import com.samsung.android.companionapps.musicsettings.provider.MusicSettingStateProvider;
import com.samsung.android.companionapps.musicsettings.util.ChannelUtil;
import com.samsung.android.companionapps.musicsettings.util.FileUtils;
import com.samsung.android.companionapps.musicsettings.util.MessageUtil;
import com.samsung.android.companionapps.musictransfer.basics.BaseActivity;
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel;
import com.samsung.android.companionapps.musictransfer.basics.ui.ImageLoader;

import kotlin.jvm.functions.Function0;

public final class InstanceSupplier implements Function0 {
    /**
     * Valid ids run from 0 to 28. Any other value, negatives included, returns
     * ImageLoader.createLogListener's result.
     */
    public final int caseId;

    public InstanceSupplier(int i) {
        this.caseId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // Cases 0 to 14 target music settings classes, and cases 15 and up target music
                // transfer basics classes.
                return MusicSettingBackupData.createLogger();
            case 1:
                return BackupRestoreManager.createEncryption();
            case 2:
                return BackupRestoreManager.sharedLogger();
            case 3:
                return MessageManager.createLogger();
            case 4:
                return MusicSettingsManager.getSharedLogger();
            case 5:
                // Cases 5 to 8 each return a different MusicSettingsManager message manager
                // (backup, restore, sync, debug), so swapping ids routes work to the wrong
                // manager.
                return MusicSettingsManager.getBackupMessageManager();
            case 6:
                return MusicSettingsManager.getRestoreMessageManager();
            case 7:
                return MusicSettingsManager.getSyncMessageManager();
            case 8:
                return MusicSettingsManager.getDebugMessageManager();
            case 9:
                return MusicSettingsRepository.createLogger();
            case 10:
                return SendMessage.createSenderLogger();
            case 11:
                return MusicSettingStateProvider.createLogger();
            case 12:
                return ChannelUtil.createLogger();
            case 13:
                return FileUtils.getSharedLogger();
            case 14:
                return MessageUtil.getSharedLogger();
            case 15:
                return BaseActivity.createLogger();
            case 16:
                return BaseActivity.newNavigateUpCallbacks();
            case 17:
                return BaseActivity.newLifeCycleCallbacks();
            case 18:
                // Cases 18 to 26 each supply one SelectAllViewModel holder. An id passed for the
                // wrong holder still compiles, because the result is typed Object.
                return SelectAllViewModel.createRefreshLiveData();
            case 19:
                return SelectAllViewModel.createCheckAllStateLiveData();
            case 20:
                return SelectAllViewModel.createTextLiveData();
            case 21:
                return SelectAllViewModel.createFreeSpaceTextLiveData();
            case 22:
                return SelectAllViewModel.createAllClickedLiveData();
            case 23:
                return SelectAllViewModel.createEnabledLiveData();
            case 24:
                return SelectAllViewModel.createPendingSelectActionList();
            case 25:
                return SelectAllViewModel.createSelectedIdsSetLiveData();
            case 26:
                return SelectAllViewModel.createTotalCountLiveData();
            case 27:
                return ImageLoader.createLogger();
            case 28:
                return ImageLoader.createOptions();
            default:
                // Reached for 29 and for every unlisted id.
                return ImageLoader.createLogListener();
        }
    }
}
