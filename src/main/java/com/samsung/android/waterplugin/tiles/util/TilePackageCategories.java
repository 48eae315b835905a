package com.samsung.android.waterplugin.tiles.util;

import kotlin.Pair;
import kotlin.collections.D;

/**
 * The map is typed as Object, so callers must cast it, which is the reason for the suppressed
 * unchecked warning.
 */
@SuppressWarnings("unchecked")
public abstract class TilePackageCategories {

    /**
     * Pairs each tile package with a category. CONTACTS and CALENDAR are listed twice, once with
     * DEFAULT and once with FEATURED, after all the DEFAULT pairs.
     */
    public static final Object packageCategoryMap = D.A(new Pair[]{
            new Pair<>(TilesPackageName.HEALTH, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.WEATHER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.CONTACTS, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.SMART_THINGS, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.CALENDAR, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.MEDIA_CONTROLLER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.BUDS_CONTROLLER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.TIMER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.REMINDER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.STOPWATCH, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.WORLDCLOCK, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.ALARM, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.BATTERY, TilesCategory.DEFAULT),

            new Pair<>(TilesPackageName.CONTACTS, TilesCategory.FEATURED),
            new Pair<>(TilesPackageName.CALENDAR, TilesCategory.FEATURED)
    });

    /**
     * Not final, so it can be reassigned after class load.
     */
    public static Object emptyCategoryMap = D.x();
}
