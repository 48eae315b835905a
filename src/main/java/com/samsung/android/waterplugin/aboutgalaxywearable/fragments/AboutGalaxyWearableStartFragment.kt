package com.samsung.android.waterplugin.aboutgalaxywearable.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.IGalaxyWearableUpdateListener
import com.samsung.android.companionservice.selfdiagnostics.appUpdate.PluginInformationListener
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin.Plugin
import com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin.PluginAdapter
import com.samsung.android.waterplugin.aboutgalaxywearable.interfaces.IAppUpdateListener
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities
import com.samsung.android.waterplugin.notifications.utils.onAppBarOffsetChanged as fadeTitleOnAppBarOffset

/**
 * The "about this app" page: whether an update of the app is out (checked at each start; the
 * button updates it from the store, or checks again after a failed check), the app's permissions,
 * and the plug-ins on the phone (this one and those of the registered watches), each with its
 * version; a tap opens the plug-in's app info.
 */
class AboutGalaxyWearableStartFragment : AboutGalaxyWearableBaseFragment(), IAppUpdateListener {

    private var list: RecyclerView? = null
    private var statusText: TextView? = null
    private var updateButton: Button? = null

    private var state = AboutGalaxyWearableState.LOADING

    /** The package the update button opens in the store: this plug-in, else the wearable manager. */
    private var updatePackage: String? = null

    private var updateChecker: PluginInformationListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val status = TextView(context)
        status.setPadding(48, 24, 48, 0)
        root.addView(status)
        statusText = status
        val button = Button(context)
        button.setOnClickListener(AboutGalaxyWearableStartClickRouter(this, 0))
        root.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        updateButton = button
        val permissions = SettingSingleTextItem(context)
        permissions.setText(R.string.permission_main_title)
        permissions.setOnClickListener(AboutGalaxyWearableStartClickRouter(this, 1))
        root.addView(permissions)
        val recycler = RecyclerView(context)
        recycler.layoutManager = LinearLayoutManager(context)
        root.addView(recycler, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        list = recycler
        loadPlugins()
        showState()
        return root
    }

    override fun onDestroyView() {
        list = null
        statusText = null
        updateButton = null
        super.onDestroyView()
    }

    override fun onStop() {
        updateChecker?.runTimeUpdateUnbind()
        updateChecker?.unsubscribe()
        updateChecker = null
        super.onStop()
    }

    /**
     * Asks the plug-in info service whether this plug-in or the wearable manager has an update;
     * the answer comes to onUpdateInformationAvailable, and the service is let go as it was bound.
     */
    private fun checkForUpdates() {
        val context = context?.applicationContext ?: return
        state = AboutGalaxyWearableState.LOADING
        showState()
        val checker = PluginInformationListener(context, null)
        checker.appUpdateListener = object : IGalaxyWearableUpdateListener {
            override fun onUpdateInformationAvailable(
                isPluginUpdateAvailable: Boolean,
                isWearableManagerUpdateAvailable: Boolean,
                failedToCheck: Boolean,
                fromRunTime: Boolean
            ) {
                if (fromRunTime) checker.runTimeUpdateUnbind() else checker.unsubscribe()
                mainHandler.post {
                    this@AboutGalaxyWearableStartFragment.onUpdateInformationAvailable(
                        isPluginUpdateAvailable, isWearableManagerUpdateAvailable, false, failedToCheck
                    )
                }
            }
        }
        updateChecker = checker
        if (!checker.runtimeUpdateRequest()) {
            onUpdateInformationAvailable(false, false, false, true)
        }
    }

    override fun onUpdateInformationAvailable(
        isPluginUpdateAvailable: Boolean,
        isWearableManagerUpdateAvailable: Boolean,
        isWearOsUpdateAvailable: Boolean,
        failedToCheck: Boolean
    ) {
        updateChecker = null
        updatePackage = when {
            isPluginUpdateAvailable -> context?.packageName
            isWearableManagerUpdateAvailable -> HMApplication.tuhmPackageName
            else -> null
        }
        state = when {
            failedToCheck -> AboutGalaxyWearableState.FAILED
            updatePackage != null -> AboutGalaxyWearableState.HAS_UPDATE
            else -> AboutGalaxyWearableState.LATEST
        }
        showState()
    }

    private fun showState() {
        statusText?.setText(
            when (state) {
                AboutGalaxyWearableState.LOADING -> R.string.about_app_checking_for_updates
                AboutGalaxyWearableState.FAILED -> R.string.about_app_couldnt_check_for_updates
                AboutGalaxyWearableState.HAS_UPDATE -> R.string.about_app_update_available
                AboutGalaxyWearableState.LATEST -> R.string.about_app_latest_version
            }
        )
        val button = updateButton ?: return
        when (state) {
            AboutGalaxyWearableState.HAS_UPDATE -> {
                button.setText(R.string.go_to_update)
                button.visibility = View.VISIBLE
            }
            AboutGalaxyWearableState.FAILED -> {
                button.setText(R.string.retry)
                button.visibility = View.VISIBLE
            }
            else -> button.visibility = View.GONE
        }
    }

    /** Lists this plug-in and those of the registered watches, each with its version. */
    private fun loadPlugins() {
        val recycler = list ?: return
        val context = recycler.context
        val packages = LinkedHashSet<String>()
        packages.add(context.packageName)
        RegistryDbManagerWithProvider().queryAllDeviceRegistryData(context)
            .mapNotNullTo(packages) { it.packagename?.takeIf { name -> name.isNotEmpty() } }
        val plugins = ArrayList(packages.mapNotNull { AboutGalaxyWearableUtilities.getPlugin(context, it) })
        recycler.adapter = PluginAdapter(plugins) { handlePluginClick(this, it) }
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.about_app_title))
        checkForUpdates()
    }

    companion object {
        /** A plug-in was tapped: its app info opens. */
        @JvmStatic
        fun handlePluginClick(fragment: AboutGalaxyWearableStartFragment, plugin: Plugin) {
            val context = fragment.context ?: return
            AboutGalaxyWearableUtilities.openAppInfoPage(plugin.packageName, context)
        }

        /**
         * The page's large title fades out as its collapsing app bar collapses, as on the other
         * about pages (AboutGalaxyWearableOffsetListener index 0).
         */
        @JvmStatic
        fun onAppBarOffsetChanged(title: TextView, appBarLayout: AppBarLayout, verticalOffset: Int) {
            fadeTitleOnAppBarOffset(title, appBarLayout, verticalOffset)
        }

        /** The update button: the store's page of the app to update, or, after a failed check, a new check. */
        @JvmStatic
        fun handlePrimaryClick(fragment: AboutGalaxyWearableStartFragment, view: View?) {
            when (fragment.state) {
                AboutGalaxyWearableState.HAS_UPDATE ->
                    fragment.updatePackage?.let { SharedCommonUtils.launchGalaxyStoreAppInstallPopup(fragment.context, it) }
                AboutGalaxyWearableState.FAILED -> fragment.checkForUpdates()
                else -> {}
            }
        }

        /** The permissions row opens the app's permissions page. */
        @JvmStatic
        fun handleSecondaryClick(fragment: AboutGalaxyWearableStartFragment, view: View?) {
            val context = fragment.context ?: return
            Navigator.startSecondLvlFragment(context, PermissionMainFragment::class.java)
        }

        /** A posted start (the watch list changed): the plug-ins are listed again. */
        @JvmStatic
        fun runPostedStartTask(fragment: AboutGalaxyWearableStartFragment) {
            fragment.loadPlugins()
        }
    }
}
