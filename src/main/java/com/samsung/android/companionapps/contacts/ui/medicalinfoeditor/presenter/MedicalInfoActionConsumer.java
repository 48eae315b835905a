/*
 * Adapts RxJava emissions to static handler methods spread across the medical info presenter, the
 * QR code gallery result resolver, and the device info, idle and my watch face view models. Each
 * instance pairs one kind with one target, and accept passes that target and the emitted value,
 * unchanged, to the handler the kind selects. The target is cast only inside accept, so an object
 * of the wrong type for its kind is accepted at construction and fails with ClassCastException on
 * the first emission.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.presenter;

import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher;
import com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common.GalleryResultResolver;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.DeviceInfoCallback;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.DeviceInfoViewModel;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceHandler;
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceHandler;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class MedicalInfoActionConsumer implements Consumer {
    // Selects which static handler receives the target and the emitted value.
    public final int kind;
    /**
     * Declared as Function1 yet cast to other types, so for every kind except 1 the passed object
     * must implement both Function1 and the type its kind casts to.
     */
    public final Function1 target;

    public MedicalInfoActionConsumer(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // Kind never changes after construction, so every emission from one subscription reaches
        // the same handler.
        switch (this.kind) {
            // Kinds 0 to 2 go to the medical info presenter. Kinds 0 and 2 need a
            // BixbyCallDispatcher, while kind 1 needs a Function1.
            case 0:
                MedicalInfoEditorPresenter.dispatchLoadResult((BixbyCallDispatcher) this.target, obj);
                return;
            case 1:
                MedicalInfoEditorPresenter.dispatchSaveResult((Function1) this.target, obj);
                return;
            case 2:
                MedicalInfoEditorPresenter.dispatchSaveError((BixbyCallDispatcher) this.target, obj);
                return;
            // Kinds 3 and 4 send the value to the result and error dispatchers of
            // GalleryResultResolver, both casting the target to GalleryResultTarget.
            case 3:
                GalleryResultResolver.dispatchResult((com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common.GalleryResultTarget) this.target, obj);
                return;
            case 4:
                GalleryResultResolver.dispatchError((com.samsung.android.waterplugin.esim.subscription.qrcode.lib.common.GalleryResultTarget) this.target, obj);
                return;
            // Kinds 5 to 7 feed the subscribe, error and next callbacks of DeviceInfoViewModel, so
            // three instances sharing one DeviceInfoCallback can cover one subscription.
            case 5:
                DeviceInfoViewModel.invokeSubscribe((DeviceInfoCallback) this.target, obj);
                return;
            case 6:
                DeviceInfoViewModel.invokeError((DeviceInfoCallback) this.target, obj);
                return;
            case 7:
                DeviceInfoViewModel.invokeNext((DeviceInfoCallback) this.target, obj);
                return;
            // Kinds 8 to 16 all cast to IdleWatchFaceHandler and are grouped by stream rather than
            // numeric order: update uses 8, 9 and 16, restore uses 10 to 12, and idle watch face
            // uses 13 to 15.
            case 8:
                IdleWatchFaceViewModel.invokeUpdateStatus((IdleWatchFaceHandler) this.target, obj);
                return;
            case 9:
                IdleWatchFaceViewModel.invokeUpdateError((IdleWatchFaceHandler) this.target, obj);
                return;
            case 10:
                IdleWatchFaceViewModel.invokeRestoreDoOnSubscribe((IdleWatchFaceHandler) this.target, obj);
                return;
            case 11:
                IdleWatchFaceViewModel.invokeRestoreRunning((IdleWatchFaceHandler) this.target, obj);
                return;
            case 12:
                IdleWatchFaceViewModel.invokeRestoreSuccess((IdleWatchFaceHandler) this.target, obj);
                return;
            case 13:
                IdleWatchFaceViewModel.invokeIdleWatchFaceSubscribe((IdleWatchFaceHandler) this.target, obj);
                return;
            case 14:
                IdleWatchFaceViewModel.invokeIdleWatchFaceNext((IdleWatchFaceHandler) this.target, obj);
                return;
            case 15:
                IdleWatchFaceViewModel.invokeIdleWatchFaceError((IdleWatchFaceHandler) this.target, obj);
                return;
            case 16:
                IdleWatchFaceViewModel.invokeUpdateSubscribe((IdleWatchFaceHandler) this.target, obj);
                return;
            // Kinds 17 to 28 and the default all cast to MyWatchFaceHandler; several streams come
            // in pairs, such as 25 and 26 for order type or 27 and 28 for edit status, one kind
            // for the plain value and one for its Next variant.
            case 17:
                MyWatchFaceViewModel.dispatchAvailableWatchFacesNext((MyWatchFaceHandler) this.target, obj);
                return;
            case 18:
                MyWatchFaceViewModel.dispatchRecommendedListFromWatch((MyWatchFaceHandler) this.target, obj);
                return;
            case 19:
                MyWatchFaceViewModel.dispatchFavoriteWatchFaceAddedNext((MyWatchFaceHandler) this.target, obj);
                return;
            case 20:
                MyWatchFaceViewModel.dispatchFavoriteWatchFaceAdded((MyWatchFaceHandler) this.target, obj);
                return;
            case 21:
                MyWatchFaceViewModel.dispatchFavoriteWatchFacesNext((MyWatchFaceHandler) this.target, obj);
                return;
            case 22:
                MyWatchFaceViewModel.dispatchWatchFacePermissionDataStatus((MyWatchFaceHandler) this.target, obj);
                return;
            case 23:
                MyWatchFaceViewModel.dispatchWatchFacePermissionDataReceivedStatus((MyWatchFaceHandler) this.target, obj);
                return;
            case 24:
                MyWatchFaceViewModel.dispatchResourceSyncStatus((MyWatchFaceHandler) this.target, obj);
                return;
            case 25:
                MyWatchFaceViewModel.dispatchWatchFaceOrderType((MyWatchFaceHandler) this.target, obj);
                return;
            case 26:
                MyWatchFaceViewModel.dispatchWatchFaceOrderTypeNext((MyWatchFaceHandler) this.target, obj);
                return;
            case 27:
                MyWatchFaceViewModel.dispatchWatchFaceEditStatus((MyWatchFaceHandler) this.target, obj);
                return;
            case 28:
                MyWatchFaceViewModel.dispatchWatchFaceEditStatusNext((MyWatchFaceHandler) this.target, obj);
                return;
            // Any unlisted kind, including 29, negatives and larger values, lands here rather than
            // throwing for lack of a case, and it still needs a MyWatchFaceHandler target.
            default:
                MyWatchFaceViewModel.dispatchFavoriteWatchFacesLoaded((MyWatchFaceHandler) this.target, obj);
                return;
        }
    }
}
