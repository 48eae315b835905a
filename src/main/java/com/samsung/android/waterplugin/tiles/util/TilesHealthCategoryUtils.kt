/*
 * Groups health tiles into six display categories and loads tile drawables through the application
 * context. getHealthTileCategory takes a TileUIComponent, compares its className with
 * TilesClassName values and returns the HealthTileCategory of the first branch that matches, with
 * Other as the fallback. Alongside it, six private lists name the service classes of each
 * category, and categoryByTileServices keys each list by its category. These lists and the map are
 * built once when the object is initialised. getTileDrawable needs AppResourcesHolder to hold the
 * app context before it is called.
 */
package com.samsung.android.waterplugin.tiles.util

import android.graphics.drawable.Drawable

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models.TileUIComponent

object TilesHealthCategoryUtils {
    /**
     * Other is the fallback for every class name that getHealthTileCategory does not list; each
     * value is a fixed string tied to its category.
     */
    enum class HealthTileCategory(val value: String) {
        Activity("common_tile_category_group_activity"),
        Sleep("common_tile_category_group_sleep"),
        Nutrition("common_tile_category_group_nutrition"),
        Mindfulness("common_tile_category_group_mindfulness"),
        Vitals("common_tile_category_group_vitals"),
        Other("common_tile_category_group_other_health_features")
    }

    /**
     * Activity services, including a route service that has no TilesClassName constant.
     */
    private val activityTileServices =
        listOf(
            "com.samsung.android.wear.shealth.tile.prototile.dailyactivity.DailyActivityProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.steps.StepsProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.exercise.multiworkout.ExerciseMultiWorkoutTileService",
            "com.samsung.android.wear.shealth.tile.prototile.exercise.route.ExerciseRouteTileService",
            "com.samsung.android.wear.shealth.tile.prototile.exercise.multisports.ExerciseMultiSportsTileService",
            "com.samsung.android.wear.shealth.tile.prototile.exercise.running.coach.ExercisePeriodizationTileService",
            "com.samsung.android.wear.shealth.tile.prototile.together.TogetherProtoTileService"
        )

    /**
     * Sleep has a single service, the one behind SLEEP_2x1.
     */
    private val sleepTileServices = listOf(
        "com.samsung.android.wear.shealth.tile.prototile.sleep.SleepProtoTileService"
    )

    /**
     * The same nine services as the Nutrition branch of getHealthTileCategory, in both sizes where
     * two exist.
     */
    private val nutritionTileServices =
        listOf(
            "com.samsung.android.wear.shealth.tile.prototile.food.FoodProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.food.FoodProtoHalfTileService",
            "com.samsung.android.wear.shealth.tile.prototile.water.WaterProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.water.WaterHalfTileService",
            "com.samsung.android.wear.shealth.tile.prototile.antioxidant.AntiOxidantHalfProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.antioxidant.AntiOxidantProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.bodycomposition.half.BodyCompositionProtoHalfTileService",
            "com.samsung.android.wear.shealth.tile.prototile.bodycomposition.BodyCompositionProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.advancedglycationendproduct.AgeProtoTileService"
        )

    /**
     * Stress, breathing and mood services, each in a half and a full size.
     */
    private val mindfulnessTileServices =
        listOf(
            "com.samsung.android.wear.shealth.tile.prototile.stress.StressHalfTileService",
            "com.samsung.android.wear.shealth.tile.prototile.stress.StressProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.mindfulness.breathe.MindBreatheHalfTileService",
            "com.samsung.android.wear.shealth.tile.prototile.mindfulness.breathe.MindBreatheFullTileService",
            "com.samsung.android.wear.shealth.tile.prototile.mindfulness.MoodHalfTileService",
            "com.samsung.android.wear.shealth.tile.prototile.mindfulness.MoodFullTileService"
        )

    /**
     * Blood oxygen, vascular load and heart rate services, matching the Vitals branch.
     */
    private val vitalsTileServices =
        listOf(
            "com.samsung.android.wear.shealth.tile.prototile.spo2.Spo2HalfProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.spo2.Spo2ProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.vascularload.VascularLoadProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.heartrate.HeartRateHalfProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.heartrate.HeartRateProtoTileService"
        )

