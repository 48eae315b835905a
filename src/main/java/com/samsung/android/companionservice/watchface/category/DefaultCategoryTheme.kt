/*
 * Defines a base set of twenty-one watch face categories and collects them into one list. Each
 * category is an id, a name key and an ordered list of faces taken from one shared
 * DefaultCategoryWatchFace. Subclasses can override any theme property, and set theme14 to null,
 * and they can use the addEditionTheme and addMoreTheme hooks to add categories before and after
 * the shared ones. A caller constructs an instance, calls initTheme once, then reads categories;
 * the list stays empty until that call.
 */
package com.samsung.android.companionservice.watchface.category

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.companionservice.watchface.util.WFLog

open class DefaultCategoryTheme {
    private final val TAG = "DefaultCategoryTheme"

    /**
     * Public and mutable, so subclasses may add to it or replace it outright; categories reads
     * whatever this field holds at the time of the call.
     */
    var categoryThemeList = ArrayList<WatchFaceCategory>()

    /**
     * Returns categoryThemeList itself, not a copy, so any change made through either name is seen
     * by both.
     */
    val categories: ArrayList<WatchFaceCategory>
        get() = categoryThemeList

    /**
     * Declared above the theme properties because Kotlin runs property initializers in declaration
     * order and every theme reads from this field; placed below them, it would still be null when
     * the first theme is built, and construction would fail.
     */
    val defaultCategoryWatchFace = DefaultCategoryWatchFace()

    /**
     * Skips only a null category; a non-null category whose face list is empty is still added.
     */
    private fun addIfNotEmpty(
        list: ArrayList<WatchFaceCategory>,
        category: WatchFaceCategory?,
    ) {
        category?.let {
            list.add(category)
        }
    }

    /**
     * Adds theme01 through theme21 in numeric order, which fixes their positions in categories.
     * With the base values, all 21 are added. Only theme14 is declared nullable, so it is the only
     * theme a subclass can drop here; overriding it with null gives 20.
     */
    private fun addCategoryAll() {
        addIfNotEmpty(categoryThemeList, theme01)
        addIfNotEmpty(categoryThemeList, theme02)
        addIfNotEmpty(categoryThemeList, theme03)
        addIfNotEmpty(categoryThemeList, theme04)
        addIfNotEmpty(categoryThemeList, theme05)
        addIfNotEmpty(categoryThemeList, theme06)
        addIfNotEmpty(categoryThemeList, theme07)
        addIfNotEmpty(categoryThemeList, theme08)
        addIfNotEmpty(categoryThemeList, theme09)
        addIfNotEmpty(categoryThemeList, theme10)
        addIfNotEmpty(categoryThemeList, theme11)
        addIfNotEmpty(categoryThemeList, theme12)
        addIfNotEmpty(categoryThemeList, theme13)
        addIfNotEmpty(categoryThemeList, theme14)
        addIfNotEmpty(categoryThemeList, theme15)
        addIfNotEmpty(categoryThemeList, theme16)
        addIfNotEmpty(categoryThemeList, theme17)
        addIfNotEmpty(categoryThemeList, theme18)
        addIfNotEmpty(categoryThemeList, theme19)
        addIfNotEmpty(categoryThemeList, theme20)
        addIfNotEmpty(categoryThemeList, theme21)
    }

    /**
     * Not called from the constructor: it reads the open theme properties, and a subclass's
     * overrides of them are only set once the subclass constructor has finished. The resulting
     * order is edition themes first, then the shared themes, then any extra ones. Nothing clears
     * the list, so a second call appends every category again.
     */
    fun initTheme() {
        WFLog.i(TAG, "initTheme")
        addEditionTheme()
        addCategoryAll()
        addMoreTheme()
    }

    /**
     * Hook for subclasses; empty here, so the base class adds nothing ahead of the shared themes.
     */
    open fun addEditionTheme() {}

