/*
 * Fills caller-supplied app info, clock preview info and a settings item list from one watch face
 * settings XML element. `parse` stores those targets in fields and then runs three steps in order.
 * `parseLayout` reads the top-level tags, `parseMotherCondition` chooses which `Item` nodes apply,
 * and `parseAttribute` turns each `Item` into a `SettingsItemInfo`. For list-type items,
 * `parseSettingsItem` walks the child elements and hands them to `parseSelection`,
 * `parseComplicationCategory`, `parseColorGroup`, `parseConditional` and the
 * `SettingXMLParserUtil` helpers, merging everything into one selection container. The private
 * methods read the fields that `parse` sets, so they only work after `parse` has stored its
 * arguments, and the `WFLog.pushLog` buffer builds a one-line trace across these nested calls.
 */
package com.samsung.android.waterplugin.watchface.common.parser

import android.content.Context
import android.content.pm.PackageManager

import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.ColorGroup
import com.samsung.android.companionservice.aidl.watchface.ColorGroupSelection
import com.samsung.android.companionservice.aidl.watchface.ComplicationCategory
import com.samsung.android.companionservice.aidl.watchface.Conditionals
import com.samsung.android.companionservice.aidl.watchface.DisplayContent
import com.samsung.android.companionservice.aidl.watchface.Selection
import com.samsung.android.companionservice.aidl.watchface.SettingsAppInfo
import com.samsung.android.companionservice.aidl.watchface.SettingsClockPreviewInfo
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.SingleSelections
import com.samsung.android.companionservice.aidl.watchface.Target
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.WatchFacePhotoStickerManager
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils
import com.samsung.android.waterplugin.watchface.complication.ComplicationInfoManager
import com.samsung.android.waterplugin.watchface.complication.model.Complication
import com.samsung.android.watchfaces.premiumanalog.LogUtils

import java.util.ArrayList
import java.util.Locale

import org.w3c.dom.Element
import org.w3c.dom.NodeList

/**
 * Each call to `parse` replaces the stored targets, so the private methods always act on the
 * arguments of the latest `parse` call.
 */
class SettingXmlParser(private val mContext: Context) {

    /**
     * Filled by `parseLayout` before any item is read; `addPredefinedDisplayContent` later reads
     * its `packageName` to choose a complication id.
     */
    private var mAppInfo: SettingsAppInfo? = null
    /**
     * Receives description, preview type and selected clock type in `parseLayout`, and has its
     * show-date info and complication list cleared in `parse`.
     */
    private var mPreviewInfo: SettingsClockPreviewInfo? = null
    /**
     * Output list; `parse` appends to it without clearing it first, so items from earlier calls
     * stay in it.
     */
    private var mItemInfos: ArrayList<SettingsItemInfo>? = null
    /**
     * Root element of the settings document; every top-level lookup in `parseLayout` and
     * `parseMotherCondition` searches its descendants.
     */
    private var mSetting: Element? = null
    /**
     * Passed to every `ComplicationInfoManager` lookup; it stays -1 until the first `parse` call
     * sets it.
     */
    private var appVersion = -1L

    /**
     * Adds a name and a preload icon from the complication registry to a complication selection;
     * when the lookup returns null, the selection keeps only what the XML gave it.
     */
    private fun addPredefinedDisplayContent(selection: Selection) {
        WFLog.d(TAG, "addPredefinedDisplayContent:: ${selection.id}")
        val selectionId = selection.id
        if (selectionId != null) {
            var info: Complication? = null
            // For example, id "circle_workout" under the digitalfont package is looked up as
            // "circle_other_workout", while the same id under any other package is looked up
            // unchanged.
            if (mAppInfo?.packageName == "com.samsung.android.watch.watchface.digitalfont"
                && selectionId == "circle_workout") {
                // the digitalfont watch face shows another workout complication here
                info = ComplicationInfoManager.getComplicationInfoById("circle_other_workout", appVersion)
            } else {
                info = ComplicationInfoManager.getComplicationInfoById(selectionId, appVersion)
            }
            info?.let {
                selection.addDisplayContent(DisplayContent.Type.NAME, it.name)
                selection.addDisplayContent(DisplayContent.Type.ICON_IMAGE_PRELOAD, it.icon)
            }
        } else {
            WFLog.d(TAG, "addPredefinedDisplayContent:: id is null")
        }
    }

