/*
 * Holds a watch face's background choices and writes them into an XML result element. The choices
 * are preloaded images, gallery pictures, one selected background, a map of gallery paths keyed by
 * format, and background detail records. Setters and add methods fill these fields, and
 * addBackgroundPreloadedImageSelection also makes a default entry the selected background. The
 * select methods look an id up first in the inherited list, then among preloaded entries, then
 * among gallery pictures. writeResultXml emits a Selection node for the selected background,
 * BackgroundDetails nodes for the details list and the single details record, and one
 * BackgroundImageSelection node per gallery picture, all as direct children of the given element.
 * Gson maps each field under its SerializedName key, and the three gallery path getters and
 * setGalleryInfo are synchronized on the instance.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.uhm.framework.appregistry.LogUtils
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * The no-argument constructor leaves every field at its initializer, and the secondary constructor
 * only adds mId.
 */
class BackgroundImageSelections() : SingleSelections(), Parcelable {
    /**
     * Starts null and is created on the first addBackgroundPreloadedImageSelection call; the
     * lookup code reads it with ?., so null simply means there are no preloaded entries.
     */
    @SerializedName("BackgroundPreloadedImageSelection")
    private var backgroundPreloadedImageSelection: ArrayList<BackgroundImageSelection>? = null

    @SerializedName("BackgroundImageDetailsList")
    var backgroundImageDetailsList: ArrayList<BackgroundImageDetails>? = null

    @SerializedName("BackgroundImageDetails")
    var backgroundImageDetails: BackgroundImageDetails? = null

    /**
     * This is the background that writeResultXml writes as the Selection id; it is kept apart from
     * the inherited mSelected that selectById and selectByValue set.
     */
    @SerializedName("selectedBG")
    private var mSelectedBG: BackgroundImageSelection? = null

    /**
     * isGalleryMenu compares this with the exact lowercase text "yes", so "YES" or "" reads as
     * false.
     */
    @SerializedName("GalleryMenu")
    var galleryMenuState: String = ""

    @SerializedName("GalleryGroup")
    private var mGalleryGroup: String? = ""

    @SerializedName("GalleryType")
    var galleryType: String? = ""

    /**
     * Maps the format keys "default", "gear" and "local" to paths; it stays null until
     * addGalleryInfo creates it.
     */
    @SerializedName("GalleryInfo")
    var galleryInfo: HashMap<String, String>? = null

    @SerializedName("BackgroundGalleryImageSelection")
    var mBackgroundGalleryImageSelection: ArrayList<BackgroundImageSelection> =
        ArrayList<BackgroundImageSelection>()

    @SerializedName("Id")
    var mId: String? = null

    constructor(id: String?) : this() {
        mId = id
    }

    fun getBackgroundPreloadedImageSelection(): ArrayList<BackgroundImageSelection>? {
        return backgroundPreloadedImageSelection
    }

    fun setBackgroundPreloadedImageSelection(backgroundPreloadedImageSelection: ArrayList<BackgroundImageSelection>?) {
        this.backgroundPreloadedImageSelection = backgroundPreloadedImageSelection
    }

    /**
     * Logs every incoming item, then stores the caller's list object itself, so later changes the
     * caller makes to that list show up here and in writeResultXml.
     */
    fun setBackgroundGalleryImageSelection(backgroundGalleryImageSelection: ArrayList<BackgroundImageSelection>) {
        if (mBackgroundGalleryImageSelection != null) {
            mBackgroundGalleryImageSelection = ArrayList<BackgroundImageSelection>()
        }
        for (idx in 0 until backgroundGalleryImageSelection.size) {
            LogUtils.logDebug(
                TAG,
                "setBackgroundGalleryImageSelection() item: " + backgroundGalleryImageSelection[idx].toString()
            )
        }

        mBackgroundGalleryImageSelection = backgroundGalleryImageSelection
    }

    /**
     * The argument must be non-null, because the log line dereferences it with !!, and by that
     * point mSelectedBG has already been assigned.
     */
    fun setSelectedBG(selectedBg: BackgroundImageSelection?) {
        mSelectedBG = selectedBg
        LogUtils.logDebug(TAG, "setSelectedBG() : " + selectedBg!!.id + ", " + selectedBg.bgImageName)
    }

    /**
     * Requires galleryInfo to exist already, for example after an addGalleryInfo call; on a null
     * map the !! throws before anything is stored.
     */
    @Synchronized
    fun setGalleryInfo(format: String, path: String) {
        galleryInfo!!.put(format, path)
    }