    /**
     * Hook for subclasses; empty here, so the base class adds nothing after theme21.
     */
    open fun addMoreTheme() {}

    /**
     * Each theme copies its faces from defaultCategoryWatchFace during construction, and a face's
     * place in arrayListOf is its place within the category.
     */
    open val theme01 =
        WatchFaceCategory(
            "t01",
            "theme_name_analog_active",
            arrayListOf(
                defaultCategoryWatchFace.proAnalog,
                defaultCategoryWatchFace.fresh,
                defaultCategoryWatchFace.fitFuture,
                defaultCategoryWatchFace.intrepid,
            ),
        )

    open val theme02 =
        WatchFaceCategory(
            "t02",
            "theme_name_analog_modern",
            arrayListOf(
                defaultCategoryWatchFace.perpetual,
                defaultCategoryWatchFace.stretchIndex,
                defaultCategoryWatchFace.simpleClassic,
            ),
        )

    open val theme03 =
        WatchFaceCategory(
            "t03",
            "theme_name_analog_minimal",
            arrayListOf(
                defaultCategoryWatchFace.minimalAnalog,
                defaultCategoryWatchFace.simpleBasic,
                defaultCategoryWatchFace.casualMinimalist,
            ),
        )

    open val theme04 =
        WatchFaceCategory(
            "t04",
            "theme_name_analog_subdials",
            arrayListOf(
                defaultCategoryWatchFace.analogueDashboard,
                defaultCategoryWatchFace.colorDuo,
                defaultCategoryWatchFace.analogUtility,
            ),
        )

    open val theme05 =
        WatchFaceCategory(
            "t05",
            "theme_name_animated",
            arrayListOf(
                defaultCategoryWatchFace.funnyFaces,
                defaultCategoryWatchFace.friends,
            ),
        )

    open val theme06 =
        WatchFaceCategory(
            "t06",
            "theme_name_creatures",
            arrayListOf(
                defaultCategoryWatchFace.animal,
                defaultCategoryWatchFace.endangeredAnimal,
                defaultCategoryWatchFace.cuteCharacter,
            ),
        )

    open val theme07 =
        WatchFaceCategory(
            "t07",
            "theme_name_classic",
            arrayListOf(
                defaultCategoryWatchFace.heritageClassic,
                defaultCategoryWatchFace.sportyClassic,
                defaultCategoryWatchFace.premiumAnalogue,
                defaultCategoryWatchFace.modernMinimalist,
                defaultCategoryWatchFace.roseGold,
                defaultCategoryWatchFace.classic,
            ),
        )

    open val theme08 =
        WatchFaceCategory(
            "t08",
            "theme_name_dashboard",
            arrayListOf(
                defaultCategoryWatchFace.digitalDashboard,
                defaultCategoryWatchFace.basicDashboard,
                defaultCategoryWatchFace.roamingClock,
            ),
        )

    open val theme09 =
        WatchFaceCategory(
            "t09",
            "theme_name_flowers",
            arrayListOf(
                defaultCategoryWatchFace.flowerGarden,
                defaultCategoryWatchFace.flower,
            ),
        )

    open val theme10 =
        WatchFaceCategory(
            "t10",
            "theme_name_health_actions",
            arrayListOf(
                defaultCategoryWatchFace.dailyActivityNumber,
                defaultCategoryWatchFace.active,
                defaultCategoryWatchFace.breathe,
            ),
        )

    open val theme11 =
        WatchFaceCategory(
            "t11",
            "theme_name_health_info",
            arrayListOf(
                defaultCategoryWatchFace.sleepCoaching,
                defaultCategoryWatchFace.together,
                defaultCategoryWatchFace.healthDashboardPlus,
                defaultCategoryWatchFace.fitnessCentric,
            ),
        )

