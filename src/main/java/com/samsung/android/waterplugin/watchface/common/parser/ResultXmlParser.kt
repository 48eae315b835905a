/*
 * Applies a saved result XML document to a list of SettingsItemInfo objects that already exists,
 * marking chosen entries and filling in background image and color-picking data. parse walks the
 * root's Item children, and parseItem matches each one by its name attribute to a
 * SettingsItemInfo. parseItem then routes each child element by tag to a helper, which either
 * returns a value or changes the item's selections directly. Plain Selection matches are gathered
 * and applied with select only after all of an item's children are read. One summary line is built
 * through WFLog.pushLog; parse starts it with resetLog and ends it with flushLog, and the private
 * helpers add to it in between.
 */
package com.samsung.android.waterplugin.watchface.common.parser

import com.samsung.android.companionservice.aidl.watchface.BackgroundImageDetails
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelection
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.ColorItem
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundFixedPattern
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelection
import com.samsung.android.companionservice.aidl.watchface.ColorPickingBackgroundSelections
import com.samsung.android.companionservice.aidl.watchface.ColorsType
import com.samsung.android.companionservice.aidl.watchface.ISelection
import com.samsung.android.companionservice.aidl.watchface.Selection
import com.samsung.android.companionservice.aidl.watchface.Selections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.SingleSelections
import com.samsung.android.companionservice.aidl.watchface.SubItem
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchface.common.util.StringUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import java.util.Locale
import org.w3c.dom.Element

/**
 * Keeps no parse state except the package name, so the same instance can run parse again; the
 * outcome lives entirely in the SettingsItemInfo objects passed in.
 */
class ResultXmlParser(packageName: String) {
    /**
     * Set once in init and read only by the BackgroundDetails branch of parseItem, where it
     * decides between the list form and the single-value form.
     */
    private var wfPackageName = ""

    init {
        WFLog.i(
            TAG,
            "ResultXmlParser_init() - packageName : $packageName"
        )
        wfPackageName = packageName
    }

