/*
 * RxJava Consumer that bridges stream callbacks for many screens through one class. The mode picks
 * a static dispatcher on a view model, activity or fragment, and the delegate is cast to the type
 * that dispatcher expects. Each accepted value is passed on unchanged, and the consumer keeps no
 * state beyond its two final fields. Mode and delegate type must be chosen together: a wrong
 * pairing throws ClassCastException only when the first value arrives, not at construction.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import androidx.room.i_2;

import com.samsung.android.companionservice.sos.helpers.SosFunctionDispatcher;
import com.samsung.android.waterplugin.watchface.crop.CropImageValueCallback;
import com.samsung.android.waterplugin.watchface.crop.CropperViewReflectionApiKt;
import com.samsung.android.waterplugin.watchface.crop.PhotoStickerCropCallback;
import com.samsung.android.waterplugin.watchface.crop.WatchFaceCropImageActivity;
import com.samsung.android.waterplugin.watchface.crop.WatchFacePhotoStickerCropImageActivity;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.ArEmojiActivatingResponseCallback;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationArEmojiActivatingFragment;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationArEmojiTabFragment;
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.ArEmojiViewModelHandler;
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.CustomizationViewModelHandler;
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.ViewModelFunctionDispatcher;
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationArEmojiViewModel;
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ViewModelConsumer implements Consumer {
    /**
     * Typed only as Function1; its concrete class depends on mode.
     */
    public final Function1 delegate;
    public final int mode;

    /**
     * The mode is the first constructor argument here, while the handler classes take it last.
     */
    public ViewModelConsumer(int mode, Function1 delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            // Modes 0 and 1 serve MyWatchFaceViewModel, for the favorites error and the available
            // watch faces, and need a MyWatchFaceHandler delegate.
            case 0:
                MyWatchFaceViewModel.dispatchFavoriteWatchFacesError((MyWatchFaceHandler) this.delegate, obj);
                return;
            case 1:
                MyWatchFaceViewModel.dispatchAvailableWatchFaces((MyWatchFaceHandler) this.delegate, obj);
                return;
            // Modes 2 to 4 are subscribe, next and error for the device connection, each with a
            // WatchDeviceConnectionHandler delegate.
            case 2:
                WatchDeviceConnectionViewModel.dispatchConnectionSubscribe((WatchDeviceConnectionHandler) this.delegate, obj);
                return;
            case 3:
                WatchDeviceConnectionViewModel.dispatchConnectionNext((WatchDeviceConnectionHandler) this.delegate, obj);
                return;
            case 4:
                WatchDeviceConnectionViewModel.dispatchConnectionError((WatchDeviceConnectionHandler) this.delegate, obj);
                return;
            // Modes 5 to 10 pair next and error for home data, home state and home events, in that
            // order, each with a WatchFaceHomeSharedHandler delegate.
            case 5:
                WatchFaceHomeSharedViewModel.dispatchHomeDataNext((WatchFaceHomeSharedHandler) this.delegate, obj);
                return;
            case 6:
                WatchFaceHomeSharedViewModel.dispatchHomeDataError((WatchFaceHomeSharedHandler) this.delegate, obj);
                return;
            case 7:
                WatchFaceHomeSharedViewModel.dispatchHomeStateNext((WatchFaceHomeSharedHandler) this.delegate, obj);
                return;
            case 8:
                WatchFaceHomeSharedViewModel.dispatchHomeStateError((WatchFaceHomeSharedHandler) this.delegate, obj);
                return;
            case 9:
                WatchFaceHomeSharedViewModel.dispatchHomeEventNext((WatchFaceHomeSharedHandler) this.delegate, obj);
                return;
            case 10:
                WatchFaceHomeSharedViewModel.dispatchHomeEventError((WatchFaceHomeSharedHandler) this.delegate, obj);
                return;
            // Mode 11 passes the value to CropperViewReflectionApiKt.invokeOnValue, with the
            // delegate cast to i_2.
            case 11:
                CropperViewReflectionApiKt.invokeOnValue((i_2) this.delegate, obj);
                return;
            // Modes 12 to 15 carry stop-tracking and progress values from the two crop activities.
            // Modes 12 and 13 need a CropImageValueCallback, modes 14 and 15 a
            // PhotoStickerCropCallback.
            case 12:
                WatchFaceCropImageActivity.invokeStopTrackingCallback((CropImageValueCallback) this.delegate, obj);
                return;
            case 13:
                WatchFaceCropImageActivity.invokeProgressCallback((CropImageValueCallback) this.delegate, obj);
                return;
            case 14:
                WatchFacePhotoStickerCropImageActivity.invokeStopTrackingCallback((PhotoStickerCropCallback) this.delegate, obj);
                return;
            case 15:
                WatchFacePhotoStickerCropImageActivity.invokeProgressCallback((PhotoStickerCropCallback) this.delegate, obj);
                return;
            // Modes 16 and 17 deliver the AR emoji activating result and response to that
            // fragment, and each needs a different delegate type.
            case 16:
                WatchFaceCustomizationArEmojiActivatingFragment.invokeActivatingResult((SosFunctionDispatcher) this.delegate, obj);
                return;
            case 17:
                WatchFaceCustomizationArEmojiActivatingFragment.invokeActivatingResponse((ArEmojiActivatingResponseCallback) this.delegate, obj);
                return;
            // Mode 18 delivers a permission result to the AR emoji tab fragment, with the delegate
            // cast to androidx.room.b.
            case 18:
                WatchFaceCustomizationArEmojiTabFragment.invokePermissionResult((androidx.room.b) this.delegate, obj);
                return;
            // Modes 19 to 28 feed the AR emoji view model, and the delegate type alternates. Modes
            // 20, 21, 25 and 26 need a ViewModelFunctionDispatcher, and the others an
            // ArEmojiViewModelHandler.
            case 19:
                WatchFaceCustomizationArEmojiViewModel.invokeSendingProgressNext((ArEmojiViewModelHandler) this.delegate, obj);
                return;
            case 20:
                WatchFaceCustomizationArEmojiViewModel.invokeSendingProgressError((ViewModelFunctionDispatcher) this.delegate, obj);
                return;
            case 21:
                WatchFaceCustomizationArEmojiViewModel.invokeAREmojiListSubscribe((ViewModelFunctionDispatcher) this.delegate, obj);
                return;
            case 22:
                WatchFaceCustomizationArEmojiViewModel.invokeAREmojiListNext((ArEmojiViewModelHandler) this.delegate, obj);
                return;
            case 23:
                WatchFaceCustomizationArEmojiViewModel.invokeAREmojiListConsumer((ArEmojiViewModelHandler) this.delegate, obj);
                return;
            case 24:
                WatchFaceCustomizationArEmojiViewModel.invokeServiceBindingNext((ArEmojiViewModelHandler) this.delegate, obj);
                return;
            case 25:
                WatchFaceCustomizationArEmojiViewModel.invokeServiceBindingError((ViewModelFunctionDispatcher) this.delegate, obj);
                return;
            case 26:
                WatchFaceCustomizationArEmojiViewModel.invokeRequestSendingConsumer((ViewModelFunctionDispatcher) this.delegate, obj);
                return;
            case 27:
                WatchFaceCustomizationArEmojiViewModel.invokeRequestSendingNext((ArEmojiViewModelHandler) this.delegate, obj);
                return;
            case 28:
                WatchFaceCustomizationArEmojiViewModel.invokeRequestSendingComplete((ArEmojiViewModelHandler) this.delegate, obj);
                return;
            // Every mode from 29 up reaches this photo error handler, so a mode outside 0 to 28
            // quietly takes this branch and needs a CustomizationViewModelHandler delegate.
            default:
                WatchFaceCustomizationViewModel.invokeDWPhotoErrorHandler((CustomizationViewModelHandler) this.delegate, obj);
                return;
        }
    }
}
