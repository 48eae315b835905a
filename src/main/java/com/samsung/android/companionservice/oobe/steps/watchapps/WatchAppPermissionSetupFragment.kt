/*
 * Shows a setup wizard step that lists watch apps needing permission consent, with agree and
 * cancel buttons. Loading runs in an IO coroutine started from onCreateView, while the layout is
 * bound in onViewCreated. The flags isDataLoaded and isViewReady make initView run only after both
 * have finished, whichever finishes last. The list holds the connected watch's apps that are
 * flagged with a custom permission description, or an enum-based default list, plus a watch face
 * entry when one is reported. Tapping an item opens a detail fragment, agree may finish the
 * current WatchAppPermissionSetupStep, and cancel opens the exit popup.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardWatchAppPermissionBinding
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.common.ItemDividerDecoration
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.utils.WatchAppsUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchAppPermissionSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + WatchAppPermissionSetupFragment::class.simpleName

    private var mWatchAppListAdapter: WatchAppPermissionItemAdapter? = null

    /**
     * Set on the main thread once the model is filled. It is reset in onDestroyView, so a
     * recreated view waits for a fresh load.
     */
    private var isDataLoaded = false

    /**
     * Set at the end of onViewCreated, after the content and footer are bound, because initView
     * reads both bindings.
     */
    private var isViewReady = false

    /**
     * Valid only after initBasicUI has bound the content through inflateContentBinding; the cast
     * relies on that pairing.
     */
    private val content: LayoutSetupwizardWatchAppPermissionBinding
        get() = contentBinding as LayoutSetupwizardWatchAppPermissionBinding
    private val footer: LayoutSetupwizardFooterTwoButtonBinding
        get() = footerBinding as LayoutSetupwizardFooterTwoButtonBinding

    private fun initFooter() {
        footer.buttonNext.setText(getString(R.string.agree_button_text))
        footer.buttonNext.setOnClickListener(WatchAppPermissionClickListener(this@WatchAppPermissionSetupFragment, 0))

        footer.buttonSecondary.setText(getString(R.string.cancel))
        footer.buttonSecondary.setOnClickListener(WatchAppPermissionClickListener(this@WatchAppPermissionSetupFragment, 1))
    }

    /**
     * Shared list: initWatchAppModel fills it on the IO thread, and initView hands it to the
     * adapter by reference. Its icon bitmaps are recycled in onDestroy.
     */
    private var mWatchAppListModel: MutableList<WatchAppItem> = ArrayList<WatchAppItem>()

    /**
     * Returns an empty list when there is no Bluetooth address or the watch reports no installed
     * apps, which makes the caller fall back to the default list.
     */
    private fun populateWatchAppItem(): MutableList<WatchAppItem> {
        val mbtAddress: String? = mBTAddress
        var list = ArrayList<WatchAppItem>()
        if (mbtAddress != null) {
            val installedAppInfoList =
                WatchAppsCompanionLinker.getInstalledAppInfoList(mbtAddress)
            if (installedAppInfoList != null) {
                for (watchApp in installedAppInfoList) {
                    HMLog.i(
                        TAG,
                        "populateWatchAppItem() " + watchApp!!.appName +
                                " has custom permission description ? " + watchApp.isAppPermission
                    )
                    // Only apps that report a custom permission description are listed; the others
                    // are skipped entirely.
                    if (watchApp.isAppPermission) {
                        val iconBlob = WatchAppsCompanionLinker.getAppIconByteArray(
                            mbtAddress,
                            watchApp
                        )
                        // Stays null when the watch sends no icon bytes, or when BitmapFactory
                        // cannot decode them, so the item is shown without an icon.
                        var iconBitmap: Bitmap? = null
                        if (iconBlob != null) {
                            iconBitmap =
                                BitmapFactory.decodeByteArray(iconBlob, 0, iconBlob.size)

                            HMLog.i(
                                TAG,
                                "populateWatchAppItem() " + watchApp.appName + " has icon ? " + iconBlob + ", " + iconBitmap
                            )
                        }
                        HMLog.i(
                            TAG, "populateWatchAppItem() "
                                    + watchApp.appName + " has icon ? " + iconBitmap
                        )

                        val tmp = WatchAppItem(
                            iconBitmap, watchApp.appName,
                            watchApp.packageName
                        )
                        list.add(tmp)
                    }
                }
            }
        }
        return list
    }

    private val mClickListener: IOnWatchAppSelected = object : IOnWatchAppSelected {
        override fun onClicked(
            v: View?,
            packageName: String?,
            appName: String?,
            isWatchface: Boolean
        ) {
            // Reuses this fragment's own arguments bundle when one exists. The detail fragment
            // therefore gets the existing keys plus these three, and this fragment's bundle is
            // changed in place.
            val args = if (getArguments() != null) getArguments() else Bundle()
            args!!.putString("packageName", packageName)
            args.putString("appName", appName)
            args.putBoolean("isWatchface", isWatchface)
            addFragment(WatchAppPermissionDetailSetupFragment(), args)
            SAnalyticsLogUtil.insertSALog(
                "OOB008", "OOB0802", "Watch app list"
            )
        }
    }

    /**
     * Builds one icon-less item per WatchAppsPackageName constant, with the display name looked up
     * through the context. requireContext throws if the fragment is detached while this runs in
     * the IO coroutine.
     */
    private fun getDefaultWatchAppItem(): MutableList<WatchAppItem> {
        val list: MutableList<WatchAppItem> = ArrayList<WatchAppItem>()

        val mWatchAppsUtils = WatchAppsUtils()
        for (packageEnum: WatchAppsConstants.WatchAppsPackageName in WatchAppsConstants.WatchAppsPackageName.values()) {
            val watchAppName =
                mWatchAppsUtils.getWatchAppNameByPackageName(packageEnum, this.requireContext())
            val packageName = packageEnum.value
            val permissionItem = WatchAppItem(null, watchAppName, packageName)
            list.add(permissionItem)
        }
        return list
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_permission)
        setHeadline(getString(R.string.setupwizard_watch_app_permission_title))
        bindContent(::inflateContentBinding)
        bindFooter(::inflateFooterBinding)
    }

    /**
     * Fills the watch app list model from the connected watch, falling back to the default list.
     */
    private fun initWatchAppModel() {
        // Cleared first because loadData runs on every onCreateView; without this, a recreated
        // view would show duplicate entries.
        mWatchAppListModel.clear()
        val populatedList: MutableList<WatchAppItem> = populateWatchAppItem()
        // Watch apps replace the defaults completely. The default list is used only when no
        // installed app has the permission flag.
        if (!populatedList.isEmpty()) {
            HMLog.i(TAG, "initWatchAppModel found apps list")
            mWatchAppListModel.addAll(populatedList)
        } else {
            HMLog.i(TAG, "initWatchAppModel no apps list found, use default list to proceed")
            mWatchAppListModel.addAll(getDefaultWatchAppItem())
        }

        // Add a watch face entry when the watch reports a watch face feature version
        mBTAddress?.let { mDeviceId ->
            val watchfaceVer =
                CapabilityCompanionLinker.getWatchfaceFeatureVersion(mDeviceId)
            // Any non-empty version string adds one watch face item. It has no icon and no package
            // and is placed after all app entries.
            HMLog.i(TAG, "[initWatchAppModel] watchfaceFeatureVersion [" + watchfaceVer + "]")
            if (watchfaceVer.length > 0) {
                mWatchAppListModel.add(
                    WatchAppItem(
                        null, getString(R.string.menu_watch_face), null, true
                    )
                )
            }
        }
    }

    private fun loadData() {
        // The coroutine is tied to the view lifecycle, so destroying the view cancels a load that
        // is still in progress. The model is built off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            HMLog.i(TAG, "loadData() starts")
            initWatchAppModel()
            // The flag update and initView go back to the main thread, because isViewReady is
            // written there and initView touches views.
            withContext(Dispatchers.Main) {
                isDataLoaded = true
                // If the view is not ready yet, onViewCreated calls initView once it sets
                // isViewReady, so the view is set up by whichever side finishes second.
                if (isViewReady) {
                    initView()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loading starts before the layout is inflated, so fetching from the watch overlaps view
        // creation.
        loadData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Icons are recycled only when the fragment itself is destroyed, not with the view.
        for (item in mWatchAppListModel) {
            item.mIconBitmap?.recycle()
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Both flags are cleared so the next view cycle again waits for both its own load and its
        // own view.
        isViewReady = false
        isDataLoaded = false
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SAnalyticsLogUtil.insertSALog(
            "OOB008"
        )
        // Records this step as the last one reached for this device; it is skipped when there is
        // no Bluetooth address.
        mBTAddress?.let {
            SetupWizardUtils.setLastStepPreferecne(
                getContext(),
                it, "OOB008"
            )
        }

        initBasicUI()

        // Set only after initBasicUI has bound the content and footer, because initView reads
        // those bindings.
        isViewReady = true
        if (isDataLoaded) {
            initView()
        }
    }

    /**
     * Renders view on UI.
     */
    fun initView() {
        // The hasWatchAppIcons argument defaults to false when absent. It picks the divider start
        // padding and is passed to the adapter.
        val isContainsWatchAppIcon =
            (if (arguments != null) arguments!!.getBoolean(
                "hasWatchAppIcons"
            ) else false)!!

        HMLog.i(
            TAG, "init() starts... hasWatchAppIcons: "
                    + isContainsWatchAppIcon
        )

        val layoutManager =
            LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        val context = getActivity()
        // With no activity, the list is left unset, but the footer buttons are still initialized
        // below.
        if (context != null) {
            val itemDividerStartPadding =
                context.resources.getDimensionPixelSize(R.dimen.setupwizard_watch_app_permission_item_divider_start_padding)
            val itemDividerStartPaddingWithoutIcon =
                context.resources.getDimensionPixelSize(R.dimen.setupwizard_watch_app_permission_item_divider_start_padding_without_icon)
            val itemDividerEndPadding =
                context.resources.getDimensionPixelSize(R.dimen.setupwizard_watch_app_permission_item_divider_end_padding)

            // The divider start inset uses the icon padding when icons are shown, and the narrower
            // no-icon padding otherwise.
            val decoration = ItemDividerDecoration(
                context, if (isContainsWatchAppIcon) itemDividerStartPadding else itemDividerStartPaddingWithoutIcon,
                itemDividerEndPadding
            )
            // The adapter receives the model list itself, not a copy, so it shows the items loaded
            // by initWatchAppModel.
            mWatchAppListAdapter = WatchAppPermissionItemAdapter(
                context, mClickListener, mWatchAppListModel, isContainsWatchAppIcon
            )
            val recyclerView = content.watchAppPermissionList
            recyclerView.setLayoutManager(layoutManager)
            recyclerView.addItemDecoration(decoration)
            recyclerView.setAdapter(mWatchAppListAdapter)
        }

        initFooter()
    }

    /**
     * Interface for handling click event on Watch App item.
     */
    interface IOnWatchAppSelected {
        /**
         * Invoked when item is selected.
         *
         * @param v           item
         * @param packageName package name of app
         * @param appName     app name
         * @param isWatchface if selection is watch face or not
         */
        fun onClicked(v: View?, packageName: String?, appName: String?, isWatchface: Boolean)
    }

    /**
     * Watch App item data object.
     */
    data class WatchAppItem(
        val mIconBitmap: Bitmap?,
        val mTitle: String?,
        val mPackageName: String?,
        val isWatchface: Boolean = false
    )

    companion object {
        /** Cancel: leaves setup through the exit popup. */
        @JvmStatic
        fun onCancelClicked(fragment: WatchAppPermissionSetupFragment, view: View?) {
            // with(fragment) lets mBTAddress resolve against the given fragment.
            with(fragment) {
                // The exit popup is passed the ERROR_RESET fail type, with the device's Bluetooth
                // address and a null third argument.
                SetupWizardUtils.showExitPopup(
                    fragment,
                    mBTAddress,
                    null,
                    SetupWizardActivity.OOBEFailType.ERROR_RESET
                )
                SAnalyticsLogUtil.insertSALog(
                    "OOB008",
                    "OOB0803",
                    "Cancel"
                )
            }
        }

        /** Next: finishes the step. */
        @JvmStatic
        fun onNextClicked(fragment: WatchAppPermissionSetupFragment, view: View?) {
            with(fragment) {
                // In test mode the step manager is bypassed, and the wizard advances to the next
                // test fragment instead.
                if (!isTestMode) {
                    val currentStep: SetupStep? = GoogleSetupStepManager.getCurrentStep()
                    // Finishing and analytics logging happen only when the current step is a
                    // WatchAppPermissionSetupStep; otherwise the click does nothing.
                    if (currentStep != null && currentStep is WatchAppPermissionSetupStep) {
                        val watchAppPermissionSetupStep = currentStep
                        watchAppPermissionSetupStep.finish()
                        SAnalyticsLogUtil.insertSALog(
                            "OOB008",
                            "OOB0801",
                            "Continue"
                        )
                    }
                } else {
                    updateNextTestModeFragment()
                }
            }
        }

        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): LayoutSetupwizardWatchAppPermissionBinding = LayoutSetupwizardWatchAppPermissionBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooterBinding(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonBinding = LayoutSetupwizardFooterTwoButtonBinding.inflate(inflater)
    }
}
