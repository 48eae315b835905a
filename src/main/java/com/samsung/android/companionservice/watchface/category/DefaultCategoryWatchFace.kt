/*
 * Builds a fixed catalogue of WatchFaceCategoryItem values, one public property per watch face. In
 * most items the five string arguments are a title, an underscore key, a dotted package name, a
 * service class name inside that package, and an availability string. Five private flags turn the
 * results of the isWatch4, isWatch5, isWatch6 and isWatch7 checks into "true", "false" or "check".
 * Each item takes either one of those flags or a literal string as its fifth argument. The flags
 * come first because the constructor builds properties in declaration order, and the items read
 * the flag values while they are being built. There are no methods: callers create an instance and
 * read its properties.
 */
package com.samsung.android.companionservice.watchface.category

import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

/**
 * Takes no constructor parameters, and every property is a val built once per instance. The
 * isWatch checks are therefore called again for each new instance, and their results stay fixed
 * for that instance's lifetime. FROM_WATCH8, the first flag, is "false" when any of isWatch4,
 * isWatch5, isWatch6 or WatchFaceSharedUtil.isWatch7 returns true, and "true" only when all four
 * return false. It is the only flag that reads WatchFaceSharedUtil rather than SharedCommonUtils.
 */
class DefaultCategoryWatchFace {
    // Availability flags depending on the minimum watch generation required by a watch face
    private val FROM_WATCH8 = if (SharedCommonUtils.isWatch4() || SharedCommonUtils.isWatch5() || SharedCommonUtils.isWatch6() || WatchFaceSharedUtil.isWatch7()) "false"
    else "true"

    /**
     * Same test as FROM_WATCH8 without isWatch7. If only isWatch6() returns true this is "false";
     * if none of the three returns true it is "true", whatever isWatch7 would return. It is used
     * by ultraInfoBoard, spatialNumber and simpleDigital.
     */
    private val FROM_WATCH7 = if (SharedCommonUtils.isWatch4() || SharedCommonUtils.isWatch5() || SharedCommonUtils.isWatch6()) "false"
    else "true"

    /**
     * Tests only isWatch4 and isWatch5, so a true isWatch6() leaves this at "true". It is used by
     * perpetual, stretchIndex, dailyActivityNumber, sleepCoaching, fluidNumber, photoSticker and
     * funnyFaces.
     */
    private val FROM_WATCH6 = if (SharedCommonUtils.isWatch4() || SharedCommonUtils.isWatch5()) "false" else "true"

    /**
     * Same condition as FROM_WATCH6, but it yields "check" instead of "false", so its items never
     * carry "false". For example, with isWatch5() true, perpetual gets "false" while
     * basicDashboard gets "check". It is used by basicDashboard, bespoke, liveWallpaper, infoBrick
     * and weatherCenter.
     */
    private val FROM_WATCH6_OR_CHECK = if (SharedCommonUtils.isWatch4() || SharedCommonUtils.isWatch5()) "check" else "true"

    /**
     * Only isWatch4 is consulted, so this is "false" solely when isWatch4() returns true. Worked
     * case: with isWatch4() true, every flag is "false" except FROM_WATCH6_OR_CHECK, which is
     * "check". It is used by proAnalog, flowerGarden, infograph, kineticDigits, gradientNumber and
     * pebbles.
     */
    private val FROM_WATCH5 = if (SharedCommonUtils.isWatch4()) "false" else "true"

    /**
     * Passes the literal "true", so no isWatch result can change it. The same holds for every item
     * from here down to simple, except basicDashboard. In each item, the fourth argument is the
     * third argument followed by the class name.
     */
    val simpleClassic = WatchFaceCategoryItem(
        "Simple classic",
        "watchface_simple_classic",
        "com.samsung.android.watch.watchface.simpleclassic",
        "com.samsung.android.watch.watchface.simpleclassic.SimpleClassicWatchFaceService",
        "true"
    )

    val analogueDashboard = WatchFaceCategoryItem(
        "Analogue Dashboard",
        "watchface_analog_modular",
        "com.samsung.android.watch.watchface.analogmodular",
        "com.samsung.android.watch.watchface.analogmodular.AnalogModularWatchFaceService",
        "true"
    )

    val colorDuo = WatchFaceCategoryItem(
        "Color Duo",
        "watchface_simple_analogue",
        "com.samsung.android.watch.watchface.simpleanalogue",
        "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService",
        "true"
    )