    /**
     * Builds one `SettingsItemInfo` from an `Item` or `SubItem` element; any exception while
     * reading it turns the whole result into null, which `parse` and `parseSelection` then skip.
     */
    private fun parseAttribute(element: Element): SettingsItemInfo? {
        var parseObject: SettingsItemInfo?
        try {
            // DOM `getAttribute` returns an empty string for a missing attribute, so these values
            // are empty rather than null when the XML leaves them out.
            val id = element.getAttribute("id")
            val name = element.getAttribute("name")
            val titleType = element.getAttribute("title_type")
            val settingType = element.getAttribute("setting_type")
            val showType = element.getAttribute("show_type")
            val focusImage = element.getAttribute("focus_image")
            val dimImage = element.getAttribute("dim_image")
            // Title
            val titleElement = element.getElementsByTagName("Title").item(0) as Element
            val titleValue = titleElement.textContent
            parseObject = SettingsItemInfo()
            parseObject.id = id
            parseObject.name = name
            parseObject.titleType = titleType
            parseObject.settingType = settingType
            parseObject.title = titleValue
            parseObject.showType = showType
            parseObject.focus_Image = focusImage
            parseObject.dim_Image = dimImage
            // Matches "true" in any case, for example "TRUE"; the empty list set here is replaced
            // by the parsed conditionals at the end of `parseSettingsItem`.
            if (element.hasAttribute("conditional")) {
                element.getAttribute("conditional")?.let {
                    if (it.lowercase(Locale.ROOT) == "true") {
                        parseObject.isConditionalAvialable = true
                        val conditionalsList = ArrayList<Conditionals>()
                        parseObject.conditionals = conditionalsList
                    }
                }
            }
            WFLog.d(TAG, "parseAttribute() id $id, name : $name, title : $titleValue setting_type $settingType ")
            // The number is optional; a non-integer value such as "x1" is logged and `titleNumber`
            // keeps its default instead of failing the item.
            if (titleElement.hasAttribute("number")) {
                val titleNumber = titleElement.getAttribute("number")
                try {
                    parseObject.titleNumber = Integer.valueOf(titleNumber)
                } catch (e: NumberFormatException) {
                    WFLog.e(TAG, "titleNumber is wrong format : $titleNumber")
                }
            }

            // SubItem
            if ("title" == titleType) {  // Title
                // Setting types outside this list keep only their attributes and title, with no
                // selections; "layer_colorpickingbackground" and "layer_background" get no initial
                // container in `parseSettingsItem` and take their selections only from their own
                // child tags.
                if (null != settingType) {
                    when (settingType) {
                        "layer_smallicon_text" -> parseSettingsItem(parseObject, element)
                        "layer_coloricon" -> parseSettingsItem(parseObject, element)
                        "layer_colorpickingbackground" -> parseSettingsItem(parseObject, element)
                        "layer_bigicon" -> parseSettingsItem(parseObject, element)
                        "layer_radio_button_list" -> parseSettingsItem(parseObject, element)
                        "layer_coloricon_name" -> parseSettingsItem(parseObject, element)
                        "layer_coloricon_text" -> parseSettingsItem(parseObject, element)
                        "clock_font" -> parseSettingsItem(parseObject, element)
                        "layer_smallicon_emoji" -> parseSettingsItem(parseObject, element)
                        "layer_background" -> parseSettingsItem(parseObject, element)
                    }
                }
            } else { // SubItem
                // A `SubItem` takes its subtitle from the first `SubTitle` descendant, or null
                // when there is none; only the two small-icon types parse child selections here.
                val subTitleValue = if (element.getElementsByTagName("SubTitle") != null
                    && element.getElementsByTagName("SubTitle").item(0) != null)
                    element.getElementsByTagName("SubTitle").item(0).textContent else null
                if (settingType == "layer_smallicon_text" || settingType == "layer_smallicon_emoji") {
                    parseSettingsItem(parseObject, element)
                }
                parseObject.subTitle = subTitleValue
            }
        } catch (e: Exception) {
            // Covers missing `Title`, failures inside nested selection parsing and any other
            // runtime error, so one bad item never stops the remaining items.
            e.printStackTrace()
            WFLog.e(TAG, "attribute parsing error")
            parseObject = null
        }
        return parseObject
    }

