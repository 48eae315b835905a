package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.samsung.android.companionservice.constant.WatchFaceConstant
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.ClockCustomizationData
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationPagerAdapter
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle.WatchFaceUserImagePickerMyStyleFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.fragment.myphoto.WatchFaceUserImagePickerMyPhotoHeartFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.fragment.pebbles.WatchFaceUserImagePickerPebblesHeartFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.fragment.photoStriker.WatchFaceUserImagePickerPhotoStickerHeartFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.myphoto.WatchFaceUserImagePickerMyPhotoWatch6Fragment
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.pebbles.WatchFaceUserImagePickerPebblesWatch6Fragment
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils

private const val TAG = "WatchFaceCustomizationMenuFragment"

/**
 * The customization menu: one tab per item of the face's resource data (its settings items, its
 * complication slots, its user styles, and a face's flavors), each with the tab fragment of its
 * kind, in a pager joined to the tab layout.
 */
class WatchFaceCustomizationMenuFragment : WatchFaceCustomizationMenuBaseFragment() {

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun initCustomizePagerAdapter() {
        WFLog.d(TAG, "initCustomizePagerAdapter()")
        customizePagerAdapter = WatchFaceCustomizationPagerAdapter(childFragmentManager, requireContext(), viewLifecycleOwner.lifecycle)
        // The photo sticker face's stickers, which its emoji tab shows.
        watchFacePhotoStickerManager?.let { customizationMenuSharedViewModel.photoStickerList = it.getPhotoStrikerItemList() }
        val complications = complicationTabsMap.orEmpty()
        privateSettingsItemList.orEmpty().forEach { item ->
            val id = item.name ?: return@forEach
            val fragment = if (complications.containsKey(id)) WatchFaceCustomizationComplicationTabFragment()
            else when (item.settingType) {
                "layer_coloricon" -> WatchFaceCustomizationColorTabFragment()
                "layer_coloricon_name" -> WatchFaceCustomizationColorIconWithNameTabFragment()
                "layer_bigicon" -> WatchFaceCustomizationBigIconTabFragment()
                "layer_radio_button_list" -> WatchFaceCustomizationRadioButtonTabFragment()
                "sampler" -> WatchFaceCustomizationSamplerTabFragment()
                "layer_smallicon_emoji" -> WatchFaceCustomizationPhotoStickerTabFragment()
                "layer_coloricon_text" -> WatchFaceCustomizationColorWithCategoryTabFragment()
                "layer_colorpickingbackground" -> WatchFaceUserImagePickerMyStyleFragment()
                // A photo face's background: the photos picked or shared for it; the newer
                // watches' photo and pebble faces get the picker with stories and albums.
                "layer_background" -> {
                    val watch6 = WatchFaceUserImagePickerUtils.isWatch6NewFeaturesSupported(requireContext(), packageName)
                    when (packageName) {
                        "com.samsung.android.watch.watchface.mypebble" ->
                            if (watch6) WatchFaceUserImagePickerPebblesWatch6Fragment() else WatchFaceUserImagePickerPebblesHeartFragment()
                        "com.samsung.android.watch.watchface.photosticker" -> WatchFaceUserImagePickerPhotoStickerHeartFragment()
                        else -> if (watch6) WatchFaceUserImagePickerMyPhotoWatch6Fragment() else WatchFaceUserImagePickerMyPhotoHeartFragment()
                    }
                }
                else -> WatchFaceCustomizationSelectionTabFragment()
            }
            addTab(id, item.title ?: id, item.titleNumber, fragment, item.focus_Image.orEmpty(), item.dim_Image.orEmpty())
        }
        // Slots without a settings item of their own are keyed by their slot id.
        complications.keys.filter { customizePagerAdapter.getPagerItem(it) == null }.forEach {
            addTab(it, it, 0, WatchFaceCustomizationComplicationTabFragment(), "", "")
        }
        val photoType = dwfPhotoInfo?.getPhotoType()
        val photos = photoType == WatchFaceSharedConstant.DwfPhotoType.SUPPORT_SINGLE || photoType == WatchFaceSharedConstant.DwfPhotoType.SUPPORT_MULTIPLE
        val styles = styleSettingsItemList.orEmpty()
        styles.forEach { style ->
            val (fragment, title) = when (style.type) {
                1 -> WatchFaceCustomizationBooleanUserStyleTabFragment() to style.booleanStyleSetting?.displayName
                2 -> WatchFaceCustomizationComplicationUserStyleTabFragment() to style.complicationsUserStyleSetting?.displayName
                3 -> WatchFaceCustomizationDoubleRangeUserStyleTabFragment() to style.doubleRangeUserStyleSetting?.displayName
                // The flavor style, and the photo style of a face that takes photos, have tabs of their own.
                4 -> when {
                    style.styleId == WatchFaceConstant.WATCHFACE_ATTRIBUTE_FLAVOR_ID -> WatchFaceCustomizationFlavorUserStyleTabFragment()
                    style.styleId == WatchFaceConstant.WATCHFACE_ATTRIBUTE_PHOTO_ID && photos -> WatchFaceCustomizationPhotoUserStyleTabFragment()
                    else -> WatchFaceCustomizationListUserStyleTabFragment()
                } to style.listUserStyleSetting?.displayName
                5 -> WatchFaceCustomizationLongRangeUserStyleTabFragment() to style.longRangeUserStyleSetting?.displayName
                else -> WatchFaceCustomizationSelectionTabFragment() to style.customValueUserStyleSetting?.displayName
            }
            addTab(style.styleId, title ?: style.styleId, 0, fragment, "", "")
        }
        // A face of flavors that has no flavor style: its flavor list (from the favourite list) is the flavor tab.
        if (dwfFlavorList.isNotEmpty() && styles.none { it.styleId == WatchFaceConstant.WATCHFACE_ATTRIBUTE_FLAVOR_ID }) {
            val id = WatchFaceConstant.WATCHFACE_ATTRIBUTE_FLAVOR_ID
            addTab(id, id, 0, WatchFaceCustomizationFlavorUserStyleTabFragment(), "", "")
        }
        customizePagerAdapter.updateSequence()
        viewPager.adapter = customizePagerAdapter
        // A caller may name the tab to open on (tips does).
        viewPager.setCurrentItem(customizationMenuSharedViewModel.initialSelectedTabIndex, false)
        // The customise screen above the menu lists the face's settings.
        ViewModelProvider(requireActivity(), Client.getViewModelFactory())[CustomizationMenuViewModel::class.java]
            .customizationCategories.value = privateSettingsItemList
    }