    /**
     * Creates the map on first use; a repeated key overwrites the old value, so
     * addGalleryInfo("gear", "a") followed by addGalleryInfo("gear", "b") leaves "b".
     */
    fun addGalleryInfo(format: String, name: String) {
        if (galleryInfo == null) {
            galleryInfo = HashMap<String, String>()
        }
        galleryInfo!!.put(format, name)
    }

    /**
     * Unlike the list overload, this appends one picture to the existing gallery list instead of
     * replacing the list.
     */
    fun setBackgroundGalleryImageSelection(selection: BackgroundImageSelection) {
        if (mBackgroundGalleryImageSelection == null) {
            mBackgroundGalleryImageSelection = ArrayList<BackgroundImageSelection>()
        }
        LogUtils.logDebug(TAG, "setBackgroundGalleryImageSelection() single item: " + selection)
        mBackgroundGalleryImageSelection.add(selection)
    }

    /**
     * A default entry becomes mSelectedBG as the very same object, and with several defaults the
     * last one added wins. Entries are appended in call order and duplicates are kept.
     */
    fun addBackgroundPreloadedImageSelection(selection: BackgroundImageSelection) {
        if (selection.isDefault) {
            mSelectedBG = selection
        }
        if (backgroundPreloadedImageSelection == null) {
            backgroundPreloadedImageSelection = ArrayList<BackgroundImageSelection>()
        }
        backgroundPreloadedImageSelection!!.add(selection)
    }

    /**
     * Only the gallery pictures are emptied; preloaded entries, the selected background, gallery
     * info and inherited state are left as they are.
     */
    override fun clear() {
        if (mBackgroundGalleryImageSelection != null) {
            mBackgroundGalleryImageSelection!!.clear()
        }
    }

    /** The gallery pictures; assigning a list works as setBackgroundGalleryImageSelection. */
    var backgroundGalleryImageSelection: ArrayList<BackgroundImageSelection>
        get() = mBackgroundGalleryImageSelection
        /**
         * The JVM name keeps this setter from clashing with the explicit
         * setBackgroundGalleryImageSelection(ArrayList) method, which has the same JVM signature.
         */
        @JvmName("assignBackgroundGalleryImageSelection")
        set(value) {
            setBackgroundGalleryImageSelection(value)
        }

    val defaultGalleryPath: String
        @Synchronized get() {
            // A null galleryInfo gives an empty string. A missing "default" key
            // gives the text "null", not an empty string.
            if (galleryType != null && galleryInfo != null && !galleryInfo!!.isEmpty()) {
                return galleryInfo!![FORMAT_DEFAULT].toString()
            }
            return ""
        }

    /** The selected background; assigning one works as setSelectedBG. */
    var selectedBG: BackgroundImageSelection?
        get() = mSelectedBG
        /**
         * Renamed for the same reason as the gallery setter: it would otherwise clash with
         * setSelectedBG(BackgroundImageSelection?).
         */
        @JvmName("assignSelectedBG")
        set(value) {
            setSelectedBG(value)
        }

    val gearGalleryPath: String?
        @Synchronized get() {
            // A null galleryInfo or a missing key gives null here.
            if (galleryType != null && galleryInfo != null && !galleryInfo!!.isEmpty()) {
                return galleryInfo!![FORMAT_GEAR]
            }
            return null
        }

    val localGalleryPath: String?
        @Synchronized get() {
            // Uses the same guard as the other path getters; a map that has no "local" key returns
            // null.
            if (galleryType != null && galleryInfo != null && !galleryInfo!!.isEmpty()) {
                return galleryInfo!![FORMAT_LOCAL]
            }
            return null
        }

    /**
     * Derived on each read from galleryMenuState and not stored.
     */
    val isGalleryMenu: Boolean
        get() = "yes" == galleryMenuState

    /**
     * The match is case-sensitive, so only the exact text "photo" counts, and a null group gives
     * false.
     */
    val isPhotoGroup: Boolean
        get() = (mGalleryGroup != null) && mGalleryGroup == (GROUP_PHOTO)

    /**
     * Delegates all matching to selectByValue.
     */
    override fun select(selection: ISelection) {
        if (selection == null) {
            return
        }
        selectByValue(selection)
    }