    /**
     * Finds the SettingsItemInfo whose name equals the name attribute with a case-sensitive linear
     * scan, then applies every element child to that item's selections. If the name is missing or
     * matches no item, the whole Item is skipped and an error is pushed to the summary log. Text
     * nodes such as whitespace between tags fail the Element check and are ignored.
     */
    private fun parseItem(item: Element, itemList: ArrayList<SettingsItemInfo>) {
        if (!item.hasAttribute("name")) {
            WFLog.pushLog("Item(err=no 'name' attribute)")
            return
        }
        val itemName = item.getAttribute("name")
        if (itemName == null) {
            WFLog.pushLog("Item(err=name is null)")
            return
        }
        WFLog.pushLog("Item($itemName")
        var selectedItem: SettingsItemInfo? = null
        // The first item with an equal name wins; later items with the same name are never
        // reached.
        for (i in itemList) {
            if (itemName == i.name) {
                selectedItem = i
                break
            }
        }
        if (selectedItem == null) {
            WFLog.pushLog(", err=no matched name with item)")
            return
        }
        WFLog.pushLog(") : {")
        // Plain selections wait here and are applied after the loop, in document order, so select
        // runs only once every child of this Item has been parsed.
        val selectedList: MutableList<ISelection> = ArrayList()
        val childNodes = item.childNodes
        val n = childNodes.length
        WFLog.d(TAG, "parseItem() name: $itemName, n: $n")
        // Used only to put ", " between logged entries and not before the first one; the same
        // pattern appears in each loop below.
        var firstEntry = true
        for (k in 0 until n) {
            val child = childNodes.item(k)
            if (child is Element) {
                if (firstEntry) {
                    firstEntry = false
                } else {
                    WFLog.pushLog(", ")
                }
                WFLog.d(TAG, "parseItem()- item.getTagName(): " + child.tagName)
                // Tags not listed below are ignored without a log entry.
                when (child.tagName) {
                    "Selection" -> if (itemName.equals(
                            "background",
                            ignoreCase = true
                        ) && selectedItem.selections != null && selectedItem.selections is BackgroundImageSelections
                    ) {
                        // This branch runs only for an item named background (any letter case)
                        // whose selections are BackgroundImageSelections; every other item goes
                        // through parseSelection in the else branch.
                        val selected = parseBackgroundSelection(child)
                        if (selected != null) {
                            val `is` =
                                selectedItem.selections as BackgroundImageSelections
                            // The parsed selection is stored as selectedBG and also selected by
                            // id. It is not added to selectedList, so the select loop at the end
                            // never sees it.
                            `is`.selectedBG = selected
                            // selectById is skipped when the parsed selection has no id.
                            selected.id?.let { `is`.selectById(it) }

                            val log = "Test Log $selected, ${selected.id}"
                            WFLog.d(TAG, log)
                        }
                    } else {
                        // The name must equal complication-emoji exactly (case-sensitive) before
                        // parseSelection may create a Selection for an unknown id.
                        val sel =
                            parseSelection(
                                child,
                                selectedItem.selections,
                                itemName == "complication-emoji"
                            )
                        if (sel != null) {
                            selectedList.add(sel)
                        }
                    }

                    "BackgroundDetails" -> {
                        // The cast needs this item's selections to be BackgroundImageSelections;
                        // if the item holds any other type, the cast throws instead of skipping.
                        val `is` = selectedItem.selections as BackgroundImageSelections
                        val bgImageDetails = parseBackgroundImageDetails(child)
                        // The portrait watch face keeps every details entry in a list
                        if (wfPackageName == ("com.samsung.android.watch.watchface.portrait")) {
                            // The list is created on the first BackgroundDetails entry. Later
                            // entries for the same item append to it, so N such children give a
                            // list of size N.
                            if (`is`.backgroundImageDetailsList == null) {
                                `is`.backgroundImageDetailsList = ArrayList()
                            }

                            // parseBackgroundImageDetails always returns a new object, so the
                            // non-null assertion holds here.
                            `is`.backgroundImageDetailsList?.add(bgImageDetails!!)
                            WFLog.d(
                                TAG,
                                "BGSelection: " + `is`.backgroundImageDetailsList?.size
                            )
                        } else {
                            // For any other package each BackgroundDetails child overwrites the
                            // last one, so only the final entry is kept.
                            `is`.backgroundImageDetails = bgImageDetails
                        }
                    }

                    "BackgroundImageSelection" -> {
                        // Each BackgroundImageSelection child replaces the gallery selection with
                        // a list of one element; when there are several, only the last one
                        // remains.
                        val selectionsFirst =
                            selectedItem.selections as BackgroundImageSelections
                        val bgImageSelections = parseBackgroundImageSelection(child)
                        if (bgImageSelections != null) {
                            selectionsFirst.setBackgroundGalleryImageSelection(arrayListOf(bgImageSelections))
                        }
                    }

                    "ColorPickingBackgroundSelections" -> parseColorPickingBackgroundSelections(
                        child,
                        selectedItem
                    )
                }
            }
        }
        // Closes the brace opened for this Item in the summary log.
        WFLog.pushLog("}")
        // Applies the matched selections in the order they appeared. The non-null assertion holds
        // because parseSelection returns null whenever selections is null, so selectedList stays
        // empty in that case.
        for (sel in selectedList) {
            selectedItem.selections!!.select(sel)
        }
    }

