/*
 * Turns the children of a preview element into image layers and color-table entries stored on a
 * SettingsClockPreviewInfo. parse() walks the direct children: ImageLayer elements go through
 * parseImageLayer, which gathers ImageSelection children and an optional CommonAttributes block,
 * and ColorTable elements write colors straight into the info's color table. Every step appends
 * fragments to the single WFLog buffer that parse resets before its walk and flushes after it, so
 * the private helpers only produce a coherent log line when called from inside parse. Elements
 * missing a required attribute are logged and skipped, and tags that no branch names are ignored.
 */
package com.samsung.android.waterplugin.watchface.common.parser

import com.samsung.android.companionservice.aidl.watchface.Attribute
import com.samsung.android.companionservice.aidl.watchface.CommonAttribute
import com.samsung.android.companionservice.aidl.watchface.CommonColorAttribute
import com.samsung.android.companionservice.aidl.watchface.ImageLayer
import com.samsung.android.companionservice.aidl.watchface.ImageSelection
import com.samsung.android.companionservice.aidl.watchface.SettingsClockPreviewInfo
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import org.w3c.dom.Element

class SettingPreviewTagParser {
    companion object {
        private const val TAG = "SettingV2PreviewTagParser"
    }

    /**
     * Builds an Attribute from the element's "name" value alone; no other attribute or child of
     * the element is read. Returns null when "name" is absent, and every caller treats null as
     * "skip this child".
     */
    private fun parseAttribute(element: Element): Attribute? {
        if (!element.hasAttribute("name")) {
            WFLog.pushLog("Attr(err=no 'name' attribute)")
            return null
        }
        val name = element.getAttribute("name")
        WFLog.pushLog("Attr($name)")
        return Attribute(name)
    }

    /**
     * Adds each Color child to the color table already held by info, so info.colorTable must be
     * non-null before this runs or the !! throws a NullPointerException.
     */
    private fun parseColorTable(element: Element, info: SettingsClockPreviewInfo) {
        WFLog.pushLog("ColorTable: {")
        val colorNodeList = element.childNodes
        val listLength = colorNodeList.length
        // The flag makes ", " precede every element child except the first, so the log reads as a
        // comma-separated list; it is set for any element child, including ones whose tag is then
        // ignored.
        var logDelimiter = false
        for (listIndex in 0 until listLength) {
            val childNode = colorNodeList.item(listIndex)
            if (childNode is Element) {
                if (logDelimiter) {
                    WFLog.pushLog(", ")
                } else {
                    logDelimiter = true
                }
                val tag = childNode.tagName
                if (tag == "Color") {
                    val colorName = childNode.getAttribute("color_name")
                    val r = childNode.getAttribute("r")
                    val g = childNode.getAttribute("g")
                    val b = childNode.getAttribute("b")
                    val a = childNode.getAttribute("a")
                    WFLog.pushLog("Color(name=$colorName, r=$r, g=$g, b=$b, a=$a)")
                    // The index is listIndex + 1, the 1-based position among all child nodes, text
                    // nodes included. With indented XML, whitespace text nodes sit between
                    // elements, so the first Color at child index 1 gets 2 and the next, at index
                    // 3, gets 4; indices are therefore not consecutive. The element's text content
                    // is passed along with its color name and r, g, b, a strings.
                    info.colorTable!!.addColor(listIndex + 1, childNode.textContent, colorName, r, g, b, a, null)
                }
            }
        }
        WFLog.pushLog("}")
    }

    /**
     * Never returns null: an element with no valid Attribute children still yields an empty
     * CommonAttribute, which parseCommonAttributes adds to its list.
     */
    private fun parseCommonAttribute(commonAttrElement: Element): CommonAttribute {
        WFLog.pushLog("CommonAttr: {")
        val commonAttribute = CommonAttribute()
        val attrNodes = commonAttrElement.childNodes
        val nodeNum = attrNodes.length
        var logDelimiter = false
        for (index in 0 until nodeNum) {
            val child = attrNodes.item(index)
            if (child is Element) {
                if (logDelimiter) {
                    WFLog.pushLog(", ")
                } else {
                    logDelimiter = true
                }
                val tag = child.tagName
                if (tag == "Attribute") {
                    val attr = parseAttribute(child)
                    if (attr != null) {
                        commonAttribute.addAttribute(attr)
                    }
                }
            }
        }
        WFLog.pushLog("}")
        return commonAttribute
    }

