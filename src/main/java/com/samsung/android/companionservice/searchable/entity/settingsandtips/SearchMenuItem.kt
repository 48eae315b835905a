/*
 * Abstract base that wraps a SearchSettingsAndTipsItems entry together with its suggestion tags,
 * asset and view type. getString gives a short asset-and-menuId form, while toString dumps the
 * wrapped item's fields.
 */
package com.samsung.android.companionservice.searchable.entity.settingsandtips

abstract class SearchMenuItem(
    var menuItem: SearchSettingsAndTipsItems,
    var suggestionTags: List<String>,
    var asset: String,
    var viewType: Int
) {

    /**
     * Identifies the item by asset and the wrapped menuId only.
     */
    fun getString(): String {
        return "{asset: ${asset}, menuId: ${menuItem.menuId}}"
    }

    /**
     * The opening "{" has no indent, so trimIndent removes no indentation here and only drops the
     * trailing blank line.
     */
    override fun toString(): String {
        return """{
            asset: $asset
            title: ${menuItem.title}
            subTitle: ${menuItem.subtitle}
            path: ${menuItem.path}
            depth: ${menuItem.depth}
            fragment: ${menuItem.fragment}
            iconPath: ${menuItem.iconPath}
            watchSupport: ${menuItem.watchSupport}
            menuId: ${menuItem.menuId}
            state: ${menuItem.state}
            clickId: ${menuItem.clickId}
            controlState: ${menuItem.controlState}
            controlValue: ${menuItem.controlValue}
            headerName: ${menuItem.headerName}
            suggestionTags: $suggestionTags
        }
        """.trimIndent()
    }
}
