/*
 * Describes one watch face setting item read from JSON: its titles, images, setting type, a
 * Selections set and optional checkbox, switch or apps-clock sub-items. A conditional item also
 * carries a list of Conditionals. getConditional and getConditionalSelection collect what every
 * item in a SettingItems collection currently has selected. Each then returns its result for the
 * first conditional whose listed item names all match. While collecting, getConditional calls
 * getConditionalSelection on other conditional items, so one item's match can depend on another's.
 * Parcelling writes only a marker, so field values are not carried across.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

import androidx.media3.session.legacy.a_2

import com.google.gson.annotations.SerializedName

class SettingsItemInfo : Parcelable {
    /**
     * @return the focus_Image
     */
    /**
     * @param focus_Image the focus_Image to set
     */
    @SerializedName("Focus_Image")
    var focus_Image: String? = null

    @SerializedName("Dim_Image")
    var dim_Image: String? = null

    @SerializedName("ID")
    var id: String? = null

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("Title_Type")
    var titleType: String? = null

    /**
     * Gates both conditional lookups: when it is false, each returns null without reading
     * conditionals.
     */
    @SerializedName("IsConditionalAvialable")
    var isConditionalAvialable = false
    @SerializedName("Setting_Type")
    var settingType: String? = null

    @SerializedName("Title")
    var title: String? = null

    @SerializedName("TitleNumber")
    var titleNumber = 0

    @SerializedName("SubTitle")
    var subTitle: String? = null

    @SerializedName("CheckBox")
    var checkBox: SettingsItemCheckBox? = null

    @SerializedName("SwitchBtn")
    var switchBtn: SettingsItemSwitchBtn? = null

    @SerializedName("AppsClockListItem")
    var appsClockListItem: SettingsItemAppsClockListItem? = null

    @SerializedName("ShowType")
    var showType: String? = null
    var conditionals: ArrayList<Conditionals>? = null

    @SerializedName("Selections")
    var selections: Selections? = null

    constructor()

    /**
     * Starts empty and is replaced as a whole by setmComplicationCategories; the getter returns
     * this same list, so callers can edit it in place.
     */
    private var mComplicationCategories: ArrayList<ComplicationCategory> = ArrayList()
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Clears the text and sub-item references only; focus_Image, dim_Image, conditionals, the
     * conditional flag, titleNumber and the complication list keep their values.
     */
    fun destroy() {
        id = null
        name = null
        titleType = null
        settingType = null
        title = null
        subTitle = null
        checkBox = null
        switchBtn = null
        appsClockListItem = null
        showType = null
        selections = null
    }

    /**
     * Needs conditionals to be non-null, otherwise it returns null. Background selections
     * contribute the selectedBG id. Other selections contribute the id of their first selected
     * entry, and an item whose first entry or id is null is skipped.
     */
    fun getConditional(settingItems: SettingItems): Conditionals? {
        if (!isConditionalAvialable || conditionals == null) {
            return null
        }
        // Keyed by item name; if two items share a name, the later one in itemList overwrites the
        // earlier.
        val selectedItbes: MutableMap<String?, String?> = HashMap()
        for (mSettingitem in settingItems.itemList) {
            val itemId = mSettingitem.name
            var item: String?
            if (mSettingitem.selections != null) {
                if (mSettingitem.selections is BackgroundImageSelections) {
                    val selectedBG = (mSettingitem.selections as BackgroundImageSelections).selectedBG!!
                    item = selectedBG.id
                } else {
                    if (mSettingitem.selections!!.getSelected() != null &&
                        mSettingitem.selections!!.getSelected()!!.isNotEmpty()
                    ) {
                        val selected = mSettingitem.selections!!.getSelected()!![0]
                        if (selected != null) item = selected.id else continue
                        if (item == null) {
                            continue
                        }
                    } else {
                        a_2.x("selected missing for item ", itemId, "SettingItemInfo")
                        // An item with selections but nothing selected is still entered in the
                        // map, with an empty id.
                        item = ""
                    }
                }
                if (item != null) {
                    // A conditional item is entered only when its own conditions currently match,
                    // so conditionals here can depend on that nested result.
                    if (mSettingitem.isConditionalAvialable) {
                        val conditionalSelections =
                            mSettingitem.getConditionalSelection(settingItems)
                        if(conditionalSelections!=null)
                            selectedItbes[itemId] = item
                    } else {
                        selectedItbes[itemId] = item
                    }
                }
            }
        }
        for (conditional in conditionals!!) { //check each item
            val deps = conditional.mItemNameList ?: continue
            var trueCount = 0
            for (itemName in deps) {
                if (selectedItbes.containsKey(itemName)) {
                    val itemValue = selectedItbes[itemName]
                    // itemValue cannot be null here, since only non-null ids are put in the map.
                    if (conditional.contain(itemName, itemValue!!)) {
                        trueCount++
                    }
                }
            }
            // trueCount != 0 stops a conditional with an empty name list from matching. For
            // example, with names [A, B], if A matches and B is absent, trueCount is 1 of 2 and
            // the next conditional is tried.
            if (trueCount != 0 && trueCount == deps.size) {
                return conditional
            }
        }
        return null
    }

    /**
     * Uses the same all-names-must-match rule as getConditional but returns the matched
     * conditional's selections. Its map takes the first selected entry of every item, with no
     * special background or nested-conditional handling. When the flag is set, settingItems and
     * conditionals must both be non-null.
     */
    fun getConditionalSelection(settingItems: SettingItems?): Selections? {
        if (!isConditionalAvialable) return null
        val selectedItbes: MutableMap<String?, ISelection?> = HashMap()
        for (mSettingitem in settingItems!!.itemList) {
            val itemId = mSettingitem.name
            if (mSettingitem.selections != null) {
                val selected = mSettingitem.selections!!.getSelected()
                // Items whose first selected entry or its id is null are left out, so a
                // conditional naming them cannot match.
                if (selected != null && selected.size > 0 && selected[0]?.id != null) {
                    selectedItbes[itemId] = selected[0]
                }
            }
        }
        for (conditional in conditionals!!) { //check each item
            val deps = conditional.mItemNameList ?: continue
            var trueCount = 0
            for (itemName in deps) {
                if (selectedItbes.containsKey(itemName)) {
                    val itemValue = selectedItbes[itemName]!!.id
                    if (conditional.contain(itemName, itemValue!!)) {
                        trueCount++
                    }
                }
            }
            if (trueCount != 0 && trueCount == deps.size) return conditional.selections
        }
        return null
    }

    /**
     * Delegates to selections, which must already be set.
     */
    fun select(index: Int) {
        selections!!.select(index)
    }

    fun getmComplicationCategories(): ArrayList<ComplicationCategory> {
        return mComplicationCategories
    }

    fun setmComplicationCategories(mComplicationCategories: ArrayList<ComplicationCategory>) {
        this.mComplicationCategories = mComplicationCategories
    }

    // Only a marker value is parcelled; the fields are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<SettingsItemInfo> {
        override fun createFromParcel(parcel: Parcel): SettingsItemInfo {
            parcel.readInt()
            return SettingsItemInfo()
        }

        override fun newArray(size: Int): Array<SettingsItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsItemInfo> = Creator()
    }
}
