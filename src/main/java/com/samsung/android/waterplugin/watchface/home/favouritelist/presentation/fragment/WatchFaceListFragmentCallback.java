/*
 * Multiplexes seventeen fragment handlers behind one Kotlin Function1, so observers can register a
 * single class with an int that selects the handler. invoke casts the argument to what the chosen
 * handler takes: a kotlin Pair, a Response, an editing state, an ActivityResult, a Boolean or an
 * Integer. It returns whatever that handler returns rather than a fixed Unit. Type 16 and any
 * unlisted value reach the refresh handler.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment;

import androidx.activity.result.ActivityResult;

import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class WatchFaceListFragmentCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final WatchFaceListFragment fragment;

    public WatchFaceListFragmentCallback(WatchFaceListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A type paired with the wrong argument class throws ClassCastException at the cast,
        // before the handler runs. A null argument passes any cast.
        switch (this.type) {
            case 0:
                // Types 0, 2 and 3 all take a Pair, so only the type tells them apart, since the
                // cast cannot.
                return WatchFaceListFragment.onWatchFacePairChanged(this.fragment, (Pair) obj);
            case 1:
                return WatchFaceListFragment.onWatchFaceListResponse(this.fragment, (Response) obj);
            case 2:
                return WatchFaceListFragment.onSelectedPairChanged(this.fragment, (Pair) obj);
            case 3:
                return WatchFaceListFragment.onPositionPairChanged(this.fragment, (Pair) obj);
            case 4:
                return WatchFaceListFragment.onApplyResponse(this.fragment, (Response) obj);
            case 5:
                return WatchFaceListFragment.onDeleteResponse(this.fragment, (Response) obj);
            case 6:
                return WatchFaceListFragment.onEditingStateChanged(this.fragment, (SECEditingState) obj);
            case 7:
                // Boolean-taking types are 7, 9, 13 and the default, and type 12 alone takes an
                // Integer, so an observer of a Boolean stream must use one of the Boolean types.
                return WatchFaceListFragment.onSelectionModeChanged(this.fragment, (Boolean) obj);
            case 8:
                return WatchFaceListFragment.onEditActivityResult(this.fragment, (ActivityResult) obj);
            case 9:
                return WatchFaceListFragment.onLoadingChanged(this.fragment, (Boolean) obj);
            case 10:
                return WatchFaceListFragment.onEmptyStateChanged(this.fragment, (Boolean) obj);
            case 11:
                return WatchFaceListFragment.onReorderResponse(this.fragment, (Response) obj);
            case 12:
                return WatchFaceListFragment.onItemCountChanged(this.fragment, (Integer) obj);
            case 13:
                return WatchFaceListFragment.onConnectionChanged(this.fragment, (Boolean) obj);
            case 14:
                return WatchFaceListFragment.onSyncResponse(this.fragment, (Response) obj);
            case 15:
                return WatchFaceListFragment.onFavouriteResponse(this.fragment, (Response) obj);
            default:
                return WatchFaceListFragment.onRefreshChanged(this.fragment, (Boolean) obj);
        }
    }
}
