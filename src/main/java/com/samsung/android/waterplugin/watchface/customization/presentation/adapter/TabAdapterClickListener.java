/*
 * Dispatches clicks from many unrelated adapters, view holders, fragments and dialogs through one
 * View.OnClickListener type. The selector stored at construction picks one of eighteen static
 * handlers. Target and argument are kept as plain Object and cast to the types that handler
 * expects only when a click arrives, then passed on together with the clicked view. Selectors 0 to
 * 16 map to the named cases, and any other value falls to the dialog-button handler in the default
 * branch.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter;

import android.view.View;

import com.samsung.android.waterplugin.databinding.FragmentWatchFaceCustomizationPhotoStrickerBinding;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationPhotoStickerTabFragment;
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.heritageclassic.WatchFaceUserImagePickerHeritageClassicAdapter;
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle.WatchFaceUserImagePickerMyStyleAdapter;
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FestivalWatchFace;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceFeaturedCardAdapter;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceFestivalViewPagerAdapter;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceRecommendedContentAdapter;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceUpdateHelper;
import com.samsung.android.waterplugin.watchface.home.favouritelist.model.UpdateDialogueCallback;
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.helper.WatchFaceListUIHelper;
import com.samsung.android.waterplugin.watchface.manage.presentation.adapter.WatchFacePermissionViewerAdapter;
import com.samsung.android.waterplugin.watchface.manage.presentation.data.WatchFacePermissionData;
import com.samsung.android.waterplugin.watchface.presentation.adapter.WatchFaceShareViaDeviceListAdapter;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.adapter.WatchFaceUserImagePickerCommonAdapter;
import com.samsung.android.waterplugin.watchstatus.dynamiclist.license.LicenseViewHolder;
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * TabAdapterClickListener - Consolidated click listeners for adapters, fragments and dialogs.
 * 
 * Combines similar onClick lambdas from various adapters into one class,
 * using static method delegation.
 */
public final class TabAdapterClickListener implements View.OnClickListener {
    
    // Selector for which delegate method to use
    private static final int TYPE_PHOTO_USER_STYLE = 0;
    /**
     * Each constant selects the case of the same name in onClick; the values must stay distinct,
     * since duplicate case labels would stop the switch from compiling.
     */
    private static final int TYPE_RADIO_BUTTON = 1;
    private static final int TYPE_SAMPLER = 2;
    private static final int TYPE_MY_PHOTO_IMAGE = 3;
    private static final int TYPE_PHOTO_FILTER = 4;
    private static final int TYPE_EMOJI_TAB = 5;
    private static final int TYPE_USER_IMAGE_PICKER_HERITAGE = 6;
    private static final int TYPE_USER_IMAGE_PICKER_MYSTYLE = 7;
    private static final int TYPE_FEATURED_CARD = 8;
    private static final int TYPE_FESTIVAL_VIEW_PAGER = 9;
    private static final int TYPE_RECOMMENDED_CONTENT = 10;
    private static final int TYPE_UPDATE_FOTA_OK = 11;
    private static final int TYPE_LIST_UI_HELPER = 12;
    private static final int TYPE_PERMISSION_VIEWER = 13;
    private static final int TYPE_SHARE_VIA_DEVICE = 14;
    private static final int TYPE_USER_IMAGE_PICKER_COMMON = 15;
    /**
     * No constant names the default branch; callers reach it with any value outside 0 to 16, such
     * as 17 or -1.
     */
    private static final int TYPE_LICENSE_ITEM = 16;
    
    /**
     * Read only in onClick; a value outside 0 to 16 does not fail but routes to the dialog-button
     * handler.
     */
    public final int selector;
    /**
     * First handler argument; its runtime type must match the cast for the chosen selector, or
     * onClick throws ClassCastException on the first click rather than at construction.
     */
    public final Object target;
    /**
     * Second handler argument, under the same type rule as target; depending on the case it is an
     * adapter, a view holder, a dialog, a callback, a data item or a Kotlin function.
     */
    public final Object argument;

