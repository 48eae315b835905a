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

/**
 * Sends each menu fragment event to its handler through a single Function1 type. Selector numbers
 * must stay in step with the code that creates these instances. A renumbered case sends values to
 * the wrong handler, which usually shows up as a failed cast.
 */
public final class MenuBaseHandler implements Function1 {
    // Chooses which fragment handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationMenuBaseFragment fragment;

    public MenuBaseHandler(WatchFaceCustomizationMenuBaseFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Selectors 0 and 10 to 15 all take a Response. Swapping two of them still passes the cast
        // and silently runs the wrong handler.
        switch (selector) {
            case 0:
                return WatchFaceCustomizationMenuBaseFragment.handleCustomizePreviewImage(fragment, (Response) value);
            case 1:
                return WatchFaceCustomizationMenuBaseFragment.handleStartProgress(fragment, (OnStartProgress) value);
            case 2:
                return WatchFaceCustomizationMenuBaseFragment.handleStopProgress(fragment, (Boolean) value);
            case 3:
                return WatchFaceCustomizationMenuBaseFragment.handleSamplerDataUpdated(fragment, (OnSamplerDataUpdated) value);
            case 4:
                return WatchFaceCustomizationMenuBaseFragment.handlePrivateDataUpdated(fragment, (OnPrivateDataUpdated) value);
            case 5:
                return WatchFaceCustomizationMenuBaseFragment.handleStyleDataUpdated(fragment, (OnStyleDataUpdated) value);
            case 6:
                return WatchFaceCustomizationMenuBaseFragment.handleComplicationDataUpdated(fragment, (OnComplicationDataUpdated) value);
            case 7:
                return WatchFaceCustomizationMenuBaseFragment.handleStopEditRequest(fragment, (OnStopEditRequest) value);
            case 8:
                return WatchFaceCustomizationMenuBaseFragment.handleSelectFlavorItem(fragment, (OnSelectFlavorItem) value);
            case 9:
                return WatchFaceCustomizationMenuBaseFragment.handlePreviewTouchEvent(fragment, (OnPreviewTouchEvent) value);
            case 10:
                return WatchFaceCustomizationMenuBaseFragment.handleStopEditFinishedState(fragment, (Response) value);
            case 11:
                return WatchFaceCustomizationMenuBaseFragment.handleCustomizeDWPhoto(fragment, (Response) value);
            case 12:
                return WatchFaceCustomizationMenuBaseFragment.handleCompanionEditingError(fragment, (Response) value);
            case 13:
                return WatchFaceCustomizationMenuBaseFragment.handleCustomizationEditingState(fragment, (Response) value);
            case 14:
                return WatchFaceCustomizationMenuBaseFragment.handleServiceConnectionState(fragment, (Response) value);
            case 15:
                return WatchFaceCustomizationMenuBaseFragment.handlePublicComplicationData(fragment, (Response) value);
            // Selectors 2, 16 and 17 all take a Boolean, so the cast does not catch a mix-up among
            // them either.
            case 16:
                return WatchFaceCustomizationMenuBaseFragment.handleResourcesNotFound(fragment, (Boolean) value);
            case 17:
                return WatchFaceCustomizationMenuBaseFragment.handleDWFPhotoAddRequest(fragment, (Boolean) value);
            case 18:
                return WatchFaceCustomizationMenuBaseFragment.handleDWFPhotoSelectRequest(fragment, (OnDWFPhotoSelectRequest) value);
            // Selector 19 and any unlisted value land here, and the value must be an
            // OnDWFPhotoRemoveRequest.
            default:
                return WatchFaceCustomizationMenuBaseFragment.handleDWFPhotoRemoveRequest(fragment, (OnDWFPhotoRemoveRequest) value);
        }
    }
}