    open val theme12 =
        WatchFaceCategory(
            "t12",
            "theme_name_infomative",
            arrayListOf(
                defaultCategoryWatchFace.circleInfoBoard,
                defaultCategoryWatchFace.gradientInfoBoard,
                defaultCategoryWatchFace.ultraInfoBoard,
                defaultCategoryWatchFace.infograph,
                defaultCategoryWatchFace.infoBrick,
            ),
        )

    open val theme13 =
        WatchFaceCategory(
            "t13",
            "theme_name_dynamic_digits",
            arrayListOf(
                defaultCategoryWatchFace.fluidNumber,
                defaultCategoryWatchFace.kineticDigits,
                defaultCategoryWatchFace.digitalNeon,
            ),
        )

    /**
     * The only theme with a nullable type, which lets a subclass override it with null so that
     * addIfNotEmpty leaves it out.
     */
    open val theme14: WatchFaceCategory? =
        WatchFaceCategory(
            "t14",
            "theme_name_emojis",
            arrayListOf(
                defaultCategoryWatchFace.aREmoji,
                defaultCategoryWatchFace.bitmoji,
            ),
        )

    open val theme15 =
        WatchFaceCategory(
            "t15",
            "theme_name_numbers",
            arrayListOf(
                defaultCategoryWatchFace.interactiveNumber,
                defaultCategoryWatchFace.spatialNumber,
                defaultCategoryWatchFace.gradientNumber,
                defaultCategoryWatchFace.bigNumber,
            ),
        )

    open val theme16 =
        WatchFaceCategory(
            "t16",
            "theme_name_motion_graphics",
            arrayListOf(
                defaultCategoryWatchFace.bespoke,
                defaultCategoryWatchFace.myStyle,
                defaultCategoryWatchFace.liveWallpaper,
                defaultCategoryWatchFace.colorPie,
            ),
        )

    open val theme17 =
        WatchFaceCategory(
            "t17",
            "theme_name_photos",
            arrayListOf(
                defaultCategoryWatchFace.photos,
                defaultCategoryWatchFace.photoSticker,
                defaultCategoryWatchFace.pebbles,
            ),
        )

    open val theme18 =
        WatchFaceCategory(
            "t18",
            "theme_name_rugged",
            arrayListOf(
                defaultCategoryWatchFace.classicAdventurer,
                defaultCategoryWatchFace.frontier,
                defaultCategoryWatchFace.tomcat,
                defaultCategoryWatchFace.quadHive,
            ),
        )

    open val theme19 =
        WatchFaceCategory(
            "t19",
            "theme_name_simple",
            arrayListOf(
                defaultCategoryWatchFace.minimalDigital,
                defaultCategoryWatchFace.simpleDigital,
                defaultCategoryWatchFace.bigInfo,
                defaultCategoryWatchFace.large,
                defaultCategoryWatchFace.simple,
            ),
        )

    open val theme20 =
        WatchFaceCategory(
            "t20",
            "theme_name_weather",
            arrayListOf(
                defaultCategoryWatchFace.weatherCenter,
                defaultCategoryWatchFace.solariBoard,
            ),
        )

    /**
     * Its name key matches CategoryConstant.THEME_NAME_SGG. It holds ten faces: five named faces,
     * each followed later in the list by its DWF-suffixed counterpart.
     */
    open val theme21 =
        WatchFaceCategory(
            "t21",
            "theme_name_sgg",
            arrayListOf(
                defaultCategoryWatchFace.globalGoalsClassic,
                defaultCategoryWatchFace.globalGoalsCountdown,
                defaultCategoryWatchFace.globalGoalsGifts,
                defaultCategoryWatchFace.globalGoalsDigital,
                defaultCategoryWatchFace.globalGoalsSpin,
                defaultCategoryWatchFace.globalGoalsClassicDWF,
                defaultCategoryWatchFace.globalGoalsCountdownDWF,
                defaultCategoryWatchFace.globalGoalsGiftsDWF,
                defaultCategoryWatchFace.globalGoalsDigitalDWF,
                defaultCategoryWatchFace.globalGoalsSpinDWF,
            ),
        )
}
