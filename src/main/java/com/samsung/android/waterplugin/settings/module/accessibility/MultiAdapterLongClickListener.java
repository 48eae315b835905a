/*
 * Routes one View long-click listener class to several unrelated long-click handlers, chosen by a
 * case number fixed at construction. The constructor stores a source object, a second argument and
 * the case. onLongClick casts both objects to the types that case expects and forwards the view
 * where the handler takes one. If the objects do not match the case, the cast throws
 * ClassCastException when the view is long-clicked, not when the listener is built.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants;
import android.view.View;

import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.waterplugin.settings.module.general.Adapter.SwitchUpdateButtonAdapter;
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveMultiInfoTile;
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveTileViewHolder;
import com.samsung.android.waterplugin.tiles.multiInfoTile.viewmodel.MultiInfoTileViewModel;
import com.samsung.android.waterplugin.watchapps.adapter.AppScreenViewHolder;
import com.samsung.android.waterplugin.watchapps.common.listener.WatchAppsObserver;
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants.QuickOptionPopupContainer;
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler;
import com.samsung.android.waterplugin.watchface.manage.presentation.adapter.WatchFaceManageRecyclerAdapter;

public final class MultiAdapterLongClickListener
        implements View.OnLongClickListener {
    // Selects which long-click handler runs; source and argument are cast per case.
    public final int caseId;
    /**
     * The receiving object for the chosen case: a view holder, an adapter or a tile.
     */
    public final Object source;
    /**
     * The second object handed to the handler; in case 3 it may be null.
     */
    public final Object argument;

    public MultiAdapterLongClickListener(Object source, Object argument, int caseId) {
        this.caseId = caseId;
        this.source = source;
        this.argument = argument;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Cases 0 and 1 and the default return whatever their handler returns, so those handlers
        // decide whether the long click is consumed. Cases 2 and 3 always return true.
        switch (this.caseId) {
            case 0:
                return ManageActionAdapter.NoneCheckBoxViewHolder.onItemLongClick(
                        (ManageActionAdapter.NoneCheckBoxViewHolder) this.source,
                        (ManageActionAdapter) this.argument,
                        view);
            case 1:
                return SwitchUpdateButtonAdapter.onLanguageLongClick(
                        (SwitchUpdateButtonAdapter) this.source,
                        (LanguageInfo) this.argument,
                        view);
            // Reads the tile's viewModel field and casts it, so the tile must already hold a
            // MultiInfoTileViewModel.
            case 2:
                MultiInfoTileViewModel multiInfoTileViewModel =
                        (MultiInfoTileViewModel)
                                ((ActiveMultiInfoTile) this.source).viewModel;
                ActiveTileViewHolder activeTileViewHolder = (ActiveTileViewHolder) this.argument;
                multiInfoTileViewModel.onActiveTileLongClicked(activeTileViewHolder);
                return true;
            case 3:
                WALog log = WALog.INSTANCE;
                AppScreenViewHolder appScreenViewHolder = (AppScreenViewHolder) this.source;
                String tag = appScreenViewHolder.tag;
                // The position is logged before the observer check, so the tap is logged even when
                // no observer is attached.
                WatchFaceUtils.logWatchAppDebug("[bind] long tapped on bindingAdapterPosition: ",
                        appScreenViewHolder.getBindingAdapterPosition(), log, tag);
                WatchAppsObserver watchAppsObserver = (WatchAppsObserver) this.argument;
                if (watchAppsObserver != null) {
                    // A non-null argument must also be a WatchAppsHandler, or this cast throws
                    // ClassCastException.
                    WatchAppsHandler watchAppsHandler = (WatchAppsHandler) watchAppsObserver;
                    int bindingAdapterPosition = appScreenViewHolder.getBindingAdapterPosition();
                    int id =
                            WatchAppsUIConstants.QuickOptionPopupContainer
                                    .APPS_SCREEN_LISTVIEW.getId();
                    // The popup is tied to the apps-screen list view container id.
                    watchAppsHandler.showQuickOptionPopup(appScreenViewHolder, bindingAdapterPosition, id);
                    return true;
                }
                // With a null observer the long click is still reported as consumed, so the view
                // does not go on to other long-click handling.
                return true;
            // Every case number other than 0 to 3 lands here, so an unexpected id is treated as a
            // watch-face long click.
            default:
                WatchFaceManageRecyclerAdapter watchFaceManageRecyclerAdapter =
                        (WatchFaceManageRecyclerAdapter)
                                this.source;
                return WatchFaceManageRecyclerAdapter.onWatchFaceLongClick(
                        watchFaceManageRecyclerAdapter,
                        (ExWatchFace) this.argument,
                        view);
        }
    }
}