    /**
     * The title does not appear in the key or the dotted names, which use superfiction, so
     * searching by title alone will not find this service. cuteCharacter, bigNumber and others
     * below follow the same pattern.
     */
    val friends = WatchFaceCategoryItem(
        "Friends",
        "watchface_superfiction",
        "com.samsung.android.watch.watchface.superfiction",
        "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService",
        "true"
    )

    val animal = WatchFaceCategoryItem(
        "Animal",
        "watchface_animals",
        "com.samsung.android.watch.watchface.animal",
        "com.samsung.android.watch.watchface.animal.AnimalWatchFaceService",
        "true"
    )

    val endangeredAnimal = WatchFaceCategoryItem(
        "Endangered animal",
        "watchface_endangered_animal",
        "com.samsung.android.watch.watchface.endangeredanimal",
        "com.samsung.android.watch.watchface.endangeredanimal.EndangeredAnimalWatchFaceService",
        "true"
    )

    val cuteCharacter = WatchFaceCategoryItem(
        "Cute Character",
        "watchface_analogue_font",
        "com.samsung.android.watch.watchface.analoguefont",
        "com.samsung.android.watch.watchface.analoguefont.AnalogueFontWatchFaceService",
        "true"
    )

    val premiumAnalogue = WatchFaceCategoryItem(
        "Premium analogue",
        "watchface_premium_analogue",
        "com.samsung.android.watch.watchface.premiumanalog",
        "com.samsung.android.watch.watchface.premiumanalog.PremiumAnalogWatchFaceService",
        "true"
    )

    val digitalDashboard = WatchFaceCategoryItem(
        "Digital Dashboard",
        "watchface_digital_dashboard",
        "com.samsung.android.watch.watchface.digitalmodular",
        "com.samsung.android.watch.watchface.digitalmodular.DigitalModularWatchFaceService",
        "true"
    )

    /**
     * The only item in the literal-"true" run whose value depends on the isWatch checks. Through
     * FROM_WATCH6_OR_CHECK it reads "check", never "false", when isWatch4() or isWatch5() returns
     * true.
     */
    val basicDashboard = WatchFaceCategoryItem(
        "Basic Dashboard",
        "watchface_basic_dashboard",
        "com.samsung.android.watch.watchface.basicdashboard",
        "com.samsung.android.watch.watchface.basicdashboard.BasicDashboardWatchFaceService",
        FROM_WATCH6_OR_CHECK
    )

    /**
     * The dotted names use dualwatch rather than any form of the title, so the service class has
     * to be matched against the third argument, not the title.
     */
    val roamingClock = WatchFaceCategoryItem(
        "Roaming Clock",
        "watchface_roaming_clock",
        "com.samsung.android.watch.watchface.dualwatch",
        "com.samsung.android.watch.watchface.dualwatch.DualWatchWatchFaceService",
        "true"
    )

    val active = WatchFaceCategoryItem(
        "Active",
        "watchface_digital_font",
        "com.samsung.android.watch.watchface.digitalfont",
        "com.samsung.android.watch.watchface.digitalfont.DigitalFontWatchFaceService",
        "true"
    )

    val together = WatchFaceCategoryItem(
        "Together",
        "watchface_together",
        "com.samsung.android.watch.watchface.together",
        "com.samsung.android.watch.watchface.together.TogetherWatchFaceService",
        "true"
    )

    val aREmoji = WatchFaceCategoryItem(
        "AR Emoji",
        "watchface_ar_emoji",
        "com.samsung.android.watch.watchface.aremoji",
        "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService",
        "true"
    )

    val bitmoji = WatchFaceCategoryItem(
        "Bitmoji",
        "watchface_bitmoji",
        "com.samsung.android.watch.watchface.bitmoji",
        "com.samsung.android.watch.watchface.bitmoji.BitmojiWatchFaceService",
        "true"
    )


    /**
     * The key and dotted names use typography, not the title.
     */
    val bigNumber = WatchFaceCategoryItem(
        "Big Number",
        "watchface_typography",
        "com.samsung.android.watch.watchface.typography",
        "com.samsung.android.watch.watchface.typography.TypographyWatchFaceService",
        "true"
    )


