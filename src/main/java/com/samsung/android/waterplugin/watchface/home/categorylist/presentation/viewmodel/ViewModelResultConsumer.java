/*
 * Adapts a Kotlin Function1 into an RxJava Consumer so that subscriptions can feed emitted values
 * into view-model and activity callbacks. On accept, the int type chooses a static helper, casts
 * the held callback to the class that helper expects, and hands it the emitted value unchanged.
 * There are eighteen routes: 0 for uninstall, 1 and 2 for two activities, 3 to 9 for image-picker
 * permission actions, 10 to 15 for gallery actions, and 16 plus the default for watch-face manager
 * sync.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel;

import com.samsung.android.companionservice.oobe.steps.google.GoogleSetupResultHandler;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceDirectCustomizeActivity;
import com.samsung.android.waterplugin.watchface.presentation.activity.WatchFaceShareViaBaseActivity;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.UserImagePickerPermissionCallback;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper.UserImagePickerUiPermissionHelper;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.GalleryViewModelCallback;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.WatchFaceUserImagePickerGalleryViewModel;
import com.samsung.android.waterplugin.watchface.watchfacemanager.WatchFaceManagerSyncCallback;
import com.samsung.android.waterplugin.watchface.watchfacemanager.WatchFaceManagerSyncViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ViewModelResultConsumer implements Consumer {

    // Selects which handler accept dispatches to
    public final int type;

    /**
     * Held as a raw Function1, so its concrete class must match what the selected case casts it
     * to.
     */
    public final Function1 callback;

    /**
     * Nothing here ties type to the callback's class. A mismatch surfaces only on the first accept,
     * as ClassCastException.
     */
    public ViewModelResultConsumer(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Function1 function1 = this.callback;
        switch (this.type) {
            case 0:
                // Type 0 needs an UninstallWatchFaceViewModelCallback, the Function1 defined
                // alongside this class.
                UninstallWatchFaceViewModel.forwardUninstallUpdate((UninstallWatchFaceViewModelCallback) function1, obj);
                return;
            case 1:
                // Types 1 and 2 take the same callback class and differ only in which activity's
                // dispatchToCallback receives it.
                WatchFaceDirectCustomizeActivity.dispatchToCallback((GoogleSetupResultHandler) function1, obj);
                return;
            case 2:
                WatchFaceShareViaBaseActivity.dispatchToCallback((GoogleSetupResultHandler) function1, obj);
                return;
            case 3:
                // Types 3 to 9 all expect a UserImagePickerPermissionCallback, but the helper
                // names do not follow type order: 3 maps to Three, 4 to Six and 5 to Two. Look up
                // the case rather than inferring the action from the number.
                UserImagePickerUiPermissionHelper.runPermissionActionThree((UserImagePickerPermissionCallback) function1, obj);
                return;
            case 4:
                UserImagePickerUiPermissionHelper.runPermissionActionSix((UserImagePickerPermissionCallback) function1, obj);
                return;
            case 5:
                UserImagePickerUiPermissionHelper.runPermissionActionTwo((UserImagePickerPermissionCallback) function1, obj);
                return;
            case 6:
                UserImagePickerUiPermissionHelper.runPermissionActionSeven((UserImagePickerPermissionCallback) function1, obj);
                return;
            case 7:
                UserImagePickerUiPermissionHelper.runPermissionActionFive((UserImagePickerPermissionCallback) function1, obj);
                return;
            case 8:
                UserImagePickerUiPermissionHelper.runPermissionActionOne((UserImagePickerPermissionCallback) function1, obj);
                return;
            case 9:
                UserImagePickerUiPermissionHelper.runPermissionActionFour((UserImagePickerPermissionCallback) function1, obj);
                return;
            case 10:
                // Types 10 to 15 all cast to GalleryViewModelCallback, with delete, add and
                // list-add actions interleaved rather than grouped by type.
                WatchFaceUserImagePickerGalleryViewModel.invokeDeleteNextAction((GalleryViewModelCallback) function1, obj);
                return;
            case 11:
                WatchFaceUserImagePickerGalleryViewModel.invokeAddSubscribeAction((GalleryViewModelCallback) function1, obj);
                return;
            case 12:
                WatchFaceUserImagePickerGalleryViewModel.invokeAddNextAction((GalleryViewModelCallback) function1, obj);
                return;
            case 13:
                WatchFaceUserImagePickerGalleryViewModel.invokeListAddNextAction((GalleryViewModelCallback) function1, obj);
                return;
            case 14:
                WatchFaceUserImagePickerGalleryViewModel.invokeListAddSubscribeAction((GalleryViewModelCallback) function1, obj);
                return;
            case 15:
                WatchFaceUserImagePickerGalleryViewModel.invokeDeleteSubscribeAction((GalleryViewModelCallback) function1, obj);
                return;
            case 16:
                WatchFaceManagerSyncViewModel.invokeFavoriteListCallback((WatchFaceManagerSyncCallback) function1, obj);
                return;
            default:
                // Reached for 17 and for any unlisted type, negative ones included, so an
                // out-of-range type routes here instead of failing.
                WatchFaceManagerSyncViewModel.invokeResourcesCallback((WatchFaceManagerSyncCallback) function1, obj);
                return;
        }
    }
}