    /**
     * Returns null when the element has no id; `parseSettingsItem` assigns this result directly,
     * so a missing id leaves that item with null selections.
     */
    private fun parseBackgroundImageSelections(element: Element) : BackgroundImageSelections? {
        var index = 0
        if (!element.hasAttribute("id")) {
            WFLog.pushLog("BISelections(err=no 'id' attribute)")
            return null
        }
        val id = element.getAttribute("id")
        WFLog.pushLog("BISelections($id) : {")
        val parseObject = BackgroundImageSelections(id)
        // gallery_menu
        val galleryMenu = element.getAttribute("gallery_menu")
        WFLog.pushLog("BISelections($galleryMenu) : {")
        parseObject.galleryMenuState = galleryMenu

        // Only direct children are walked, and `childNodes` also holds text and comment nodes,
        // which the safe cast turns into null and skips.
        val subItems = element.childNodes
        val count = subItems.length
        while (index < count) {
            val subItem = subItems.item(index) as? Element
            if (subItem is Element) {
                val item: Element = subItems.item(index) as Element
                WFLog.d(TAG, "item.getTagName(): ${item.tagName}")
                when (item.tagName) {
                    "Selection" -> {
                        // Unlike the other walkers here, a `Selection` that fails to parse is
                        // dropped and the loop continues.
                        val selection = parseSelection(subItem)
                        if (null != selection) {
                            parseObject.add(selection)
                        }
                    }

                    "BackgroundImageSelection" -> {
                        val selection2 = SettingXMLParserUtil.parseBackgroundImageSelection(item)
                        if (null != selection2) {
                            parseObject.addBackgroundPreloadedImageSelection(selection2)
                        }
                    }
                    "GalleryInfos" -> {
                        WFLog.d(TAG, "TAG_GALLERY_INFOS")
                        val group = item.getAttribute("group")
                        val type = item.getAttribute("type")
                        WFLog.d(TAG, "Gallery Infos - group : $group, type : $type")
                        parseObject.setGalleryGroup(group)
                        parseObject.galleryType = type
                        val galleryInfo = SettingXMLParserUtil.parseGalleryInfos(item)
                        parseObject.galleryInfo = galleryInfo
                    }
                }
            }
            index++
        }

        WFLog.pushLog("}")
        WFLog.d(TAG, "}")
        return parseObject
    }

    /**
     * Collects the `Selection` children of a colour group; the first child without an id ends the
     * walk and keeps the earlier ones, so children A, B (no id), C give a group holding only A.
     */
    private fun parseColorGroup(element: Element): ColorGroup {
        WFLog.d(TAG, "parseColorGroup:: Start")
        val name = element.getAttribute("name")
        WFLog.pushLog("parseColorGroup (name=$name ")
        val colorGroup = ColorGroup(name!!)
        val list = SingleSelections()
        val subItems = element.childNodes
        val count = subItems.length
        var first = true
        for (index in 0 until count) {
            val subItem  = subItems.item(index) as? Element
            if (subItem != null) {
                // Writes a comma before every element after the first, so the buffered trace reads
                // as a list; elements of other tags also count toward this.
                if (first) first = false else WFLog.pushLog(", ")
                when(subItem.tagName) {
                    "Selection" -> {
                        val selection = parseSelection(subItem)
                        if (selection != null) {
                            list.add(selection)
                        } else {
                            // stop at the first selection that fails to parse
                            WFLog.i(TAG, "parseSettingsItem() not adding to selections list if selection is null")
                            break
                        }
                    }
                }
            }
        }
        // Emits the trace buffered by this method and by the nested `parseSelection` calls.
        WFLog.flushLog()
        colorGroup.selections = list
        WFLog.d(TAG, "parseComplicationCategory:: end $list")
        return colorGroup
    }

    /**
     * Same walk as `parseColorGroup`, but each selection is parsed as a complication so it also
     * gets its registry name and icon.
     */
    private fun parseComplicationCategory(element: Element)
    : ComplicationCategory {
        WFLog.d(TAG, "parseComplicationCategory:: Start")
        val name = element.getAttribute("name")
        WFLog.pushLog("parseComplicationCategory (name=$name ")
        val complicationCategory = ComplicationCategory(name)
        val list = SingleSelections()
        val subItems = element.childNodes
        val count = subItems.length
        var first = true
        for (index in 0 until count) {
            val subItem  = subItems.item(index) as? Element
            if (subItem != null) {
                if (first) first = false else WFLog.pushLog(", ")
                when(subItem.tagName) {
                    "Selection" -> {
                        val selection = parseSelection(subItem, true)
                        if (selection != null) {
                            // Any id containing "circle_latest_ftp", for example
                            // "circle_latest_ftp_2", is logged and left out without ending the
                            // loop; a selection whose id is null is kept.
                            if (selection.id?.contains("circle_latest_ftp") != true) {
                                list.add(selection)
                            } else {
                                WFLog.e(TAG, "parseComplicationCategory:: ftp cam from setting file")
                            }
                        } else {
                            // stop at the first selection that fails to parse
                            WFLog.i(TAG, "parseSettingsItem() not adding to selections list if selection is null")
                            break
                        }
                    }
                }
            }
        }
        WFLog.flushLog()
        complicationCategory.selections = list
        WFLog.d(TAG, "parseComplicationCategory:: end $list")
        return complicationCategory
    }