    val myStyle = WatchFaceCategoryItem(
        "My style",
        "watchface_my_style",
        "com.samsung.android.watch.watchface.mystyle",
        "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService",
        "true"
    )

    val photos = WatchFaceCategoryItem(
        "Photos",
        "watchface_photos",
        "com.samsung.android.watch.watchface.myphoto",
        "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService",
        "true"
    )

    val bigInfo = WatchFaceCategoryItem(
        "Big Info",
        "watchface_simple_complication",
        "com.samsung.android.watch.watchface.simplecomplication",
        "com.samsung.android.watch.watchface.simplecomplication.SimpleComplicationWatchFaceService",
        "true"
    )

    val large = WatchFaceCategoryItem(
        "Large",
        "watchface_large",
        "com.samsung.android.watch.watchface.large",
        "com.samsung.android.watch.watchface.large.LargeWatchFaceService",
        "true"
    )

    /**
     * Last of the literal-"true" run. The word Simple also begins simpleClassic, simpleDigital and
     * simpleBasic, but their fifth arguments differ: "true", FROM_WATCH7 and "false" respectively.
     */
    val simple = WatchFaceCategoryItem(
        "Simple",
        "watchface_basic_clock",
        "com.samsung.android.watch.watchface.basicclock",
        "com.samsung.android.watch.watchface.basicclock.BasicClockWatchFaceService",
        "true"
    )

    /**
     * Like basicDashboard, this relies on FROM_WATCH6_OR_CHECK, so it is never "false". Where
     * isWatch4() or isWatch5() returns true it carries "check"; otherwise it carries "true".
     */
    val bespoke = WatchFaceCategoryItem(
        "Bespoke",
        "watchface_bespoke_ball",
        "com.samsung.android.watch.watchface.bespoke",
        "com.samsung.android.watch.watchface.bespoke.BespokeWatchFaceService",
        FROM_WATCH6_OR_CHECK
    )

    val liveWallpaper = WatchFaceCategoryItem(
        "Live Wallpaper",
        "watchface_live_wallpaper",
        "com.samsung.android.watch.watchface.livewallpaper",
        "com.samsung.android.watch.watchface.livewallpaper.LiveWallpaperWatchFaceService",
        FROM_WATCH6_OR_CHECK
    )

    /**
     * From here through portrait, every item takes a computed flag rather than a literal. Here the
     * key keeps the title, but both dotted names use boldindex.
     */
    val proAnalog = WatchFaceCategoryItem(
        "Pro analog",
        "watchface_proanalog",
        "com.samsung.android.watch.watchface.boldindex",
        "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService",
        FROM_WATCH5
    )

    /**
     * Replacing FROM_WATCH6 with FROM_WATCH6_OR_CHECK here would change this item from "false" to
     * "check" only where isWatch4() or isWatch5() returns true. The value would stay "true"
     * everywhere else.
     */
    val perpetual = WatchFaceCategoryItem(
        "Perpetual",
        "watchface_perpetual",
        "com.samsung.android.watch.watchface.perpetual",
        "com.samsung.android.watch.watchface.perpetual.PerpetualWatchFaceService",
        FROM_WATCH6
    )

    val stretchIndex = WatchFaceCategoryItem(
        "Stretch Index",
        "watchface_stretch_index",
        "com.samsung.android.watch.watchface.stretchindex",
        "com.samsung.android.watch.watchface.stretchindex.StretchIndexWatchFaceService",
        FROM_WATCH6
    )

    val flowerGarden = WatchFaceCategoryItem(
        "Flower Garden",
        "watchface_flower_garden",
        "com.samsung.android.watch.watchface.flowergarden",
        "com.samsung.android.watch.watchface.flowergarden.FlowerGardenWatchFaceService",
        FROM_WATCH5,
    )

    val dailyActivityNumber = WatchFaceCategoryItem(
        "Daily Activity Number",
        "watchface_daily_activity_number",
        "com.samsung.android.watch.watchface.activitynumber",
        "com.samsung.android.watch.watchface.activitynumber.ActivityNumberWatchFaceService",
        FROM_WATCH6,
    )

    val sleepCoaching = WatchFaceCategoryItem(
        "Sleep Coaching",
        "watchface_sleep_coaching",
        "com.samsung.android.watch.watchface.sleepcoaching",
        "com.samsung.android.watch.watchface.sleepcoaching.SleepCoachingWatchFaceService",
        FROM_WATCH6,
    )

