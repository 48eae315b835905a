package com.samsung.android.companionservice.searchable.entity.settingsandtips

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionservice.searchable.entity.ISearchViewData

/**
 * Parcelable search result for a settings item; the superclass holds the same menu item, tags,
 * asset and view type. A result row that changes the setting in place keeps its controller here.
 */
data class SearchSettingsItem (
    var settingsMenuItem: SearchSettingsAndTipsItems,

    var tags: List<String>,

    var assetName: String,

    var settingsViewType: Int
) : SearchMenuItem(settingsMenuItem, tags, assetName, settingsViewType), Parcelable, ISearchViewData {

    /** Set when the row is bound; not written to a parcel. */
    var actionController: IActionController<Any>? = null

    /**
     * Three-argument form always uses view type 1000.
     */
    constructor(
        settingsMenuItem: SearchSettingsAndTipsItems,
        tags: List<String>,
        assetName: String
    ) : this(settingsMenuItem, tags, assetName, 1000)

    override val dataItemViewType: Int
        get() = settingsViewType

    /**
     * Fields are read in the order writeToParcel writes them: tags, asset name, view type, then
     * the menu item, which replaces the dummy when one was written.
     */
    constructor(parcel: Parcel) : this(
        SearchSettingsAndTipsItems.getDummySearchSettingsAndTipsItems(),
        parcel.createStringArrayList() ?: ArrayList(),
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
        val data: SearchSettingsAndTipsItems? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(SearchSettingsAndTipsItems::class.java.classLoader, SearchSettingsAndTipsItems::class.java)
        } else {
            parcel.readParcelable(SearchSettingsAndTipsItems::class.java.classLoader)
        }
        data?.let {
            settingsMenuItem = data
            this.menuItem = data
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(tags)
        parcel.writeString(assetName)
        parcel.writeInt(settingsViewType)
        parcel.writeParcelable(settingsMenuItem, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchSettingsItem> {
        override fun createFromParcel(parcel: Parcel): SearchSettingsItem {
            return SearchSettingsItem(parcel)
        }

        override fun newArray(size: Int): Array<SearchSettingsItem?> {
            return arrayOfNulls(size)
        }
    }
}
