/*
 * Holds the state of a watch face clock preview: clock type, background, dials, hands,
 * complications, extra info, color table, image layers and selected attributes, with Gson keys
 * taken from SerializedName. The init block turns null constructor arguments into empty objects,
 * the add and clear methods edit the parts under the instance lock, and
 * updateSelectionResultWithSampler rebuilds the attribute list from a sampler entry. writeToParcel
 * and the CREATOR companion must keep an identical field order, and nullable parts are framed by a
 * presence int.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * The same text that setDefaultClockPreviewType assigns to clockPreviewType.
 */
const val CLOCK_PREVIEW_TYPE_ANALOG: String = "analog"

/**
 * As a data class, equals, hashCode and copy cover all fifteen constructor properties, and copy
 * shares the same list and object references. Getters marked Synchronized lock on this instance,
 * as do the Synchronized methods.
 */
data class SettingsClockPreviewInfo(
    @SerializedName("ClockPreviewType") @get:Synchronized @set:Synchronized var clockPreviewType: String? = null,
    @SerializedName("SelectedClockType") @get:Synchronized @set:Synchronized var selectedClockType: String? = null,
    @SerializedName("Background") @get:Synchronized var bGInfo: Background? = null,
    @SerializedName("ComplicationBGs") @get:Synchronized var complicationBGsInfo: ComplicationBGs? = null,
    @SerializedName("Dials") @get:Synchronized var dialsInfo: Dials? = null,
    @SerializedName("ClockHands") @get:Synchronized var clockHandsInfo: ClockHands? = null,
    @SerializedName("Complication") @get:Synchronized var selectedComplicationList: ArrayList<Complication>? = null,
    @SerializedName("ClockExtraInfo") @get:Synchronized var clockExtraInfoList: ArrayList<ClockExtraInfo>? = null,
    @SerializedName("ShownState_ShowDate") @get:Synchronized @set:Synchronized var shownState_ShowDate: Boolean = false,
    @SerializedName("ColorTables") @get:Synchronized var colorTable: ColorTables? = null,
    @SerializedName("ImageLayer") @get:Synchronized var imageLayers: ArrayList<ImageLayer>? = ArrayList(),
    @SerializedName("SelectedAttributes") @get:Synchronized var selectedAttributes: ArrayList<String>? = ArrayList(),
    @SerializedName("PreviewVersion") @get:Synchronized @set:Synchronized var previewVersion: Float = 1.0f,
    @SerializedName("DualClock") @get:Synchronized @set:Synchronized var dualClock: String? = null,
    @SerializedName("Description") @get:Synchronized @set:Synchronized var description: String? = null
) : Parcelable {

    // Fields left null by the constructor start from a cleared state; passed values are kept.
    init {
        // createFromParcel passes null for every part written with a 0 flag, so a part that was
        // null on the sending side arrives here as an empty object; clockPreviewType, dualClock
        // and description stay null.
        selectedClockType = selectedClockType ?: ""
        // Fills the same fields clearAllInfoData gives fresh empty values, only where they are null.
        bGInfo = bGInfo ?: Background()
        complicationBGsInfo = complicationBGsInfo ?: ComplicationBGs()
        dialsInfo = dialsInfo ?: Dials()
        clockHandsInfo = clockHandsInfo ?: ClockHands()
        selectedComplicationList = selectedComplicationList ?: ArrayList()
        clockExtraInfoList = clockExtraInfoList ?: ArrayList()
        colorTable = colorTable ?: ColorTables()
        imageLayers = imageLayers ?: ArrayList()
        selectedAttributes = selectedAttributes ?: ArrayList()
    }

    // Appends without a duplicate check, unlike addSelectedAttribute; the safe call skips the add
    // only if the list was set to null after construction.
    @Synchronized
    fun addClockExtraInfo(
        id: String?,
        packageName: String?,
        displayName: String?,
        imageFileName: String?,
        targetBG: String?,
        targetLocation: String?,
        displayLocations: ArrayList<String>?,
    ) {
        clockExtraInfoList?.add(
            ClockExtraInfo(
                id, packageName, displayName, imageFileName, targetBG, targetLocation, displayLocations
            )
        )
    }

    @Synchronized
    fun addComplication(location: String?, id: String?) {
        // There is no check for an existing location, so two entries can share one;
        // getCurrentComplication then returns the first one added.
        selectedComplicationList!!.add(Complication(location, id))
    }

    @Synchronized
    fun addImageLayer(imageLayer: ImageLayer) {
        imageLayers!!.add(imageLayer)
    }

    @Synchronized
    fun addSelectedAttribute(attribute: String) {
        // Keeps insertion order and drops repeats: adding "a", "b", "a" leaves [a, b].
        if (!selectedAttributes!!.contains(attribute)) {
            selectedAttributes!!.add(attribute)
        }
    }

    // Leaves clockPreviewType, selectedClockType and description untouched; everything else
    // returns to an empty or default value, with previewVersion back to 1.0 and the date flag
    // false.
    @Synchronized
    fun clearAllInfoData() {
        clearBGInfo()
        clearComplicationBGsInfo()
        clearDialsInfo()
        clearClockHandsInfo()
        clearComplicationList()
        clearClockExtraInfoList()
        clearShowDateInfo()
        clearColorTable()
        clearImageLayer()
        clearSelectedAttributes()
        clearPreviewVersion()
        clearDualClock()
    }

    @Synchronized
    fun clearBGInfo() {
        bGInfo = null
        bGInfo = Background()
    }

    @Synchronized
    fun clearClockExtraInfoList() {
        clockExtraInfoList = null
        clockExtraInfoList = ArrayList()
    }

    @Synchronized
    fun clearClockHandsInfo() {
        clockHandsInfo = ClockHands()
    }

    @Synchronized
    fun clearColorTable() {
        colorTable = null
        colorTable = ColorTables()
    }

    @Synchronized
    fun clearComplicationBGsInfo() {
        complicationBGsInfo = null
        complicationBGsInfo = ComplicationBGs()
    }

    @Synchronized
    fun clearComplicationList() {
        selectedComplicationList = null
        selectedComplicationList = ArrayList()
    }

    @Synchronized
    fun clearDescription() {
        description = null
    }

    @Synchronized
    fun clearDialsInfo() {
        dialsInfo = null
        dialsInfo = Dials()
    }

    @Synchronized
    fun clearDualClock() {
        dualClock = null
    }

    @Synchronized
    fun clearImageLayer() {
        // Empties the existing list in place, so any caller holding a reference sees it emptied;
        // the object-valued clear methods swap in a new instance instead.
        imageLayers!!.clear()
    }

    @Synchronized
    fun clearPreviewVersion() {
        previewVersion = 1.0f
    }

    @Synchronized
    fun clearSelectedAttributes() {
        selectedAttributes!!.clear()
    }

    @Synchronized
    fun clearShowDateInfo() {
        shownState_ShowDate = false
    }

    @Synchronized
    fun getCurrentComplication(location: String): Complication? {
        // Linear scan comparing location strings with ==, returning the first match, or null for
        // an empty list or an unknown location.
        for (curComp in selectedComplicationList!!) {
            if (curComp.location == location) {
                return curComp
            }
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clockPreviewType)
        parcel.writeString(selectedClockType)
        // Each nullable object is framed as 1 followed by its body, or as a lone 0;
        // createFromParcel reads the flag first to decide whether to call the creator.
        bGInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        complicationBGsInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Unlike its neighbours, dialsInfo goes through writeParcelable, which records the class
        // name itself, and is read back with readParcelable.
        parcel.writeParcelable(dialsInfo, flags)
        clockHandsInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // Lists add a size after the presence flag: two complications write 1, then 2, then both
        // bodies.
        selectedComplicationList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { complication ->
                complication.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        clockExtraInfoList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { clockExtraInfo ->
                clockExtraInfo.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // Sent as the int 1 or 0; on reading, any non-zero value means true.
        parcel.writeInt(if (shownState_ShowDate) 1 else 0)
        colorTable?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        imageLayers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { imageLayer ->
                imageLayer.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // A null list is written as length -1 and read back as null by createStringArrayList, and
        // init then replaces it with an empty list.
        parcel.writeStringList(selectedAttributes)
        parcel.writeFloat(previewVersion)
        parcel.writeString(dualClock)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Synchronized
    fun setDefaultClockPreviewType() {
        clockPreviewType = "analog"
    }

    // Clears the selected attributes first, then walks the sampler's entries for samplerIndex,
    // keyed by object id. Entries with a selection add the attributes of their matching targets.
    // Entries without one prepend their background path to the selected background list.
    fun updateSelectionResultWithSampler(
        settingsItemList: ArrayList<SettingsItemInfo>,
        watchFaceSampler: ClockSampler,
        samplerIndex: Int,
    ) {
        clearSelectedAttributes()
        val samplerInfos = watchFaceSampler.getSamplerInfoListItem(samplerIndex)
        for (objID in samplerInfos.keys) {
            val samplerInfo = samplerInfos[objID]
            if (samplerInfo != null) {
                if (samplerInfo.selection != null) {
                    val ID_selection = samplerInfo.selection
                    for (i in settingsItemList.indices) {
                        // The name match ignores case, so "Dial" matches id "dial", and every
                        // matching item contributes, not only the first.
                        if (settingsItemList[i].name != null && settingsItemList[i].name.equals(objID, true)) {
                            val attributeResult =
                                ID_selection?.let { settingsItemList[i].selections?.getTargetsBySelection(it) }
                            if (attributeResult != null) {
                                for (attributeInfo in attributeResult) {
                                    if (attributeInfo.attribute != null) {
                                        // addSelectedAttribute drops attributes already added by
                                        // an earlier item or entry.
                                        addSelectedAttribute(attributeInfo.attribute!!)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // These returns end the whole method, so sampler entries not yet visited are
                    // skipped when the background or its full list is missing.
                    if (bGInfo == null) return
                    if (bGInfo!!.allBGList == null) return
                    val bgList = bGInfo!!.getSelectedBGList()
                    if (samplerInfo.bgComplication != null) {
                        // Inserting at index 0 puts this entry's path ahead of the paths already
                        // selected.
                        bgList?.add(0, samplerInfo.bgComplication!!.selectedBGPath)
                        bGInfo!!.setSelectedBGList(bgList)
                    }
                }
            }
        }
    }

    // A companion named CREATOR compiles to a static CREATOR field, which is what Android looks up
    // when unparcelling this class.
    companion object CREATOR : Parcelable.Creator<SettingsClockPreviewInfo> {
        override fun createFromParcel(parcel: Parcel): SettingsClockPreviewInfo {
            // Named arguments are evaluated in the order written here, which keeps the reads in
            // step with writeToParcel.
            return SettingsClockPreviewInfo(
                clockPreviewType = parcel.readString(),
                selectedClockType = parcel.readString(),
                bGInfo = if (parcel.readInt() == 0) null else Background.CREATOR.createFromParcel(parcel),
                complicationBGsInfo = if (parcel.readInt() == 0) null else ComplicationBGs.CREATOR.createFromParcel(parcel),
                dialsInfo = parcel.readParcelable(SettingsClockPreviewInfo::class.java.classLoader),
                clockHandsInfo = if (parcel.readInt() == 0) null else parcelableCreator<ClockHands>().createFromParcel(parcel),
                selectedComplicationList = if (parcel.readInt() == 0) null else parcel.run {
                    // The count read after the flag sizes the list and sets how many bodies
                    // follow.
                    val count = readInt()
                    ArrayList<Complication>(count).apply {
                        repeat(count) {
                            add(Complication.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                clockExtraInfoList = if (parcel.readInt() == 0) null else parcel.run {
                    val count = readInt()
                    ArrayList<ClockExtraInfo>(count).apply {
                        repeat(count) {
                            add(ClockExtraInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                shownState_ShowDate = parcel.readInt() != 0,
                colorTable = if (parcel.readInt() == 0) null else ColorTables.CREATOR.createFromParcel(parcel),
                imageLayers = if (parcel.readInt() == 0) null else parcel.run {
                    val count = readInt()
                    ArrayList<ImageLayer>(count).apply {
                        repeat(count) {
                            add(ImageLayer.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                selectedAttributes = parcel.createStringArrayList(),
                previewVersion = parcel.readFloat(),
                dualClock = parcel.readString(),
                description = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SettingsClockPreviewInfo?> {
            return arrayOfNulls(size)
        }
    }
}
