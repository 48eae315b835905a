package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment;

import androidx.activity.result.ActivityResult;

import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Serves many fragment observers with one Function1. type decides both the handler and the class
 * the argument must have.
 */
public final class WatchFaceListFragmentCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final WatchFaceListFragment fragment;

    public WatchFaceListFragmentCallback(WatchFaceListFragment watchFaceListFragment, int i) {
        this.type = i;
        this.fragment = watchFaceListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        WatchFaceListFragment watchFaceListFragment = this.fragment;
        switch (i) {
            case 0:
                return WatchFaceListFragment.onWatchFacePairChanged(watchFaceListFragment, (Pair) obj);
            case 1:
                return WatchFaceListFragment.onWatchFaceListResponse(watchFaceListFragment, (Response) obj);
            case 2:
                return WatchFaceListFragment.onSelectedPairChanged(watchFaceListFragment, (Pair) obj);
            case 3:
                return WatchFaceListFragment.onPositionPairChanged(watchFaceListFragment, (Pair) obj);
            case 4:
                return WatchFaceListFragment.onApplyResponse(watchFaceListFragment, (Response) obj);
            case 5:
                return WatchFaceListFragment.onDeleteResponse(watchFaceListFragment, (Response) obj);
            case 6:
                return WatchFaceListFragment.onEditingStateChanged(watchFaceListFragment, (SECEditingState) obj);
            case 7:
                return WatchFaceListFragment.onSelectionModeChanged(watchFaceListFragment, (Boolean) obj);
            case 8:
                return WatchFaceListFragment.onEditActivityResult(watchFaceListFragment, (ActivityResult) obj);
            case 9:
                return WatchFaceListFragment.onLoadingChanged(watchFaceListFragment, (Boolean) obj);
            case 10:
                return WatchFaceListFragment.onEmptyStateChanged(watchFaceListFragment, (Boolean) obj);
            case 11:
                return WatchFaceListFragment.onReorderResponse(watchFaceListFragment, (Response) obj);
            case 12:
                return WatchFaceListFragment.onItemCountChanged(watchFaceListFragment, (Integer) obj);
            case 13:
                return WatchFaceListFragment.onConnectionChanged(watchFaceListFragment, (Boolean) obj);
            case 14:
                return WatchFaceListFragment.onSyncResponse(watchFaceListFragment, (Response) obj);
            case 15:
                return WatchFaceListFragment.onFavouriteResponse(watchFaceListFragment, (Response) obj);
            // Any type from 16 up, or negative, is treated as a refresh change. With a Boolean
            // argument, an out-of-range type runs this handler without any error.
            default:
                return WatchFaceListFragment.onRefreshChanged(watchFaceListFragment, (Boolean) obj);
        }
    }
}
