/*
 * Runs one of ten static calls, chosen by the id fixed at construction, and returns its result.
 * The calls span the local device cache, quick commands, the settings reset model and several
 * watch face view models.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.device.local;

import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local.QuickCommandLocalDataCache;
import com.samsung.android.bixby.companion.settings.ResetModel;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.DeviceInfoViewModel;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.CategoryListViewModel;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.FestivalWatchFaceViewModel;

import java.util.concurrent.Callable;

// Dispatches to one of several static callables selected by id.
public final class StaticInstanceCallable implements Callable {
    /**
     * The id is fixed at construction, so each instance always makes the same call.
     */
    public final int id;

    public StaticInstanceCallable(int i) {
        this.id = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Nothing is cached: every call() invocation repeats the selected call and returns its
        // fresh result.
        switch (this.id) {
            case 0:
                // Case 0 reads the unlinked ids held by the local device cache.
                return DeviceLocalDataCache.getUnlinkedIds();
            case 1:
                return QuickCommandLocalDataCache.loadQuickCommands();
            case 2:
                return ResetModel.getSuccessResult();
            case 3:
                return DeviceInfoViewModel.clearDeviceConnectionStatus();
            case 4:
                return IdleWatchFaceViewModel.refreshIdleWatchFace();
            case 5:
                return MyWatchFaceViewModel.invokeGetFavoriteWatchFaceList();
            case 6:
                return MyWatchFaceViewModel.invokeGetAvailableWatchFaceList();
            case 7:
                return MyWatchFaceViewModel.invokeGetWatchFaceOrderType();
            case 8:
                return CategoryListViewModel.fetchCategoryLists();
            // Ids 0 to 8 each select their own case; any other value, including a negative one,
            // falls through to the festival watch face fetch.
            default:
                return FestivalWatchFaceViewModel.fetchFestivalWatchFaces();
        }
    }
}