    /**
     * First item on FROM_WATCH7. When only isWatch6() is true it reads "false", while FROM_WATCH6
     * items such as sleepCoaching read "true" on that same device.
     */
    val ultraInfoBoard = WatchFaceCategoryItem(
        "Ultra Info board",
        "watchface_ultra_info_board",
        "com.samsung.android.watch.watchface.ultrainfoboard",
        "com.samsung.android.watch.watchface.ultrainfoboard.UltraInfoBoardWatchFaceService",
        FROM_WATCH7
    )

    val infograph = WatchFaceCategoryItem(
        "Infograph",
        "watchface_infograph",
        "com.samsung.android.watch.watchface.infomodular",
        "com.samsung.android.watch.watchface.infomodular.InfoModularWatchFaceService",
        FROM_WATCH5
    )

    /**
     * The key and dotted names use health modular wording, not the title. Like the other
     * FROM_WATCH6_OR_CHECK items, it reads "check" rather than "false".
     */
    val infoBrick = WatchFaceCategoryItem(
        "Info Brick",
        "watchface_health_modular",
        "com.samsung.android.watch.watchface.healthmodular",
        "com.samsung.android.watch.watchface.healthmodular.HealthModularWatchFaceService",
        FROM_WATCH6_OR_CHECK,
    )

    val fluidNumber = WatchFaceCategoryItem(
        "Fluid number",
        "watchface_sphere_number",
        "com.samsung.android.watch.watchface.spherenumber",
        "com.samsung.android.watch.watchface.spherenumber.SphereNumberWatchFaceService",
        FROM_WATCH6,
    )

    /**
     * The dotted names use dynamicfont, unrelated to the title, and the flag is FROM_WATCH5, so
     * this reads "false" only when isWatch4() returns true.
     */
    val kineticDigits = WatchFaceCategoryItem(
        "Kinetic digits",
        "watchface_kinetic_digits",
        "com.samsung.android.watch.watchface.dynamicfont",
        "com.samsung.android.watch.watchface.dynamicfont.DynamicFontWatchFaceService",
        FROM_WATCH5,
    )

    val spatialNumber = WatchFaceCategoryItem(
        "Spatial Number",
        "watchface_spatial_number",
        "com.samsung.android.watch.watchface.spatialnumber",
        "com.samsung.android.watch.watchface.spatialnumber.SpatialNumberWatchFaceService",
        FROM_WATCH7,
    )

    val gradientNumber = WatchFaceCategoryItem(
        "Gradient Number",
        "watchface_gradient_number",
        "com.samsung.android.watch.watchface.gradientfont",
        "com.samsung.android.watch.watchface.gradientfont.GradientFontWatchFaceService",
        FROM_WATCH5,
    )

    val photoSticker = WatchFaceCategoryItem(
        "Photo Sticker",
        "watchface_photo_sticker",
        "com.samsung.android.watch.watchface.photosticker",
        "com.samsung.android.watch.watchface.photosticker.PhotoStickerWatchFaceService",
        FROM_WATCH6,
    )

    val pebbles = WatchFaceCategoryItem(
        "Pebbles",
        "watchface_pebbles",
        "com.samsung.android.watch.watchface.mypebble",
        "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService",
        FROM_WATCH5,
    )

    val simpleDigital = WatchFaceCategoryItem(
        "Simple digital",
        "watchface_simple_digital",
        "com.samsung.android.watch.watchface.simpledigital",
        "com.samsung.android.watch.watchface.simpledigital.SimpleDigitalWatchFaceService",
        FROM_WATCH7,
    )

    /**
     * Last item on FROM_WATCH6_OR_CHECK. The next items go back to FROM_WATCH6, whose values are
     * "false" on the same devices.
     */
    val weatherCenter = WatchFaceCategoryItem(
        "Weather center",
        "watchface_weather_center",
        "com.samsung.android.watch.watchface.weather",
        "com.samsung.android.watch.watchface.weather.WeatherWatchFaceService",
        FROM_WATCH6_OR_CHECK,
    )

    val funnyFaces = WatchFaceCategoryItem(
        "Funny faces",
        "watchface_face",
        "com.samsung.android.watch.watchface.face",
        "com.samsung.android.watch.watchface.face.FaceWatchFaceService",
        FROM_WATCH6,
    )

