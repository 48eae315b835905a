package com.samsung.android.waterplugin.tiles.util

class TilesHealthCategoryUtils {
    /**
     * Values are string keys, not display text. Entry names are mixed case, so valueOf needs
     * "Vitals", not "VITALS".
     */
    enum class HealthTileCategory(val value: String) {
        Activity("common_tile_category_group_activity"),
        Sleep("common_tile_category_group_sleep"),
        Nutrition("common_tile_category_group_nutrition"),
        Mindfulness("common_tile_category_group_mindfulness"),
        Vitals("common_tile_category_group_vitals"),
        Other("common_tile_category_group_other_health_features")
    }
}
