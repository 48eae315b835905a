package com.samsung.android.waterplugin.aboutgalaxywearable.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin.Plugin
import com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin.PluginAdapter
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AboutGalaxyWearableUtilities
import com.samsung.android.waterplugin.notifications.utils.onAppBarOffsetChanged as fadeTitleOnAppBarOffset

/**
 * The "about this app" page: the plug-ins on the phone (this one and those of the registered
 * watches), each with its version; a tap opens the plug-in's app info.
 */
class AboutGalaxyWearableStartFragment : AboutGalaxyWearableBaseFragment() {

    private var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val recycler = RecyclerView(context)
        recycler.layoutManager = LinearLayoutManager(context)
        list = recycler
        loadPlugins()
        return recycler
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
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

        /** A posted start (the watch list changed): the plug-ins are listed again. */
        @JvmStatic
        fun runPostedStartTask(fragment: AboutGalaxyWearableStartFragment) {
            fragment.loadPlugins()
        }
    }
}