    /**
     * Nothing is checked here, so a mismatched target, argument or selector goes unnoticed until
     * the view is clicked.
     */
    public TabAdapterClickListener(Object target, Object argument, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Each case casts target and argument, then calls its handler with them and the view; a
        // null target or argument passes the cast and reaches the handler unchanged.
        switch (selector) {
            case TYPE_PHOTO_USER_STYLE:
                // In this and the other view holder cases (selectors 0 to 4, 8, 10 and 14) the
                // holder is the target and its adapter the argument.
                WatchFaceCustomizationPhotoUserStyleTabAdapter.ViewHolder.onItemClick(
                        (WatchFaceCustomizationPhotoUserStyleTabAdapter.ViewHolder) target,
                        (WatchFaceCustomizationPhotoUserStyleTabAdapter) argument,
                        view);
                break;
            case TYPE_RADIO_BUTTON:
                WatchFaceCustomizationRadioButtonTabAdapter.ViewHolder.onItemClick(
                        (WatchFaceCustomizationRadioButtonTabAdapter.ViewHolder) target,
                        (WatchFaceCustomizationRadioButtonTabAdapter) argument,
                        view);
                break;
            case TYPE_SAMPLER:
                WatchFaceCustomizationSamplerTabAdapter.ViewHolder.onItemClick(
                        (WatchFaceCustomizationSamplerTabAdapter.ViewHolder) target,
                        (WatchFaceCustomizationSamplerTabAdapter) argument,
                        view);
                break;
            case TYPE_MY_PHOTO_IMAGE:
                WatchFaceMyPhotoImageSelectionAdapter.ViewHolder.onItemClick(
                        (WatchFaceMyPhotoImageSelectionAdapter.ViewHolder) target,
                        (WatchFaceMyPhotoImageSelectionAdapter) argument,
                        view);
                break;
            case TYPE_PHOTO_FILTER:
                WatchFacePhotoFilterSelectionAdapter.onItemClick(
                        (WatchFacePhotoFilterSelectionAdapter.ViewHolder) target,
                        (WatchFacePhotoFilterSelectionAdapter) argument,
                        view);
                break;
            case TYPE_EMOJI_TAB:
                // Here the target is a view binding and the argument the fragment that handles the
                // emoji image click.
                WatchFaceCustomizationPhotoStickerTabFragment.onEmojiImageClick(
                        (FragmentWatchFaceCustomizationPhotoStrickerBinding) target,
                        (WatchFaceCustomizationPhotoStickerTabFragment) argument,
                        view);
                break;
            case TYPE_USER_IMAGE_PICKER_HERITAGE:
                // The user image picker cases (selectors 6, 7 and 15) reverse the holder order:
                // the adapter is the target and the icon view holder the argument.
                WatchFaceUserImagePickerHeritageClassicAdapter.UserImagePickerIconViewHolder.onIconClick(
                        (WatchFaceUserImagePickerHeritageClassicAdapter) target,
                        (WatchFaceUserImagePickerHeritageClassicAdapter.UserImagePickerIconViewHolder) argument,
                        view);
                break;
            case TYPE_USER_IMAGE_PICKER_MYSTYLE:
                WatchFaceUserImagePickerMyStyleAdapter.UserImagePickerIconViewHolder.onIconClick(
                        (WatchFaceUserImagePickerMyStyleAdapter) target,
                        (WatchFaceUserImagePickerMyStyleAdapter.UserImagePickerIconViewHolder) argument,
                        view);
                break;
            case TYPE_FEATURED_CARD:
                WatchFaceFeaturedCardAdapter.onActionBtnClick(
                        (WatchFaceFeaturedCardAdapter.FeaturedRecyclerViewHolder) target,
                        (WatchFaceFeaturedCardAdapter) argument,
                        view);
                break;
            case TYPE_FESTIVAL_VIEW_PAGER:
                // The festival case pairs the view pager adapter, as target, with a
                // FestivalWatchFace item as argument.
                WatchFaceFestivalViewPagerAdapter.onUpdatedImageClick(
                        (WatchFaceFestivalViewPagerAdapter) target,
                        (FestivalWatchFace) argument,
                        view);
                break;
            case TYPE_RECOMMENDED_CONTENT:
                WatchFaceRecommendedContentAdapter.onContentClick(
                        (WatchFaceRecommendedContentAdapter.WatchFaceRecommendedContentViewHolder) target,
                        (WatchFaceRecommendedContentAdapter) argument,
                        view);
                break;
            case TYPE_UPDATE_FOTA_OK:
                // Both dialog-OK cases take a CommonDialog, but in different slots: here it is the
                // argument and the update helper is the target.
                WatchFaceUpdateHelper.onFotaOkClick(
                        (WatchFaceUpdateHelper) target,
                        (CommonDialog) argument,
                        view);
                break;
            case TYPE_LIST_UI_HELPER:
                // Here the dialog is the target and an UpdateDialogueCallback the argument, the
                // opposite slot from the update helper case above.
                WatchFaceListUIHelper.onOkButtonClicked(
                        (CommonDialog) target,
                        (UpdateDialogueCallback) argument,
                        view);
                break;
            case TYPE_PERMISSION_VIEWER:
                // Target is the permission viewer adapter and argument a WatchFacePermissionData
                // row.
                WatchFacePermissionViewerAdapter.onRowClick(
                        (WatchFacePermissionViewerAdapter) target,
                        (WatchFacePermissionData) argument,
                        view);
                break;
            case TYPE_SHARE_VIA_DEVICE:
                WatchFaceShareViaDeviceListAdapter.onItemClick(
                        (WatchFaceShareViaDeviceListAdapter.ViewHolder) target,
                        (WatchFaceShareViaDeviceListAdapter) argument,
                        view);
                break;
            case TYPE_USER_IMAGE_PICKER_COMMON:
                WatchFaceUserImagePickerCommonAdapter.UserImagePickerIconViewHolder.onIconClick(
                        (WatchFaceUserImagePickerCommonAdapter) target,
                        (WatchFaceUserImagePickerCommonAdapter.UserImagePickerIconViewHolder) argument,
                        view);
                break;
            case TYPE_LICENSE_ITEM:
                // The argument is cast to the raw Function1 type, so the function's parameter and
                // return types are not checked at this point.
                LicenseViewHolder.onLicenseItemClicked(
                        (LicenseViewHolder) target,
                        (Function1) argument,
                        view);
                break;
            default:
                // Target must be a CommonDialog and argument a Kotlin Function0; a mistyped
                // selector lands here and throws on these casts unless its values happen to have
                // both types.
                AboutWatchUtilities.onDialogButtonClick(
                        (CommonDialog) target,
                        (Function0) argument,
                        view);
                break;
        }
    }
}
