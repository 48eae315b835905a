/*
 * Defines the hidden edition category "t00" with five watch faces and adds it to categoryThemeList
 * through the addEditionTheme override. Each face is named by its own package and a service class
 * inside that package.
 */
package com.samsung.android.companionservice.watchface.category

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem

class Watch6CategoryItems : DefaultCategoryTheme() {
    /**
     * Every item here has its own class name, so no two entries collide when items are keyed by
     * class name.
     */
    val golfEdition = WatchFaceCategoryItem("Golf Edition Balck", "", "com.samsung.android.watch.watchface.golfedition23", "com.samsung.android.watch.watchface.golfedition23.GolfEdition23WatchFaceService", "check")
    /**
     * This is the only item in the category whose last argument is "check_3rd"; the other four
     * pass "check".
     */
    val middleEastEdition = WatchFaceCategoryItem("Middle East Edition", "", "com.samsung.android.watch.watchface.astro", "com.samsung.android.watch.watchface.astro.AstroWatchFaceService", "check_3rd")
    val thombrownEdition1 = WatchFaceCategoryItem("Thombrown Edition 1", "", "com.samsung.android.watch.watchface.thombrowne23a", "com.samsung.android.watch.watchface.thombrowne23a.ThomBrowne23aWatchFaceService", "check")
    val thombrownEdition2 = WatchFaceCategoryItem("Thombrown Edition 2", "", "com.samsung.android.watch.watchface.thombrowne23b", "com.samsung.android.watch.watchface.thombrowne23b.ThomBrowne23bWatchFaceService", "check")
    val thombrownEdition3 = WatchFaceCategoryItem("Thombrown Edition 3", "", "com.samsung.android.watch.watchface.thombrowne23c", "com.samsung.android.watch.watchface.thombrowne23c.ThomBrowne23cWatchFaceService", "check")
    /**
     * The category holds five entries in this order. It is added once per call of addEditionTheme,
     * so calling the hook twice lists it twice.
     */
    val theme00 = WatchFaceCategory("t00", "category_name_edition",
        arrayListOf(
            golfEdition, middleEastEdition, thombrownEdition1, thombrownEdition2, thombrownEdition3
        ), "hidden"
    )

    override fun addEditionTheme() {
        categoryThemeList.add(theme00)
    }
}
