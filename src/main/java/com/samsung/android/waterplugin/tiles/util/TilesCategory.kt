/*
 * Integer codes for the sections tiles are sorted into, running from 0 to 5.
 */
package com.samsung.android.waterplugin.tiles.util

enum class TilesCategory(val value: Int) {
    FEATURED(0),
    RECOMMENDED(1),
    DEFAULT(2),
    SAMSUNG(3),
    DOWNLOADED(4),
    SAMSUNG_HEALTH(5)
}