    /**
     * Builds one `Conditionals` entry from `item_name` and `selection_ids`, with optional focus
     * and dim images, and fills its selections either from stored photo stickers or from child
     * elements depending on the setting type.
     */
    private fun parseConditional(element: Element, type : String, parseObject: SettingsItemInfo): Conditionals {
        WFLog.d(TAG, "parseConditional:: Start")
        val itemName = element.getAttribute("item_name")
        val selectionIds = element.getAttribute("selection_ids")
        WFLog.pushLog("parseConditional (item_name=$itemName selection_ids=${selectionIds ?: "null"} ")
        val complicationCategories = ArrayList<ComplicationCategory>()
        val currentConditionals = Conditionals(itemName, selectionIds)
        if (element.hasAttribute("focus_image")) {
            currentConditionals.focusImage = element.getAttribute("focus_image")
            LogUtils.watchfaceDebugString("parseConditional:: has conditionals focus ",
                currentConditionals.focusImage, TAG)
        }
        if (element.hasAttribute("dim_image")) {
            currentConditionals.dimImage = element.getAttribute("dim_image")
            LogUtils.watchfaceDebugString("parseConditional:: has conditionals dim ",
                currentConditionals.dimImage, TAG)
        }
        val list = SingleSelections()
        // For the emoji type the XML children are ignored: each data id from
        // `WatchFacePhotoStickerManager` becomes a bare `Selection` with no icon, text or targets.
        if (type == "layer_smallicon_emoji") {
            val watchFacePhotoStickerManager = WatchFacePhotoStickerManager(mContext)
            val photoStickers = watchFacePhotoStickerManager.getDataIdList()
            photoStickers.forEach { sticker ->
                var selection = Selection(sticker)
                list.add(selection)
            }
        } else {
            val subItems = element.childNodes
            val count = subItems.length
            var first = true
            for (index in 0 until count) {
                val subItem  = subItems.item(index) as? Element
                if (subItem != null) {
                    if (first) first = false else WFLog.pushLog(", ")
                    when(subItem.tagName) {
                        "Selection" -> {
                            val selection = parseSelection(subItem)
                            if (selection != null) {
                                list.add(selection)
                            } else {
                                // stop at the first selection that fails to parse
                                WFLog.i(TAG, "parseSettingsItem() not adding to selections list if selection is null")
                                break
                            }
                        }

                        "Category" -> {
                            val complicationCategory = parseComplicationCategory(subItem)
                            complicationCategory?.selections?.let {
                                WFLog.d(TAG, "Category selection added in mList size ${it.size()}")
                                val count = it.size()
                                for (i in 0 until count) {
                                    val entry = it[i]
                                    WFLog.d(TAG, "Category selection added in mList id= ${entry?.id}")
                                    list.add(it[i])
                                }
                                complicationCategories.add(complicationCategory)
                            }
                        }
                    }
                }
            }
        }
        WFLog.flushLog()
        currentConditionals.selections = list
        // Each conditional of a "layer_smallicon_text" item passes its categories to
        // `setmComplicationCategories`, so with several conditionals every call hands over only
        // that conditional's categories.
        if (type == "layer_smallicon_text") {
            parseObject.setmComplicationCategories(complicationCategories)
            WFLog.d(TAG, "Setting item info updated category ${parseObject.getmComplicationCategories()}")
        }
        WFLog.d(TAG, "parseConditional:: end $list")
        WFLog.pushLog(")")
        return currentConditionals
    }

