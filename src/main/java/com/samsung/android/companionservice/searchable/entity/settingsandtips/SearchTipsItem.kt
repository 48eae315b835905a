/*
 * Parcelable search result for a tips entry. It wraps a SearchSettingsAndTipsItems with tags, an
 * asset name and a view type, and passes them to the SearchMenuItem base. It reports the view type
 * through ISearchViewData. writeToParcel and the Parcel constructor must agree on field order.
 */
package com.samsung.android.companionservice.searchable.entity.settingsandtips

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.companionservice.searchable.entity.ISearchViewData

data class SearchTipsItem (
    var settingsMenuItem: SearchSettingsAndTipsItems,

    var tags: List<String>,

    var assetName: String,

    var tipsViewType: Int
) : SearchMenuItem(settingsMenuItem, tags, assetName, tipsViewType), Parcelable, ISearchViewData {

    /**
     * Builds an item with the default tips view type 1001.
     */
    constructor(
        settingsMenuItem: SearchSettingsAndTipsItems,
        tags: List<String>,
        assetName: String
    ) : this(settingsMenuItem, tags, assetName, 1001)


    /**
     * Read live from tipsViewType, so reassigning that var changes the reported view type.
     */
    override val dataItemViewType: Int
        get() = tipsViewType

    /**
     * A placeholder item fills the first argument because the real item comes after the three
     * simple fields in the parcel and can only be read once they are consumed.
     */
    constructor(parcel: Parcel) : this(
        SearchSettingsAndTipsItems.getDummySearchSettingsAndTipsItems(),
        parcel.createStringArrayList() ?: ArrayList(),
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
        // On API 33 and above the item is read with the typed readParcelable; below that, the
        // framework readParcelable with the item's class loader is used.
        val data: SearchSettingsAndTipsItems? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(SearchSettingsAndTipsItems::class.java.classLoader, SearchSettingsAndTipsItems::class.java)
        } else {
            parcel.readParcelable(SearchSettingsAndTipsItems::class.java.classLoader)
        }

        // A null read keeps the placeholder; otherwise both this property and the inherited
        // menuItem are replaced so the base class holds the same item.
        data?.let {
            settingsMenuItem = data
            this.menuItem = data
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel constructor reads the menu item last, so it is written last
        parcel.writeStringList(tags)
        parcel.writeString(assetName)
        parcel.writeInt(tipsViewType)
        parcel.writeParcelable(settingsMenuItem, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchTipsItem> {
        override fun createFromParcel(parcel: Parcel): SearchTipsItem {
            return SearchTipsItem(parcel)
        }

        override fun newArray(size: Int): Array<SearchTipsItem?> {
            return arrayOfNulls(size)
        }
    }
}