    /**
     * Resolves the id attribute to an entry already in selections and attaches every SubItem under
     * the element to that entry, then returns it. An unmatched id returns null, with two
     * exceptions: for emoji items a new Selection is appended and returned, and the id none on
     * SingleSelections sets the force-none flag but still returns null.
     */
    private fun parseSelection(
        selection: Element,
        selections: Selections?,
        isEmojiItem: Boolean = false
    ): ISelection? {
        if (!selection.hasAttribute("id")) {
            WFLog.pushLog("Selection(err=no 'id' attribute)")
            return null
        }
        if (selections == null) {
            WFLog.pushLog("Selection(err=selections is null)")
            return null
        }
        val id = selection.getAttribute("id")
        WFLog.pushLog("Selection($id")
        // Index scan from 0 up to the size; the first entry whose id equals the attribute is used,
        // so duplicate ids later in the list are never matched.
        for (i in 0 until selections.size()!!) {
            val s = selections[i]
            if (id == s?.id) {
                WFLog.pushLog(")")
                val item = selections[i]
                val subItemElements =
                    selection.getElementsByTagName("SubItem")
                val subItemSize = subItemElements.length
                DashboardUtils2.logInfoWithInt(
                    subItemSize,
                    "TAG_SUBITEM - ",
                    TAG
                )
                // SubItems are added to the matched entry in document order. Each call adds to
                // what the entry already holds; nothing is cleared first.
                for (j in 0 until subItemSize) {
                    val subItemElement = subItemElements.item(j) as? Element
                    if (subItemElement != null) {
                        val subItemName = subItemElement.getAttribute("name")
                        var subItemText = subItemElement.textContent
                        WFLog.i(
                            TAG,
                            "sub - item : $subItemText"
                        )
                        if (subItemText != null) {
                            // Only the sub-item named monogram has its text passed through
                            // StringUtil.specialCharacterXmlEncoding; every other sub-item is
                            // stored as written.
                            if (subItemName == "monogram") {
                                subItemText =
                                    StringUtil.specialCharacterXmlEncoding(subItemText)
                            }
                            item?.addResultSubItem(SubItem(subItemName, subItemText))
                        }
                    }
                }
                return item
            }
        }
        // Lets emoji items accept ids that were not in the list beforehand. The new Selection is
        // appended to selections and also returned, so parseItem then selects it.
        if (isEmojiItem) {
            WFLog.d(TAG, "New emoji item add $id")
            val sel = Selection(id)
            selections.add(sel)
            return sel
        } else if (id == "none" && selections is SingleSelections) {
            WFLog.d(TAG, "setSelectForceNone")
            selections.setSelectedForceNone(true)
        }

        WFLog.pushLog(", err=no selection matched with id)")
        return null
    }

    /**
     * Builds a new BackgroundImageSelection from the id alone and names its image as the id plus
     * .png; for example, id bg3 gives bg3.png. Child elements are not read, and a missing id
     * returns null.
     */
    private fun parseBackgroundSelection(selection: Element): BackgroundImageSelection? {
        WFLog.d(TAG, "parseBackgroundSelection() ")
        if (!selection.hasAttribute("id")) {
            WFLog.pushLog("parseBackgroundSelection(err=no 'id' attribute)")
            return null
        }
        val id = selection.getAttribute("id")
        WFLog.pushLog("BISelection($id) : {")
        WFLog.d(
            TAG,
            "parseBackgroundSelection() BISelection($id) : {"
        )
        val bis = BackgroundImageSelection(id)
        bis.bgImageName = "$id.png"
        LogUtils.watchfaceDebugString(
            "parseBackgroundSelection() image: ",
            bis.bgImageName,
            TAG
        )
        return bis
    }

    /**
     * Builds a new BackgroundImageSelection from the id attribute, the optional type and phototype
     * attributes, and any ImageName child. Unlike parseBackgroundSelection it sets no default
     * image name, so bgImageName is left unset unless an ImageName child is present.
     */
    private fun parseBackgroundImageSelection(selection: Element): BackgroundImageSelection? {
        if (!selection.hasAttribute("id")) {
            WFLog.pushLog("BISelection(err=no 'id' attribute)")
            return null
        }
        val id = selection.getAttribute("id")
        WFLog.pushLog("BISelection($id) : {")
        val bis = BackgroundImageSelection(id)
        val type = selection.getAttribute("type")
        WFLog.d(TAG,
            "parseBackgroundImageSelection() type: $type , id: $id ")
        if (type != null) {
            // The raw type string is turned into a value by BgImageType.getType.
            bis.bgImageType = BackgroundImageSelection.BgImageType.getType(type)
        }
        val cropType = selection.getAttribute("phototype")
        DashboardUtils2.logDebugConcat(
            "parseBackgroundImageSelection() id: ",
            id,
            " cropType ",
            cropType,
            TAG
        )
        if (cropType != null) {
            // The phototype attribute string is stored unchanged as the crop type.
            bis.bgImageCropType = cropType
        }
        val childNodes = selection.childNodes
        val n = childNodes.length
        LogUtils.watchfaceDebugInt(
            n,
            "parseBackgroundImageSelection() n: ",
            TAG
        )
        var firstEntry = true
        for (k in 0 until n) {
            val child = childNodes.item(k)
            if (child is Element) {
                if (firstEntry) {
                    firstEntry = false
                } else {
                    WFLog.pushLog(", ")
                }
                when (child.tagName) {
                    "ImageName" -> {
                        val imageName = child.textContent
                        WFLog.d(
                            TAG,
                            "parseBackgroundImageSelection() imageName: $imageName"
                        )
                        if (imageName != null) {
                            // When there are several ImageName children, each overwrites the last
                            // one, so the final one wins.
                            bis.bgImageName = imageName
                        }
                    }
                }
            }
        }
        WFLog.pushLog("}")
        return bis
    }

