/*
 * Declares one hidden edition category, "t00", and adds it to the inherited categoryThemeList
 * through the addEditionTheme override of DefaultCategoryTheme. The items are declared as fields
 * above theme00 because theme00 reads them while it is initialised, and Kotlin runs property
 * initialisers in declaration order. The category object is built once per instance, so each call
 * of addEditionTheme adds that same object again.
 */
package com.samsung.android.companionservice.watchface.category

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem

class Watch4CategoryItems : DefaultCategoryTheme() {

    /**
     * The first nine items all pass the same runtime class name, so the class name alone cannot
     * tell them apart; only the package name does.
     */
    val thombrown1 = WatchFaceCategoryItem("Thombrown Edition 1", "", "com.watchfacestudio.thombrowne_1", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    val thombrown2 = WatchFaceCategoryItem("Thombrown Edition 2", "", "com.watchfacestudio.thombrowne_2", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    val thombrown3 = WatchFaceCategoryItem("Thombrown Edition 3", "", "com.watchfacestudio.thombrowne_3", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    val thombrown4 = WatchFaceCategoryItem("Thombrown Edition 4", "", "com.watchfacestudio.thombrowne_4", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    val thombrown5 = WatchFaceCategoryItem("Thombrown Edition 5", "", "com.watchfacestudio.thombrowne_5", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")

    val maisonKitsune1 = WatchFaceCategoryItem("MK Edition 1", "", "com.watchfacestudio.maison_kitsune_1", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    val maisonKitsune2 = WatchFaceCategoryItem("MK Edition 2", "", "com.watchfacestudio.maison_kitsune_2", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    val maisonKitsune3 = WatchFaceCategoryItem("MK Edition 3", "", "com.watchfacestudio.maison_kitsune_3", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")
    val maisonKitsune4 = WatchFaceCategoryItem("MK Edition 4", "", "com.watchfacestudio.maison_kitsune_4", "com.samsung.android.wearable.watchfacestudio.WatchFaceStudioRuntime", "check_3rd")

    /**
     * Each package from the nine items above appears again here with the class name
     * "_placeholder_" instead of the runtime class. Every package is therefore listed twice, and
     * all nine of these entries share that one class name.
     */
    val thombrown_1 = WatchFaceCategoryItem("Thombrown Edition 1", "", "com.watchfacestudio.thombrowne_1", "_placeholder_", "check_3rd")
    val thombrown_2 = WatchFaceCategoryItem("Thombrown Edition 2", "", "com.watchfacestudio.thombrowne_2", "_placeholder_", "check_3rd")
    val thombrown_3 = WatchFaceCategoryItem("Thombrown Edition 3", "", "com.watchfacestudio.thombrowne_3", "_placeholder_", "check_3rd")
    val thombrown_4 = WatchFaceCategoryItem("Thombrown Edition 4", "", "com.watchfacestudio.thombrowne_4", "_placeholder_", "check_3rd")
    val thombrown_5 = WatchFaceCategoryItem("Thombrown Edition 5", "", "com.watchfacestudio.thombrowne_5", "_placeholder_", "check_3rd")

    val maisonKitsune_1 = WatchFaceCategoryItem("MK Edition 1", "", "com.watchfacestudio.maison_kitsune_1", "_placeholder_", "check_3rd")
    val maisonKitsune_2 = WatchFaceCategoryItem("MK Edition 2", "", "com.watchfacestudio.maison_kitsune_2", "_placeholder_", "check_3rd")
    val maisonKitsune_3 = WatchFaceCategoryItem("MK Edition 3", "", "com.watchfacestudio.maison_kitsune_3", "_placeholder_", "check_3rd")
    val maisonKitsune_4 = WatchFaceCategoryItem("MK Edition 4", "", "com.watchfacestudio.maison_kitsune_4", "_placeholder_", "check_3rd")

    /**
     * The list holds 18 entries: the nine runtime-class items first, then their "_placeholder_"
     * twins in the same order.
     */
    val theme00 = WatchFaceCategory("t00", "category_name_edition",
        arrayListOf(
            thombrown1, thombrown2, thombrown3, thombrown4, thombrown5,
            maisonKitsune1, maisonKitsune2, maisonKitsune3, maisonKitsune4,
            thombrown_1, thombrown_2, thombrown_3, thombrown_4, thombrown_5,
            maisonKitsune_1, maisonKitsune_2, maisonKitsune_3, maisonKitsune_4,
        ), "hidden"
    )

    override fun addEditionTheme() {
        categoryThemeList.add(theme00)
    }
}