    /**
     * Begins the eight FROM_WATCH8 items, which run through portrait. They are the only items
     * whose value depends on WatchFaceSharedUtil.isWatch7. With only isWatch7() true, they read
     * "false" while FROM_WATCH7 items read "true".
     */
    val sportyClassic = WatchFaceCategoryItem(
        "Sporty Classic",
        "watchface_sporty_classic",
        "com.samsung.android.watch.watchface.sportyclassic",
        "com.samsung.android.watch.watchface.sportyclassic.SportyClassicWatchFaceService",
        FROM_WATCH8,
    )

    val heritageClassic = WatchFaceCategoryItem(
        "Heritage Classic",
        "watchface_heritage_classic",
        "com.samsung.android.watch.watchface.heritageclassic",
        "com.samsung.android.watch.watchface.heritageclassic.HeritageClassicWatchFaceService",
        FROM_WATCH8,
    )

    val circleInfoBoard = WatchFaceCategoryItem(
        "Circle Info Board",
        "watchface_circle_info_board",
        "com.samsung.android.watch.watchface.circleinfoboard",
        "com.samsung.android.watch.watchface.circleinfoboard.CircleInfoBoardWatchFaceService",
        FROM_WATCH8,
    )

    val gradientInfoBoard = WatchFaceCategoryItem(
        "Gradient Info Board",
        "watchface_gradient_info_board",
        "com.samsung.android.watch.watchface.gradientinfoboard",
        "com.samsung.android.watch.watchface.gradientinfoboard.GradientInfoBoardWatchFaceService",
        FROM_WATCH8,
    )

    val minimalAnalog = WatchFaceCategoryItem(
        "Minimal Analog",
        "watchface_minimal_analog",
        "com.samsung.android.watch.watchface.minimalanalog",
        "com.samsung.android.watch.watchface.minimalanalog.MinimalAnalogWatchFaceService",
        FROM_WATCH8,
    )

    val minimalDigital = WatchFaceCategoryItem(
        "Minimal Digital",
        "watchface_minimal_digital",
        "com.samsung.android.watch.watchface.minimaldigital",
        "com.samsung.android.watch.watchface.minimaldigital.MinimalDigitalWatchFaceService",
        FROM_WATCH8,
    )

    /**
     * The dotted package segment is mixed-case here, unlike every other item, and the fourth
     * argument repeats that casing exactly. Kotlin String equality is case-sensitive, so a
     * lowercase spelling would not match.
     */
    val interactiveNumber = WatchFaceCategoryItem(
        "Interactive Number",
        "watchface_interactive_number",
        "com.samsung.android.watch.watchface.InteractiveNumber",
        "com.samsung.android.watch.watchface.InteractiveNumber.InteractiveNumberWatchFaceService",
        FROM_WATCH8,
    )

    val portrait = WatchFaceCategoryItem(
        "Portrait",
        "watchface_portrait",
        "com.samsung.android.watch.watchface.portrait",
        "com.samsung.android.watch.watchface.portrait.PortraitWatchFaceService",
        FROM_WATCH8,
    )

    /**
     * From here through simpleBasic, the fifth argument is the literal "false". These twenty items
     * stay "false" whatever the isWatch checks return, and no flag is read.
     */
    val breathe = WatchFaceCategoryItem(
        "Breathe",
        "watchface_breathe",
        "com.samsung.android.watch.watchface.breathe",
        "com.samsung.android.watch.watchface.breathe.BreatheWatchFaceService",
        "false"
    )

    val fresh = WatchFaceCategoryItem(
        "Fresh",
        "watchface_fresh_s",
        "com.samsung.android.watch.watchface.fresh",
        "com.samsung.android.watch.watchface.fresh.FreshWatchFaceService",
        "false"
    )

    val fitFuture = WatchFaceCategoryItem(
        "Fit Future",
        "watchface_fit_future",
        "com.samsung.android.watch.watchface.fitfuture",
        "com.samsung.android.watch.watchface.fitfuture.FitFutureWatchFaceService",
        "false"
    )

    val intrepid = WatchFaceCategoryItem(
        "Intrepid",
        "watchface_intrepid_s",
        "com.samsung.android.watch.watchface.intrepid",
        "com.samsung.android.watch.watchface.intrepid.IntrepidWatchFaceService",
        "false"
    )