    /**
     * Replaces the item's color-picking list with the ColorPickingBackgroundSelection children of
     * this element. A missing id or a selections object of another type returns before clear runs,
     * so the existing data is left as it was in those cases.
     */
    private fun parseColorPickingBackgroundSelections(cpbs: Element, selectedItem: SettingsItemInfo) {
        if (!cpbs.hasAttribute("id")) {
            WFLog.pushLog("CPBSelections(err=no 'id' attribute)")
            return
        }
        val id = cpbs.getAttribute("id")
        if (selectedItem.selections !is ColorPickingBackgroundSelections) {
            WFLog.e(
                TAG,
                "CPBSelections(err=not CPB selections - " + selectedItem.selections + ")"
            )
            return
        }
        WFLog.pushLog("CPBSelections($id) : {")
        val cpbss = selectedItem.selections as ColorPickingBackgroundSelections
        val childNodes = cpbs.childNodes
        // Clearing before the loop means the stored list matches the XML exactly, with no entries
        // merged in from before, even if no child parses.
        cpbss.clear()
        val n = childNodes.length
        var firstEntry = true
        for (k in 0 until n) {
            val child = childNodes.item(k)
            if (child is Element) {
                if (firstEntry) {
                    firstEntry = false
                } else {
                    WFLog.pushLog(", ")
                }
                when (child.tagName) {
                    "ColorPickingBackgroundSelection" -> {
                        // The whole selections object is passed in so the child parser can map
                        // color names to indexes and look up fixed patterns by id.
                        val cpb = parseColorPickingBackgroundSelection(child, cpbss)
                        if (cpb != null) {
                            cpbss.add(cpb)
                            val userTypeId = child.getAttribute("id")
                            if (userTypeId != null) {
                                // The id is set after the object is built because the constructor
                                // used below takes only the colors and the pattern.
                                cpb.id = userTypeId
                            }
                        }
                    }
                }
            }
        }
        WFLog.pushLog("}")
    }

    /**
     * Builds one selection from Color and ColorPickingBackgroundFixedPattern children. The colors
     * array has one slot for each entry of cpbss.colorNames, filled by the index that
     * getColorIndex gives for each Color's name. Slots that no Color fills stay 0. For example,
     * with three color names and one Color whose name maps to index 1, the result is [0, value,
     * 0].
     */
    private fun parseColorPickingBackgroundSelection(
        cpb: Element,
        cpbss: ColorPickingBackgroundSelections
    ): ColorPickingBackgroundSelection? {
        if (!cpb.hasAttribute("id")) {
            WFLog.pushLog("CPBSelection(err=no 'id' attribute)")
            return null
        }
        val id = cpb.getAttribute("id")
        WFLog.pushLog("CPBSelection($id) : {")
        val colors = IntArray(cpbss.colorNames.size)
        var pattern: ColorPickingBackgroundFixedPattern? = null
        val childNodes = cpb.childNodes
        val n = childNodes.length
        var firstEntry = true
        for (k in 0 until n) {
            val child = childNodes.item(k)
            if (child is Element) {
                if (firstEntry) {
                    firstEntry = false
                } else {
                    WFLog.pushLog(", ")
                }
                when (child.tagName) {
                    "Color" -> {
                        val c = parseColor(child)
                        if (c != null) {
                            // idx is null when the ColorItem has no colorName, and the color is
                            // then dropped without a log entry; a negative index means the name is
                            // unknown.
                            var idx = c.colorName?.let { cpbss.getColorIndex(it) }
                            if (idx != null) {
                                if (idx >= 0) {
                                    // If two Color children map to the same index, the later one
                                    // overwrites the earlier value.
                                    colors[idx] = c.value!!
                                } else {
                                    WFLog.pushLog("Color(err=name not found - " + c.colorName + ")")
                                }
                            }
                        }
                    }

                    "ColorPickingBackgroundFixedPattern" -> {
                        val p = parseColorPickingBackgroundFixedPattern(child, cpbss)
                        if (p != null) {
                            // When there are several pattern children, the last one that resolves
                            // wins; if none resolves, the pattern stays null.
                            pattern = p
                        }
                    }
                }
            }
        }
        WFLog.pushLog("}")
        return ColorPickingBackgroundSelection(colors, pattern)
    }