    /** A visible tab whose fragment reads its data by [id] ("extra_param0"). */
    private fun addTab(id: String, title: String, titleNumber: Int, fragment: WatchFaceCustomizationTabFragment, focusImage: String, dimImage: String) {
        fragment.arguments = bundleOf(WatchFaceCustomizationTabFragment.EXTRA_PARAM0 to id)
        customizePagerAdapter.addTabPage(true, id, title, titleNumber, fragment, focusImage, dimImage)
    }

    override fun setTabLayoutForViewPager() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.customView = customizePagerAdapter.getTabView(position)
        }.also { it.attach() }
    }

    /** A reload builds the tabs again from the reloaded data; otherwise each tab shows its list again. */
    override fun notifyCustomizationTabs(isNeedToReloadResources: Boolean) {
        WFLog.d(TAG, "notifyCustomizationTabs() reload: $isNeedToReloadResources")
        if (isNeedToReloadResources) {
            customizePagerAdapter.destroyAdapter()
            initCustomizePagerAdapter()
            setTabLayoutForViewPager()
        } else {
            customizePagerAdapter.pagerItemList.forEach { it.fragment.notifyItemListChanged() }
        }
    }

    override fun updateCustomizationResources(customizationResources: ClockCustomizationData): ClockCustomizationData =
        customizationResources

    /** A change the watch draws: the preview plays the focus image of the changed item's tab. */
    override fun showPreviewAnimation(selectedPagerIndex: Int) {
        customizationMenuSharedViewModel.notifyOnStartPreviewAnimation(
            customizePagerAdapter.getFocusImage(selectedPagerIndex), customizePagerAdapter.getDimImage(selectedPagerIndex)
        )
    }
}