    val casualMinimalist = WatchFaceCategoryItem(
        "Casual Minimalist",
        "watchface_casual_minimalist",
        "com.samsung.android.watch.watchface.casualminimalist",
        "com.samsung.android.watch.watchface.casualminimalist.CasualMinimalistWatchFaceService",
        "false"
    )

    val analogUtility = WatchFaceCategoryItem(
        "Analog Utility",
        "watchface_analog_utility_light_s",
        "com.samsung.android.watch.watchface.analogutility",
        "com.samsung.android.watch.watchface.analogutility.AnalogUtilityWatchFaceService",
        "false"
    )

    val modernMinimalist = WatchFaceCategoryItem(
        "Modern Minimalist",
        "watchface_modern_minimalist",
        "com.samsung.android.watch.watchface.modernminimalist",
        "com.samsung.android.watch.watchface.modernminimalist.ModernMinimalistWatchFaceService",
        "false"
    )

    val roseGold = WatchFaceCategoryItem(
        "Rose Gold",
        "watchface_special_rose_gold_o",
        "com.samsung.android.watch.watchface.rosegold",
        "com.samsung.android.watch.watchface.rosegold.RoseGoldWatchFaceService",
        "false"
    )

    /**
     * Its service class name ends in ClassicWatchFaceService, as does globalGoalsClassic's. The
     * two are told apart only by their dotted package prefixes.
     */
    val classic = WatchFaceCategoryItem(
        "Classic",
        "watchface_classic_o",
        "com.samsung.android.watch.watchface.classic",
        "com.samsung.android.watch.watchface.classic.ClassicWatchFaceService",
        "false"
    )

    /**
     * Separate from flowerGarden: the dotted names are flower and flowergarden, and this one is
     * fixed at "false", whereas flowerGarden follows FROM_WATCH5.
     */
    val flower = WatchFaceCategoryItem(
        "Flower",
        "watchface_flower",
        "com.samsung.android.watch.watchface.flower",
        "com.samsung.android.watch.watchface.flower.FlowerWatchFaceService",
        "false"
    )

    val healthDashboardPlus = WatchFaceCategoryItem(
        "Health Dashboard+",
        "watchface_health_dashboard_plus",
        "com.samsung.android.watch.watchface.healthdashboard",
        "com.samsung.android.watch.watchface.healthdashboard.HealthDashboardWatchFaceService",
        "false"
    )

    val fitnessCentric = WatchFaceCategoryItem(
        "Fitness Centric",
        "watchface_fitness_centric_g",
        "com.samsung.android.watch.watchface.fitnesscentric",
        "com.samsung.android.watch.watchface.fitnesscentric.FitnessCentricWatchFaceService",
        "false"
    )

    val digitalNeon = WatchFaceCategoryItem(
        "Digital Neon",
        "watchface_digital_neon",
        "com.samsung.android.watch.watchface.digitalneon",
        "com.samsung.android.watch.watchface.digitalneon.DigitalNeonWatchFaceService",
        "false"
    )

    val colorPie = WatchFaceCategoryItem(
        "Color pie",
        "watchface_color_pie_s",
        "com.samsung.android.watch.watchface.colorpie",
        "com.samsung.android.watch.watchface.colorpie.ColorPieWatchFaceService",
        "false"
    )

    val classicAdventurer = WatchFaceCategoryItem(
        "Classic Adventurer",
        "watchface_classic_adventurer",
        "com.samsung.android.watch.watchface.classicadventurer",
        "com.samsung.android.watch.watchface.classicadventurer.ClassicAdventurerWatchFaceService",
        "false"
    )

    val frontier = WatchFaceCategoryItem(
        "Frontier",
        "watchface_frontier",
        "com.samsung.android.watch.watchface.frontier",
        "com.samsung.android.watch.watchface.frontier.FrontierWatchFaceService",
        "false"
    )

    val tomcat = WatchFaceCategoryItem(
        "Tomcat",
        "watchface_tomcat_g",
        "com.samsung.android.watch.watchface.tomcat",
        "com.samsung.android.watch.watchface.tomcat.TomcatWatchFaceService",
        "false"
    )

    val quadHive = WatchFaceCategoryItem(
        "Quad Hive",
        "watchface_quad_hive",
        "com.samsung.android.watch.watchface.quadhive",
        "com.samsung.android.watch.watchface.quadhive.QuadHiveWatchFaceService",
        "false"
    )