    /**
     * An empty id returns at once. The id is compared case-insensitively in a fixed order. A hit
     * in the inherited mList calls select(i) with its index, so id "BG_01" against an entry
     * "bg_01" at index 2 gives select(2). Failing that, the first preloaded match and then the
     * first gallery match becomes mSelected. With no match, mSelected is left unchanged.
     */
    override fun selectById(id: String) {
        if (id == null || id.length == 0) {
            return
        }
        for ((i, v) in mList.withIndex()) {
            if (v.id.equals(id, ignoreCase = true)) {
                select(i)
                return
            }
        }
        backgroundPreloadedImageSelection?.forEach {
            if (it.id.equals(id, ignoreCase = true)) {
                mSelected = it
                return
            }
        }

        mBackgroundGalleryImageSelection.forEach {
            if (it.id.equals(id, ignoreCase = true)) {
                mSelected = it
                return
            }
        }
    }

    /**
     * The search order is the same as in selectById. On a preloaded or gallery match, though, it
     * stores the passed-in selection object in mSelected rather than the list entry that matched.
     */
    override fun selectByValue(selection: ISelection) {
        if (selection == null) {
            return
        }
        for ((i, v) in mList.withIndex()) {
            if (v.id.equals(selection.id, ignoreCase = true)) {
                select(i)
                return
            }
        }
        backgroundPreloadedImageSelection?.forEach {
            if (it.id.equals(selection.id, ignoreCase = true)) {
                mSelected = selection
                return
            }
        }

        mBackgroundGalleryImageSelection.forEach {
            if (it.id.equals(selection.id, ignoreCase = true)) {
                mSelected = selection
                return
            }
        }
    }

    /**
     * isPhotoGroup reads this value.
     */
    fun setGalleryGroup(galleryGroup: String?) {
        this.mGalleryGroup = galleryGroup
    }

    /**
     * mSelectedBG may be the same object as a preloaded entry (see
     * addBackgroundPreloadedImageSelection); in that case a new selection replaces it here.
     */
    fun setSelectedBG(bgImageName: String?, bgImageId: String?) {
        // There are three cases. With no selection, a new one is made. If the selection is one of
        // the preloaded objects by identity (===), a new one replaces it so that the preloaded
        // entry's id is not overwritten. Otherwise the existing object's id is changed in place.
        // Both arguments must be non-null because of the !! below, and selectById also updates the
        // inherited mSelected.
        if (mSelectedBG == null) {
            mSelectedBG = BackgroundImageSelection(bgImageId)
        } else if (backgroundPreloadedImageSelection?.any { it === mSelectedBG } == true) {
            mSelectedBG = BackgroundImageSelection(bgImageId)
        } else {
            mSelectedBG!!.id = bgImageId
        }
        selectById(bgImageId!!)
        mSelectedBG!!.bgImageName = bgImageName!!
    }

    /**
     * Uses the same replacement rule as setSelectedBG(name, id), but it does not call selectById,
     * so the inherited mSelected is left untouched. The crop type it stores on mSelectedBG is only
     * logged by writeResultXml.
     */
    fun setSelectedBGWithType(bgImageName: String?, bgImageId: String?, phototype: String?) {
        if (mSelectedBG == null) {
            mSelectedBG = BackgroundImageSelection(bgImageId)
        } else if (backgroundPreloadedImageSelection?.any { it === mSelectedBG } == true) {
            mSelectedBG = BackgroundImageSelection(bgImageId)
        } else {
            mSelectedBG!!.id = bgImageId
        }
        mSelectedBG!!.bgImageName = bgImageName!!
        mSelectedBG!!.bgImageCropType = phototype
    }

