/*
 * Bridges RxJava's Consumer interface to a range of static forwarding helpers in several view
 * models and one fragment. Each instance holds a selector and a Kotlin function delegate. On
 * accept, the selector decides both which helper runs and which concrete callback class the
 * delegate is cast to, and the value is passed on without any cast. The delegate's runtime class
 * must match the selector's group, or the cast throws ClassCastException before the helper runs.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel;

import com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle.MyStylePermissionCallback;
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle.WatchFaceUserImagePickerMyStyleFragment;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.CategoryListViewModel;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.CategoryListViewModelCallback;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.FestivalWatchFaceViewModel;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.FestivalWatchFaceViewModelCallback;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.InstallWatchFaceViewModel;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.InstallWatchFaceViewModelCallback;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.UninstallWatchFaceViewModel;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.UninstallWatchFaceViewModelCallback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class CustomizationViewModelConsumer implements Consumer {
    // Chooses which forwarding helper receives the value.
    public final int selector;
    /**
     * Typed only as Function1 here; its real class is fixed by the caller and must fit the
     * selector, for example a CustomizationViewModelHandler for selectors 0 to 18.
     */
    public final Function1 delegate;

    /**
     * The argument order is selector first, then delegate, the reverse of the other adapters,
     * which take their target object first.
     */
    public CustomizationViewModelConsumer(int selector, Function1 delegate) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Object value) {
        // Selectors come in groups by delegate class: 0 to 18 customization view model, 19 and 20
        // permission callback, 21 and 22 category list, 23 and 24 festival, 25 to 28 install, and
        // anything else uninstall.
        switch (selector) {
            case 0:
                // The value stays an Object here; any type check is left to the static helper, so
                // this class never rejects a value itself.
                WatchFaceCustomizationViewModel.invokeCompanionErrorValue((CustomizationViewModelHandler) delegate, value);
                return;
            case 1:
                WatchFaceCustomizationViewModel.invokeCompanionErrorHandler((CustomizationViewModelHandler) delegate, value);
                return;
            case 2:
                WatchFaceCustomizationViewModel.invokePublicComplicationRunning((CustomizationViewModelHandler) delegate, value);
                return;
            case 3:
                WatchFaceCustomizationViewModel.invokePublicComplicationError((CustomizationViewModelHandler) delegate, value);
                return;
            case 4:
                WatchFaceCustomizationViewModel.invokeEditingValue((CustomizationViewModelHandler) delegate, value);
                return;
            case 5:
                WatchFaceCustomizationViewModel.invokePublicComplicationErrorHandler((CustomizationViewModelHandler) delegate, value);
                return;
            case 6:
                WatchFaceCustomizationViewModel.invokeServiceConnectionRunning((CustomizationViewModelHandler) delegate, value);
                return;
            case 7:
                WatchFaceCustomizationViewModel.invokeServiceConnectionValue((CustomizationViewModelHandler) delegate, value);
                return;
            case 8:
                WatchFaceCustomizationViewModel.invokeServiceConnectionError((CustomizationViewModelHandler) delegate, value);
                return;
            case 9:
                WatchFaceCustomizationViewModel.invokeScreenshotRunning((CustomizationViewModelHandler) delegate, value);
                return;
            case 10:
                WatchFaceCustomizationViewModel.invokeScreenshotValue((CustomizationViewModelHandler) delegate, value);
                return;
            case 11:
                WatchFaceCustomizationViewModel.invokeScreenshotError((CustomizationViewModelHandler) delegate, value);
                return;
            case 12:
                WatchFaceCustomizationViewModel.invokeStopEditFinishedRunning((CustomizationViewModelHandler) delegate, value);
                return;
            case 13:
                WatchFaceCustomizationViewModel.invokeStopEditFinishedValue((CustomizationViewModelHandler) delegate, value);
                return;
            case 14:
                WatchFaceCustomizationViewModel.invokeStopEditFinishedErrorHandler((CustomizationViewModelHandler) delegate, value);
                return;
            case 15:
                WatchFaceCustomizationViewModel.invokeEditingRunning((CustomizationViewModelHandler) delegate, value);
                return;
            case 16:
                WatchFaceCustomizationViewModel.invokeEditingError((CustomizationViewModelHandler) delegate, value);
                return;
            case 17:
                WatchFaceCustomizationViewModel.invokeDWPhotoRunning((CustomizationViewModelHandler) delegate, value);
                return;
            case 18:
                WatchFaceCustomizationViewModel.invokeDWPhotoValue((CustomizationViewModelHandler) delegate, value);
                return;
            case 19:
                // Selectors 19 and 20 need a MyStylePermissionCallback delegate; building this
                // consumer with selector 19 and a CustomizationViewModelHandler would throw on the
                // first accept.
                WatchFaceUserImagePickerMyStyleFragment.PermissionHelper.invokeOnNext((MyStylePermissionCallback) delegate, value);
                return;
            case 20:
                WatchFaceUserImagePickerMyStyleFragment.PermissionHelper.invokeOnError((MyStylePermissionCallback) delegate, value);
                return;
            case 21:
                // Selectors 21 and 22 form the next-and-error pair for the category list callback,
                // matching the pairing used for the permission and festival callbacks.
                CategoryListViewModel.invokeOnNext((CategoryListViewModelCallback) delegate, value);
                return;
            case 22:
                CategoryListViewModel.invokeOnError((CategoryListViewModelCallback) delegate, value);
                return;
            case 23:
                FestivalWatchFaceViewModel.invokeOnNext((FestivalWatchFaceViewModelCallback) delegate, value);
                return;
            case 24:
                FestivalWatchFaceViewModel.invokeOnError((FestivalWatchFaceViewModelCallback) delegate, value);
                return;
            case 25:
                // Cases 25 to 28 all use the install callback, so four consumers built with the
                // same delegate can each feed a different one of its helpers.
                InstallWatchFaceViewModel.forwardProgressUpdate((InstallWatchFaceViewModelCallback) delegate, value);
                return;
            case 26:
                InstallWatchFaceViewModel.forwardProgressValue((InstallWatchFaceViewModelCallback) delegate, value);
                return;
            case 27:
                InstallWatchFaceViewModel.forwardStatusUpdate((InstallWatchFaceViewModelCallback) delegate, value);
                return;
            case 28:
                InstallWatchFaceViewModel.forwardStatusValue((InstallWatchFaceViewModelCallback) delegate, value);
                return;
            // Reached by selector 29 and by any number not listed, all of which cast the delegate
            // to UninstallWatchFaceViewModelCallback.
            default:
                UninstallWatchFaceViewModel.forwardUninstallValue((UninstallWatchFaceViewModelCallback) delegate, value);
                return;
        }
    }
}