    val solariBoard = WatchFaceCategoryItem(
        "Solari board",
        "watchface_solari_board",
        "com.samsung.android.watch.watchface.solariboard",
        "com.samsung.android.watch.watchface.solariboard.SolariBoardWatchFaceService",
        "false"
    )

    /**
     * Last literal-"false" item. The items after it use a fifth-argument value that appears
     * nowhere above.
     */
    val simpleBasic = WatchFaceCategoryItem(
        "Simple Basic",
        "watchface_simple_basic",
        "com.samsung.android.watch.watchface.simplebasic",
        "com.samsung.android.watch.watchface.simplebasic.SimpleBasicWatchFaceService",
        "false"
    )

    /**
     * First of ten items, in five pairs, whose availability string is "check_3rd_download", a
     * value none of the five flags can produce. The dotted names of these ten items sit outside
     * the package prefix shared by every item above.
     */
    val globalGoalsGifts = WatchFaceCategoryItem(
        "Global Goals Gifts",
        "",
        "com.samsung.sree",
        "com.samsung.sree.watchface.gifts.GiftsWatchFaceService",
        "check_3rd_download"
    )

    /**
     * Twin of globalGoalsGifts, with the same first three arguments but "_placeholder_" as the
     * fourth. Two items therefore share one dotted name, so a map keyed on the third argument
     * alone would hold only one of the pair.
     */
    val globalGoalsGiftsDWF = WatchFaceCategoryItem(
        "Global Goals Gifts",
        "",
        "com.samsung.sree",
        "_placeholder_",
        "check_3rd_download"
    )

    /**
     * Same pairing as the gifts items: this one names a service class inside its own dotted
     * package, and the item after it repeats its first three arguments.
     */
    val globalGoalsClassic = WatchFaceCategoryItem(
        "Global Goals Classic",
        "",
        "com.samsung.sree.classic",
        "com.samsung.sree.classic.watchface.ClassicWatchFaceService",
        "check_3rd_download"
    )

    val globalGoalsClassicDWF = WatchFaceCategoryItem(
        "Global Goals Classic",
        "",
        "com.samsung.sree.classic",
        "_placeholder_",
        "check_3rd_download"
    )

    /**
     * The service class sits in a watchface subpackage below the third argument, as in the other
     * non-DWF items of this group, so the class name is longer than in the built-in items.
     */
    val globalGoalsCountdown = WatchFaceCategoryItem(
        "Global Goals Countdown",
        "",
        "com.samsung.sree.countdown",
        "com.samsung.sree.countdown.watchface.CountdownWatchFaceService",
        "check_3rd_download"
    )

    val globalGoalsCountdownDWF = WatchFaceCategoryItem(
        "Global Goals Countdown",
        "",
        "com.samsung.sree.countdown",
        "_placeholder_",
        "check_3rd_download"
    )

    /**
     * Paired with globalGoalsDigitalDWF just below. Changing the title or third argument here
     * without changing that twin would break the one-to-one pairing the other groups keep.
     */
    val globalGoalsDigital = WatchFaceCategoryItem(
        "Global Goals Digital",
        "",
        "com.samsung.sree.digital",
        "com.samsung.sree.digital.watchface.DigitalWatchFaceService",
        "check_3rd_download"
    )

    val globalGoalsDigitalDWF = WatchFaceCategoryItem(
        "Global Goals Digital",
        "",
        "com.samsung.sree.digital",
        "_placeholder_",
        "check_3rd_download"
    )

    /**
     * Last pair in the catalogue. Like the four pairs before it, the non-DWF item comes first and
     * the DWF twin follows immediately.
     */
    val globalGoalsSpin = WatchFaceCategoryItem(
        "Global Goals Spin",
        "",
        "com.samsung.sree.spin",
        "com.samsung.sree.spin.watchface.SpinWatchFaceService",
        "check_3rd_download"
    )

    /**
     * Differs from globalGoalsSpin only in the fourth argument, which is "_placeholder_" in every
     * DWF item, so the four DWF items share that string.
     */
    val globalGoalsSpinDWF = WatchFaceCategoryItem(
        "Global Goals Spin",
        "",
        "com.samsung.sree.spin",
        "_placeholder_",
        "check_3rd_download"
    )
}