    /**
     * Requires color_name. The r, g, b and a attribute strings go into ColorItem unchanged,
     * together with -1 and null for the other constructor arguments; nothing is parsed or
     * range-checked here.
     */
    private fun parseColor(color: Element): ColorItem? {
        if (!color.hasAttribute("color_name")) {
            WFLog.pushLog("Color(err=no 'color_name' attribute)")
            return null
        }
        val colorName = color.getAttribute("color_name")
        val r = color.getAttribute("r")
        val g = color.getAttribute("g")
        val b = color.getAttribute("b")
        val a = color.getAttribute("a")
        WFLog.pushLog("Color(name=" + colorName + ", r=" + r + ", g=" + g + ", b=" + b + ", a=" + a + ")")
        return ColorItem(
            -1,
            null,
            colorName,
            r,
            g,
            b,
            a,
            null
        )
    }

    /**
     * Does not build a pattern. It returns the element of cpbss.fixedPatterns whose id matches, so
     * the result is that same object and not a new one. The type attribute is only logged. An
     * unknown id logs an error and returns null.
     */
    private fun parseColorPickingBackgroundFixedPattern(
        cpbfp: Element,
        cpbss: ColorPickingBackgroundSelections
    ): ColorPickingBackgroundFixedPattern? {
        if (!cpbfp.hasAttribute("id")) {
            WFLog.pushLog("CPBFixedPattern(err=no 'id' attribute)")
            return null
        }
        val id = cpbfp.getAttribute("id")
        if (cpbfp.hasAttribute("type")) {
            val type = cpbfp.getAttribute("type")
            WFLog.pushLog("CPBFixedPattern( $id, $type")
        } else {
            WFLog.pushLog("CPBFixedPattern($id")
        }
        for (i in cpbss.fixedPatterns) {
            if (id == i.id) {
                WFLog.pushLog(")")
                return i
            }
        }
        WFLog.e(TAG, ", err=can't find fixed pattern)")
        return null
    }