    /**
     * Returns both kinds of common attribute in document order in one list. A CommonColorAttribute
     * without "color" is dropped, while a plain CommonAttribute is always kept; the list is empty,
     * not null, when no child matches.
     */
    private fun parseCommonAttributes(commonAttributes: Element): ArrayList<CommonAttribute> {
        WFLog.pushLog("CommonAttrs: {")
        val resultList = ArrayList<CommonAttribute>()
        val commonAttrNodes = commonAttributes.childNodes
        val nodeNum = commonAttrNodes.length
        var logDelimiter = false
        for (index in 0 until nodeNum) {
            val child = commonAttrNodes.item(index)
            if (child is Element) {
                if (logDelimiter) {
                    WFLog.pushLog(", ")
                } else {
                    logDelimiter = true
                }
                when (child.tagName) {
                    "CommonAttribute" -> {
                        val commonAttr = parseCommonAttribute(child)
                        resultList.add(commonAttr)
                    }

                    "CommonColorAttribute" -> {
                        val commonAttr = parseCommonColorAttribute(child)
                        if (commonAttr != null) {
                            resultList.add(commonAttr)
                        }
                    }
                }
            }
        }
        WFLog.pushLog("}")
        return resultList
    }

    /**
     * Same child handling as parseCommonAttribute, but the element must carry "color", whose value
     * is given to the constructor; without it the whole element, children included, is skipped.
     */
    private fun parseCommonColorAttribute(commonAttrElement: Element): CommonColorAttribute? {
        if (!commonAttrElement.hasAttribute("color")) {
            WFLog.pushLog("CommonColorAttr(err=no 'color' attribute)")
            return null
        }
        val color = commonAttrElement.getAttribute("color")
        WFLog.pushLog("CommonColorAttr($color) : {")
        val commonColorAttribute = CommonColorAttribute(color!!)
        val attrNodes = commonAttrElement.childNodes
        val nodeNum = attrNodes.length
        var logDelimiter = false
        for (index in 0 until nodeNum) {
            val child = attrNodes.item(index)
            if (child is Element) {
                if (logDelimiter) {
                    WFLog.pushLog(", ")
                } else {
                    logDelimiter = true
                }
                val tag = child.tagName
                if (tag == "Attribute") {
                    val attr = parseAttribute(child)
                    if (attr != null) {
                        commonColorAttribute.addAttribute(attr)
                    }
                }
            }
        }
        WFLog.pushLog("}")
        return commonColorAttribute
    }

    /**
     * "name" is required. width, height, left and top are each converted by WatchfaceUtils.toFloat
     * and set only when that yields non-null, so an absent or unconvertible value leaves whatever
     * the ImageLayer already holds. "mode" is copied as a raw string.
     */
    private fun parseImageLayer(layerElement: Element): ImageLayer? {
        if (!layerElement.hasAttribute("name")) {
            WFLog.pushLog("ImageLayer(err=no 'name' attribute)")
            return null
        }
        val layerName = layerElement.getAttribute("name")
        // The parenthesis is left open on purpose so the optional ", w=", ", h=", ", l=", ", t="
        // and ", m=" fragments land inside it before ") : {" closes it.
        WFLog.pushLog("ImageLayer($layerName")
        val imageLayer = ImageLayer(layerName)
        if (layerElement.hasAttribute("width")) {
            val widthStr = layerElement.getAttribute("width")
            val width = WatchfaceUtils.toFloat(widthStr)
            if (width != null) {
                imageLayer.setWidth(width)
                WFLog.pushLog(", w=$width")
            }
        }
        if (layerElement.hasAttribute("height")) {
            val heightStr = layerElement.getAttribute("height")
            val height = WatchfaceUtils.toFloat(heightStr)
            if (height != null) {
                imageLayer.setHeight(height)
                WFLog.pushLog(", h=$height")
            }
        }
        if (layerElement.hasAttribute("left")) {
            val leftStr = layerElement.getAttribute("left")
            val left = WatchfaceUtils.toFloat(leftStr)
            if (left != null) {
                imageLayer.setLeft(left)
                WFLog.pushLog(", l=$left")
            }
        }
        if (layerElement.hasAttribute("top")) {
            val topStr = layerElement.getAttribute("top")
            val top = WatchfaceUtils.toFloat(topStr)
            if (top != null) {
                imageLayer.setTop(top)
                WFLog.pushLog(", t=$top")
            }
        }
        if (layerElement.hasAttribute("mode")) {
            val imageMode = layerElement.getAttribute("mode")
            if (imageMode != null) {
                imageLayer.imageMode = imageMode
                WFLog.pushLog(", m=$imageMode")
            }
        }
        WFLog.pushLog(") : {")
        val nodes = layerElement.childNodes
        val nodeNum = nodes.length
        val imageSelectionList = ArrayList<ImageSelection>()
        // Only one CommonAttributes block is kept: if several appear, each later one replaces the
        // earlier list.
        var commonAttrList: ArrayList<CommonAttribute>? = null
        var logDelimiter = false
        for (index in 0 until nodeNum) {
            val child = nodes.item(index)
            if (child is Element) {
                if (logDelimiter) {
                    WFLog.pushLog(", ")
                } else {
                    logDelimiter = true
                }
                when (child.tagName) {
                    "ImageSelection" -> {
                        val imageSelect = parseImageSelection(child)
                        imageSelectionList.add(imageSelect)
                    }

                    "CommonAttributes" -> {
                        commonAttrList = parseCommonAttributes(child)
                    }
                }
            }
        }
        if (commonAttrList != null) {
            // Every image selection is combined with every common attribute
            for (imageSelect in imageSelectionList) {
                // Order is by selection first, then attribute: 2 selections and 3 common
                // attributes give 6 selections, s1×c1, s1×c2, s1×c3, s2×c1 and so on. A
                // CommonAttributes element with no valid children leaves an empty but non-null
                // list, so the layer receives no selections at all.
                for (commonAttr in commonAttrList) {
                    // The object returned by commonAttr.copy(imageSelect) is added, not
                    // imageSelect itself.
                    val newImageSelect = commonAttr.copy(imageSelect)
                    imageLayer.addImageSelection(newImageSelect)
                }
            }
            // The safe call means the log shows "null" if the layer exposes no selection list.
            val attrNum = imageLayer.imageSelections?.size
            WFLog.pushLog("} * CommonAttrs($attrNum)")
        } else {
            // Without a CommonAttributes block the parsed selections are added unchanged, in
            // document order.
            for (imageSelect in imageSelectionList) {
                imageLayer.addImageSelection(imageSelect)
            }
            WFLog.pushLog("}")
        }
        return imageLayer
    }

