/*
 * Shows the permissions detail screen of the setup flow: a required list, an optional list, and a
 * bottom text whose link opens this app's system settings page. onViewCreated runs init() first,
 * which stores the model_name argument in modelName. It then runs initPermissionItemList(), which
 * builds both lists from that value and the SDK level and binds each list to a non-scrolling
 * RecyclerView. Each onResume runs checkPermissions(), which picks the bottom text and its link
 * from the pre-grant check, so the text is rebuilt when the user returns from settings.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.PermissionsDetailFragmentBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.steps.watchapps.WatchAppPermissionModel
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.permission.PregrantPermissionChecker
import com.samsung.android.plugin.sharedlib.permission.PermissionGroupInfo
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class SetupWizardPermissionsDetailFragment : SetupWizardBaseFragment() {
    private val TAG = "OOB:SetupWizardPermissionsDetailFragment"
    private var _binding: PermissionsDetailFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until init() runs, and defaults to "GDPR" when no argument is given.
     * initPermissionItemList() and checkPermissions() both read it, so init() must run before
     * either of them.
     */
    private var modelName: String? = null
    /**
     * These lists are handed by reference to the adapters in initPermissionItemList(). The order
     * in which items are added is the order in which they are shown.
     */
    private var mRequiredItemModel: MutableList<WatchAppPermissionModel.ItemData> = ArrayList()
    private var mOptionalItemModel: MutableList<WatchAppPermissionModel.ItemData> = ArrayList()

    // Adds a top gap before every item except the first one
    internal class SpaceDecoration(private val size: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Positions that are not valid items, such as RecyclerView.NO_POSITION (-1) for a view
            // being removed, also fail this check and get no gap.
            if (parent.getChildAdapterPosition(view) > 0) {
                // Adds to the offset rather than setting it, so any top offset from the superclass
                // is kept. With a size of 16 px, item 0 gets 0 and items 1 and 2 each get 16.
                outRect.top += size
            }
        }
    }

    /**
     * Runs on every resume, so coming back from the settings screen opened by launchSettings()
     * reapplies the text that matches the current pre-grant result.
     */
    private fun checkPermissions() {
        // For these two model names the bottom text keeps whatever the layout set, and no link is
        // attached.
        if (modelName == "KOREA" || modelName == "CHINA") {
            return
        }
        val appName = getString(R.string.gearmanager_app_name)
        // When the fragment is detached, neither branch runs and the text is left as it was.
        activity?.let {
            // The two branches differ in the string resource, the span arguments and the handler
            // they register. Both handlers end in launchSettings().
            if (PregrantPermissionChecker.checkPregrantPermissions(it)) {
                val delim = getString(R.string.setupwizard_permissions_detail_required_bottom_desc)
                SetupWizardUtils.makeSingleClickableSpanText(
                    resources,
                    binding.permissionsBottomContentText,
                    delim,
                    1,
                    2
                ) { launchSettingsOnGrantedSpan(this@SetupWizardPermissionsDetailFragment) }
            } else {
                // Replaces the placeholder literally instead of calling String.format. For "Open
                // %1$s settings" and an app name of "X", the text becomes "Open X settings".
                val delim =
                    getString(R.string.setupwizard_permissions_detail_required_bottom_desc_denied)
                        .replace("%1\$s", appName)
                SetupWizardUtils.makeSingleClickableSpanText(
                    resources,
                    binding.permissionsBottomContentText,
                    delim,
                    2,
                    3
                ) { launchSettingsOnDeniedSpan(this@SetupWizardPermissionsDetailFragment) }
            }
        }
    }

    private fun init() {
        val permissionsTitle = getString(R.string.setupwizard_tnc_permissions_content_title)
        // Fills the title's format argument with a fixed literal name, not with the
        // gearmanager_app_name resource that checkPermissions uses.
        val resultTitle = String.format(permissionsTitle, "Galaxy Watch5 Manager")
        binding.permissionsDetailTitle.text = resultTitle

        // Move accessibility focus to the action bar title once the screen is resumed
        lifecycleScope.launchWhenResumed {
            binding.permissionDetailActionbarTitle.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
            binding.permissionDetailActionbarTitle.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED
            )
        }

        // A missing argument and a null value both give "GDPR". Because only "KOREA" and "CHINA"
        // are checked by name elsewhere, any other value follows the same path as "GDPR".
        modelName = arguments?.getString("model_name") ?: "GDPR"
        HMLog.e(TAG, "init() modelName : $modelName")

        binding.backButton.setOnClickListener(SetupWizardClickListener(this@SetupWizardPermissionsDetailFragment, 19))
    }

    /**
     * Fills both lists and then binds them. On API 33 or higher, with a model other than "CHINA",
     * the optional list holds 8 groups: phone, contacts, SMS, calendar, call log, aural media,
     * visual media and camera. In that case the required list holds notifications and nearby
     * devices, 2 groups.
     */
    private fun initPermissionItemList() {
        mOptionalItemModel.add(
            WatchAppPermissionModel.ItemData(
                PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.PHONE),
                PermissionGroupInfo.getGroupPermissionTitle(
                    context,
                    android.Manifest.permission_group.PHONE
                ),
                PermissionGroupInfo.getGroupPermissionDescription(
                    context,
                    android.Manifest.permission_group.PHONE
                )
            )
        )
        mOptionalItemModel.add(
            WatchAppPermissionModel.ItemData(
                PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.CONTACTS),
                PermissionGroupInfo.getGroupPermissionTitle(
                    context,
                    android.Manifest.permission_group.CONTACTS
                ),
                PermissionGroupInfo.getGroupPermissionDescription(
                    context,
                    android.Manifest.permission_group.CONTACTS
                )
            )
        )
        mOptionalItemModel.add(
            WatchAppPermissionModel.ItemData(
                PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.SMS),
                PermissionGroupInfo.getGroupPermissionTitle(
                    context,
                    android.Manifest.permission_group.SMS
                ),
                PermissionGroupInfo.getGroupPermissionDescription(
                    context,
                    android.Manifest.permission_group.SMS
                )
            )
        )
        mOptionalItemModel.add(
            WatchAppPermissionModel.ItemData(
                PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.CALENDAR),
                PermissionGroupInfo.getGroupPermissionTitle(
                    context,
                    android.Manifest.permission_group.CALENDAR
                ),
                PermissionGroupInfo.getGroupPermissionDescription(
                    context,
                    android.Manifest.permission_group.CALENDAR
                )
            )
        )
        // Notifications go in the required list when the SharedCommonUtils device check returns
        // false or the SDK is at least 33 (TIRAMISU). Otherwise no notifications row is shown.
        if (!SharedCommonUtils.isSamsungDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mRequiredItemModel.add(
                WatchAppPermissionModel.ItemData(
                    PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.NOTIFICATIONS),
                    PermissionGroupInfo.getGroupPermissionTitle(
                        context,
                        android.Manifest.permission_group.NOTIFICATIONS
                    ),
                    PermissionGroupInfo.getGroupPermissionDescription(
                        context,
                        android.Manifest.permission_group.NOTIFICATIONS
                    )
                )
            )
        }
        mOptionalItemModel.add(
            WatchAppPermissionModel.ItemData(
                PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.CALL_LOG),
                PermissionGroupInfo.getGroupPermissionTitle(
                    context,
                    android.Manifest.permission_group.CALL_LOG
                ),
                PermissionGroupInfo.getGroupPermissionDescription(
                    context,
                    android.Manifest.permission_group.CALL_LOG
                )
            )
        )
        // From API 33 the single storage row becomes two rows, aural media and visual media. All
        // three group names are passed as plain strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mOptionalItemModel.add(
                WatchAppPermissionModel.ItemData(
                    PermissionGroupInfo.getGroupPermissionIconId("android.permission-group.READ_MEDIA_AURAL"),
                    PermissionGroupInfo.getGroupPermissionTitle(context,  "android.permission-group.READ_MEDIA_AURAL"),
                    PermissionGroupInfo.getGroupPermissionDescription(context,  "android.permission-group.READ_MEDIA_AURAL")
                )
            )
            mOptionalItemModel.add(
                WatchAppPermissionModel.ItemData(
                    PermissionGroupInfo.getGroupPermissionIconId("android.permission-group.READ_MEDIA_VISUAL"),
                    PermissionGroupInfo.getGroupPermissionTitle(context,  "android.permission-group.READ_MEDIA_VISUAL"),
                    PermissionGroupInfo.getGroupPermissionDescription(context,  "android.permission-group.READ_MEDIA_VISUAL")
                )
            )
        } else {
            mOptionalItemModel.add(
                WatchAppPermissionModel.ItemData(
                    PermissionGroupInfo.getGroupPermissionIconId("android.permission-group.STORAGE"),
                    PermissionGroupInfo.getGroupPermissionTitle(context,  "android.permission-group.STORAGE"),
                    PermissionGroupInfo.getGroupPermissionDescription(context,  "android.permission-group.STORAGE")
                )
            )
        }
        // On API 31 (S) and higher, the required list shows the nearby-devices group. Below that
        // level it shows the location group in the same slot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mRequiredItemModel.add(
                WatchAppPermissionModel.ItemData(
                    PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.NEARBY_DEVICES),
                    PermissionGroupInfo.getGroupPermissionTitle(
                        context,
                        android.Manifest.permission_group.NEARBY_DEVICES
                    ),
                    PermissionGroupInfo.getGroupPermissionDescription(
                        context,
                        android.Manifest.permission_group.NEARBY_DEVICES)
                )
            )
        } else {
            mRequiredItemModel.add(
                WatchAppPermissionModel.ItemData(
                    PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.LOCATION),
                    PermissionGroupInfo.getGroupPermissionTitle(
                        context,
                        android.Manifest.permission_group.LOCATION
                    ),
                    PermissionGroupInfo.getGroupPermissionDescription(
                        context,
                        android.Manifest.permission_group.LOCATION
                    )
                )
            )
        }
        // For the "CHINA" model, two single-permission rows are added before camera. They pass -1
        // as the icon id and use the sensitive-permission title and description lookups instead of
        // the group lookups.
        if (modelName == "CHINA") {
            mOptionalItemModel.add(
                WatchAppPermissionModel.ItemData(
                    -1,
                    PermissionGroupInfo.getSensitivePermissionTitle(
                        context,
                        "android.permission.SYSTEM_ALERT_WINDOW"
                    ),
                    PermissionGroupInfo.getSensitivePermissionDescription(
                        context,
                        "android.permission.SYSTEM_ALERT_WINDOW"
                    )
                )
            )
            mOptionalItemModel.add(
                WatchAppPermissionModel.ItemData(
                    -1,
                    PermissionGroupInfo.getSensitivePermissionTitle(
                        context,
                        "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                    ),
                    PermissionGroupInfo.getSensitivePermissionDescription(
                        context,
                        "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                    )
                )
            )
        }
        mOptionalItemModel.add(
            WatchAppPermissionModel.ItemData(
                PermissionGroupInfo.getGroupPermissionIconId(android.Manifest.permission_group.CAMERA),
                PermissionGroupInfo.getGroupPermissionTitle(
                    context,
                    android.Manifest.permission_group.CAMERA
                ),
                PermissionGroupInfo.getGroupPermissionDescription(
                    context,
                    android.Manifest.permission_group.CAMERA
                )
            )
        )
        // When the fragment is detached, neither RecyclerView gets a layout manager or an adapter,
        // and both lists stay unbound.
        activity?.let {
            val requiredPermissionsRecyclerView = binding.requiredPermissionsRecyclerView
            // These layout managers turn off the RecyclerView's own scrolling in both directions.
            requiredPermissionsRecyclerView.layoutManager = RequiredPermissionLayoutManager(it)
            // Each list gets its own decoration instance, sized from the same dimension resource.
            requiredPermissionsRecyclerView.addItemDecoration(
                SpaceDecoration(
                    requiredPermissionsRecyclerView
                        .resources.getDimensionPixelSize(R.dimen.setupwizard_tnc_detail_permission_item_gap)
                )
            )
            requiredPermissionsRecyclerView.adapter =
                PermissionDetailsAdapter(it, mRequiredItemModel)

            val optionalPermissionsRecyclerView = binding.optionalPermissionsRecyclerView
            optionalPermissionsRecyclerView.layoutManager = OptionalPermissionLayoutManager(it)
            optionalPermissionsRecyclerView.addItemDecoration(
                SpaceDecoration(
                    optionalPermissionsRecyclerView
                        .resources.getDimensionPixelSize(R.dimen.setupwizard_tnc_detail_permission_item_gap)
                )
            )
            optionalPermissionsRecyclerView.adapter =
                PermissionDetailsAdapter(it, mOptionalItemModel)
        }
    }

    /**
     * Opens the system app-details screen for this package, for example with the URI
     * "package:com.example" when the package name is com.example.
     */
    private fun launchSettings() {
        HMLog.i(TAG, "launchSettings() starts..")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Catching this exception keeps a device with no matching settings activity from
            // crashing on the link tap; the error is only printed.
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = PermissionsDetailFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
        // Rebuilds the bottom text on each resume, after onViewCreated has already set modelName.
        checkPermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initPermissionItemList(), because the "CHINA" rows depend on the
        // modelName that init() sets.
        init()
        initPermissionItemList()
    }

    companion object {
        /** The settings link when permissions are pre-granted (SetupWizardPermissionsDetailSupplier kind 0). */
        @JvmStatic
        fun launchSettingsOnGrantedSpan(fragment: SetupWizardPermissionsDetailFragment): Any {
            // Both span handlers do the same thing. They differ only in which branch of
            // checkPermissions() registers them.
            fragment.launchSettings()
            return Unit
        }

        /** The settings link when permissions were denied (the supplier's other kinds). */
        @JvmStatic
        fun launchSettingsOnDeniedSpan(fragment: SetupWizardPermissionsDetailFragment): Any {
            fragment.launchSettings()
            return Unit
        }

        /** The back button hands back to the host activity. */
        @JvmStatic
        fun handleBackClick(fragment: SetupWizardPermissionsDetailFragment, view: View?) {
            with(fragment) {
                // When the fragment is detached, activity is null and the click does nothing.
                activity?.onBackPressed()
            }
        }
    }
}