    /**
     * Copies the type, package name, display name, clock type and revision version to app info,
     * and the description and preview type to preview info. `PackageName`, `DisplayName` and
     * `ClockType` are required: a missing one makes `item(0)` null and the exception leaves
     * `parse`.
     */
    private fun parseLayout() {
        val settingFile_type = mSetting!!.getAttribute("type")
        val settingFile_PackageName =
            mSetting!!.getElementsByTagName("PackageName").item(0).textContent
        val settingFile_DisplayName =
            mSetting!!.getElementsByTagName("DisplayName").item(0).textContent
        val settingFile_ClockType =
            mSetting!!.getElementsByTagName("ClockType").item(0).textContent
        WFLog.d(TAG,
            "settingFile_PackageName : ${settingFile_PackageName ?: "null"}" +
                    " settingFile_DisplayName ${settingFile_DisplayName ?: "null"}" +
                    "  settingFile_ClockType ${settingFile_ClockType ?: "null"}" + " "
        )
        // `XMLRevisionVersion` is optional; when it is absent, app info keeps whatever revision it
        // already had.
        val revisionVersion = mSetting!!.getElementsByTagName("XMLRevisionVersion")
        if (revisionVersion != null && revisionVersion.length > 0) {
            val setting_XmlRevisionVersion = revisionVersion.item(0).textContent
            LogUtils.watchfaceDebugString("setting_XmlRevisionVersion : ", setting_XmlRevisionVersion, TAG)
            mAppInfo!!.xMLRevisionVersion = setting_XmlRevisionVersion
        } else {
            WFLog.d(TAG, "revVersionElement : ${revisionVersion ?: "null"} ")
        }
        mAppInfo!!.type = settingFile_type
        mAppInfo!!.packageName = settingFile_PackageName
        // The text of `DisplayName` is resolved through `WatchfaceUtils.getStringResourceByName`
        // before it is stored.
        mAppInfo!!.displayName = WatchfaceUtils.getStringResourceByName(mContext, settingFile_DisplayName)

        // Clock types starting with "shuffle_watchface" only set `clockType` on app info; for
        // them, the preview description, preview type and selected clock type are left as they
        // were.
        if (settingFile_ClockType != null && settingFile_ClockType.startsWith("shuffle_watchface")) {
            WFLog.d(TAG, "shuffle watchfaces clocktype")
            mAppInfo!!.clockType = settingFile_ClockType
        } else {
            // Without a `Description` tag the previous description is cleared, so values from an
            // earlier parse into the same preview info do not carry over.
            val list = mSetting!!.getElementsByTagName("Description")
            if (list.length > 0) {
                val description = list.item(0).textContent
                mPreviewInfo!!.description = description
                WFLog.d(TAG, "description : $description")
            } else {
                mPreviewInfo!!.clearDescription()
            }

            // SOLIS
            val clockPreviewTypeElement = mSetting!!.getElementsByTagName("ClockPreviewType")
            if (clockPreviewTypeElement != null && clockPreviewTypeElement.length > 0) {
                val clockPreviewType = clockPreviewTypeElement.item(0).textContent
                LogUtils.watchfaceDebugString("[Solis] clockPreviewType : ", clockPreviewType, TAG)
                mPreviewInfo!!.clockPreviewType = clockPreviewType
            } else {
                mPreviewInfo!!.setDefaultClockPreviewType()
            }

            // An empty `ClockType` text leaves `selectedClockType` unchanged.
            if (settingFile_ClockType != null && settingFile_ClockType.isNotEmpty()) {
                mPreviewInfo!!.selectedClockType = settingFile_ClockType
            }
        }
    }

