/*
 * Shows, during setup, the permissions requested by one watch app or by all watch faces.
 * onViewCreated runs init, which reads the arguments, sets the titles, registers
 * mAppsPermissionListener and sends a permission list request for the watch at getMBTAddress().
 * The reply reaches that listener, which swaps the progress bar for the scroll view and fills the
 * required and optional lists from the shared WatchAppPermissionModel. The listener stays
 * registered from init until onDestroy, but the binding lives only from onCreateView to
 * onDestroyView. A reply can therefore arrive with no view, and it is then dropped.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.databinding.SetupwizardWatchAppPermissionDetailFragmentBinding
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.steps.tnc.PermissionDetailsAdapter
import com.samsung.android.companionservice.oobe.steps.tnc.SetupWizardPermissionsDetailFragment
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsPermissionInfoEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsPermissionInfoEventHandler

class WatchAppPermissionDetailSetupFragment : SetupWizardBaseFragment() {
    /**
     * One permission row: an icon resource id, a title and a description.
     */
    data class PermissionDetailsItem(
        val mIconRes: Int,
        val mTitle: String,
        val mDesc: String
    )

    val TAG: String = ("OOB:" + WatchAppPermissionDetailSetupFragment::class.simpleName)
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that may run outside that span checks
     * this field before touching binding.
     */
    var _binding: SetupwizardWatchAppPermissionDetailFragmentBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding: SetupwizardWatchAppPermissionDetailFragmentBinding get() = _binding!!

    /**
     * The same handler instance is passed when registering in init and when unregistering in
     * onDestroy.
     */
    private val mWatchAppsPermissionInfoEventHandler: WatchAppsPermissionInfoEventHandler =
        WatchAppsPermissionInfoEventHandler()

    private val mAppsPermissionListener: WatchAppsPermissionInfoEventListener =
        object : WatchAppsPermissionInfoEventListener {
            override fun onCompletedAppPermissionInfo(
                nodeId: String,
                permissionInfo: CustomPermissionModel?
            ) {
                HMLog.i(
                    TAG,
                    "onCompletedAppPermissionInfo() nodeId : " + nodeId + " permissionInfo : " + permissionInfo
                )

                // Reading binding here would throw after onDestroyView, so a reply that arrives
                // late is ignored.
                if (_binding == null) {
                    return
                }

                binding.permissionDetailScrollview.visibility = View.VISIBLE
                binding.loadingProgressBar.visibility = View.GONE

                initPermissionItemList(permissionInfo)
            }
        }

    private fun init() {
        val packageName: String? = arguments?.getString(
            WatchAppPermissionConst.BUNDLE_KEY_PACKAGE_NAME
        )
        val appName: String? = arguments?.getString(
            WatchAppPermissionConst.BUNDLE_KEY_APP_NAME
        )
        // If arguments is null this value is null, and the branch below treats it like true. If
        // only the key is missing, getBoolean returns false.
        val isWatchface: Boolean? = arguments?.getBoolean(
            WatchAppPermissionConst.BUNDLE_KEY_IS_WATCHFACE
        )
        HMLog.i(
            TAG,
            "init() starts... appName : $appName($packageName)"
        )

        // Mirrors the back arrow for right-to-left layouts.
        if (CommonUtils.isRtl(context)) {
            binding.backButton.scaleX = -1f
        }

        // Without an app name, the action bar falls back to the generic permissions string and the
        // contents title is formatted with an empty name.
        if (!appName.isNullOrEmpty()) {
            binding.watchAppPermissionDetailActionbarTitle.text = appName
            binding.permissionsDetailTitle.text = String.format(
                getString(R.string.setupwizard_watch_app_permission_detail_contents_title),
                appName
            )
        } else {
            binding.watchAppPermissionDetailActionbarTitle
                .text = getString(R.string.setupwizard_tnc_permissions)
            binding.permissionsDetailTitle.text = String.format(
                getString(R.string.setupwizard_watch_app_permission_detail_contents_title),
                ""
            )
        }

        // Registering before the request is sent puts the listener in place before any reply is
        // produced.
        WatchAppsCompanionLinker.registerWatchAppsPermissionInfoEventListener(
            mWatchAppsPermissionInfoEventHandler,
            mAppsPermissionListener
        )

        val address: String? = getMBTAddress()
        if (null != address) {
            // A value of false with a package name asks for that app's permissions. false with an
            // empty name sends nothing. true or null asks for the permissions of all watch faces.
            if (isWatchface == false) {
                if (!packageName.isNullOrEmpty()) {
                    WatchAppsCompanionLinker.sendAppPermissionListRequest(address, packageName)
                }
            } else {
                WatchAppsCompanionLinker.sendAllWatchfacePermissionListRequest(
                    address
                )
            }
        }

        binding.backButton.setOnClickListener(SetupWizardClickListener(this@WatchAppPermissionDetailSetupFragment, 99))
    }

    /**
     * Fills both lists from the reply. Each list and its heading are hidden when its item list is
     * null or empty.
     */
    private fun initPermissionItemList(permissionInfo: CustomPermissionModel?) {
        // WatchAppPermissionModel is a shared object, so initModel overwrites whatever an earlier
        // call stored there.
        val model: WatchAppPermissionModel = WatchAppPermissionModel
        model.initModel(activity, permissionInfo)

        val activity: FragmentActivity? = getActivity()
        // A detached fragment has no activity to build the layout managers and adapters with, so
        // nothing is filled.
        if (activity == null) {
            return
        }

        if (model.mRequiredItemModel != null && !model.mRequiredItemModel!!.isEmpty()) {
            val viewManagerForRequirement: LayoutManager =
                object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            binding.requiredPermissionsRecyclerView
                .setLayoutManager(viewManagerForRequirement)
            // Adds spacing between rows, sized by the permission item gap dimension.
            binding.requiredPermissionsRecyclerView
                .addItemDecoration(
                    SetupWizardPermissionsDetailFragment.SpaceDecoration(
                        binding.requiredPermissionsRecyclerView.getResources()
                            .getDimensionPixelSize(R.dimen.setupwizard_tnc_detail_permission_item_gap)
                    )
                )
            binding.requiredPermissionsRecyclerView
                .setAdapter(
                    PermissionDetailsAdapter(activity, model.mRequiredItemModel)
                )
        } else {
            binding.requiredPermissionsText.visibility = View.GONE
            binding.requiredPermissionsRecyclerView.visibility = View.GONE
        }

        // Same setup as the required list, applied to the optional permissions.
        if (model.mOptionalItemModel != null && !model.mOptionalItemModel!!.isEmpty()) {
            val viewManagerForOptional: LayoutManager =
                object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            binding.optionalPermissionsRecyclerView
                .setLayoutManager(viewManagerForOptional)
            binding.optionalPermissionsRecyclerView
                .addItemDecoration(
                    SetupWizardPermissionsDetailFragment.SpaceDecoration(
                        binding.optionalPermissionsRecyclerView.getResources()
                            .getDimensionPixelSize(R.dimen.setupwizard_tnc_detail_permission_item_gap)
                    )
                )
            binding.optionalPermissionsRecyclerView
                .setAdapter(PermissionDetailsAdapter(activity, model.mOptionalItemModel))
        } else {
            binding.optionalPermissionsText.visibility = View.GONE
            binding.optionalPermissionsRecyclerView.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by the base class is discarded. This fragment's root comes from the
        // binding instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = SetupwizardWatchAppPermissionDetailFragmentBinding.inflate(
            inflater,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here, after the binding exists, because it reads and writes binding views.
        init()
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistering here rather than in onDestroyView lets replies arrive between the two
        // calls. The binding check in the listener covers that gap.
        WatchAppsCompanionLinker.unregisterWatchAppsPermissionInfoEventListener(
            mWatchAppsPermissionInfoEventHandler
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Consider not storing the binding instance in a field
        // if not needed.
        _binding = null
    }

    companion object {
        /** The back button of the watch app permission detail. */
        @JvmStatic
        fun onBackButtonClick(fragment: WatchAppPermissionDetailSetupFragment, view: View?) {
            with(fragment) {
                // Does nothing when the fragment is no longer attached, since activity is then
                // null.
                activity?.onBackPressed()
            }
        }
    }
}
