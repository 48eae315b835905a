/*
 * Shows the watch features and watch apps that quick launch can open, and sends the tapped one to
 * the watch. initView adds an empty vertical layout, registers the listener under listenerKey and
 * only then asks for the data, so the listener is in place for the answer. Each data push the
 * listener hands over on the main thread rebuilds the lists in updateQuickLaunchData.
 * onDestroyView unregisters the listener and drops the layout, so later pushes change nothing.
 */
package com.samsung.android.waterplugin.quicklaunch.fragments

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.applist.QuickLaunchApp
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.applist.QuickLaunchAppAdapter
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.featurelist.QuickLaunchFeatureAdapter
import com.samsung.android.waterplugin.quicklaunch.dynamiclist.featurelist.QuickLaunchFeatureItem
import com.samsung.android.waterplugin.quicklaunch.utils.QuickLaunchHelper
import com.samsung.android.waterplugin.quicklaunch.utils.QuickLaunchUtils
import com.samsung.android.waterplugin.settings.module.SettingsFragment

/**
 * The page where quick launch's target is chosen: the watch features (unless the opener asked
 * for apps only) and the watch apps the watch offers for it. A tap makes the row the watch's
 * choice and closes the page.
 */
class QuickLaunchSelectionFragment : SettingsFragment() {

    /**
     * The same key is used to register and to unregister the listener.
     */
    private val listenerKey = "QuickLaunchSelectionFragment"
    private val quickLaunchListener = QuickLaunchScreenListener({ activity }, this, 4)
    private var list: LinearLayout? = null

    /**
     * Read from the hosting activity's intent on every call. A missing extra or a missing activity
     * counts as true, so features are listed unless the opener passed false.
     */
    private val showFeatures: Boolean
        get() = activity?.intent?.getBooleanExtra(QuickLaunchHelper.QUICK_LAUNCH_SHOW_FEATURE_LIST, true) ?: true

    override fun getClassName(): String = QuickLaunchSelectionFragment::class.java.name

    override fun getTitle(): String = getString(R.string.quick_launch_opens)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        list = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            container.addView(this)
        }
        CompanionServiceClient.registerQuickLaunchChangeListener(listenerKey, quickLaunchListener)
        CompanionServiceClient.getQuickLaunchData(deviceId)
    }

    override fun onDestroyView() {
        // Once list is null, updateQuickLaunchData returns early, so data still in flight after
        // this point is dropped.
        CompanionServiceClient.unregisterQuickLaunchChangeListener(listenerKey)
        list = null
        super.onDestroyView()
    }

    /** The watch's lists: the features and apps it offers, the current choice marked. */
    fun updateQuickLaunchData(data: QuickLaunchData) {
        // Null before initView and after onDestroyView.
        val list = list ?: return
        val context = list.context
        // Every update starts from an empty layout, so repeated pushes never stack duplicate
        // lists.
        list.removeAllViews()
        if (showFeatures) {
            // A null parse result becomes an empty list. Each entry serves as both text and value,
            // and only the entry equal to the current feature is marked: ["a","b"] with current
            // "b" marks only "b".
            val features = QuickLaunchUtils.convertJsonStringToArrayList(data.quickLaunchFeatureListJsonString).orEmpty()
                .map { QuickLaunchFeatureItem(it, it, it == data.quickLaunchFeaturePackageName, null) }
            list.addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = QuickLaunchFeatureAdapter(ArrayList(features)) { onFeatureItemSelected(it) }
            })
        }
        // The app list is always added, below the features when those show.
        val apps = QuickLaunchUtils.convertJsonStringToArrayList(data.quickLaunchAppListJsonString).orEmpty()
            .map { QuickLaunchApp(null, it, it, it == data.quickLaunchAppPackageName) }
        list.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = QuickLaunchAppAdapter(ArrayList(apps)) { onAppSelected(it) }
        })
    }

    /** A watch feature was chosen. */
    fun onFeatureItemSelected(item: QuickLaunchFeatureItem) {
        // The page closes as soon as the choice is sent; it does not wait for the watch to
        // confirm.
        CompanionServiceClient.setQuickLaunchFeatureData(deviceId, item.feature, true)
        activity?.finish()
    }

    /** A watch app was chosen. */
    fun onAppSelected(app: QuickLaunchApp) {
        // Same as for features, but the app's package name is sent as the app choice.
        CompanionServiceClient.setQuickLaunchAppData(deviceId, app.appPackageName, true)
        activity?.finish()
    }
}
