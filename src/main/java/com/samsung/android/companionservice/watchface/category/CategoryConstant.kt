/*
 * Constant values shared by the watch face category code.
 */
package com.samsung.android.companionservice.watchface.category

object CategoryConstant {
    const val CATEGORY_VERSION = 11

    /**
     * Same string as the name key of theme t21 in DefaultCategoryTheme.
     */
    const val THEME_NAME_SGG = "theme_name_sgg"
    const val watchFacePackagePreFix = "com.samsung.android.watch.watchface"
}