    /**
     * Unlike the other element parsers here, "img" is read without a presence check, so a
     * selection lacking it is not rejected. "color" is optional and set only when present;
     * Attribute children without "name" are skipped.
     */
    private fun parseImageSelection(selectElement: Element): ImageSelection {
        WFLog.pushLog("ImageSelection")
        val imageFile = selectElement.getAttribute("img")
        val imageSelection = ImageSelection(imageFile)
        if (selectElement.hasAttribute("color")) {
            val color = selectElement.getAttribute("color")
            imageSelection.color = color
            WFLog.pushLog("(color=$color)")
        }
        WFLog.pushLog(" : {")
        val nodes = selectElement.childNodes
        val nodeNum = nodes.length
        var logDelimiter = false
        for (index in 0 until nodeNum) {
            val child = nodes.item(index)
            if (child is Element) {
                if (logDelimiter) {
                    WFLog.pushLog(", ")
                } else {
                    logDelimiter = true
                }
                val tag = child.tagName
                if (tag == "Attribute") {
                    val attr = parseAttribute(child)
                    if (attr != null) {
                        imageSelection.addAttribute(attr)
                    }
                }
            }
        }
        WFLog.pushLog("}")
        return imageSelection
    }

    /**
     * Public entry point. clearAllInfoData runs before any layer or color is added. Layers are
     * added in document order; several ColorTable elements all feed the same color table.
     */
    fun parse(settingsClockPreviewInfo: SettingsClockPreviewInfo, preview: Element) {
        WFLog.i(TAG, "parse()")
        settingsClockPreviewInfo.clearAllInfoData()
        val nodes = preview.childNodes
        val nodeNum = nodes.length
        // Starts the shared log buffer with this prefix; every pushLog from the helpers appends to
        // it until flushLog below emits the result.
        WFLog.resetLog("parse() - completed: ")
        var logDelimiter = false
        for (index in 0 until nodeNum) {
            val child = nodes.item(index)
            if (child is Element) {
                if (logDelimiter) {
                    WFLog.pushLog(", ")
                } else {
                    logDelimiter = true
                }
                when (child.tagName) {
                    "ImageLayer" -> {
                        val layer = parseImageLayer(child)
                        // An ImageLayer without "name" makes parseImageLayer return null, and it
                        // is then skipped.
                        if (layer != null) {
                            settingsClockPreviewInfo.addImageLayer(layer)
                        }
                    }

                    "ColorTable" -> {
                        parseColorTable(child, settingsClockPreviewInfo)
                    }
                }
            }
        }
        WFLog.flushLog()

        // Set after the walk regardless of content, so even a preview with no recognized children
        // is marked version 2.0.
        settingsClockPreviewInfo.previewVersion = 2.0f
    }
}
