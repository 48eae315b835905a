/*
 * Routes up to twenty kinds of menu fragment event through one Kotlin function type. Each instance
 * holds a fragment and a selector, and each call to invoke casts its argument to the type that
 * selector expects, then forwards it to the matching static fragment method. The selector never
 * changes after construction, so one instance always feeds one method. Every branch returns
 * kotlin.Unit.INSTANCE, written with its full name because Unit is not imported here.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.samsung.android.waterplugin.watchface.common.model.data.Response;
import com.samsung.android.waterplugin.watchface.customization.model.OnComplicationDataUpdated;
import com.samsung.android.waterplugin.watchface.customization.model.OnDWFPhotoRemoveRequest;
import com.samsung.android.waterplugin.watchface.customization.model.OnDWFPhotoSelectRequest;
import com.samsung.android.waterplugin.watchface.customization.model.OnPreviewTouchEvent;
import com.samsung.android.waterplugin.watchface.customization.model.OnPrivateDataUpdated;
import com.samsung.android.waterplugin.watchface.customization.model.OnSamplerDataUpdated;
import com.samsung.android.waterplugin.watchface.customization.model.OnSelectFlavorItem;
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;
import com.samsung.android.waterplugin.watchface.customization.model.OnStopEditRequest;
import com.samsung.android.waterplugin.watchface.customization.model.OnStyleDataUpdated;

import kotlin.jvm.functions.Function1;

public final class MenuBaseHandler implements Function1 {
    // Chooses which fragment handler a call is sent to.
    public final int selector;
    /**
     * The fragment passed as the first argument of every forwarded call; it is final, so a handler
     * cannot be pointed at another fragment later.
     */
    public final WatchFaceCustomizationMenuBaseFragment fragment;

    /**
     * The selector must be one of the cases below; values outside 0 to 18 are not rejected and
     * fall through to the photo-remove branch.
     */
    public MenuBaseHandler(WatchFaceCustomizationMenuBaseFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The runtime type of value must match the selector's cast: a mismatch throws
        // ClassCastException before the fragment is reached, while null passes every cast and is
        // forwarded as is.
        switch (selector) {
            case 0:
                // Cases 0 and 10 to 15 all take a Response, so the type of the value alone cannot
                // tell which handler runs; only the selector does.
                WatchFaceCustomizationMenuBaseFragment.handleCustomizePreviewImage(fragment, (Response) value);
                return kotlin.Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationMenuBaseFragment.handleStartProgress(fragment, (OnStartProgress) value);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Cases 2, 16 and 17 all take a Boolean; for example, selector 16 with true
                // reaches the resources-not-found method rather than stop-progress.
                WatchFaceCustomizationMenuBaseFragment.handleStopProgress(fragment, (Boolean) value);
                return kotlin.Unit.INSTANCE;
            case 3:
                WatchFaceCustomizationMenuBaseFragment.handleSamplerDataUpdated(fragment, (OnSamplerDataUpdated) value);
                return kotlin.Unit.INSTANCE;
            case 4:
                WatchFaceCustomizationMenuBaseFragment.handlePrivateDataUpdated(fragment, (OnPrivateDataUpdated) value);
                return kotlin.Unit.INSTANCE;
            case 5:
                WatchFaceCustomizationMenuBaseFragment.handleStyleDataUpdated(fragment, (OnStyleDataUpdated) value);
                return kotlin.Unit.INSTANCE;
            case 6:
                WatchFaceCustomizationMenuBaseFragment.handleComplicationDataUpdated(fragment, (OnComplicationDataUpdated) value);
                return kotlin.Unit.INSTANCE;
            case 7:
                WatchFaceCustomizationMenuBaseFragment.handleStopEditRequest(fragment, (OnStopEditRequest) value);
                return kotlin.Unit.INSTANCE;
            case 8:
                WatchFaceCustomizationMenuBaseFragment.handleSelectFlavorItem(fragment, (OnSelectFlavorItem) value);
                return kotlin.Unit.INSTANCE;
            case 9:
                WatchFaceCustomizationMenuBaseFragment.handlePreviewTouchEvent(fragment, (OnPreviewTouchEvent) value);
                return kotlin.Unit.INSTANCE;
            case 10:
                WatchFaceCustomizationMenuBaseFragment.handleStopEditFinishedState(fragment, (Response) value);
                return kotlin.Unit.INSTANCE;
            case 11:
                WatchFaceCustomizationMenuBaseFragment.handleCustomizeDWPhoto(fragment, (Response) value);
                return kotlin.Unit.INSTANCE;
            case 12:
                WatchFaceCustomizationMenuBaseFragment.handleCompanionEditingError(fragment, (Response) value);
                return kotlin.Unit.INSTANCE;
            case 13:
                WatchFaceCustomizationMenuBaseFragment.handleCustomizationEditingState(fragment, (Response) value);
                return kotlin.Unit.INSTANCE;
            case 14:
                WatchFaceCustomizationMenuBaseFragment.handleServiceConnectionState(fragment, (Response) value);
                return kotlin.Unit.INSTANCE;
            case 15:
                WatchFaceCustomizationMenuBaseFragment.handlePublicComplicationData(fragment, (Response) value);
                return kotlin.Unit.INSTANCE;
            case 16:
                WatchFaceCustomizationMenuBaseFragment.handleResourcesNotFound(fragment, (Boolean) value);
                return kotlin.Unit.INSTANCE;
            case 17:
                WatchFaceCustomizationMenuBaseFragment.handleDWFPhotoAddRequest(fragment, (Boolean) value);
                return kotlin.Unit.INSTANCE;
            case 18:
                WatchFaceCustomizationMenuBaseFragment.handleDWFPhotoSelectRequest(fragment, (OnDWFPhotoSelectRequest) value);
                return kotlin.Unit.INSTANCE;
            // Reached by selector 19 and by any number not listed above, such as 20 or -1; all of
            // them cast the value to OnDWFPhotoRemoveRequest.
            default:
                WatchFaceCustomizationMenuBaseFragment.handleDWFPhotoRemoveRequest(fragment, (OnDWFPhotoRemoveRequest) value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
