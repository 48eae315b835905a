/*
 * Holds one tile's descriptive and placement data as plain mutable properties, filled one field at
 * a time from a service tile record. Equality and hashing use only the package and class name.
 * Ordering uses the app name and then the tile name, so the two notions are independent of each
 * other.
 */
package com.samsung.android.waterplugin.tiles.repository

class TileInfo : Comparable<TileInfo> {
    var packageName: String? = null
    var className: String? = null
    var tileId: Int = 0
    var name: String? = null
    var app: String? = null
    var description: String? = null
    var previewPath: String? = null
    var supportMultiInstance: Boolean = false
    var layout: String? = null
    var pageId: Int? = null
    var pageTitle: String? = null
    var positionRow: Int? = null
    var positionColumn: Int? = null
    var isDefTitle: Boolean? = null
    var pageCategory: String? = null


    /**
     * Sorts in descending order by app name first and then by tile name, using String.compareTo.
     * For app "Clock" against "Alarm" it returns -1, so Clock comes first. A key is skipped when
     * it is null on either side, and the result is 0 when neither key decides.
     */
    override fun compareTo(other: TileInfo): Int {
        other.app?.let { otherName ->
            app?.let { thisAppName ->
                if (thisAppName.compareTo(otherName) < 0) {
                    return 1
                }
                if (thisAppName.compareTo(otherName) > 0) {
                    return -1
                }
            }
        }

        other.name?.let { otherName ->
            name?.let { thisName ->
                if (thisName.compareTo(otherName) < 0) {
                    return 1
                }
                if (thisName.compareTo(otherName) > 0) {
                    return -1
                }
            }
        }
        return 0
    }

    /**
     * Two tiles are equal when their package names and class names both match, including when both
     * are null; every other field is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        val compareInfo = other as TileInfo
        return if (packageName != compareInfo.packageName || className != compareInfo.className) {
            false
        } else {
            true
        }
    }

    /**
     * Combines the same two fields that equals checks, with null hashing as 0, so equal tiles
     * share a hash.
     */
    override fun hashCode(): Int {
        return 31 * (packageName?.hashCode() ?: 0) + (className?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TileName : $name"
    }
}
