/*
 * Maps one integer to one of thirty static, argument-free calls spread over the widget, companion,
 * device, backup, transfer and list packages, so one Function0 class can serve all of them. It
 * captures no receiver, unlike the per-instance suppliers, so the selector alone decides the call.
 * invoke returns whatever that call yields and runs the call again each time; whether the returned
 * object is shared depends on the target method, not on this class.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget;

import com.samsung.android.companionapps.musictransfer.basics.widget.round.RoundOutlineView;
import com.samsung.android.companionapps.musictransfer.companion.ManageContentsCompanion;
import com.samsung.android.companionapps.musictransfer.companion.ManageContentsProvider;
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager;
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionStateChangedReceiver;
import com.samsung.android.companionapps.musictransfer.device.DeviceManager;
import com.samsung.android.companionapps.musictransfer.device.WatchDeviceInfo;
import com.samsung.android.companionapps.musictransfer.smartswitch.EncryptionUtils;
import com.samsung.android.companionapps.musictransfer.smartswitch.PlayListBackupRestoreUtil;
import com.samsung.android.companionapps.musictransfer.smartswitch.PlaylistBackupRestoreManager;
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferMusicProvider;
import com.samsung.android.companionapps.musictransfer.transfer.util.MessageSender;
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil;
import com.samsung.android.companionapps.musictransfer.ui.list.AddTracksToPlayListFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.ItemAsyncUpdater;

import kotlin.jvm.functions.Function0;

// Function0 that forwards to one of several static accessors across the app, selected by $value.
public final class StaticAccessorSupplier implements Function0 {
    /**
     * Set once in the constructor; explicit cases cover 0 through 28, and any other value takes
     * the default branch.
     */
    public final int $value;

    public StaticAccessorSupplier(int value) {
        $value = value;
    }

    @Override
    public Object invoke() {
        // Selectors are grouped by target class: 0 to 5 call OneUiConstraintLayout, 6 to 11 call
        // OneUiRecyclerView, 12 calls RoundOutlineView, and 13 onward each reach a different class
        // in another package. Renumbering a case therefore points a caller at an unrelated class.
        switch ($value) {
            case 0:
                return OneUiConstraintLayout.newContentsIdNames();

            case 1:
                return OneUiConstraintLayout.newAutoWidthButtonIdNames();

            case 2:
                return OneUiConstraintLayout.newMeasureActions();

            case 3:
                return OneUiConstraintLayout.newSizeChangeActions();

            case 4:
                return OneUiConstraintLayout.newClipIds();

            case 5:
                return OneUiConstraintLayout.newFlexibleSpaceIdNames();

            case 6:
                return OneUiRecyclerView.newCheckedPositions();

            case 7:
                return OneUiRecyclerView.newCheckedIds();

            case 8:
                return OneUiRecyclerView.newItemCheckedActions();

            case 9:
                return OneUiRecyclerView.newItemCheckedDetailActions();

            case 10:
                return OneUiRecyclerView.newActionModeListeners();

            case 11:
                return OneUiRecyclerView.newMeasureActions();

            case 12:
                return RoundOutlineView.createRect();

            case 13:
                return ManageContentsCompanion.newLogger();

            case 14:
                return ManageContentsProvider.newLogger();

            case 15:
                return DeviceConnectionManager.getDefaultLogger();

            case 16:
                return DeviceConnectionStateChangedReceiver.getReceiverLogger();

            case 17:
                // A primitive result from this call reaches the caller as an Object, since Java
                // boxes it for the Object return type.
                return DeviceManager.isSamsungMusicGedModel();

            case 18:
                return WatchDeviceInfo.getSharedPreferenceRepository();

            case 19:
                return EncryptionUtils.createLogger();

            case 20:
                return PlayListBackupRestoreUtil.createLogger();

            case 21:
                return PlaylistBackupRestoreManager.createLogger();

            case 22:
                return TransferMusicProvider.createLogger();

            case 23:
                return MessageSender.getSharedLogger();

            case 24:
                return TransferUtil.obtainLogger();

            case 25:
                return AddTracksToPlayListFragment.createNavigateUpCallback();

            // Selectors 26 to 28 and the default all go to ItemAsyncUpdater, so that class owns
            // the last four values.
            case 26:
                return ItemAsyncUpdater.sharedCache();

            case 27:
                return ItemAsyncUpdater.sharedDispatcher();

            case 28:
                return ItemAsyncUpdater.sharedChannels();

            // Value 29 and any other unlisted number, including negatives, end here, so a bad
            // selector yields the ItemAsyncUpdater jobs accessor instead of failing.
            default:
                return ItemAsyncUpdater.sharedJobs();
        }
    }
}
