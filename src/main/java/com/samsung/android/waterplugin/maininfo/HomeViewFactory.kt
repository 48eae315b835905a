/*
 * Holds one view for each home-screen section, keyed by HomeScreenId, and passes the activity's
 * lifecycle calls on to all of them. onCreate must run first, because reading the lateinit map
 * earlier throws, and onDestroy empties the map.
 */
package com.samsung.android.waterplugin.maininfo

import com.samsung.android.waterplugin.maininfo.views.MainCustomizationView
import com.samsung.android.waterplugin.maininfo.views.MainHeaderView
import com.samsung.android.waterplugin.maininfo.views.MainSettingView
import com.samsung.android.waterplugin.maininfo.views.inlinecue.view.InlineCueAreaView

object HomeViewFactory {
    private var btAddress : String? = null
    private lateinit var homeViewList: HashMap<MainInfoInterface.HomeScreenId, MainInfoInterface.IView>

    /**
     * Returns null for an id with no entry, which includes every id once onDestroy has cleared the
     * map.
     */
    fun getView(type: MainInfoInterface.HomeScreenId): MainInfoInterface.IView? {
        return homeViewList[type]
    }

    fun onCreate(activity: MainInfoActivity) {
        btAddress = activity.btAddress
        homeViewList = hashMapOf(
            MainInfoInterface.HomeScreenId.HEADER to MainHeaderView(),
            MainInfoInterface.HomeScreenId.CUSTOMIZATION to MainCustomizationView(),
            MainInfoInterface.HomeScreenId.SETTINGS to MainSettingView(),
            MainInfoInterface.HomeScreenId.INLINECUE to InlineCueAreaView(activity)
        )
        // HashMap iteration order is unspecified, so views must not rely on being created, resumed
        // or paused in the order listed above.
        for ((_, value) in homeViewList) {
            value.onCreate(activity)
        }
    }

    fun onResume() {
        for ((_, value) in homeViewList) {
            value.onResume()
        }
    }

    fun onPause() {
        for ((_, value) in homeViewList) {
            value.onPause()
        }
    }

    fun onDestroy() {
        for ((_, value) in homeViewList) {
            value.onDestroy()
        }
        homeViewList.clear()
    }
}
