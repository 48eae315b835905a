/*
 * Maps Android layout resource ids to the data-binding classes that wrap an inflated view tree for
 * those layouts. A static table first turns each resource id into a dense local number from 1 to
 * 198. getDataBinder then splits that number into blocks of fifty: it hands the first two blocks
 * to createFirstLayoutGroupBinding and createSecondLayoutGroupBinding and handles the last two
 * inline. Within a block, the root view's tag string picks the concrete binding class, so one
 * layout with several resource-qualifier variants can yield different classes. getLayoutId and
 * convertBrIdToString answer reverse lookups from two other tables, and collectDependencies lists
 * four further mappers from other packages.
 */
package com.samsung.android.waterplugin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.databinding.ActivityEsimOobeBindingImpl;
import com.samsung.android.waterplugin.databinding.ActivityWMSearchBindingImpl;
import com.samsung.android.waterplugin.databinding.ActivityWatchfaceShareviaBindingImpl;
import com.samsung.android.waterplugin.databinding.ActivityWfTagBindingImpl;
import com.samsung.android.waterplugin.databinding.ActivityWfTagBindingLandImpl;
import com.samsung.android.waterplugin.databinding.ActivityWfTagBindingSw420dpImpl;
import com.samsung.android.waterplugin.databinding.AppDetailGearappinfoSectionBindingImpl;
import com.samsung.android.waterplugin.databinding.AppDetailLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.AppDetailResourceUsageBindingImpl;
import com.samsung.android.waterplugin.databinding.AppUninstallConfirmDialogBindingImpl;
import com.samsung.android.waterplugin.databinding.AppsPermissionInfoFragmentLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CardViewpagerBindingImpl;
import com.samsung.android.waterplugin.databinding.CategoryContentsViewHeartBindingImpl;
import com.samsung.android.waterplugin.databinding.CategoryContentsViewWaterBindingImpl;
import com.samsung.android.waterplugin.databinding.ClockCustomizeCommonRecyclerGridLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CropimageBindingImpl;
import com.samsung.android.waterplugin.databinding.CropimageBindingLandImpl;
import com.samsung.android.waterplugin.databinding.CropimageBindingSw523dpImpl;
import com.samsung.android.waterplugin.databinding.CropimageBindingSw523dpLandImpl;
import com.samsung.android.waterplugin.databinding.CropimagefornewBindingImpl;
import com.samsung.android.waterplugin.databinding.CropimagefornewBindingLandImpl;
import com.samsung.android.waterplugin.databinding.CustomizeArEmojiActivatingLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CustomizeArEmojiActivatingLayoutBindingLandImpl;
import com.samsung.android.waterplugin.databinding.CustomizeArEmojiItemLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CustomizeCompanionBooleanUserStyleLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CustomizeCompanionDoubleLongStyleLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CustomizeCompanionStyleLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CustomizeHeartAremojiWatchfaceLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CustomizePhotoStickerItemLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.CustomizeWaterAremojiWatchfaceLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.DcActivityBackgroundUsageLimitBindingImpl;
import com.samsung.android.waterplugin.databinding.DcBackgroundLimitCheckboxActionbarBindingImpl;
import com.samsung.android.waterplugin.databinding.DialogCategoryWatchfaceStubDownloadConfirmBindingImpl;
import com.samsung.android.waterplugin.databinding.DialogUninstallItemClockGridviewBindingImpl;
import com.samsung.android.waterplugin.databinding.DialogUninstallLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.FmwLockWatchFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.FmwMainFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.FmwResetWatchFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.FmwSetSecurityFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentAboutGalaxyWearableStartBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentCommonInformationBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentGalaxyStoreModeOnWatchHiddenBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentInAppAssistHomeBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentMainMenuDrawerSettingBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentManageWatchfaceBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentPermissionsBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentQuickLaunchBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentQuickLaunchOneui8BindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentQuickLaunchOneui8BindingLandImpl;
import com.samsung.android.waterplugin.databinding.FragmentQuickLaunchOneui8BindingSw600dpImpl;
import com.samsung.android.waterplugin.databinding.FragmentQuickLaunchSelectionBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentSearchAllSuggestionsBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentSearchHomeBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentSearchResultBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentSearchSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentShareWatchfacesBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentUninstallWatchfacesBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchFaceCustomizationPhotoStrickerBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchFaceFestivalViewPagerBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchFaceFestivalViewPagerContentBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceFaceDetectBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceFeaturedCardBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceFeaturedListBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceFeaturedListBindingSw420dpImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceListBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceManagerCardBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfacePersonSelectionBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfacePreviewBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceRootHeartBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceRootWaterBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceSelectPersonBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWfCategoryViewHeartBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWfCustomisePreviewBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWfCustomisePreviewBindingLandImpl;
import com.samsung.android.waterplugin.databinding.FragmentWfCustomizeBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWfCustomizeBindingLandImpl;
import com.samsung.android.waterplugin.databinding.FragmentWfCustomizeSplitViewBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWfRecommendationListBindingImpl;
import com.samsung.android.waterplugin.databinding.FragmentWfmSelectBindingImpl;
import com.samsung.android.waterplugin.databinding.GoogleSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.HomeCustomizationLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.HomeCustomizationLayoutBindingSw420dpImpl;
import com.samsung.android.waterplugin.databinding.HomeDisconnectedLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.HomeHeaderLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.HomeHeaderLayoutTempBindingImpl;
import com.samsung.android.waterplugin.databinding.HomeSettingsLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.HomeSettingsLayoutBindingSw420dpImpl;
import com.samsung.android.waterplugin.databinding.InlinecueCardBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemClockGridviewBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemLayoutAppNameBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemSelectedPersonGridViewBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemTagImageBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemTileLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemWatchListviewBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemWatchfaceTagFirstPageRecyclerViewBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemWatchfaceWithoutTitleThumbnailRecyclerViewBindingImpl;
import com.samsung.android.waterplugin.databinding.ItemWfmSelectGridviewBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutBooleanUserItemBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutCompanionStyleItemBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutComplicationContentsItemviewBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutFaceItemGridViewBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutGroupGridTitleItemViewBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutImagePickerAddableIconBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutLongDoubleUserItemBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutPortraitEmptyItemViewBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutPortraitViewMoreWatchfaceItemViewBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutSelectedWatchItemBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutUserImagePickerAdapterDividerContainerBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutUserImagePickerAdapterIconContainerBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutUserImagePickerAdapterImageContainerBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutUserImagePickerAdapterImageContainerPortraitBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutUserImagePickerAdapterThumbnailContainerBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutUserImagePickerCommonRecyclerViewBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutUserListStyleItemBindingImpl;
import com.samsung.android.waterplugin.databinding.LayoutUserStylePhotoItemBindingImpl;
import com.samsung.android.waterplugin.databinding.MainInfoLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationLayoutFamilySetupAppNotificationsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentAdvancedSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentAlertTypeSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentAppDetailBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentBlockedOnPhoneAppsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentErrorCaseBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentFamilySetupMainBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentMainBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentMainDetailSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentManageBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentManageFamilySetupBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsFragmentReadNotiAloudBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsItemAlertSettingsAlertRadioBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsItemAppBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsItemRadioButtonDescriptionBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsItemSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsItemSettingsMuteNotificationsOnPhoneBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutAlertStyleSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutCallSubchannelContainerBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutHelpWithNotificationsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutMainAdvancedSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutMainAppsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutMainSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutMultiUserAppContainerBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutReadNotiAloudBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBindingImpl;
import com.samsung.android.waterplugin.databinding.NotificationsLayoutSmartDeviceInfoPopUpBindingImpl;
import com.samsung.android.waterplugin.databinding.NowBarDetailFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.NowBarFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.NowBarItemBindingImpl;
import com.samsung.android.waterplugin.databinding.PhotostickercropimageBindingImpl;
import com.samsung.android.waterplugin.databinding.PhotostickercropimageBindingLandImpl;
import com.samsung.android.waterplugin.databinding.PhotostickercropimageBindingSw523dpImpl;
import com.samsung.android.waterplugin.databinding.PhotostickercropimageBindingSw523dpLandImpl;
import com.samsung.android.waterplugin.databinding.PortraitWfCropSelectionBindingImpl;
import com.samsung.android.waterplugin.databinding.PortraitWfItemClockBindingImpl;
import com.samsung.android.waterplugin.databinding.QuickPanelMainLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.QuickPanelMainLayoutBindingLandImpl;
import com.samsung.android.waterplugin.databinding.QuickPanelMainLayoutBindingSw600dpImpl;
import com.samsung.android.waterplugin.databinding.QuickPanelMainLayoutBindingSw600dpLandImpl;
import com.samsung.android.waterplugin.databinding.QuickResponsesTestLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.SettingsListLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.SosCreateContactFragmentLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.SosDeleteContactFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.SosDetectFallCountDownFragmentV4BindingImpl;
import com.samsung.android.waterplugin.databinding.SosDetectFallCountDownFragmentV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosDetectFallEmergencyCallFragmentV4BindingImpl;
import com.samsung.android.waterplugin.databinding.SosDetectFallEmergencyCallFragmentV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosDetectFallFragmentV4BindingImpl;
import com.samsung.android.waterplugin.databinding.SosDetectFallFragmentV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosDetectFallsFragmentV3BindingImpl;
import com.samsung.android.waterplugin.databinding.SosDfWhenToDetectFallsV4BindingImpl;
import com.samsung.android.waterplugin.databinding.SosDfWhenToDetectFallsV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosEditContactFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.SosKidsCreateContactFragmentLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.SosKidsDetailedContactFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.SosKidsEditContactFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.SosKidsRecipientFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.SosLayoutDoubleTextEcallItemWithRadioBtnBindingImpl;
import com.samsung.android.waterplugin.databinding.SosLayoutDoubleTextEcallItemWithRadioBtnV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosLayoutSingleTextEcallItemWithRadioBtnBindingImpl;
import com.samsung.android.waterplugin.databinding.SosLayoutSingleTextEcallItemWithRadioBtnV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosMainFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.SosMainFragmentV4BindingImpl;
import com.samsung.android.waterplugin.databinding.SosMakeCallToFragmentV3BindingImpl;
import com.samsung.android.waterplugin.databinding.SosRecipientFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.SosSendSosesCountDownFragmentV4BindingImpl;
import com.samsung.android.waterplugin.databinding.SosSendSosesCountDownFragmentV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosSendSosesEmergencyCallFragmentV4BindingImpl;
import com.samsung.android.waterplugin.databinding.SosSendSosesEmergencyCallFragmentV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosSendSosesFragmentV3BindingImpl;
import com.samsung.android.waterplugin.databinding.SosSendSosesFragmentV4BindingImpl;
import com.samsung.android.waterplugin.databinding.SosSendSosesFragmentV5BindingImpl;
import com.samsung.android.waterplugin.databinding.SosThirdPartyAccessNoticeFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.SosWatchPermissionNoticeFragmentyBindingImpl;
import com.samsung.android.waterplugin.databinding.ThemeContentsViewWatch7BindingImpl;
import com.samsung.android.waterplugin.databinding.WatchfaceMainActivityBindingImpl;
import com.samsung.android.waterplugin.databinding.WatchfacePermissionViewerBindingImpl;
import com.samsung.android.waterplugin.databinding.WatchfacePermissionViewerItemBindingImpl;
import com.samsung.android.waterplugin.databinding.WatchfaceRecommendedCardBindingImpl;
import com.samsung.android.waterplugin.databinding.WatchfaceRecommendedContentViewBindingImpl;
import com.samsung.android.waterplugin.databinding.WatchfaceSetAsActivityBindingImpl;
import com.samsung.android.waterplugin.databinding.WatchfaceSetAsListviewItemBindingImpl;
import com.samsung.android.waterplugin.databinding.WfCategoryCardviewBindingImpl;
import com.samsung.android.waterplugin.databinding.WfCategoryCardviewHeartBindingImpl;
import com.samsung.android.waterplugin.databinding.WfColorcentriccropimageBindingImpl;
import com.samsung.android.waterplugin.databinding.WfColorcentriccropimageBindingLandImpl;
import com.samsung.android.waterplugin.databinding.WfColorcentriccropimageBindingSw523dpImpl;
import com.samsung.android.waterplugin.databinding.WfColorcentriccropimageBindingSw523dpLandImpl;
import com.samsung.android.waterplugin.databinding.WfCustomizationPotraitRecommendationLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.WfCustomizeBasicTypeItemLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.WfDDayLayoutBindingImpl;
import com.samsung.android.waterplugin.databinding.WfFeaturedCardviewBindingImpl;
import com.samsung.android.waterplugin.databinding.WfFeaturedCardviewBindingSw420dpImpl;
import com.samsung.android.waterplugin.databinding.WfFragmentClockDetailCustomizeBindingImpl;
import com.samsung.android.waterplugin.databinding.WfFragmentClockDetailCustomizeBindingLandImpl;
import com.samsung.android.waterplugin.databinding.WfItemClockColorCentricBindingImpl;
import com.samsung.android.waterplugin.databinding.WfItemClockColorCentricBindingSw523dpImpl;
import com.samsung.android.waterplugin.databinding.WfItemClockColorChipBindingImpl;
import com.samsung.android.waterplugin.databinding.WfItemClockMyPhotoFilterBindingImpl;
import com.samsung.android.waterplugin.databinding.WfItemClockMyPhotoThumbnailBindingImpl;
import com.samsung.android.waterplugin.databinding.WfItemClockRadioButtonBindingImpl;
import com.samsung.android.waterplugin.databinding.WfItemClockSamplerBindingImpl;
import com.samsung.android.waterplugin.databinding.WfItemClockSamplerForPortraitWfBindingImpl;
import com.samsung.android.waterplugin.databinding.WfItemIconWithNameBindingImpl;
import com.samsung.android.waterplugin.databinding.WfSearchByTagViewAllFragmentBindingImpl;
import com.samsung.android.waterplugin.databinding.WfThemeCardviewWatch7BindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields, so every instance gives the same answers. All lookup state lives in
 * the static layoutIdMap and in the two outside tables read by getLayoutId and
 * convertBrIdToString. Each successful getDataBinder call constructs a new binding object from the
 * root view it is given, and nothing in this class keeps a reference to that object afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The key is an R.layout resource id and the value is the local number used by the switch
     * statements below. SparseIntArray.get returns 0 for an absent key, which is why 0 is never
     * used as a local number and callers test for <= 0. The initial capacity of 198 equals the
     * number of entries put in the static block, so filling it needs no regrowth. Because the
     * field is public, static and not wrapped, any put made after class loading changes what
     * getDataBinder dispatches.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(198);

    static {
        // Entries run in name order with local numbers 1 through 198 and no gaps. The switch
        // statements depend on this exact numbering, so inserting a layout in the middle means
        // renumbering every later entry together with its case label. Numbers 1 to 50 form block
        // 0, which getDataBinder hands to createFirstLayoutGroupBinding; this first entry is case
        // 1 there.
        layoutIdMap.put(R.layout.activity_esim_oobe, 1);
        layoutIdMap.put(R.layout.activity_w_m_search, 2);
        layoutIdMap.put(R.layout.activity_watchface_sharevia, 3);
        // activity_wf_tag is a single entry even though three binding classes exist for it, in the
        // default, land and sw420dp folders. All folder variants of one layout share one R.layout
        // id, so the table cannot tell them apart; the tag on the inflated root view decides later
        // which class is built.
        layoutIdMap.put(R.layout.activity_wf_tag, 4);
        layoutIdMap.put(R.layout.app_detail_gearappinfo_section, 5);
        layoutIdMap.put(R.layout.app_detail_layout, 6);
        layoutIdMap.put(R.layout.app_detail_resource_usage, 7);
        layoutIdMap.put(R.layout.app_uninstall_confirm_dialog, 8);
        layoutIdMap.put(R.layout.apps_permission_info_fragment_layout, 9);
        layoutIdMap.put(R.layout.card_viewpager, 10);
        layoutIdMap.put(R.layout.category_contents_view_heart, 11);
        layoutIdMap.put(R.layout.category_contents_view_water, 12);
        layoutIdMap.put(R.layout.clock_customize_common_recycler_grid_layout, 13);
        // cropimage has four folder variants (default, land, sw523dp and sw523dp-land) behind the
        // single number 14. All four resolve in createFirstLayoutGroupBinding, because (14 - 1) /
        // 50 = 0.
        layoutIdMap.put(R.layout.cropimage, 14);
        // cropimagefornew is a separate layout from cropimage, with its own resource id and number
        // 15. It has only default and land variants, so a tag from an sw523dp folder is rejected
        // for it even though cropimage accepts one.
        layoutIdMap.put(R.layout.cropimagefornew, 15);
        // Number 16 has a default and a land variant. The remaining customize_* entries up to 23
        // each have one variant and accept only their default-folder tag.
        layoutIdMap.put(R.layout.customize_ar_emoji_activating_layout, 16);
        layoutIdMap.put(R.layout.customize_ar_emoji_item_layout, 17);
        layoutIdMap.put(R.layout.customize_companion_boolean_user_style_layout, 18);
        layoutIdMap.put(R.layout.customize_companion_double_long_style_layout, 19);
        layoutIdMap.put(R.layout.customize_companion_style_layout, 20);
        layoutIdMap.put(R.layout.customize_heart_aremoji_watchface_layout, 21);
        layoutIdMap.put(R.layout.customize_photo_sticker_item_layout, 22);
        layoutIdMap.put(R.layout.customize_water_aremoji_watchface_layout, 23);
        layoutIdMap.put(R.layout.dc_activity_background_usage_limit, 24);
        layoutIdMap.put(R.layout.dc_background_limit_checkbox_actionbar, 25);
        layoutIdMap.put(R.layout.dialog_category_watchface_stub_download_confirm, 26);
        layoutIdMap.put(R.layout.dialog_uninstall_item_clock_gridview, 27);
        layoutIdMap.put(R.layout.dialog_uninstall_layout, 28);
        layoutIdMap.put(R.layout.fmw_lock_watch_fragment, 29);
        layoutIdMap.put(R.layout.fmw_main_fragment, 30);
        layoutIdMap.put(R.layout.fmw_reset_watch_fragment, 31);
        layoutIdMap.put(R.layout.fmw_set_security_fragment, 32);
        layoutIdMap.put(R.layout.fragment_about_galaxy_wearable_start, 33);
        layoutIdMap.put(R.layout.fragment_common_information, 34);
        layoutIdMap.put(R.layout.fragment_galaxy_store_mode_on_watch_hidden, 35);
        layoutIdMap.put(R.layout.fragment_in_app_assist_home, 36);
        layoutIdMap.put(R.layout.fragment_main_menu_drawer_setting, 37);
        layoutIdMap.put(R.layout.fragment_manage_watchface, 38);
        layoutIdMap.put(R.layout.fragment_permissions, 39);
        // fragment_quick_launch (40) and fragment_quick_launch_oneui8 (41) are separate layouts
        // with separate resource ids, so each gets its own number and its own case. The shared
        // name prefix plays no part in the lookup.
        layoutIdMap.put(R.layout.fragment_quick_launch, 40);
        // Number 41 covers three variants, in the default, land and sw600dp folders. All three
        // resolve in createFirstLayoutGroupBinding because (41 - 1) / 50 = 0.
        layoutIdMap.put(R.layout.fragment_quick_launch_oneui8, 41);
        layoutIdMap.put(R.layout.fragment_quick_launch_selection, 42);
        layoutIdMap.put(R.layout.fragment_search_all_suggestions, 43);
        layoutIdMap.put(R.layout.fragment_search_home, 44);
        layoutIdMap.put(R.layout.fragment_search_result, 45);
        layoutIdMap.put(R.layout.fragment_search_settings, 46);
        layoutIdMap.put(R.layout.fragment_share_watchfaces, 47);
        layoutIdMap.put(R.layout.fragment_uninstall_watchfaces, 48);
        layoutIdMap.put(R.layout.fragment_watch_face_customization_photo_stricker, 49);
        // Number 50 is the last of block 0: (50 - 1) / 50 = 0. Moving this entry to another number
        // without moving its case into the matching helper would make getDataBinder route it to a
        // switch with no case for it, which returns null.
        layoutIdMap.put(R.layout.fragment_watch_face_festival_view_pager, 50);
        // Number 51 opens block 1: (51 - 1) / 50 = 1. Numbers 51 through 100 are resolved in
        // createSecondLayoutGroupBinding rather than in the first helper.
        layoutIdMap.put(R.layout.fragment_watch_face_festival_view_pager_content, 51);
        layoutIdMap.put(R.layout.fragment_watchface_face_detect, 52);
        layoutIdMap.put(R.layout.fragment_watchface_featured_card, 53);
        // fragment_watchface_featured_list has a default and an sw420dp variant, both under number
        // 54. The root's tag decides between FragmentWatchfaceFeaturedListBindingImpl and its
        // Sw420dp counterpart.
        layoutIdMap.put(R.layout.fragment_watchface_featured_list, 54);
        layoutIdMap.put(R.layout.fragment_watchface_list, 55);
        layoutIdMap.put(R.layout.fragment_watchface_manager_card, 56);
        layoutIdMap.put(R.layout.fragment_watchface_person_selection, 57);
        layoutIdMap.put(R.layout.fragment_watchface_preview, 58);
        layoutIdMap.put(R.layout.fragment_watchface_root_heart, 59);
        layoutIdMap.put(R.layout.fragment_watchface_root_water, 60);
        layoutIdMap.put(R.layout.fragment_watchface_select_person, 61);
        layoutIdMap.put(R.layout.fragment_wf_category_view_heart, 62);
        // fragment_wf_customise_preview (63) and fragment_wf_customize (64) are distinct names and
        // distinct layouts. Each has a default and a land variant, resolved in separate cases of
        // createSecondLayoutGroupBinding.
        layoutIdMap.put(R.layout.fragment_wf_customise_preview, 63);
        layoutIdMap.put(R.layout.fragment_wf_customize, 64);
        layoutIdMap.put(R.layout.fragment_wf_customize_split_view, 65);
        layoutIdMap.put(R.layout.fragment_wf_recommendation_list, 66);
        layoutIdMap.put(R.layout.fragment_wfm_select, 67);
        layoutIdMap.put(R.layout.google_settings, 68);
        // Both variants of home_customization_layout map to 69. A further folder variant of this
        // layout would need no new entry here, only a new tag test and binding class in case 69.
        layoutIdMap.put(R.layout.home_customization_layout, 69);
        layoutIdMap.put(R.layout.home_disconnected_layout, 70);
        layoutIdMap.put(R.layout.home_header_layout, 71);
        layoutIdMap.put(R.layout.home_header_layout_temp, 72);
        // home_settings_layout (73) likewise has default and sw420dp variants. Their binding
        // classes differ only by the Sw420dp part of the class name, and the tag alone picks
        // between them.
        layoutIdMap.put(R.layout.home_settings_layout, 73);
        layoutIdMap.put(R.layout.inlinecue_card, 74);
        layoutIdMap.put(R.layout.item_clock_gridview, 75);
        layoutIdMap.put(R.layout.item_layout_app_name, 76);
        layoutIdMap.put(R.layout.item_selected_person_grid_view, 77);
        layoutIdMap.put(R.layout.item_tag_image, 78);
        layoutIdMap.put(R.layout.item_tile_layout, 79);
        layoutIdMap.put(R.layout.item_watch_listview, 80);
        layoutIdMap.put(R.layout.item_watchface_tag_first_page_recycler_view, 81);
        layoutIdMap.put(R.layout.item_watchface_without_title_thumbnail_recycler_view, 82);
        layoutIdMap.put(R.layout.item_wfm_select_gridview, 83);
        layoutIdMap.put(R.layout.layout_boolean_user_item, 84);
        layoutIdMap.put(R.layout.layout_companion_style_item, 85);
        layoutIdMap.put(R.layout.layout_complication_contents_itemview, 86);
        layoutIdMap.put(R.layout.layout_face_item_grid_view, 87);
        layoutIdMap.put(R.layout.layout_group_grid_title_item_view, 88);
        layoutIdMap.put(R.layout.layout_image_picker_addable_icon, 89);
        layoutIdMap.put(R.layout.layout_long_double_user_item, 90);
        layoutIdMap.put(R.layout.layout_portrait_empty_item_view, 91);
        layoutIdMap.put(R.layout.layout_portrait_view_more_watchface_item_view, 92);
        layoutIdMap.put(R.layout.layout_selected_watch_item, 93);
        layoutIdMap.put(R.layout.layout_user_image_picker_adapter_divider_container, 94);
        layoutIdMap.put(R.layout.layout_user_image_picker_adapter_icon_container, 95);
        layoutIdMap.put(R.layout.layout_user_image_picker_adapter_image_container, 96);
        layoutIdMap.put(R.layout.layout_user_image_picker_adapter_image_container_portrait, 97);
        layoutIdMap.put(R.layout.layout_user_image_picker_adapter_thumbnail_container, 98);
        layoutIdMap.put(R.layout.layout_user_image_picker_common_recycler_view, 99);
        // Number 100 closes block 1: (100 - 1) / 50 = 1. Subtracting 1 before dividing is what
        // keeps 100 in block 1; dividing 100 by 50 directly would give 2.
        layoutIdMap.put(R.layout.layout_user_list_style_item, 100);
        // Number 101 opens block 2: (101 - 1) / 50 = 2. getDataBinder resolves numbers 101 to 150
        // in a nested switch of its own instead of in a helper method.
        layoutIdMap.put(R.layout.layout_user_style_photo_item, 101);
        layoutIdMap.put(R.layout.main_info_layout, 102);
        layoutIdMap.put(R.layout.notification_layout_family_setup_app_notifications, 103);
        layoutIdMap.put(R.layout.notifications_fragment_advanced_settings, 104);
        layoutIdMap.put(R.layout.notifications_fragment_alert_type_settings, 105);
        layoutIdMap.put(R.layout.notifications_fragment_app_detail, 106);
        layoutIdMap.put(R.layout.notifications_fragment_blocked_on_phone_apps, 107);
        layoutIdMap.put(R.layout.notifications_fragment_error_case, 108);
        layoutIdMap.put(R.layout.notifications_fragment_family_setup_main, 109);
        layoutIdMap.put(R.layout.notifications_fragment_main, 110);
        layoutIdMap.put(R.layout.notifications_fragment_main_detail_settings, 111);
        layoutIdMap.put(R.layout.notifications_fragment_manage, 112);
        layoutIdMap.put(R.layout.notifications_fragment_manage_family_setup, 113);
        layoutIdMap.put(R.layout.notifications_fragment_read_noti_aloud, 114);
        layoutIdMap.put(R.layout.notifications_item_alert_settings_alert_radio, 115);
        layoutIdMap.put(R.layout.notifications_item_app, 116);
        layoutIdMap.put(R.layout.notifications_item_radio_button_description, 117);
        layoutIdMap.put(R.layout.notifications_item_settings, 118);
        layoutIdMap.put(R.layout.notifications_item_settings_mute_notifications_on_phone, 119);
        layoutIdMap.put(R.layout.notifications_item_simple_app, 120);
        layoutIdMap.put(R.layout.notifications_layout_alert_style_settings, 121);
        layoutIdMap.put(R.layout.notifications_layout_call_subchannel_container, 122);
        layoutIdMap.put(R.layout.notifications_layout_help_with_notifications, 123);
        layoutIdMap.put(R.layout.notifications_layout_main_advanced_settings, 124);
        layoutIdMap.put(R.layout.notifications_layout_main_apps, 125);
        layoutIdMap.put(R.layout.notifications_layout_main_settings, 126);
        layoutIdMap.put(R.layout.notifications_layout_multi_user_app_container, 127);
        layoutIdMap.put(R.layout.notifications_layout_read_noti_aloud, 128);
        layoutIdMap.put(R.layout.notifications_layout_show_phone_notifications_on_watch_settings, 129);
        layoutIdMap.put(R.layout.notifications_layout_smart_device_info_pop_up, 130);
        layoutIdMap.put(R.layout.now_bar_detail_fragment, 131);
        layoutIdMap.put(R.layout.now_bar_fragment, 132);
        layoutIdMap.put(R.layout.now_bar_item, 133);
        // photostickercropimage has four variants, in the default, land, sw523dp and sw523dp-land
        // folders. All of them resolve under case 134 in block 2, since (134 - 1) / 50 = 2.
        layoutIdMap.put(R.layout.photostickercropimage, 134);
        layoutIdMap.put(R.layout.portrait_wf_crop_selection, 135);
        layoutIdMap.put(R.layout.portrait_wf_item_clock, 136);
        // quick_panel_main_layout also has four variants, but its large-screen folders are sw600dp
        // and sw600dp-land rather than sw523dp. That difference only shows in the tag strings
        // tested under case 137.
        layoutIdMap.put(R.layout.quick_panel_main_layout, 137);
        layoutIdMap.put(R.layout.quick_responses_test_layout, 138);
        layoutIdMap.put(R.layout.settings_list_layout, 139);
        layoutIdMap.put(R.layout.sos_create_contact_fragment_layout, 140);
        layoutIdMap.put(R.layout.sos_delete_contact_fragment, 141);
        layoutIdMap.put(R.layout.sos_detect_fall_count_down_fragment_v4, 142);
        layoutIdMap.put(R.layout.sos_detect_fall_count_down_fragment_v5, 143);
        layoutIdMap.put(R.layout.sos_detect_fall_emergency_call_fragment_v_4, 144);
        layoutIdMap.put(R.layout.sos_detect_fall_emergency_call_fragment_v_5, 145);
        layoutIdMap.put(R.layout.sos_detect_fall_fragment_v4, 146);
        layoutIdMap.put(R.layout.sos_detect_fall_fragment_v5, 147);
        layoutIdMap.put(R.layout.sos_detect_falls_fragment_v3, 148);
        layoutIdMap.put(R.layout.sos_df_when_to_detect_falls_v4, 149);
        // Number 150 closes block 2: (150 - 1) / 50 = 2. It is the last number handled by the
        // first nested switch inside getDataBinder.
        layoutIdMap.put(R.layout.sos_df_when_to_detect_falls_v5, 150);
        // Number 151 opens block 3: (151 - 1) / 50 = 3. Numbers 151 to 198 are resolved by the
        // second nested switch in getDataBinder.
        layoutIdMap.put(R.layout.sos_edit_contact_fragment, 151);
        layoutIdMap.put(R.layout.sos_kids_create_contact_fragment_layout, 152);
        layoutIdMap.put(R.layout.sos_kids_detailed_contact_fragment, 153);
        layoutIdMap.put(R.layout.sos_kids_edit_contact_fragment, 154);
        layoutIdMap.put(R.layout.sos_kids_recipient_fragment, 155);
        layoutIdMap.put(R.layout.sos_layout_double_text_ecall_item_with_radio_btn, 156);
        layoutIdMap.put(R.layout.sos_layout_double_text_ecall_item_with_radio_btn_v5, 157);
        layoutIdMap.put(R.layout.sos_layout_single_text_ecall_item_with_radio_btn, 158);
        layoutIdMap.put(R.layout.sos_layout_single_text_ecall_item_with_radio_btn_v5, 159);
        layoutIdMap.put(R.layout.sos_main_fragment, 160);
        layoutIdMap.put(R.layout.sos_main_fragment_v4, 161);
        layoutIdMap.put(R.layout.sos_make_call_to_fragment_v3, 162);
        layoutIdMap.put(R.layout.sos_recipient_fragment, 163);
        layoutIdMap.put(R.layout.sos_send_soses_count_down_fragment_v4, 164);
        layoutIdMap.put(R.layout.sos_send_soses_count_down_fragment_v5, 165);
        layoutIdMap.put(R.layout.sos_send_soses_emergency_call_fragment_v4, 166);
        layoutIdMap.put(R.layout.sos_send_soses_emergency_call_fragment_v5, 167);
        layoutIdMap.put(R.layout.sos_send_soses_fragment_v3, 168);
        layoutIdMap.put(R.layout.sos_send_soses_fragment_v4, 169);
        layoutIdMap.put(R.layout.sos_send_soses_fragment_v5, 170);
        layoutIdMap.put(R.layout.sos_third_party_access_notice_fragment, 171);
        layoutIdMap.put(R.layout.sos_watch_permission_notice_fragmenty, 172);
        layoutIdMap.put(R.layout.theme_contents_view_watch7, 173);
        layoutIdMap.put(R.layout.watchface_main_activity, 174);
        layoutIdMap.put(R.layout.watchface_permission_viewer, 175);
        layoutIdMap.put(R.layout.watchface_permission_viewer_item, 176);
        layoutIdMap.put(R.layout.watchface_recommended_card, 177);
        layoutIdMap.put(R.layout.watchface_recommended_content_view, 178);
        layoutIdMap.put(R.layout.watchface_set_as_activity, 179);
        layoutIdMap.put(R.layout.watchface_set_as_listview_item, 180);
        layoutIdMap.put(R.layout.wf_category_cardview, 181);
        layoutIdMap.put(R.layout.wf_category_cardview_heart, 182);
        // wf_colorcentriccropimage carries four variants (default, land, sw523dp and sw523dp-land)
        // under number 183, like the other crop-image layouts above.
        layoutIdMap.put(R.layout.wf_colorcentriccropimage, 183);
        layoutIdMap.put(R.layout.wf_customization_potrait_recommendation_layout, 184);
        layoutIdMap.put(R.layout.wf_customize_basic_type_item_layout, 185);
        layoutIdMap.put(R.layout.wf_d_day_layout, 186);
        // wf_featured_cardview has a default and an sw420dp variant. The next two entries have
        // land (188) and sw523dp (189) variants respectively, so each layout carries its own set
        // of folder qualifiers.
        layoutIdMap.put(R.layout.wf_featured_cardview, 187);
        layoutIdMap.put(R.layout.wf_fragment_clock_detail_customize, 188);
        layoutIdMap.put(R.layout.wf_item_clock_color_centric, 189);
        layoutIdMap.put(R.layout.wf_item_clock_color_chip, 190);
        layoutIdMap.put(R.layout.wf_item_clock_my_photo_filter, 191);
        layoutIdMap.put(R.layout.wf_item_clock_my_photo_thumbnail, 192);
        layoutIdMap.put(R.layout.wf_item_clock_radio_button, 193);
        layoutIdMap.put(R.layout.wf_item_clock_sampler, 194);
        layoutIdMap.put(R.layout.wf_item_clock_sampler_for_portrait_wf, 195);
        layoutIdMap.put(R.layout.wf_item_icon_with_name, 196);
        layoutIdMap.put(R.layout.wf_search_by_tag_view_all_fragment, 197);
        // 198 is the highest number, and (198 - 1) / 50 = 3, so the table fills blocks 0 through
        // 3. Numbers 199 and 200 would still fall in block 3. Number 201 would give block 4, which
        // the outer switch in getDataBinder sends to its default, so it would return null.
        layoutIdMap.put(R.layout.wf_theme_cardview_watch7, 198);
    }

    /**
     * Entry point for a single root view. It translates the resource id through layoutIdMap,
     * insists that the root carries a tag, and then routes by block of fifty to the code that
     * compares that tag with each known variant. It returns null when the id is not in the table.
     * It throws when the id is known but the tag is missing or names no variant of that layout.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View rootView, int layoutId) {
        // An id absent from the table yields 0 from SparseIntArray.get. Every stored number lies
        // between 1 and 198, so the <= 0 test below is true for exactly the ids the table does not
        // hold.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId <= 0) {
            // Null tells the caller that this mapper has no binding for the id. The exceptions
            // further down mean something different: a known layout with an unusable root view.
            return null;
        }
        // The tag is read once and passed to every branch, so all variant comparisons see the same
        // value. It is typed Object and the comparisons are written literal.equals(tag), so a tag
        // that is not a String matches nothing and ends in the case's IllegalArgumentException.
        Object tag = rootView.getTag();
        if (tag == null) {
            // This check runs only after the id is known to be in the table. An unknown id with an
            // untagged root therefore gets null, while a known id with an untagged root gets this
            // RuntimeException.
            throw new RuntimeException("view must have a tag");
        }
        // Integer division sorts the local numbers into blocks: 1..50 become 0, 51..100 become 1,
        // 101..150 become 2 and 151..198 become 3. For example, quick_panel_main_layout is 137,
        // and (137 - 1) / 50 = 2, so the inline switch under case 2 handles it.
        switch ((localizedLayoutId - 1) / 50) {
            case 0:
                // Block 0 is delegated to a static helper. Whatever it yields, a binding, null or
                // a thrown IllegalArgumentException, passes straight back to the caller unchanged.
                return createFirstLayoutGroupBinding(dataBindingComponent, rootView, localizedLayoutId, tag);
            case 1:
                // Block 1 goes to the second helper in the same way. That helper receives the full
                // local number, so its case labels run from 51 to 100 rather than restarting at 1.
                return createSecondLayoutGroupBinding(dataBindingComponent, rootView, localizedLayoutId, tag);
            case 2:
                // This switch is on the full local number, not on the offset within the block, so
                // its case labels match the values stored in layoutIdMap directly: 101 here is
                // layoutIdMap's 101.
                switch (localizedLayoutId) {
                    // layout_user_style_photo_item is number 101, the first entry of block 2. Its
                    // only accepted tag is the default-folder form, and any other tag throws.
                    case 101:
                        if ("layout/layout_user_style_photo_item_0".equals(tag)) {
                            return new LayoutUserStylePhotoItemBindingImpl(dataBindingComponent, rootView);
                        }
                        // Every case ends in a return or a throw rather than a break, so control
                        // never falls through into the next case, whichever way the tag test goes.
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_user_style_photo_item is invalid. Received: "));
                    case 102:
                        // Tags take the shape folder/name_0: the resource folder with any
                        // qualifiers, a slash, the layout name and a trailing _0. The comparison
                        // is exact and case-sensitive, so a tag written for another layout or
                        // another folder fails here.
                        if ("layout/main_info_layout_0".equals(tag)) {
                            return new MainInfoLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for main_info_layout is invalid. Received: "));
                    case 103:
                        if ("layout/notification_layout_family_setup_app_notifications_0".equals(tag)) {
                            // The constructor receives the caller's DataBindingComponent and the
                            // same root view whose tag was just checked, in that order. Every
                            // binding class in this method is built with these two arguments and
                            // nothing else.
                            return new NotificationLayoutFamilySetupAppNotificationsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notification_layout_family_setup_app_notifications is invalid. Received: "));
                    case 104:
                        if ("layout/notifications_fragment_advanced_settings_0".equals(tag)) {
                            return new NotificationsFragmentAdvancedSettingsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_advanced_settings is invalid. Received: "));
                    case 105:
                        if ("layout/notifications_fragment_alert_type_settings_0".equals(tag)) {
                            return new NotificationsFragmentAlertTypeSettingsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_alert_type_settings is invalid. Received: "));
                    case 106:
                        if ("layout/notifications_fragment_app_detail_0".equals(tag)) {
                            return new NotificationsFragmentAppDetailBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_app_detail is invalid. Received: "));
                    case 107:
                        if ("layout/notifications_fragment_blocked_on_phone_apps_0".equals(tag)) {
                            return new NotificationsFragmentBlockedOnPhoneAppsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_blocked_on_phone_apps is invalid. Received: "));
                    case 108:
                        if ("layout/notifications_fragment_error_case_0".equals(tag)) {
                            return new NotificationsFragmentErrorCaseBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_error_case is invalid. Received: "));
                    case 109:
                        if ("layout/notifications_fragment_family_setup_main_0".equals(tag)) {
                            return new NotificationsFragmentFamilySetupMainBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_family_setup_main is invalid. Received: "));
                    case 110:
                        // notifications_fragment_main is number 110, and (110 - 1) / 50 = 109 / 50
                        // = 2, which is why it is found in this nested switch and not in either
                        // helper.
                        if ("layout/notifications_fragment_main_0".equals(tag)) {
                            return new NotificationsFragmentMainBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_main is invalid. Received: "));
                    case 111:
                        if ("layout/notifications_fragment_main_detail_settings_0".equals(tag)) {
                            return new NotificationsFragmentMainDetailSettingsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_main_detail_settings is invalid. Received: "));
                    case 112:
                        if ("layout/notifications_fragment_manage_0".equals(tag)) {
                            return new NotificationsFragmentManageBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_manage is invalid. Received: "));
                    case 113:
                        if ("layout/notifications_fragment_manage_family_setup_0".equals(tag)) {
                            return new NotificationsFragmentManageFamilySetupBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_manage_family_setup is invalid. Received: "));
                    case 114:
                        if ("layout/notifications_fragment_read_noti_aloud_0".equals(tag)) {
                            return new NotificationsFragmentReadNotiAloudBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_fragment_read_noti_aloud is invalid. Received: "));
                    case 115:
                        if ("layout/notifications_item_alert_settings_alert_radio_0".equals(tag)) {
                            return new NotificationsItemAlertSettingsAlertRadioBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_item_alert_settings_alert_radio is invalid. Received: "));
                    case 116:
                        // notifications_item_app (116) and notifications_item_simple_app (120) are
                        // separate layouts with separate tags. A root inflated from one never
                        // matches the other's case, because each case first requires the id itself
                        // to map to its number.
                        if ("layout/notifications_item_app_0".equals(tag)) {
                            return new NotificationsItemAppBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_item_app is invalid. Received: "));
                    case 117:
                        if ("layout/notifications_item_radio_button_description_0".equals(tag)) {
                            return new NotificationsItemRadioButtonDescriptionBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_item_radio_button_description is invalid. Received: "));
                    case 118:
                        if ("layout/notifications_item_settings_0".equals(tag)) {
                            return new NotificationsItemSettingsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_item_settings is invalid. Received: "));
                    case 119:
                        if ("layout/notifications_item_settings_mute_notifications_on_phone_0".equals(tag)) {
                            return new NotificationsItemSettingsMuteNotificationsOnPhoneBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_item_settings_mute_notifications_on_phone is invalid. Received: "));
                    case 120:
                        if ("layout/notifications_item_simple_app_0".equals(tag)) {
                            return new NotificationsItemSimpleAppBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_item_simple_app is invalid. Received: "));
                    case 121:
                        if ("layout/notifications_layout_alert_style_settings_0".equals(tag)) {
                            return new NotificationsLayoutAlertStyleSettingsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_alert_style_settings is invalid. Received: "));
                    case 122:
                        if ("layout/notifications_layout_call_subchannel_container_0".equals(tag)) {
                            return new NotificationsLayoutCallSubchannelContainerBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_call_subchannel_container is invalid. Received: "));
                    case 123:
                        if ("layout/notifications_layout_help_with_notifications_0".equals(tag)) {
                            return new NotificationsLayoutHelpWithNotificationsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_help_with_notifications is invalid. Received: "));
                    case 124:
                        if ("layout/notifications_layout_main_advanced_settings_0".equals(tag)) {
                            return new NotificationsLayoutMainAdvancedSettingsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_main_advanced_settings is invalid. Received: "));
                    case 125:
                        if ("layout/notifications_layout_main_apps_0".equals(tag)) {
                            return new NotificationsLayoutMainAppsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_main_apps is invalid. Received: "));
                    case 126:
                        if ("layout/notifications_layout_main_settings_0".equals(tag)) {
                            return new NotificationsLayoutMainSettingsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_main_settings is invalid. Received: "));
                    case 127:
                        if ("layout/notifications_layout_multi_user_app_container_0".equals(tag)) {
                            return new NotificationsLayoutMultiUserAppContainerBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_multi_user_app_container is invalid. Received: "));
                    case 128:
                        if ("layout/notifications_layout_read_noti_aloud_0".equals(tag)) {
                            return new NotificationsLayoutReadNotiAloudBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_read_noti_aloud is invalid. Received: "));
                    case 129:
                        if ("layout/notifications_layout_show_phone_notifications_on_watch_settings_0".equals(tag)) {
                            return new NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_show_phone_notifications_on_watch_settings is invalid. Received: "));
                    case 130:
                        if ("layout/notifications_layout_smart_device_info_pop_up_0".equals(tag)) {
                            return new NotificationsLayoutSmartDeviceInfoPopUpBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for notifications_layout_smart_device_info_pop_up is invalid. Received: "));
                    case 131:
                        // Numbers 131 to 133 belong to the now_bar_* layouts, each with a single
                        // default-folder variant. As elsewhere, a wrong tag throws instead of
                        // returning null.
                        if ("layout/now_bar_detail_fragment_0".equals(tag)) {
                            return new NowBarDetailFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for now_bar_detail_fragment is invalid. Received: "));
                    case 132:
                        if ("layout/now_bar_fragment_0".equals(tag)) {
                            return new NowBarFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for now_bar_fragment is invalid. Received: "));
                    case 133:
                        if ("layout/now_bar_item_0".equals(tag)) {
                            return new NowBarItemBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for now_bar_item is invalid. Received: "));
                    // Four variants share number 134. The sw523dp-land tag is tested first, but
                    // each test is an exact match against a distinct literal, so the order of
                    // these tests does not change which class is returned. A root tagged
                    // layout-land/photostickercropimage_0 fails the first three tests and gets
                    // PhotostickercropimageBindingLandImpl.
                    case 134:
                        if ("layout-sw523dp-land/photostickercropimage_0".equals(tag)) {
                            return new PhotostickercropimageBindingSw523dpLandImpl(dataBindingComponent, rootView);
                        }
                        // The sw523dp string is not a prefix test. A tag from the sw523dp-land
                        // folder does not match here, because it was already caught above, and it
                        // would not equal this literal anyway.
                        if ("layout-sw523dp/photostickercropimage_0".equals(tag)) {
                            return new PhotostickercropimageBindingSw523dpImpl(dataBindingComponent, rootView);
                        }
                        if ("layout/photostickercropimage_0".equals(tag)) {
                            return new PhotostickercropimageBindingImpl(dataBindingComponent, rootView);
                        }
                        if ("layout-land/photostickercropimage_0".equals(tag)) {
                            return new PhotostickercropimageBindingLandImpl(dataBindingComponent, rootView);
                        }
                        // This is reached only when the tag matches none of the four listed
                        // folders. For example, a tag from an sw600dp folder is rejected, since
                        // case 134 does not list that folder.
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for photostickercropimage is invalid. Received: "));
                    case 135:
                        if ("layout/portrait_wf_crop_selection_0".equals(tag)) {
                            return new PortraitWfCropSelectionBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for portrait_wf_crop_selection is invalid. Received: "));
                    case 136:
                        if ("layout/portrait_wf_item_clock_0".equals(tag)) {
                            return new PortraitWfItemClockBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for portrait_wf_item_clock is invalid. Received: "));
                    // quick_panel_main_layout is number 137. Its four tests cover the default,
                    // land, sw600dp-land and sw600dp folders, and each yields its own binding
                    // class.
                    case 137:
                        if ("layout/quick_panel_main_layout_0".equals(tag)) {
                            return new QuickPanelMainLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        if ("layout-land/quick_panel_main_layout_0".equals(tag)) {
                            return new QuickPanelMainLayoutBindingLandImpl(dataBindingComponent, rootView);
                        }
                        // sw600dp-land and sw600dp are distinct strings, so a landscape root from
                        // a large-screen folder matches only this test, and a portrait one only
                        // the next.
                        if ("layout-sw600dp-land/quick_panel_main_layout_0".equals(tag)) {
                            return new QuickPanelMainLayoutBindingSw600dpLandImpl(dataBindingComponent, rootView);
                        }
                        if ("layout-sw600dp/quick_panel_main_layout_0".equals(tag)) {
                            return new QuickPanelMainLayoutBindingSw600dpImpl(dataBindingComponent, rootView);
                        }
                        // Any tag outside those four folders ends here with
                        // IllegalArgumentException; no fallback to the default binding class is
                        // tried.
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for quick_panel_main_layout is invalid. Received: "));
                    case 138:
                        // quick_responses_test_layout (138) is bound exactly like the other
                        // single-variant layouts. The table makes no distinction by name.
                        if ("layout/quick_responses_test_layout_0".equals(tag)) {
                            return new QuickResponsesTestLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for quick_responses_test_layout is invalid. Received: "));
                    case 139:
                        if ("layout/settings_list_layout_0".equals(tag)) {
                            return new SettingsListLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for settings_list_layout is invalid. Received: "));
                    case 140:
                        if ("layout/sos_create_contact_fragment_layout_0".equals(tag)) {
                            return new SosCreateContactFragmentLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_create_contact_fragment_layout is invalid. Received: "));
                    case 141:
                        if ("layout/sos_delete_contact_fragment_0".equals(tag)) {
                            return new SosDeleteContactFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_delete_contact_fragment is invalid. Received: "));
                    case 142:
                        // The v4 and v5 count-down layouts (142 and 143) are separate resources
                        // with separate binding classes. A root from one is never bound with the
                        // other's class, because each case requires its own tag literal.
                        if ("layout/sos_detect_fall_count_down_fragment_v4_0".equals(tag)) {
                            return new SosDetectFallCountDownFragmentV4BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_detect_fall_count_down_fragment_v4 is invalid. Received: "));
                    case 143:
                        if ("layout/sos_detect_fall_count_down_fragment_v5_0".equals(tag)) {
                            return new SosDetectFallCountDownFragmentV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_detect_fall_count_down_fragment_v5 is invalid. Received: "));
                    case 144:
                        // The tag literal here contains _v_4_0, matching the resource name
                        // sos_detect_fall_emergency_call_fragment_v_4 as it stands. A tag written
                        // in the v4_0 form used by neighbouring layouts would not match and would
                        // throw.
                        if ("layout/sos_detect_fall_emergency_call_fragment_v_4_0".equals(tag)) {
                            return new SosDetectFallEmergencyCallFragmentV4BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_detect_fall_emergency_call_fragment_v_4 is invalid. Received: "));
                    case 145:
                        if ("layout/sos_detect_fall_emergency_call_fragment_v_5_0".equals(tag)) {
                            return new SosDetectFallEmergencyCallFragmentV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_detect_fall_emergency_call_fragment_v_5 is invalid. Received: "));
                    case 146:
                        if ("layout/sos_detect_fall_fragment_v4_0".equals(tag)) {
                            return new SosDetectFallFragmentV4BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_detect_fall_fragment_v4 is invalid. Received: "));
                    case 147:
                        if ("layout/sos_detect_fall_fragment_v5_0".equals(tag)) {
                            return new SosDetectFallFragmentV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_detect_fall_fragment_v5 is invalid. Received: "));
                    case 148:
                        if ("layout/sos_detect_falls_fragment_v3_0".equals(tag)) {
                            return new SosDetectFallsFragmentV3BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_detect_falls_fragment_v3 is invalid. Received: "));
                    case 149:
                        if ("layout/sos_df_when_to_detect_falls_v4_0".equals(tag)) {
                            return new SosDfWhenToDetectFallsV4BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_df_when_to_detect_falls_v4 is invalid. Received: "));
                    case 150:
                        if ("layout/sos_df_when_to_detect_falls_v5_0".equals(tag)) {
                            return new SosDfWhenToDetectFallsV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_df_when_to_detect_falls_v5 is invalid. Received: "));
                    // Block 2 spans 101 to 150, and there is a case for each of those numbers, so
                    // this default is reached only by a number outside that range. It returns
                    // null, the same as an unknown id.
                    default:
                        return null;
                }
            // Block 3 holds numbers 151 through 198, which is 48 entries, two short of a full
            // block of fifty. The remaining two slots, 199 and 200, would still divide into block
            // 3.
            case 3:
                switch (localizedLayoutId) {
                    // sos_edit_contact_fragment is 151, and (151 - 1) / 50 = 3, so it is the first
                    // case of this switch.
                    case 151:
                        if ("layout/sos_edit_contact_fragment_0".equals(tag)) {
                            return new SosEditContactFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_edit_contact_fragment is invalid. Received: "));
                    case 152:
                        if ("layout/sos_kids_create_contact_fragment_layout_0".equals(tag)) {
                            return new SosKidsCreateContactFragmentLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_kids_create_contact_fragment_layout is invalid. Received: "));
                    case 153:
                        if ("layout/sos_kids_detailed_contact_fragment_0".equals(tag)) {
                            return new SosKidsDetailedContactFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_kids_detailed_contact_fragment is invalid. Received: "));
                    case 154:
                        if ("layout/sos_kids_edit_contact_fragment_0".equals(tag)) {
                            return new SosKidsEditContactFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_kids_edit_contact_fragment is invalid. Received: "));
                    case 155:
                        if ("layout/sos_kids_recipient_fragment_0".equals(tag)) {
                            return new SosKidsRecipientFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_kids_recipient_fragment is invalid. Received: "));
                    case 156:
                        if ("layout/sos_layout_double_text_ecall_item_with_radio_btn_0".equals(tag)) {
                            return new SosLayoutDoubleTextEcallItemWithRadioBtnBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_layout_double_text_ecall_item_with_radio_btn is invalid. Received: "));
                    case 157:
                        if ("layout/sos_layout_double_text_ecall_item_with_radio_btn_v5_0".equals(tag)) {
                            return new SosLayoutDoubleTextEcallItemWithRadioBtnV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_layout_double_text_ecall_item_with_radio_btn_v5 is invalid. Received: "));
                    case 158:
                        if ("layout/sos_layout_single_text_ecall_item_with_radio_btn_0".equals(tag)) {
                            return new SosLayoutSingleTextEcallItemWithRadioBtnBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_layout_single_text_ecall_item_with_radio_btn is invalid. Received: "));
                    case 159:
                        if ("layout/sos_layout_single_text_ecall_item_with_radio_btn_v5_0".equals(tag)) {
                            return new SosLayoutSingleTextEcallItemWithRadioBtnV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_layout_single_text_ecall_item_with_radio_btn_v5 is invalid. Received: "));
                    case 160:
                        // sos_main_fragment (160) and sos_main_fragment_v4 (161) are separate
                        // layouts with single variants. Each accepts only its own default-folder
                        // tag.
                        if ("layout/sos_main_fragment_0".equals(tag)) {
                            return new SosMainFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_main_fragment is invalid. Received: "));
                    case 161:
                        if ("layout/sos_main_fragment_v4_0".equals(tag)) {
                            return new SosMainFragmentV4BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_main_fragment_v4 is invalid. Received: "));
                    case 162:
                        if ("layout/sos_make_call_to_fragment_v3_0".equals(tag)) {
                            return new SosMakeCallToFragmentV3BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_make_call_to_fragment_v3 is invalid. Received: "));
                    case 163:
                        if ("layout/sos_recipient_fragment_0".equals(tag)) {
                            return new SosRecipientFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_recipient_fragment is invalid. Received: "));
                    case 164:
                        if ("layout/sos_send_soses_count_down_fragment_v4_0".equals(tag)) {
                            return new SosSendSosesCountDownFragmentV4BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_send_soses_count_down_fragment_v4 is invalid. Received: "));
                    case 165:
                        if ("layout/sos_send_soses_count_down_fragment_v5_0".equals(tag)) {
                            return new SosSendSosesCountDownFragmentV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_send_soses_count_down_fragment_v5 is invalid. Received: "));
                    case 166:
                        if ("layout/sos_send_soses_emergency_call_fragment_v4_0".equals(tag)) {
                            return new SosSendSosesEmergencyCallFragmentV4BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_send_soses_emergency_call_fragment_v4 is invalid. Received: "));
                    case 167:
                        if ("layout/sos_send_soses_emergency_call_fragment_v5_0".equals(tag)) {
                            return new SosSendSosesEmergencyCallFragmentV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_send_soses_emergency_call_fragment_v5 is invalid. Received: "));
                    case 168:
                        if ("layout/sos_send_soses_fragment_v3_0".equals(tag)) {
                            return new SosSendSosesFragmentV3BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_send_soses_fragment_v3 is invalid. Received: "));
                    case 169:
                        if ("layout/sos_send_soses_fragment_v4_0".equals(tag)) {
                            return new SosSendSosesFragmentV4BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_send_soses_fragment_v4 is invalid. Received: "));
                    case 170:
                        if ("layout/sos_send_soses_fragment_v5_0".equals(tag)) {
                            return new SosSendSosesFragmentV5BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_send_soses_fragment_v5 is invalid. Received: "));
                    case 171:
                        if ("layout/sos_third_party_access_notice_fragment_0".equals(tag)) {
                            return new SosThirdPartyAccessNoticeFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_third_party_access_notice_fragment is invalid. Received: "));
                    case 172:
                        // The literal ends in fragmenty_0, matching the layout name
                        // sos_watch_permission_notice_fragmenty as it stands in layoutIdMap and in
                        // the binding class name. Changing one spelling without the others would
                        // break the match.
                        if ("layout/sos_watch_permission_notice_fragmenty_0".equals(tag)) {
                            return new SosWatchPermissionNoticeFragmentyBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for sos_watch_permission_notice_fragmenty is invalid. Received: "));
                    case 173:
                        if ("layout/theme_contents_view_watch7_0".equals(tag)) {
                            return new ThemeContentsViewWatch7BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for theme_contents_view_watch7 is invalid. Received: "));
                    case 174:
                        if ("layout/watchface_main_activity_0".equals(tag)) {
                            return new WatchfaceMainActivityBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for watchface_main_activity is invalid. Received: "));
                    case 175:
                        if ("layout/watchface_permission_viewer_0".equals(tag)) {
                            return new WatchfacePermissionViewerBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for watchface_permission_viewer is invalid. Received: "));
                    case 176:
                        if ("layout/watchface_permission_viewer_item_0".equals(tag)) {
                            return new WatchfacePermissionViewerItemBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for watchface_permission_viewer_item is invalid. Received: "));
                    case 177:
                        if ("layout/watchface_recommended_card_0".equals(tag)) {
                            return new WatchfaceRecommendedCardBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for watchface_recommended_card is invalid. Received: "));
                    case 178:
                        if ("layout/watchface_recommended_content_view_0".equals(tag)) {
                            return new WatchfaceRecommendedContentViewBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for watchface_recommended_content_view is invalid. Received: "));
                    case 179:
                        if ("layout/watchface_set_as_activity_0".equals(tag)) {
                            return new WatchfaceSetAsActivityBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for watchface_set_as_activity is invalid. Received: "));
                    case 180:
                        if ("layout/watchface_set_as_listview_item_0".equals(tag)) {
                            return new WatchfaceSetAsListviewItemBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for watchface_set_as_listview_item is invalid. Received: "));
                    case 181:
                        if ("layout/wf_category_cardview_0".equals(tag)) {
                            return new WfCategoryCardviewBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_category_cardview is invalid. Received: "));
                    case 182:
                        if ("layout/wf_category_cardview_heart_0".equals(tag)) {
                            return new WfCategoryCardviewHeartBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_category_cardview_heart is invalid. Received: "));
                    case 183:
                        // wf_colorcentriccropimage (183) lists its variants in a different order
                        // from photostickercropimage. Since each test is an exact match, the order
                        // makes no difference to the result.
                        if ("layout-sw523dp-land/wf_colorcentriccropimage_0".equals(tag)) {
                            return new WfColorcentriccropimageBindingSw523dpLandImpl(dataBindingComponent, rootView);
                        }
                        if ("layout/wf_colorcentriccropimage_0".equals(tag)) {
                            return new WfColorcentriccropimageBindingImpl(dataBindingComponent, rootView);
                        }
                        if ("layout-land/wf_colorcentriccropimage_0".equals(tag)) {
                            return new WfColorcentriccropimageBindingLandImpl(dataBindingComponent, rootView);
                        }
                        if ("layout-sw523dp/wf_colorcentriccropimage_0".equals(tag)) {
                            return new WfColorcentriccropimageBindingSw523dpImpl(dataBindingComponent, rootView);
                        }
                        // Reached when the tag names none of the four crop-image folders for this
                        // layout, for example a layout-sw600dp tag.
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_colorcentriccropimage is invalid. Received: "));
                    case 184:
                        if ("layout/wf_customization_potrait_recommendation_layout_0".equals(tag)) {
                            return new WfCustomizationPotraitRecommendationLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_customization_potrait_recommendation_layout is invalid. Received: "));
                    case 185:
                        if ("layout/wf_customize_basic_type_item_layout_0".equals(tag)) {
                            return new WfCustomizeBasicTypeItemLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_customize_basic_type_item_layout is invalid. Received: "));
                    case 186:
                        if ("layout/wf_d_day_layout_0".equals(tag)) {
                            return new WfDDayLayoutBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_d_day_layout is invalid. Received: "));
                    case 187:
                        // wf_featured_cardview is 187 and accepts only the sw420dp and default
                        // folders. A landscape-folder tag would throw here.
                        if ("layout-sw420dp/wf_featured_cardview_0".equals(tag)) {
                            return new WfFeaturedCardviewBindingSw420dpImpl(dataBindingComponent, rootView);
                        }
                        if ("layout/wf_featured_cardview_0".equals(tag)) {
                            return new WfFeaturedCardviewBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_featured_cardview is invalid. Received: "));
                    case 188:
                        // wf_fragment_clock_detail_customize (188) pairs a land variant with the
                        // default one. Its land test comes first, with no effect on which class a
                        // given tag produces.
                        if ("layout-land/wf_fragment_clock_detail_customize_0".equals(tag)) {
                            return new WfFragmentClockDetailCustomizeBindingLandImpl(dataBindingComponent, rootView);
                        }
                        if ("layout/wf_fragment_clock_detail_customize_0".equals(tag)) {
                            return new WfFragmentClockDetailCustomizeBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_fragment_clock_detail_customize is invalid. Received: "));
                    case 189:
                        // wf_item_clock_color_centric (189) checks the default folder before
                        // sw523dp. Each tag can equal at most one of these literals, so the order
                        // is irrelevant.
                        if ("layout/wf_item_clock_color_centric_0".equals(tag)) {
                            return new WfItemClockColorCentricBindingImpl(dataBindingComponent, rootView);
                        }
                        if ("layout-sw523dp/wf_item_clock_color_centric_0".equals(tag)) {
                            return new WfItemClockColorCentricBindingSw523dpImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_item_clock_color_centric is invalid. Received: "));
                    case 190:
                        if ("layout/wf_item_clock_color_chip_0".equals(tag)) {
                            return new WfItemClockColorChipBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_item_clock_color_chip is invalid. Received: "));
                    case 191:
                        if ("layout/wf_item_clock_my_photo_filter_0".equals(tag)) {
                            return new WfItemClockMyPhotoFilterBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_item_clock_my_photo_filter is invalid. Received: "));
                    case 192:
                        if ("layout/wf_item_clock_my_photo_thumbnail_0".equals(tag)) {
                            return new WfItemClockMyPhotoThumbnailBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_item_clock_my_photo_thumbnail is invalid. Received: "));
                    case 193:
                        if ("layout/wf_item_clock_radio_button_0".equals(tag)) {
                            return new WfItemClockRadioButtonBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_item_clock_radio_button is invalid. Received: "));
                    case 194:
                        if ("layout/wf_item_clock_sampler_0".equals(tag)) {
                            return new WfItemClockSamplerBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_item_clock_sampler is invalid. Received: "));
                    case 195:
                        if ("layout/wf_item_clock_sampler_for_portrait_wf_0".equals(tag)) {
                            return new WfItemClockSamplerForPortraitWfBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_item_clock_sampler_for_portrait_wf is invalid. Received: "));
                    case 196:
                        if ("layout/wf_item_icon_with_name_0".equals(tag)) {
                            return new WfItemIconWithNameBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_item_icon_with_name is invalid. Received: "));
                    case 197:
                        if ("layout/wf_search_by_tag_view_all_fragment_0".equals(tag)) {
                            return new WfSearchByTagViewAllFragmentBindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_search_by_tag_view_all_fragment is invalid. Received: "));
                    // wf_theme_cardview_watch7 is number 198, the last in the table: (198 - 1) /
                    // 50 = 3.
                    case 198:
                        if ("layout/wf_theme_cardview_watch7_0".equals(tag)) {
                            return new WfThemeCardviewWatch7BindingImpl(dataBindingComponent, rootView);
                        }
                        throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for wf_theme_cardview_watch7 is invalid. Received: "));
                    // (199 - 1) / 50 = 3, so a number 199 added to layoutIdMap without a case here
                    // would land on this default and yield null instead of a binding.
                    default:
                        return null;
                }
            // Block 4 and above end here. For example, a number 201 gives (201 - 1) / 50 = 4 and
            // returns null until the outer switch gains a case for it.
            default:
                return null;
        }
    }

    /**
     * Overload for layouts inflated with several root views. It returns null when the array is
     * null or empty, when the id is not in layoutIdMap, or when the first root carries a tag. It
     * throws only when the id is known and the first root has no tag. It never constructs a
     * binding, and it reads only the first element of the array.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] rootViews, int layoutId) {
        // || evaluates left to right and stops at the first true test, so rootViews[0] is read
        // only after the array is known to be non-empty and the id known. With a known id and an
        // untagged first root, every test is false and execution reaches the throw; the first
        // element must be non-null at that point.
        if (rootViews == null || rootViews.length == 0 || layoutIdMap.get(layoutId) <= 0 || rootViews[0].getTag() != null) {
            return null;
        }
        // This is the same message and exception type as the single-view overload uses for a
        // missing tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Builds the binding for local numbers 1 to 50. It is public and static and takes the tag that
     * getDataBinder has already read, so it does no null check of its own. Called directly with a
     * null tag, every equals test is false and the matching case throws IllegalArgumentException.
     * Numbers outside 1..50 fall to default and give null.
     */
    public static ViewDataBinding createFirstLayoutGroupBinding(DataBindingComponent dataBindingComponent, View view, int layoutId, Object tag) {
        switch (layoutId) {
            // activity_esim_oobe is number 1: (1 - 1) / 50 = 0, the lowest number that reaches
            // this helper.
            case 1:
                if ("layout/activity_esim_oobe_0".equals(tag)) {
                    return new ActivityEsimOobeBindingImpl(dataBindingComponent, view);
                }
                // The exception names the layout in its text and is built together with the
                // received tag, so a failure shows which layout was expected.
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for activity_esim_oobe is invalid. Received: "));
            case 2:
                if ("layout/activity_w_m_search_0".equals(tag)) {
                    return new ActivityWMSearchBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for activity_w_m_search is invalid. Received: "));
            case 3:
                if ("layout/activity_watchface_sharevia_0".equals(tag)) {
                    return new ActivityWatchfaceShareviaBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for activity_watchface_sharevia is invalid. Received: "));
            // activity_wf_tag accepts the sw420dp, default and land folders. There is no
            // sw420dp-land test, so a tag from such a folder would throw.
            case 4:
                if ("layout-sw420dp/activity_wf_tag_0".equals(tag)) {
                    return new ActivityWfTagBindingSw420dpImpl(dataBindingComponent, view);
                }
                if ("layout/activity_wf_tag_0".equals(tag)) {
                    return new ActivityWfTagBindingImpl(dataBindingComponent, view);
                }
                if ("layout-land/activity_wf_tag_0".equals(tag)) {
                    return new ActivityWfTagBindingLandImpl(dataBindingComponent, view);
                }
                // This throw is reached only after all three variant tests have failed for number
                // 4.
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for activity_wf_tag is invalid. Received: "));
            case 5:
                if ("layout/app_detail_gearappinfo_section_0".equals(tag)) {
                    return new AppDetailGearappinfoSectionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for app_detail_gearappinfo_section is invalid. Received: "));
            case 6:
                if ("layout/app_detail_layout_0".equals(tag)) {
                    return new AppDetailLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for app_detail_layout is invalid. Received: "));
            case 7:
                if ("layout/app_detail_resource_usage_0".equals(tag)) {
                    return new AppDetailResourceUsageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for app_detail_resource_usage is invalid. Received: "));
            case 8:
                if ("layout/app_uninstall_confirm_dialog_0".equals(tag)) {
                    return new AppUninstallConfirmDialogBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for app_uninstall_confirm_dialog is invalid. Received: "));
            case 9:
                if ("layout/apps_permission_info_fragment_layout_0".equals(tag)) {
                    return new AppsPermissionInfoFragmentLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for apps_permission_info_fragment_layout is invalid. Received: "));
            case 10:
                if ("layout/card_viewpager_0".equals(tag)) {
                    return new CardViewpagerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for card_viewpager is invalid. Received: "));
            case 11:
                if ("layout/category_contents_view_heart_0".equals(tag)) {
                    return new CategoryContentsViewHeartBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for category_contents_view_heart is invalid. Received: "));
            case 12:
                if ("layout/category_contents_view_water_0".equals(tag)) {
                    return new CategoryContentsViewWaterBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for category_contents_view_water is invalid. Received: "));
            case 13:
                if ("layout/clock_customize_common_recycler_grid_layout_0".equals(tag)) {
                    return new ClockCustomizeCommonRecyclerGridLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for clock_customize_common_recycler_grid_layout is invalid. Received: "));
            // cropimage (14) tests sw523dp, default, land and sw523dp-land in that order. Each tag
            // equals at most one literal, so the order does not alter the result.
            case 14:
                if ("layout-sw523dp/cropimage_0".equals(tag)) {
                    return new CropimageBindingSw523dpImpl(dataBindingComponent, view);
                }
                if ("layout/cropimage_0".equals(tag)) {
                    return new CropimageBindingImpl(dataBindingComponent, view);
                }
                if ("layout-land/cropimage_0".equals(tag)) {
                    return new CropimageBindingLandImpl(dataBindingComponent, view);
                }
                if ("layout-sw523dp-land/cropimage_0".equals(tag)) {
                    return new CropimageBindingSw523dpLandImpl(dataBindingComponent, view);
                }
                // This throw is reached when none of cropimage's four folders matches, for example
                // a tag written for cropimagefornew.
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for cropimage is invalid. Received: "));
            // cropimagefornew (15) offers only default and land variants, so its classes number
            // two against cropimage's four.
            case 15:
                if ("layout/cropimagefornew_0".equals(tag)) {
                    return new CropimagefornewBindingImpl(dataBindingComponent, view);
                }
                if ("layout-land/cropimagefornew_0".equals(tag)) {
                    return new CropimagefornewBindingLandImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for cropimagefornew is invalid. Received: "));
            // customize_ar_emoji_activating_layout (16) has a default and a land variant. The
            // later customize_* cases through 23 have only a default.
            case 16:
                if ("layout/customize_ar_emoji_activating_layout_0".equals(tag)) {
                    return new CustomizeArEmojiActivatingLayoutBindingImpl(dataBindingComponent, view);
                }
                if ("layout-land/customize_ar_emoji_activating_layout_0".equals(tag)) {
                    return new CustomizeArEmojiActivatingLayoutBindingLandImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for customize_ar_emoji_activating_layout is invalid. Received: "));
            case 17:
                if ("layout/customize_ar_emoji_item_layout_0".equals(tag)) {
                    return new CustomizeArEmojiItemLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for customize_ar_emoji_item_layout is invalid. Received: "));
            case 18:
                if ("layout/customize_companion_boolean_user_style_layout_0".equals(tag)) {
                    return new CustomizeCompanionBooleanUserStyleLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for customize_companion_boolean_user_style_layout is invalid. Received: "));
            case 19:
                if ("layout/customize_companion_double_long_style_layout_0".equals(tag)) {
                    return new CustomizeCompanionDoubleLongStyleLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for customize_companion_double_long_style_layout is invalid. Received: "));
            case 20:
                if ("layout/customize_companion_style_layout_0".equals(tag)) {
                    return new CustomizeCompanionStyleLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for customize_companion_style_layout is invalid. Received: "));
            case 21:
                if ("layout/customize_heart_aremoji_watchface_layout_0".equals(tag)) {
                    return new CustomizeHeartAremojiWatchfaceLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for customize_heart_aremoji_watchface_layout is invalid. Received: "));
            case 22:
                if ("layout/customize_photo_sticker_item_layout_0".equals(tag)) {
                    return new CustomizePhotoStickerItemLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for customize_photo_sticker_item_layout is invalid. Received: "));
            case 23:
                if ("layout/customize_water_aremoji_watchface_layout_0".equals(tag)) {
                    return new CustomizeWaterAremojiWatchfaceLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for customize_water_aremoji_watchface_layout is invalid. Received: "));
            case 24:
                if ("layout/dc_activity_background_usage_limit_0".equals(tag)) {
                    return new DcActivityBackgroundUsageLimitBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for dc_activity_background_usage_limit is invalid. Received: "));
            case 25:
                if ("layout/dc_background_limit_checkbox_actionbar_0".equals(tag)) {
                    return new DcBackgroundLimitCheckboxActionbarBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for dc_background_limit_checkbox_actionbar is invalid. Received: "));
            case 26:
                if ("layout/dialog_category_watchface_stub_download_confirm_0".equals(tag)) {
                    return new DialogCategoryWatchfaceStubDownloadConfirmBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for dialog_category_watchface_stub_download_confirm is invalid. Received: "));
            case 27:
                if ("layout/dialog_uninstall_item_clock_gridview_0".equals(tag)) {
                    return new DialogUninstallItemClockGridviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for dialog_uninstall_item_clock_gridview is invalid. Received: "));
            case 28:
                if ("layout/dialog_uninstall_layout_0".equals(tag)) {
                    return new DialogUninstallLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for dialog_uninstall_layout is invalid. Received: "));
            case 29:
                if ("layout/fmw_lock_watch_fragment_0".equals(tag)) {
                    return new FmwLockWatchFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fmw_lock_watch_fragment is invalid. Received: "));
            case 30:
                if ("layout/fmw_main_fragment_0".equals(tag)) {
                    return new FmwMainFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fmw_main_fragment is invalid. Received: "));
            case 31:
                if ("layout/fmw_reset_watch_fragment_0".equals(tag)) {
                    return new FmwResetWatchFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fmw_reset_watch_fragment is invalid. Received: "));
            case 32:
                if ("layout/fmw_set_security_fragment_0".equals(tag)) {
                    return new FmwSetSecurityFragmentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fmw_set_security_fragment is invalid. Received: "));
            case 33:
                if ("layout/fragment_about_galaxy_wearable_start_0".equals(tag)) {
                    return new FragmentAboutGalaxyWearableStartBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_about_galaxy_wearable_start is invalid. Received: "));
            case 34:
                if ("layout/fragment_common_information_0".equals(tag)) {
                    return new FragmentCommonInformationBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_common_information is invalid. Received: "));
            case 35:
                if ("layout/fragment_galaxy_store_mode_on_watch_hidden_0".equals(tag)) {
                    return new FragmentGalaxyStoreModeOnWatchHiddenBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_galaxy_store_mode_on_watch_hidden is invalid. Received: "));
            case 36:
                if ("layout/fragment_in_app_assist_home_0".equals(tag)) {
                    return new FragmentInAppAssistHomeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_in_app_assist_home is invalid. Received: "));
            case 37:
                if ("layout/fragment_main_menu_drawer_setting_0".equals(tag)) {
                    return new FragmentMainMenuDrawerSettingBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_main_menu_drawer_setting is invalid. Received: "));
            case 38:
                if ("layout/fragment_manage_watchface_0".equals(tag)) {
                    return new FragmentManageWatchfaceBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_manage_watchface is invalid. Received: "));
            case 39:
                if ("layout/fragment_permissions_0".equals(tag)) {
                    return new FragmentPermissionsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_permissions is invalid. Received: "));
            case 40:
                if ("layout/fragment_quick_launch_0".equals(tag)) {
                    return new FragmentQuickLaunchBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_quick_launch is invalid. Received: "));
            // fragment_quick_launch_oneui8 (41) checks sw600dp, land and default. A root inflated
            // from any of these folders gets the class named for that folder.
            case 41:
                if ("layout-sw600dp/fragment_quick_launch_oneui8_0".equals(tag)) {
                    return new FragmentQuickLaunchOneui8BindingSw600dpImpl(dataBindingComponent, view);
                }
                if ("layout-land/fragment_quick_launch_oneui8_0".equals(tag)) {
                    return new FragmentQuickLaunchOneui8BindingLandImpl(dataBindingComponent, view);
                }
                if ("layout/fragment_quick_launch_oneui8_0".equals(tag)) {
                    return new FragmentQuickLaunchOneui8BindingImpl(dataBindingComponent, view);
                }
                // An sw600dp-land tag would end here, since case 41 does not list that folder.
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_quick_launch_oneui8 is invalid. Received: "));
            case 42:
                if ("layout/fragment_quick_launch_selection_0".equals(tag)) {
                    return new FragmentQuickLaunchSelectionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_quick_launch_selection is invalid. Received: "));
            case 43:
                if ("layout/fragment_search_all_suggestions_0".equals(tag)) {
                    return new FragmentSearchAllSuggestionsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_search_all_suggestions is invalid. Received: "));
            case 44:
                if ("layout/fragment_search_home_0".equals(tag)) {
                    return new FragmentSearchHomeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_search_home is invalid. Received: "));
            case 45:
                if ("layout/fragment_search_result_0".equals(tag)) {
                    return new FragmentSearchResultBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_search_result is invalid. Received: "));
            case 46:
                if ("layout/fragment_search_settings_0".equals(tag)) {
                    return new FragmentSearchSettingsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_search_settings is invalid. Received: "));
            case 47:
                if ("layout/fragment_share_watchfaces_0".equals(tag)) {
                    return new FragmentShareWatchfacesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_share_watchfaces is invalid. Received: "));
            case 48:
                if ("layout/fragment_uninstall_watchfaces_0".equals(tag)) {
                    return new FragmentUninstallWatchfacesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_uninstall_watchfaces is invalid. Received: "));
            case 49:
                if ("layout/fragment_watch_face_customization_photo_stricker_0".equals(tag)) {
                    return new FragmentWatchFaceCustomizationPhotoStrickerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watch_face_customization_photo_stricker is invalid. Received: "));
            // fragment_watch_face_festival_view_pager is 50, the last number of block 0: (50 - 1)
            // / 50 = 0. Its companion _content layout is 51 and lives in the other helper.
            case 50:
                if ("layout/fragment_watch_face_festival_view_pager_0".equals(tag)) {
                    return new FragmentWatchFaceFestivalViewPagerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watch_face_festival_view_pager is invalid. Received: "));
            // Only a number outside 1..50 reaches this default, which happens only if the helper
            // is called directly with such a number; getDataBinder routes only block 0 here.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for local numbers 51 to 100, with the same contract as the first helper:
     * it needs the tag already read, it returns null for numbers outside its range, and it throws
     * IllegalArgumentException for a tag that matches no variant.
     */
    public static ViewDataBinding createSecondLayoutGroupBinding(DataBindingComponent dataBindingComponent, View view, int layoutId, Object tag) {
        switch (layoutId) {
            // fragment_watch_face_festival_view_pager_content is 51: (51 - 1) / 50 = 1, the first
            // number of this helper's range.
            case 51:
                if ("layout/fragment_watch_face_festival_view_pager_content_0".equals(tag)) {
                    return new FragmentWatchFaceFestivalViewPagerContentBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watch_face_festival_view_pager_content is invalid. Received: "));
            case 52:
                if ("layout/fragment_watchface_face_detect_0".equals(tag)) {
                    return new FragmentWatchfaceFaceDetectBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_face_detect is invalid. Received: "));
            case 53:
                if ("layout/fragment_watchface_featured_card_0".equals(tag)) {
                    return new FragmentWatchfaceFeaturedCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_featured_card is invalid. Received: "));
            // fragment_watchface_featured_list (54) checks default first and then sw420dp. Each
            // produces its own binding class.
            case 54:
                if ("layout/fragment_watchface_featured_list_0".equals(tag)) {
                    return new FragmentWatchfaceFeaturedListBindingImpl(dataBindingComponent, view);
                }
                if ("layout-sw420dp/fragment_watchface_featured_list_0".equals(tag)) {
                    return new FragmentWatchfaceFeaturedListBindingSw420dpImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_featured_list is invalid. Received: "));
            case 55:
                if ("layout/fragment_watchface_list_0".equals(tag)) {
                    return new FragmentWatchfaceListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_list is invalid. Received: "));
            case 56:
                if ("layout/fragment_watchface_manager_card_0".equals(tag)) {
                    return new FragmentWatchfaceManagerCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_manager_card is invalid. Received: "));
            case 57:
                if ("layout/fragment_watchface_person_selection_0".equals(tag)) {
                    return new FragmentWatchfacePersonSelectionBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_person_selection is invalid. Received: "));
            case 58:
                if ("layout/fragment_watchface_preview_0".equals(tag)) {
                    return new FragmentWatchfacePreviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_preview is invalid. Received: "));
            case 59:
                if ("layout/fragment_watchface_root_heart_0".equals(tag)) {
                    return new FragmentWatchfaceRootHeartBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_root_heart is invalid. Received: "));
            case 60:
                if ("layout/fragment_watchface_root_water_0".equals(tag)) {
                    return new FragmentWatchfaceRootWaterBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_root_water is invalid. Received: "));
            case 61:
                if ("layout/fragment_watchface_select_person_0".equals(tag)) {
                    return new FragmentWatchfaceSelectPersonBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_watchface_select_person is invalid. Received: "));
            case 62:
                if ("layout/fragment_wf_category_view_heart_0".equals(tag)) {
                    return new FragmentWfCategoryViewHeartBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_wf_category_view_heart is invalid. Received: "));
            // fragment_wf_customise_preview (63) has default and land variants, each with its own
            // binding class.
            case 63:
                if ("layout/fragment_wf_customise_preview_0".equals(tag)) {
                    return new FragmentWfCustomisePreviewBindingImpl(dataBindingComponent, view);
                }
                if ("layout-land/fragment_wf_customise_preview_0".equals(tag)) {
                    return new FragmentWfCustomisePreviewBindingLandImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_wf_customise_preview is invalid. Received: "));
            // fragment_wf_customize (64) tests its land folder before default. It remains a
            // separate layout from number 63 despite the similar name.
            case 64:
                if ("layout-land/fragment_wf_customize_0".equals(tag)) {
                    return new FragmentWfCustomizeBindingLandImpl(dataBindingComponent, view);
                }
                if ("layout/fragment_wf_customize_0".equals(tag)) {
                    return new FragmentWfCustomizeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_wf_customize is invalid. Received: "));
            case 65:
                if ("layout/fragment_wf_customize_split_view_0".equals(tag)) {
                    return new FragmentWfCustomizeSplitViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_wf_customize_split_view is invalid. Received: "));
            case 66:
                if ("layout/fragment_wf_recommendation_list_0".equals(tag)) {
                    return new FragmentWfRecommendationListBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_wf_recommendation_list is invalid. Received: "));
            case 67:
                if ("layout/fragment_wfm_select_0".equals(tag)) {
                    return new FragmentWfmSelectBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for fragment_wfm_select is invalid. Received: "));
            case 68:
                if ("layout/google_settings_0".equals(tag)) {
                    return new GoogleSettingsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for google_settings is invalid. Received: "));
            // home_customization_layout (69) accepts sw420dp and default tags only.
            case 69:
                if ("layout-sw420dp/home_customization_layout_0".equals(tag)) {
                    return new HomeCustomizationLayoutBindingSw420dpImpl(dataBindingComponent, view);
                }
                if ("layout/home_customization_layout_0".equals(tag)) {
                    return new HomeCustomizationLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for home_customization_layout is invalid. Received: "));
            case 70:
                if ("layout/home_disconnected_layout_0".equals(tag)) {
                    return new HomeDisconnectedLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for home_disconnected_layout is invalid. Received: "));
            case 71:
                if ("layout/home_header_layout_0".equals(tag)) {
                    return new HomeHeaderLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for home_header_layout is invalid. Received: "));
            case 72:
                if ("layout/home_header_layout_temp_0".equals(tag)) {
                    return new HomeHeaderLayoutTempBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for home_header_layout_temp is invalid. Received: "));
            // home_settings_layout (73) tests default first and then sw420dp. Any other folder tag
            // throws below.
            case 73:
                if ("layout/home_settings_layout_0".equals(tag)) {
                    return new HomeSettingsLayoutBindingImpl(dataBindingComponent, view);
                }
                if ("layout-sw420dp/home_settings_layout_0".equals(tag)) {
                    return new HomeSettingsLayoutBindingSw420dpImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for home_settings_layout is invalid. Received: "));
            case 74:
                if ("layout/inlinecue_card_0".equals(tag)) {
                    return new InlinecueCardBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for inlinecue_card is invalid. Received: "));
            case 75:
                if ("layout/item_clock_gridview_0".equals(tag)) {
                    return new ItemClockGridviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_clock_gridview is invalid. Received: "));
            case 76:
                if ("layout/item_layout_app_name_0".equals(tag)) {
                    return new ItemLayoutAppNameBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_layout_app_name is invalid. Received: "));
            case 77:
                if ("layout/item_selected_person_grid_view_0".equals(tag)) {
                    return new ItemSelectedPersonGridViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_selected_person_grid_view is invalid. Received: "));
            case 78:
                if ("layout/item_tag_image_0".equals(tag)) {
                    return new ItemTagImageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_tag_image is invalid. Received: "));
            case 79:
                if ("layout/item_tile_layout_0".equals(tag)) {
                    return new ItemTileLayoutBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_tile_layout is invalid. Received: "));
            case 80:
                if ("layout/item_watch_listview_0".equals(tag)) {
                    return new ItemWatchListviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_watch_listview is invalid. Received: "));
            case 81:
                if ("layout/item_watchface_tag_first_page_recycler_view_0".equals(tag)) {
                    return new ItemWatchfaceTagFirstPageRecyclerViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_watchface_tag_first_page_recycler_view is invalid. Received: "));
            case 82:
                if ("layout/item_watchface_without_title_thumbnail_recycler_view_0".equals(tag)) {
                    return new ItemWatchfaceWithoutTitleThumbnailRecyclerViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_watchface_without_title_thumbnail_recycler_view is invalid. Received: "));
            case 83:
                if ("layout/item_wfm_select_gridview_0".equals(tag)) {
                    return new ItemWfmSelectGridviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for item_wfm_select_gridview is invalid. Received: "));
            case 84:
                if ("layout/layout_boolean_user_item_0".equals(tag)) {
                    return new LayoutBooleanUserItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_boolean_user_item is invalid. Received: "));
            case 85:
                if ("layout/layout_companion_style_item_0".equals(tag)) {
                    return new LayoutCompanionStyleItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_companion_style_item is invalid. Received: "));
            case 86:
                if ("layout/layout_complication_contents_itemview_0".equals(tag)) {
                    return new LayoutComplicationContentsItemviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_complication_contents_itemview is invalid. Received: "));
            case 87:
                if ("layout/layout_face_item_grid_view_0".equals(tag)) {
                    return new LayoutFaceItemGridViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_face_item_grid_view is invalid. Received: "));
            case 88:
                if ("layout/layout_group_grid_title_item_view_0".equals(tag)) {
                    return new LayoutGroupGridTitleItemViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_group_grid_title_item_view is invalid. Received: "));
            case 89:
                if ("layout/layout_image_picker_addable_icon_0".equals(tag)) {
                    return new LayoutImagePickerAddableIconBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_image_picker_addable_icon is invalid. Received: "));
            case 90:
                if ("layout/layout_long_double_user_item_0".equals(tag)) {
                    return new LayoutLongDoubleUserItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_long_double_user_item is invalid. Received: "));
            case 91:
                if ("layout/layout_portrait_empty_item_view_0".equals(tag)) {
                    return new LayoutPortraitEmptyItemViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_portrait_empty_item_view is invalid. Received: "));
            case 92:
                if ("layout/layout_portrait_view_more_watchface_item_view_0".equals(tag)) {
                    return new LayoutPortraitViewMoreWatchfaceItemViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_portrait_view_more_watchface_item_view is invalid. Received: "));
            case 93:
                if ("layout/layout_selected_watch_item_0".equals(tag)) {
                    return new LayoutSelectedWatchItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_selected_watch_item is invalid. Received: "));
            case 94:
                if ("layout/layout_user_image_picker_adapter_divider_container_0".equals(tag)) {
                    return new LayoutUserImagePickerAdapterDividerContainerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_user_image_picker_adapter_divider_container is invalid. Received: "));
            case 95:
                if ("layout/layout_user_image_picker_adapter_icon_container_0".equals(tag)) {
                    return new LayoutUserImagePickerAdapterIconContainerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_user_image_picker_adapter_icon_container is invalid. Received: "));
            case 96:
                if ("layout/layout_user_image_picker_adapter_image_container_0".equals(tag)) {
                    return new LayoutUserImagePickerAdapterImageContainerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_user_image_picker_adapter_image_container is invalid. Received: "));
            case 97:
                if ("layout/layout_user_image_picker_adapter_image_container_portrait_0".equals(tag)) {
                    return new LayoutUserImagePickerAdapterImageContainerPortraitBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_user_image_picker_adapter_image_container_portrait is invalid. Received: "));
            case 98:
                if ("layout/layout_user_image_picker_adapter_thumbnail_container_0".equals(tag)) {
                    return new LayoutUserImagePickerAdapterThumbnailContainerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_user_image_picker_adapter_thumbnail_container is invalid. Received: "));
            case 99:
                if ("layout/layout_user_image_picker_common_recycler_view_0".equals(tag)) {
                    return new LayoutUserImagePickerCommonRecyclerViewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_user_image_picker_common_recycler_view is invalid. Received: "));
            // layout_user_list_style_item is 100, the last of block 1: (100 - 1) / 50 = 1. The
            // next number, 101, is handled inline in getDataBinder.
            case 100:
                if ("layout/layout_user_list_style_item_0".equals(tag)) {
                    return new LayoutUserListStyleItemBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(androidx.constraintlayout.widget.a_2.k(tag, "The tag for layout_user_list_style_item is invalid. Received: "));
            // Like the first helper's default, this is reached only by a direct call with a number
            // outside 51..100.
            default:
                return null;
        }
    }

    /**
     * Does the reverse of the tag scheme: it looks the tag string up in LayoutIdTable.layoutIds
     * and returns the stored Integer unboxed. A null tag or a tag with no entry gives 0. A stored
     * value that is not an Integer would make the cast throw ClassCastException.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // The assignment inside the condition runs only when tag is non-null, because || stops at
        // the first true test, so the table is never queried with null.
        if (tag == null || (tmpVal = (Integer) LayoutIdTable.layoutIds.get(tag)) == null) {
            // 0 serves as the not-found result, consistent with layoutIdMap, where no real entry
            // uses 0.
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Returns the name that BindingNameMapper.bindingNames holds for a BR field id, cast to
     * String. The method adds no fallback of its own, so whatever that table yields for an unknown
     * id goes straight to the caller.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        return (String) BindingNameMapper.bindingNames.get(id);
    }

    /**
     * Returns a new list on each call, holding four mapper instances from other packages: the
     * data-binding library's base-adapters mapper and three com.samsung.android mappers. The list
     * order is the order of the adds below.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        // The capacity of 4 matches the four add calls, so the list does not grow while it is
        // filled.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        // Each entry is a new instance, so repeated calls never share mapper objects between the
        // lists they return.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.samsung.android.bixby.companionui.DataBinderMapperImpl());
        result.add(new com.samsung.android.companionapps.DataBinderMapperImpl());
        result.add(new com.samsung.android.companionservice.DataBinderMapperImpl());
        return result;
    }
}
