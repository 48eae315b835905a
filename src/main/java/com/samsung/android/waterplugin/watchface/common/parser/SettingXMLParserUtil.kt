/*
 * Stateless helpers that turn single settings XML elements into watch face model objects:
 * background image selections, color-picking background selections with their colors and fixed
 * patterns, display content, gallery format-to-path maps and targets. Most functions check a
 * required attribute first and, when it is missing, log and return null so the caller can skip the
 * element. Logging goes through WFLog.pushLog, appending to whatever buffer the caller has open,
 * except parseGalleryInfos and parts of parseBackgroundImageSelection, which use WFLog.d.
 * parseColorPickingBackgroundSelections drives the private helpers, and each fixed pattern in turn
 * reads Target and ColorPickingBackgroundImage children.
 */
package com.samsung.android.waterplugin.watchface.common.parser

import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelection
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundFixedPattern
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundImage
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.DisplayContent
import com.samsung.android.companionservice.aidl.watchface.Target
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import org.w3c.dom.Element
import org.w3c.dom.NodeList

object SettingXMLParserUtil {

    private const val TAG = "SettingXMLParserUtil"

    /**
     * Returns only the "color_name" value as a plain string; null when the attribute is absent,
     * which the caller skips.
     */
    private fun parseColorPickingBackgroundColor(colorElement: Element): String? {
        val colorName: String?
        if (!colorElement.hasAttribute("color_name")) {
            WFLog.pushLog("CPBColor(err=no 'color_name' attribute)")
            return null
        }
        colorName = colorElement.getAttribute("color_name")
        WFLog.pushLog("CPBColor($colorName)")
        return colorName
    }

