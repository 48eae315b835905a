/*
 * Callback contract through which a caller receives a list of Plugin entries.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.interfaces

import com.samsung.android.waterplugin.aboutgalaxywearable.dynamiclist.plugin.Plugin
import java.util.ArrayList

interface IAppListListener {
    fun onAppListAvailable(pluginList: ArrayList<Plugin>)
}
