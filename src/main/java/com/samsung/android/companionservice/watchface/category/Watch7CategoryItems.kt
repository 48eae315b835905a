/*
 * Adds two hidden categories to the inherited categoryThemeList: edition "t00" with one face
 * through addEditionTheme, and "t22" with two faces through addMoreTheme. Each hook adds only its
 * own category, so which categories appear depends on which hooks are called.
 */
package com.samsung.android.companionservice.watchface.category

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem

class Watch7CategoryItems : DefaultCategoryTheme() {

    val golfEdition = WatchFaceCategoryItem("Golf Edition", "", "com.samsung.android.watch.watchface.golfedition23", "com.samsung.android.watch.watchface.golfedition23.GolfEdition23WatchFaceService", "check")
    val theme00 = WatchFaceCategory("t00", "category_name_edition", arrayListOf(golfEdition), "hidden")

    /**
     * The second argument names a string resource here, unlike every edition item, which passes "".
     */
    val ultraAnalog = WatchFaceCategoryItem("Ultra Analog", "watchface_ultra_analog", "com.samsung.android.watch.watchface.ultraanalog", "com.samsung.android.watch.watchface.ultraanalog.UltraAnalogWatchFaceService", "check")
    val simpleUltra = WatchFaceCategoryItem("Simple Ultra", "watchface_simple_ultra", "com.samsung.android.watch.watchface.simpleultra", "com.samsung.android.watch.watchface.simpleultra.SimpleUltraWatchFaceService", "check")
    /**
     * theme22 must stay below both items it lists, since property initialisers run in declaration
     * order.
     */
    val theme22 = WatchFaceCategory("t22", "theme_name_ultra", arrayListOf(ultraAnalog, simpleUltra), "hidden")

    override fun addEditionTheme() {
        categoryThemeList.add(theme00)
    }

    override fun addMoreTheme() {
        categoryThemeList.add(theme22)
    }
}