    /**
     * Services whose class names have no branch in getHealthTileCategory, so that method also
     * returns Other for them.
     */
    private val otherTileServices =
        listOf(
            "com.samsung.android.wear.shealth.tile.prototile.medication.MedicationProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.womenhealth.WomenHealthProtoTileService",
            "com.samsung.android.wear.shealth.tile.prototile.summary.SummaryTileService",
            "com.samsung.android.wear.shealth.tile.prototile.summary.SummaryHalfTileService",
            "com.samsung.android.wear.shealth.tile.prototile.vitality.VitalityProtoTileService"
        )

    /**
     * hashMapOf builds a mutable HashMap with no defined key order; each category maps to exactly
     * one list, and no service name appears in more than one list.
     */
    private val categoryByTileServices =
        hashMapOf(
            HealthTileCategory.Activity to activityTileServices,
            HealthTileCategory.Sleep to sleepTileServices,
            HealthTileCategory.Nutrition to nutritionTileServices,
            HealthTileCategory.Mindfulness to mindfulnessTileServices,
            HealthTileCategory.Vitals to vitalsTileServices,
            HealthTileCategory.Other to otherTileServices
        )

    /**
     * Resolves the id through the application context's Resources with a null theme, so theme
     * attributes inside the drawable stay unresolved; an unknown id throws
     * Resources.NotFoundException.
     */
    fun getTileDrawable(drawableResId: Int): Drawable {
        WaterPluginApplication.instance
        return AppResourcesHolder
            .getAppContext().resources.getDrawable(drawableResId, null)
    }

    /**
     * Accepts any component and reads only its className.
     */
    fun getHealthTileCategory(component: TileUIComponent): HealthTileCategory {
        val className = component.className

        // when on a String compares with equals and takes the first matching branch, so
        // ANTIOXIDANT_2x2, which is also listed under Mindfulness below, returns Nutrition. For
        // example, a className equal to HEART_RATE_2x1.value passes the first three branches and
        // returns Vitals, while MEDICATION_2x2.value or an empty string matches nothing and
        // returns Other.
        when (className) {
            TilesClassName.DAILY_ACTIVITY_2x1.value,
            TilesClassName.STEPS_2x1.value,
            TilesClassName.EXERCISES_2x2.value,
            TilesClassName.MULTI_SPORT_2x1.value,
            TilesClassName.TOGETHER_2x1.value,
                -> return HealthTileCategory.Activity

            TilesClassName.SLEEP_2x1.value -> return HealthTileCategory.Sleep

            TilesClassName.FOOD_2x2.value,
            TilesClassName.FOOD_2x1.value,
            TilesClassName.WATER_2x1.value,
            TilesClassName.WATER_2x2.value,
            TilesClassName.ANTIOXIDANT_2x1.value,
            TilesClassName.ANTIOXIDANT_2x2.value,
            TilesClassName.BODY_COMPOSITION_2x1.value,
            TilesClassName.BODY_COMPOSITION_2x2.value,
            TilesClassName.AGES_INDEX_2x1.value,
                -> return HealthTileCategory.Nutrition

            TilesClassName.STRESS_2x1.value,
            TilesClassName.STRESS_2x2.value,
            TilesClassName.BREATHING_EXERCISE_2x1.value,
            TilesClassName.BREATHING_EXERCISE_2x2.value,
            TilesClassName.MOOD_CHECK_IN_2x1.value,
            TilesClassName.ANTIOXIDANT_2x2.value,
            TilesClassName.MOOD_CHECK_IN_2x2.value,
                -> return HealthTileCategory.Mindfulness

            TilesClassName.BLOOD_OXYGEN_2x1.value,
            TilesClassName.BLOOD_OXYGEN_2x2.value,
            TilesClassName.HEART_RATE_2x1.value,
            TilesClassName.HEART_RATE_2x2.value,
            TilesClassName.VASCULAR_LOAD_2x1.value,
                -> return HealthTileCategory.Vitals

            else -> return HealthTileCategory.Other
        }
    }
}