    /**
     * Chooses the `Item` list to parse. With a `MotherCondition` of type "RequiredMother", it
     * returns the items under `onTrue` when the named package is installed with a version code of
     * at least `minVersionCode`, and the items under `onFalse` otherwise. A missing
     * `MotherCondition`, a non-numeric version or a missing branch element throws and falls back
     * to the items of the first `Settings` element. Any other condition type returns null.
     */
    private fun parseMotherCondition() :NodeList? {
        try {
            try {
                val motherConditionElement = mSetting!!.getElementsByTagName("MotherCondition").item(0) as Element
                val conditionType = motherConditionElement.getAttribute("type")
                val conditionPackageName = motherConditionElement.getAttribute("PackageName")
                val conditionMinVersionCode = motherConditionElement.getAttribute("minVersionCode")
                WFLog.d(TAG, "condition_type: $conditionType, condition_packageName: $conditionPackageName, condition_minVersionCode: $conditionMinVersionCode")
                if (conditionType == "RequiredMother") {
                    var installedPackageVersionCode = -1.0
                    var bInstalledRequiredPackage = false
                    // Compared as doubles; for example, `minVersionCode` "300" with installed
                    // version 250 selects `onFalse`, and installed version 300 selects `onTrue`.
                    val requiredPackageVersionCode = conditionMinVersionCode.toDouble()
                    try {
                        // Used only as an installed check: `NameNotFoundException` keeps
                        // `bInstalledRequiredPackage` false. This check uses the lowercased
                        // package name, while the version lookup below uses the name as written.
                        mContext.packageManager.getApplicationInfo(conditionPackageName!!.lowercase(Locale.US), PackageManager.GET_META_DATA)
                        val packageInfo = mContext.packageManager.getPackageInfo(conditionPackageName, PackageManager.GET_META_DATA)
                        installedPackageVersionCode  = packageInfo.versionCode.toDouble()
                        bInstalledRequiredPackage = true
                    } catch (pme: PackageManager.NameNotFoundException) {
                        WFLog.d(TAG, "RequiredMother >> NameNotFoundException not installed the requiredPackage")
                    }

                    return if (bInstalledRequiredPackage && requiredPackageVersionCode <= installedPackageVersionCode) {
                        WFLog.d(TAG, "__ onTrue __")
                        val onTrue = motherConditionElement.getElementsByTagName("onTrue").item(0) as Element
                        onTrue.getElementsByTagName("Item")
                    } else {
                        WFLog.d(TAG, "__ onFalse __")
                        val onFalse = motherConditionElement.getElementsByTagName("onFalse").item(0) as Element
                        onFalse.getElementsByTagName("Item")
                    }
                }
            } catch (e: Exception) {
                WFLog.d(TAG, "Not exist MotherCondition !!")
                // `getElementsByTagName` matches descendants at any depth, so `Item` elements
                // nested inside items are returned here as well.
                val elementsByTagName = mSetting!!.getElementsByTagName("Settings")
                if (elementsByTagName.length > 0) {
                    val element = elementsByTagName.item(0)
                    if (element is Element) {
                        return (element as Element).getElementsByTagName("Item")
                    }
                }
            }
        } catch (t: Throwable) {
            // any other failure leaves no item list
        }
        return null
    }

    /**
     * Reads a single `Selection`; without an id it returns null, which makes most callers stop
     * reading further siblings. `isComplication` adds the registry name and icon after all
     * children are read.
     */
    private fun parseSelection(element: Element, isComplication:Boolean = false): Selection? {
        if (!element.hasAttribute("id")) {
            WFLog.e(TAG, "Selection(err=no 'id' attribute)")
            return null
        }
        val id = element.getAttribute("id")
        WFLog.pushLog("Selection(id=$id")
        val parseObject = Selection(id)
        if (element.hasAttribute("icon_img")) {
            val iconImg: String = element.getAttribute("icon_img")
            parseObject.setIconImage(iconImg)
            WFLog.pushLog(", iconimg= $iconImg")
        }
        if (element.hasAttribute("icon_color")) {
            parseObject.setIconColor(element.getAttribute("icon_color"))
            WFLog.pushLog(", iconcolor=${parseObject.getIconColor()}")
        }
        if (element.hasAttribute("default")) {
            // `toBoolean` is true only for "true" in any case; any other value, including an empty
            // one, sets `isDefault` to false.
            parseObject.isDefault = element.getAttribute("default").toBoolean()
            WFLog.pushLog(", default")
        }
        WFLog.pushLog(") : {")
        val subItems = element.childNodes
        val count = subItems.length
        var first = true
        for (index in 0 until count) {
            // Only element children are handled, and children with other tags are ignored apart
            // from the comma written to the trace.
            if (subItems.item(index) is Element) {
                if (first) first = false else WFLog.pushLog(", ")
                val item = subItems.item(index) as Element
                when (item.tagName) {
                    "DisplayName" -> {
                        val displayName = item.textContent
                        WFLog.pushLog("DisplayName($displayName)")
                        parseObject.setText(displayName)
                        WFLog.pushLog("}")
                    }

                    "DisplayContent" -> {
                        val targetObj = SettingXMLParserUtil.parseDisplayContent(item)
                        if (null != targetObj) {
                            // `DisplayContent` and `Target` children that the util parsers return
                            // as null are dropped without stopping the walk.
                            parseObject.addDisplayContent(targetObj)
                        }
                        WFLog.pushLog("}")
                    }

                    "Target" -> {
                        val targetObj: Target? = SettingXMLParserUtil.parseTarget(item)
                        targetObj?.let { parseObject.addTarget(it) }
                        WFLog.pushLog("}")
                    }

                    "SubItem" -> {
                        // The trace is flushed before the nested parse because `parseAttribute`
                        // may reach `parseSettingsItem`, which starts a new log with
                        // `WFLog.resetLog`.
                        WFLog.pushLog("}")
                        WFLog.flushLog()
                        // The recursive call lets a selection carry a whole nested settings item;
                        // with several `SubItem` children, the last one that parses wins.
                        val subItem = parseAttribute(item)
                        if (null != subItem) {
                            parseObject.settingSubItem = subItem
                        }
                    }
                }
            }
        }
        // complication selections also get the predefined name and icon of the complication
        if (isComplication) {
            addPredefinedDisplayContent(parseObject)
        }
        return parseObject
    }