    /**
     * "id" is required; "type" is optional and picks the constructor, the one-argument form when
     * absent and the two-argument form when present. Target children without "attribute" are
     * skipped, while ColorPickingBackgroundImage children are always added.
     */
    private fun parseColorPickingBackgroundFixedPattern(fixedPatternElement: Element): ColorPickingBackgroundFixedPattern? {
        val fixedPatternId: String?
        if (!fixedPatternElement.hasAttribute("id")) {
            WFLog.pushLog("CPBFixedPattern(err=no 'id' attribute)")
            return null
        }
        fixedPatternId = fixedPatternElement.getAttribute("id")
        var type: String?
        if (fixedPatternElement.hasAttribute("type")) {
            type = fixedPatternElement.getAttribute("type")
        } else {
            type = null
            WFLog.pushLog("CPBFixedPattern(no 'type' attribute)")
        }
        val fixedPattern: ColorPickingBackgroundFixedPattern
        if (type == null) {
            WFLog.pushLog("CPBFixedPattern($fixedPatternId) : {")
            fixedPattern = ColorPickingBackgroundFixedPattern(fixedPatternId)
        } else {
            WFLog.pushLog("CPBFixedPattern( $fixedPatternId, $type ) : {")
            fixedPattern = ColorPickingBackgroundFixedPattern(fixedPatternId, type)
        }
        val nodes = fixedPatternElement.childNodes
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
                if (tag == "Target") {
                    val target = parseTarget(child)
                    if (target != null) {
                        fixedPattern.addTarget(target)
                    }
                } else if (tag == "ColorPickingBackgroundImage") {
                    val bgImage = parseColorPickingBackgroundImage(child)
                    fixedPattern.addImage(bgImage)
                }
            }
        }
        WFLog.pushLog("}")
        return fixedPattern
    }

    /**
     * Both attributes are optional and null is passed for each one that is absent, so an image
     * object is always created and added, even with neither value.
     */
    private fun parseColorPickingBackgroundImage(imageElement: Element): ColorPickingBackgroundImage {
        var color: String?
        var image: String?
        if (imageElement.hasAttribute("color")) {
            color = imageElement.getAttribute("color")
        } else {
            color = null
        }
        if (imageElement.hasAttribute("img")) {
            image = imageElement.getAttribute("img")
        } else {
            image = null
        }
        WFLog.pushLog("CPBImage(color=$color, img=$image)")
        return ColorPickingBackgroundImage(color, image)
    }

    /**
     * "id" is required. "type" is read without a presence check and forced through !! into
     * BgImageType.getType. "default" goes through String.toBoolean, which is true only for "true"
     * in any letter case, so "yes" or "1" gives false.
     */
    fun parseBackgroundImageSelection(element: Element): BackgroundImageSelection? {
        var id: String?
        if (!element.hasAttribute("id")) {
            WFLog.pushLog("BISelection(err=no 'id' attribute)")
            return null
        }
        id = element.getAttribute("id")
        WFLog.pushLog("BISelection($id) : {")
        WFLog.d(TAG, "parseBackgroundImageSelection($id) : {")
        var selection = BackgroundImageSelection(id)
        var bgType: String? = element.getAttribute("type")
        WFLog.d(TAG, "parseBackgroundImageSelection() type: ${bgType}")
        selection.bgImageType = BackgroundImageSelection.BgImageType.getType(bgType!!)
        if (element.hasAttribute("default")) {
            var default = element.getAttribute("default")
            selection.isDefault = default.toBoolean()
            WFLog.d(TAG, ", default")
        }

        val nodes = element.childNodes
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
                if (tag == "ImageName") {
                    val imgName = child.textContent
                    WFLog.d(TAG, "parseBackgroundImageSelection() imageName: ${imgName ?: "null"} ")
                    // With several ImageName children, the text of the last one wins.
                    if (imgName != null) selection.bgImageName = imgName
                }
            }
        }
        WFLog.pushLog("}")

        return selection
    }

    /**
     * "id" is required. Color names and fixed patterns are added in document order; a color
     * without "color_name" or a pattern without "id" is skipped.
     */
    fun parseColorPickingBackgroundSelections(element: Element): ColorPickingBackgroundSelections? {
        val id: String?
        if (!element.hasAttribute("id")) {
            WFLog.pushLog("CPBSelections(err=no 'id' attribute)")
            return null
        }
        id = element.getAttribute("id")
        WFLog.pushLog("CPBSelections($id) : {")
        val selections = ColorPickingBackgroundSelections(id!!)

        val nodes = element.childNodes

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
                if (tag == "ColorPickingBackgroundColor") {
                    val bgColor = parseColorPickingBackgroundColor(child)
                    if (bgColor != null) {
                        selections.addColorName(bgColor)
                    }
                } else if (tag == "ColorPickingBackgroundFixedPattern") {
                    val bgFixedPattern = parseColorPickingBackgroundFixedPattern(child)
                    if (bgFixedPattern != null) {
                        selections.addFixedPattern(bgFixedPattern)
                    }
                }
            }
        }
        WFLog.pushLog("}")

        return selections
    }

    /**
     * "type" is required and resolved by DisplayContent.Type.getType; an IllegalArgumentException
     * from it is caught and turned into a logged null instead of propagating.
     */
    fun parseDisplayContent(element: Element): DisplayContent? {
        val type: DisplayContent.Type
        if (!element.hasAttribute("type")) {
            WFLog.pushLog("DisplayContent(err=no 'type' attribute)")
            return null
        }
        val typeName = element.getAttribute("type")
        try {
            if (typeName == null) {
                WFLog.pushLog("DisplayContent(err=type is null)")
                return null
            }
            type = DisplayContent.Type.getType(typeName)
        } catch (e: IllegalArgumentException) {
            WFLog.pushLog("DisplayContent(err=wrong type :${typeName ?: "null"})")
            return null
        }
        // textContent joins the text of all descendants, so nested markup inside the element ends
        // up flattened into one string.
        val content = element.textContent
        WFLog.pushLog("DisplayContent(type=$typeName, content=$content)")
        return DisplayContent(type, content)
    }

    /**
     * Unlike the other functions, getElementsByTagName searches all descendants, not only direct
     * children. Each GalleryInfo maps its "format" attribute to its text content; a repeated
     * format overwrites the earlier path, and the map is empty, never null, when none are found.
     */
    fun parseGalleryInfos(element: Element): HashMap<String, String> {

        WFLog.d(TAG, "parseGalleryInfos")
        val galleryInfoList = HashMap<String, String>()
        val galleryInfolistLength: NodeList? =
            element.getElementsByTagName("GalleryInfo")
        if (galleryInfolistLength != null) {
            val listLength = galleryInfolistLength.length
            WFLog.d(TAG, "galleryInfolistLength: $listLength")
            var listIndex = 0
            while (listIndex < listLength) {
                val node = galleryInfolistLength.item(listIndex) as Element
                val format: String = node.getAttribute("format")
                val path: String = node.getTextContent()
                galleryInfoList.put(format, path)
                WFLog.d(TAG, "Gallery Info - format : ${format}, path : $path")
                listIndex++
            }
        }
        return galleryInfoList
    }

    /**
     * Builds a Target from the "attribute" value alone; null when it is absent.
     */
    fun parseTarget(element: Element): Target? {
        val attr: String?
        if (!element.hasAttribute("attribute")) {
            WFLog.pushLog("Target(err=no 'attribute')")
            return null
        }
        attr = element.getAttribute("attribute")
        WFLog.pushLog("Target($attr)")
        return Target(attr)
    }
}