    /**
     * Nothing at all is appended when no background is selected. Otherwise the children go in this
     * order: Selection, the BackgroundDetails nodes from the list, the single BackgroundDetails
     * record, then the gallery BackgroundImageSelection nodes.
     */
    override fun writeResultXml(document: Document, element: Element) {
        // Write Default Selection items
        if (mSelectedBG == null) {
            LogUtils.logError(TAG, "writeSelections() - selected is null")
            return
        } else {
            LogUtils.logDebug(
                TAG,
                "mSelectedBG- " + mSelectedBG!!.bgImageName + ", " + mSelectedBG!!.id
            )
            LogUtils.logDebug(
                TAG,
                "mSelectedBG- " + mSelectedBG!!.bgImageName + ", " + mSelectedBG!!.id + ", " + mSelectedBG!!.bgImageCropType
            )
        }

        // write Selection
        val childNode = document.createElement("Selection")
        // Selection carries only the id attribute of mSelectedBG; its name is not written here.
        childNode.setAttribute("id", mSelectedBG!!.id)
        element.appendChild(childNode)

        // write BackgroundDetailsList
        if ((backgroundImageDetailsList != null && (backgroundImageDetailsList!!.size > 0))) {
            LogUtils.logDebug(
                "[WF]" + TAG,
                "backgroundImageDetailsList- " + backgroundImageDetailsList!!.size
            )

            // Each details entry becomes its own BackgroundDetails node, and a child element is
            // added only for a field that is non-null, so missing fields are left out rather than
            // written empty.
            for (backgroundImageDetails in backgroundImageDetailsList!!) {
                val backgroundDetails: Node = document.createElement("BackgroundDetails")

                if (null != backgroundImageDetails.id) {
                    val id: Node = document.createElement("Id")
                    id.textContent = backgroundImageDetails.id
                    backgroundDetails.appendChild(id)
                }

                if (null != backgroundImageDetails.clockLocation) {
                    val clockLocation: Node = document.createElement("ClockLocation")
                    clockLocation.textContent = backgroundImageDetails.clockLocation
                    backgroundDetails.appendChild(clockLocation)
                }

                if (null != backgroundImageDetails.clockRect) {
                    val clockRect: Node = document.createElement("ClockRect")

                    // Each rect string becomes an Item element with a Rect attribute, so two
                    // strings give two Item children, and an empty list gives an empty ClockRect.
                    backgroundImageDetails.clockRect?.forEach {
                        val childItem = document.createElement("Item")
                        childItem.setAttribute("Rect", it)
                        clockRect.appendChild(childItem)
                    }
                    backgroundDetails.appendChild(clockRect)
                }

                if (null != backgroundImageDetails.clippedImageRect) {
                    val clippedImageRect: Node = document.createElement("ClippedImage_Rect")
                    clippedImageRect.textContent = backgroundImageDetails.clippedImageRect
                    backgroundDetails.appendChild(clippedImageRect)
                }

                if (null != backgroundImageDetails.backgroundImageRect) {
                    val backgroundImageRect: Node = document.createElement("BackgroundImage_Rect")
                    backgroundImageRect.textContent = backgroundImageDetails.backgroundImageRect
                    backgroundDetails.appendChild(backgroundImageRect)
                }

                if (null != backgroundImageDetails.defaultFaceRect) {
                    val defaultFaceRect: Node = document.createElement("DefaultFaceRect")
                    defaultFaceRect.textContent = backgroundImageDetails.defaultFaceRect
                    backgroundDetails.appendChild(defaultFaceRect)
                }

                var colorTypeList = backgroundImageDetails.colorTypeList
                // Colors is written whenever the list is non-null, even if the list is empty.
                // ColorSelectionId comes first, followed by one ColorsType per entry with its id
                // attribute and any non-null color children.
                if (null != colorTypeList) {
                    LogUtils.logDebug("[WF]" + TAG, "colorTypeList- " + colorTypeList.size)
                    val colors: Node = document.createElement("Colors")
                    if (null != backgroundImageDetails.colorSelectionId) {
                        val colorSelectionId = document.createElement("ColorSelectionId")
                        colorSelectionId.textContent = backgroundImageDetails.colorSelectionId
                        colors.appendChild(colorSelectionId)
                    }

                    for (colorsType in colorTypeList) {
                        val colorsTypeId = document.createElement("ColorsType")
                        colorsTypeId.setAttribute("id", colorsType.id)
                        if (null != colorsType.upperGradientTopColor) {
                            val upperGradientTopColor = document.createElement("UpperGradientTopColor")
                            upperGradientTopColor.textContent =
                                colorsType.upperGradientTopColor
                            colorsTypeId.appendChild(upperGradientTopColor)
                        }

                        if (null != colorsType.upperGradientBottomColor) {
                            val upperGradientBottomColor: Node =
                                document.createElement("UpperGradientBottomColor")
                            upperGradientBottomColor.textContent =
                                colorsType.upperGradientBottomColor
                            colorsTypeId.appendChild(upperGradientBottomColor)
                        }

                        if (null != colorsType.backgroundColor1) {
                            val backgroundColor1: Node = document.createElement("BackgroundColor1")
                            backgroundColor1.textContent = colorsType.backgroundColor1
                            colorsTypeId.appendChild(backgroundColor1)
                        }

                        if (null != colorsType.backgroundColor2) {
                            val backgroundColor2: Node = document.createElement("BackgroundColor2")
                            backgroundColor2.textContent = colorsType.backgroundColor2
                            colorsTypeId.appendChild(backgroundColor2)
                        }

                        colors.appendChild(colorsTypeId)
                    }
                    backgroundDetails.appendChild(colors)
                }

                element.appendChild(backgroundDetails)
            }
        }

        // write BackgroundDetails
        if (null != backgroundImageDetails) {
            LogUtils.logDebug(
                "[WF]" + TAG,
                "backgroundImageDetails- " + backgroundImageDetails!!
                    .title + ", " + backgroundImageDetails!!.type
            )
            val backgroundDetails: Node = document.createElement("BackgroundDetails")
            if (null != backgroundImageDetails!!.type) {
                val type: Node = document.createElement("Type")
                type.textContent = backgroundImageDetails!!.type
                backgroundDetails.appendChild(type)
            }

            if (null != backgroundImageDetails!!.title) {
                val title: Node = document.createElement("Title")
                title.textContent = backgroundImageDetails!!.title
                backgroundDetails.appendChild(title)
            }

            if (null != backgroundImageDetails!!.id) {
                val id: Node = document.createElement("Id")
                id.textContent = backgroundImageDetails!!.id
                backgroundDetails.appendChild(id)
            }

            // AutoSync is the only child that is always written, using the text form of the value.
            val autoSync: Node = document.createElement("AutoSync")
            autoSync.textContent = backgroundImageDetails!!.autoSync.toString()
            backgroundDetails.appendChild(autoSync)

            if (null != backgroundImageDetails!!.set) {
                val set: Node = document.createElement("Set")
                set.textContent = backgroundImageDetails!!.set
                backgroundDetails.appendChild(set)
            }

            if (null != backgroundImageDetails!!.coverId) {
                val coverId: Node = document.createElement("CoverId")
                coverId.textContent = backgroundImageDetails!!.coverId
                backgroundDetails.appendChild(coverId)
            }

            if (null != backgroundImageDetails!!.isExternal) {
                val external: Node = document.createElement("External")
                external.textContent = backgroundImageDetails!!.isExternal
                backgroundDetails.appendChild(external)
            }
            element.appendChild(backgroundDetails)
        }

        // write BackgroundImageSelection
        if (mBackgroundGalleryImageSelection != null && mBackgroundGalleryImageSelection.size > 0) {
            LogUtils.logDebug(
                TAG,
                "mBackgroundGalleryImageSelection size- " + mBackgroundGalleryImageSelection.size
            )
            // Each gallery picture gets its type attribute from bgImageTypeValue and its id
            // attribute, plus a phototype attribute only when a crop type is set.
            for (bgGallerySelectionItem in mBackgroundGalleryImageSelection) {
                val bgImageSelection = document.createElement("BackgroundImageSelection")
                bgImageSelection.setAttribute("type", bgGallerySelectionItem.bgImageTypeValue)
                bgImageSelection.setAttribute("id", bgGallerySelectionItem.id)
                if (null != bgGallerySelectionItem.bgImageCropType) {
                    bgImageSelection.setAttribute(
                        "phototype",
                        bgGallerySelectionItem.bgImageCropType
                    )
                }
                val imageName = document.createElement("ImageName")
                // When WatchFaceSharedUtil.hasAndroidSupportImageExtension rejects the name,
                // ".png" is appended, so "sunset" becomes "sunset.png"; a name the check accepts
                // is written unchanged.
                if (!WatchFaceSharedUtil.hasAndroidSupportImageExtension(
                        bgGallerySelectionItem
                            .bgImageName
                    )
                ) {
                    imageName.textContent = bgGallerySelectionItem.bgImageName + ".png"
                } else {
                    imageName.textContent = bgGallerySelectionItem.bgImageName
                }
                bgImageSelection.appendChild(imageName)
                LogUtils.logDebug(
                    TAG, "bgGallerySelectionItem- " + bgGallerySelectionItem.id
                        .toString() + ", " + bgGallerySelectionItem.bgImageName.toString() + ", " + bgGallerySelectionItem
                        .bgImageType + ", " + bgGallerySelectionItem.bgImageTypeValue
                )
                element.appendChild(bgImageSelection)
            }
        }
    }

    /**
     * The FORMAT keys match those read by the three gallery path getters, and GROUP_PHOTO is the
     * value isPhotoGroup checks for.
     */
    companion object {
        private val TAG: String = BackgroundImageSelections::class.java.simpleName
        private const val FORMAT_DEFAULT: String = "default"
        private const val FORMAT_GEAR: String = "gear"
        private const val FORMAT_LOCAL: String = "local"
        private const val GROUP_PHOTO: String = "photo"
    }
}