    /**
     * Fills `parseObject` with the selections of one item. The setting type picks the starting
     * container: `SingleSelections` for most list types, `ColorGroupSelection` for
     * "layer_coloricon_text", and null for any other type. Every child that yields selections
     * (`Selection`, `Category`, `Group`, `Conditional`) adds them to that one flat container,
     * while categories and conditionals are also kept in their own lists.
     */
    private fun parseSettingsItem(parseObject: SettingsItemInfo, element: Element) {
        val count = element.childNodes.length
        var index = 0
        val complicationCategories = ArrayList<ComplicationCategory>()
        val conditionals = ArrayList<Conditionals>()
        val type = element.getAttribute("setting_type")
        WFLog.i(TAG, "parseSettingsItem() type ${type ?: "null"} ")
        var selections: SingleSelections? = when(type) {
            "layer_smallicon_text" -> SingleSelections()
            "layer_coloricon" -> SingleSelections()
            "layer_bigicon"-> SingleSelections()
            "layer_radio_button_list" -> SingleSelections()
            "layer_coloricon_name" -> SingleSelections()
            "clock_font" -> SingleSelections()
            "layer_smallicon_emoji" -> SingleSelections()
            "layer_coloricon_text"->ColorGroupSelection()
            else -> null
        }

        WFLog.i(TAG, "parseSettingsItem() selections ${selections ?: "null"} "
                + " n: $count")
        WFLog.resetLog("parseSettingsItem() - ${element.getAttribute("name")} completed. : ")
        var first = true
        while (index < count) {
            // `childNodes` is re-read on every step; text nodes give null from the safe cast and
            // are skipped.
            val subItem = element.childNodes.item(index) as? Element
            if (subItem != null) {
                if (first) first = false else WFLog.pushLog(", ")
                when(subItem.tagName) {
                    "Selection" -> {
                        val selection = parseSelection(subItem)
                        if (selection != null) {
                            // When the container is null, for example for "layer_background"
                            // before its background child is read, a parsed selection is silently
                            // not kept.
                            selections?.add(selection)
                        } else {
                            // stop at the first selection that fails to parse
                            WFLog.i(TAG, "parseSettingsItem() not adding to selections list if selection is null")
                            break
                        }
                    }

                    "Category" -> {
                        WFLog.d(TAG, "TAG_CATEGORY")
                        // Every category selection is copied into the flat container, and the
                        // category itself is kept for `setmComplicationCategories` further down.
                        val complicationCategory = parseComplicationCategory(subItem)
                        complicationCategory?.selections?.let {
                            WFLog.d(TAG, "Category selection added in mList size ${it.size()}")
                            val count = it.size()
                                for (i in 0 until count) {
                                    if (selections != null) {
                                        selections.add(it[i])
                                    }
                                }
                                complicationCategories.add(complicationCategory)
                            }
                    }
                    "Group" -> {
                        // Groups are read only for "layer_coloricon_text", the only type whose
                        // starting container is a `ColorGroupSelection`; each selection is added
                        // both to its group and to the flat list.
                        if (type == "layer_coloricon_text") {
                            val colorGroup = parseColorGroup(subItem)
                            val colorGroupSelection = selections as ColorGroupSelection
                            colorGroupSelection.addColorGroup(colorGroup)
                            val groupSelections = colorGroup.selections
                            WFLog.d(TAG, "Category selection added in mList size ${groupSelections?.size()}")
                            groupSelections?.let {
                                val count = it.size()
                                for (i in 0 until count) {
                                    colorGroupSelection.add(it[i])
                                }
                            }
                        }
                    }
                    "Conditional" -> {
                        WFLog.d(TAG, "TAG_CONDITIONL")
                        // The parsed conditional's selections are merged into the flat container
                        // too, so an item with conditionals also lists every conditional choice
                        // directly.
                        val currentConditionals = parseConditional(subItem, type!!, parseObject)
                        currentConditionals?.let {
                            val selectionArray = it.selections
                            if (selectionArray != null) {
                                LogUtils.watchfaceDebugInt(selectionArray.size(), "Conditional selection added in mList size ", TAG)
                            }
                            selectionArray?.let {
                                val count = it.size()
                                for (i in 0 until count) {
                                    selections?.add(it[i])
                                }
                            }
                            conditionals.add(it)
                        }
                    }

                    "BackgroundImageSelections" -> {
                        WFLog.d(TAG, "TAG_BACKGROUND_IMAGE_SELECTIONS")
                        // Replaces the container outright, so selections added by earlier siblings
                        // are dropped; for example, a `Selection` child followed by
                        // `BackgroundImageSelections` keeps only the background set.
                        selections = parseBackgroundImageSelections(subItem)
                    }
                    "ColorPickingBackgroundSelections" -> {
                        selections = SettingXMLParserUtil.parseColorPickingBackgroundSelections(subItem)
                    }
                }
            }
            index++
        }
        // Emits the trace that `resetLog` started above.
        WFLog.flushLog()
        parseObject.selections = selections
        WFLog.d(TAG, "Setting item info updated Selections ${selections ?: "null"} ")
        // Categories are stored here only for the two small-icon types and only when the item is
        // not conditional; conditional "layer_smallicon_text" items get theirs from
        // `parseConditional`.
        if (type == "layer_smallicon_text" || type == "layer_smallicon_emoji") {
            if (!parseObject.isConditionalAvialable) {
                parseObject.setmComplicationCategories(complicationCategories)
                WFLog.d(TAG, "Setting item info updated category ${parseObject.getmComplicationCategories()}")
            }
        }
        // Replaces the empty list that `parseAttribute` created with the conditionals found above,
        // which may still be empty if the item had no `Conditional` child.
        if (parseObject.isConditionalAvialable) {
            WFLog.w(TAG, "Conditional added for item ${parseObject.name} size ${conditionals.size}")
            parseObject.conditionals = conditionals
        }
    }