    /**
     * Fills a new BackgroundImageDetails from child elements, one field per tag. Most fields are
     * stored as the raw text content. Unknown tags are ignored, and a repeated tag overwrites the
     * earlier value. The result is never null.
     */
    private fun parseBackgroundImageDetails(paramElement: Element): BackgroundImageDetails? {
        var details = BackgroundImageDetails()
        val childNodes = paramElement.childNodes
        val n = childNodes.length
        LogUtils.watchfaceDebugInt(
            n,
            "parseBackgroundImageDetails() n: ",
            TAG
        )
        var firstEntry = true
        for (k in 0 until n) {
            val child = childNodes.item(k)
            if (child is Element) {
                if (firstEntry) {
                    firstEntry = false
                } else {
                    WFLog.pushLog(", ")
                }
                when (child.tagName) {
                    "ClippedImage_Rect" -> {
                        val clippedImageRect = child.textContent
                        WFLog.d(
                            TAG,
                            "parseBackgroundImageDetails() clippedImageRect: $clippedImageRect"
                        )
                        if (clippedImageRect != null) {
                            details.clippedImageRect = clippedImageRect
                        }
                    }

                    "BackgroundImage_Rect" -> {
                        val backgroundImageRect = child.textContent
                        WFLog.d(
                            TAG,
                            "parseBackgroundImageDetails() backgroundImageRect: $backgroundImageRect"
                        )
                        if (backgroundImageRect != null) {
                            details.backgroundImageRect = backgroundImageRect
                        }
                    }

                    "Type" -> {
                        val type = child.textContent
                        WFLog.d("ResultXmlParser",
                            "parseBackgroundImageDetails() type: $type")
                        if (type != null) {
                            details.type = type
                        }
                    }

                    "Set" -> {
                        val set = child.textContent
                        WFLog.d("ResultXmlParser",
                            "parseBackgroundImageDetails() set: $set")
                        if (set != null) {
                            details.set = set
                        }
                    }

                    "Id" -> {
                        val id = child.textContent
                        WFLog.d("ResultXmlParser",
                            "parseBackgroundImageDetails() title: $id")
                        if (id != null) {
                            details.id = id
                        }
                    }

                    "CoverId" -> {
                        val coverId = child.textContent
                        WFLog.d("ResultXmlParser",
                            "parseBackgroundImageDetails() auto coverId: $coverId")
                        if (coverId != null) {
                            details.coverId = coverId
                        }
                    }

                    "Title" -> {
                        val title = child.textContent
                        WFLog.d("ResultXmlParser",
                            "parseBackgroundImageDetails() title: $title")
                        if (title != null) {
                            details.title = title
                        }
                    }

                    "ClockLocation" -> {
                        val clockLocation = child.textContent
                        WFLog.d("ResultXmlParser",
                            "parseBackgroundImageDetails() clockLocation: $clockLocation")
                        if (clockLocation != null) {
                            details.clockLocation = clockLocation
                        }
                    }

                    "DefaultFaceRect" -> {
                        val defaultFaceRect = child.textContent
                        WFLog.d("ResultXmlParser",
                            "parseBackgroundImageDetails() DefaultFaceRect: $defaultFaceRect")
                        if (defaultFaceRect != null) {
                            details.defaultFaceRect = defaultFaceRect
                        }
                    }

                    "ClockRect" -> {
                        WFLog.d(
                            TAG,
                            "parseBackgroundImageDetails() clockRect: " +
                                child.childNodes
                        )
                        if (child.childNodes != null) {
                            // clockListParser turns the Item children into an array of Rect
                            // strings in document order.
                            details.clockRect = clockListParser(child)
                        }
                    }

                    "Colors" -> {
                        LogUtils.watchfaceDebugInt(
                            child.childNodes.length,
                            "parseBackgroundImageDetails() colorSize: ",
                            TAG
                        )
                        // parserColor returns the ColorSelectionId text as first and the parsed
                        // ColorsType entries as second.
                        val pair = parserColor(child)
                        details.colorTypeList = pair.second
                        details.colorSelectionId = pair.first
                    }

                    "External" -> {
                        val isExternal = child.textContent
                        WFLog.d(
                            TAG,
                            "parseBackgroundImageDetails() auto isExternal: $isExternal"
                        )
                        if (isExternal != null) {
                            // External is kept as the raw text and not converted to a boolean.
                            details.isExternal = isExternal
                        }
                    }

                    "AutoSync" -> {
                        val autoSync = child.textContent
                        WFLog.d(
                            TAG,
                            "parseBackgroundImageDetails() auto sysnc: $autoSync"
                        )
                        if (autoSync != null) {
                            // The comparison ignores case and uses Locale.ROOT, so TRUE and True
                            // both count. Any other value leaves autoSync as it was; it is never
                            // set to false.
                            val isAutoSync = autoSync.lowercase(Locale.ROOT)
                            if (isAutoSync == "true") {
                                details.autoSync = true
                            }
                        }
                    }
                }
            }
        }
        WFLog.pushLog("}")
        return details
    }

    /**
     * Collects the Rect attribute of each Item child in document order. Items without Rect are
     * skipped, so Item Rect=a, Item, Item Rect=b gives [a, b]. An element with no Item children
     * gives an empty array.
     */
    private fun clockListParser(clockRect: Element): Array<String> {
        var mIsFirstEntry = true
        val rectContainer: MutableList<String> = ArrayList()
        val childNodes = clockRect.childNodes
        val n = childNodes.length
        LogUtils.watchfaceDebugInt(
            n,
            "clockListParser() n: ",
            TAG
        )
        for (k in 0 until n) {
            val child = childNodes.item(k)
            if (child is Element) {
                if (mIsFirstEntry) {
                    mIsFirstEntry = false
                } else {
                    WFLog.pushLog(", ")
                }
                when (child.tagName) {
                    "Item" -> if (child.hasAttribute("Rect")) {
                        val item = child.getAttribute("Rect")
                        WFLog.d(
                            TAG,
                            "clockListParser() TAG_ClockItem: $item"
                        )
                        if (item != null) {
                            rectContainer.add(item)
                        }
                    }
                }
            }
        }
        return rectContainer.toTypedArray()
    }

