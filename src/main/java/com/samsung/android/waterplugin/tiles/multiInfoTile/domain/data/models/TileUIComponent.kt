/*
 * Describes one tile component: names that identify it (component, package, class), display data,
 * and mutable placement state such as page, row, column, title and drag status.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.domain.data.models

/**
 * Data-class equality and hashCode cover all eighteen constructor properties, including the var
 * ones, so changing pageId, position or drag state changes how two instances compare.
 */
data class TileUIComponent(
    var pageId: Int?,
    val componentName: String,
    val packageName: String,
    val className: String,
    val name: String,
    val app: String,
    val supportMultiInstance: Boolean,
    val description: String?,
    val previewImagePath: String?,
    var isDefTitle: Boolean,
    val layout: String?,
    val tileId: Int?,
    var pageTitle: String? = "",
    var positionRow: Int? = null,
    var positionColumn: Int? = null,
    var pageCategory: String? = "",
    var isBeingDragged: Boolean = false,
    val isDummyComponent: Boolean = false
){
    /**
     * Lists every property by name in declaration order; this replaces the generated data-class
     * text, so a newly added property appears here only if it is added by hand.
     */
    override fun toString(): String {
        return "TileUIComponent(pageId=$pageId, componentName=$componentName, packageName=$packageName, className=$className, name=$name, app=$app, supportMultiInstance=$supportMultiInstance, description=$description, previewImagePath=$previewImagePath, isDefTitle=$isDefTitle, layout=$layout, tileId=$tileId, pageTitle=$pageTitle, positionRow=$positionRow, positionColumn=$positionColumn, pageCategory=$pageCategory, isBeingDragged=$isBeingDragged, isDummyComponent=$isDummyComponent)"
    }
}