    /**
     * Entry point: stores the targets, fills app and preview info, then appends one
     * `SettingsItemInfo` per parsable `Item`. It needs non-null `previewInfo`, `appInfo`,
     * `itemInfos` and `setting`. It returns false only when no item list is found, and true even
     * if every item fails to parse.
     */
    fun parse(appVersion:Long, previewInfo: SettingsClockPreviewInfo?, appInfo: SettingsAppInfo?,
              itemInfos: ArrayList<SettingsItemInfo>?, setting: Element?): Boolean {
        WFLog.e(TAG, "parse")
        mAppInfo = appInfo
        mSetting = setting
        mPreviewInfo = previewInfo
        mItemInfos = itemInfos
        this.appVersion = appVersion

        // Parse layout
        parseLayout()

        // Item nodes
        val InformationNode = parseMotherCondition()
        // When the item list is null, the method returns before the preview lists are cleared, so
        // the preview info keeps its earlier show-date and complication data.
        if (null == InformationNode) {
            WFLog.e(TAG, "InformationNode is null!!!")
            return false
        }

        // initialize lists
        mPreviewInfo!!.clearShowDateInfo()
        mPreviewInfo!!.clearComplicationList()

        val count = InformationNode.length
        LogUtils.watchfaceDebugInt(count, "InformationNode_count : ", TAG)
        var index = 0
        while (index < count) {
            // The cast holds because `getElementsByTagName` returns only element nodes.
            val item = InformationNode.item(index) as Element
            val attributeObject = parseAttribute(item)
            // Items that fail to parse are skipped, so the output list can be shorter than
            // `count`.
            if (null != attributeObject) {
                mItemInfos!!.add(attributeObject)
            }
            index++
        }
        return true
    }

    companion object {
        private const val TAG = "SettingXmlParser"
    }
}