    /**
     * Receives a ColorsType element from parserColor and copies the text of its four known color
     * tags into a new ColorsType. A repeated tag overwrites the earlier value, and a tag that is
     * absent leaves its field unset.
     */
    private fun colorListParser(clockRect: Element): ColorsType {
        var mIsFirstEntry = true
        val colorsType = ColorsType()
        val childNodes = clockRect.childNodes
        val n = childNodes.length
        WFLog.d(TAG, "colorListParser() n: $n")
        for (k in 0 until n) {
            val child = childNodes.item(k)
            if (child is Element) {
                if (mIsFirstEntry) {
                    mIsFirstEntry = false
                } else {
                    WFLog.pushLog(", ")
                }
                when (child.tagName) {
                    "UpperGradientBottomColor" -> {
                        val item = child.textContent
                        WFLog.d(TAG,
                            "colorListParser() UpperGradientBottomColor: $item")
                        if (item != null) {
                            colorsType.upperGradientBottomColor = item
                        }
                    }

                    "UpperGradientTopColor" -> {
                        val item = child.textContent
                        WFLog.d(TAG,
                            "colorListParser() UpperGradientTopColor: $item")
                        if (item != null) {
                            colorsType.upperGradientTopColor = item
                        }
                    }

                    "BackgroundColor1" -> {
                        val item = child.textContent
                        WFLog.d(TAG,
                            "colorListParser() BackgroundColor1: $item")
                        if (item != null) {
                            colorsType.backgroundColor1 = item
                        }
                    }
                    "BackgroundColor2" -> {
                        val item = child.textContent
                        WFLog.d(TAG,
                            "colorListParser() BackgroundColor2: $item")
                        if (item != null) {
                            colorsType.backgroundColor2 = item
                        }
                    }
                }
            }
        }

        return colorsType
    }

    /**
     * Collects every ColorsType child, each with its optional id, and the text of
     * ColorSelectionId, where the last one wins. Unlike the other loops it pushes no separators to
     * the summary log.
     */
    private fun parserColor(rootElement: Element): Pair<String, Array<ColorsType>>{
        val colorsTypes: MutableList<ColorsType> = ArrayList()
        val childNodes = rootElement.childNodes
        var selectionId = ""
        val n = childNodes.length
        LogUtils.watchfaceDebugInt(
            n,
            "parserColor() n: ",
            TAG
        )
        for (k in 0 until n) {
            val child = childNodes.item(k)
            if (child is Element) {
                when (child.tagName) {
                   "ColorsType" -> {
                        val item = child.childNodes
                        WFLog.d(
                            TAG,
                            "parserColor() TAG_Colors_Type: $item"
                        )
                        if (item != null) {
                            val colorsType = colorListParser(child)
                            if (child.hasAttribute("id")) {
                                colorsType.id = child.getAttribute("id")
                            }
                            colorsTypes.add(colorsType)
                        }
                    }
                    "ColorSelectionId" -> {
                        val selId = child.textContent
                        WFLog.d(
                            TAG,
                            "parserColor() TAG_ColorSelectionId: $selId"
                        )
                        if (selId != null) {
                            selectionId = selId
                        }
                    }
                }
            }
        }

        return Pair(selectionId, colorsTypes.toTypedArray<ColorsType>())
    }

    /**
     * Public entry point. It changes the given SettingsItemInfo objects in place and returns
     * nothing. Only direct Item children of root are applied; items not named in the XML keep
     * their current selections. resetLog must come before any helper pushes text, and flushLog
     * writes out the line that was gathered.
     */
    fun parse(settingsItemInfos: ArrayList<SettingsItemInfo>, root: Element) {
        val itemNodeList = root.childNodes
        val itemEntries = itemNodeList.length
        DashboardUtils2.logInfoConcat(
            "parseResultFile() - from : ",
            root.tagName,
            TAG
        )
        WFLog.resetLog("parseResultFile() - completed : ")
        var firstEntry = true
        for (j in 0 until itemEntries) {
            val child = itemNodeList.item(j)
            if (child is Element) {
                if (firstEntry) {
                    firstEntry = false
                } else {
                    WFLog.pushLog(", ")
                }
                if (child.tagName == "Item") {
                    parseItem(child, settingsItemInfos)
                }
            }
        }
        WFLog.flushLog()
    }

    companion object {
        /**
         * Log tag shared by this class's WFLog, LogUtils and DashboardUtils2 calls.
         */
        private const val TAG = "ResultXmlParser"
    }
}
