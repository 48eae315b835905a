/*
 * Defines the ids of the four home-screen sections and the lifecycle contract each section view
 * implements.
 */
package com.samsung.android.waterplugin.maininfo

interface MainInfoInterface {
    enum class HomeScreenId(val id: Int) {
        HEADER(0),
        CUSTOMIZATION(1),
        SETTINGS(2),
        INLINECUE(3)
    }

    interface IView {
        fun onCreate(activity: MainInfoActivity)
        fun onStart()
        fun onResume()
        fun onPause()
        fun onDestroy()
    }
}
