package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.samsung.android.uhm.framework.appregistry.LogUtils
import org.w3c.dom.Document
import org.w3c.dom.Element
import java.util.Locale

/**
 * Holds a list of choices with at most one selected entry. The select methods only ever set
 * mSelected to an element of mList.
 */
open class SingleSelections : Selections, Parcelable {

    companion object {
        private const val TAG = "SingleSelections"

        @JvmField
        val CREATOR: Parcelable.Creator<SingleSelections> =
            object : Parcelable.Creator<SingleSelections> {
                override fun createFromParcel(parcel: Parcel): SingleSelections {
                    return SingleSelections(parcel)
                }

                override fun newArray(i: Int): Array<SingleSelections?> {
                    return arrayOfNulls<SingleSelections>(i)
                }
            }
    }

    var selectForceNone = false

    @SerializedName("Selected")
    var mSelected: ISelection? = null

    @SerializedName("List")
    var mList: ArrayList<ISelection> = ArrayList()

    /**
     * Instantiates a new Selections.
     */
    constructor() {
        mList = ArrayList<ISelection>()
        mSelected = null
    }

    constructor(parcel: Parcel?) {}

    /**
     * Adds selection to list
     *
     * @param selection the selection to be added to list
     */
    override fun add(selection: ISelection) {
        // A null selection throws here instead of being stored in the list.
        mList.add(selection!!)
    }

    /**
     * Adds selection to list on particular position
     *
     * @param selection the selection to add
     * @param idx       the index where it is to be added
     *
     */
    override fun add(idx: Int, selection: ISelection) {
        mList.add(idx, selection!!)
    }

    /**
     * Removes given Selection from list
     *
     * @param selection the selection to be removed from list
     */
    override fun remove(selection: ISelection) {
        mList.remove(selection)
    }

    /**
     * Removes selection from list at particular position
     *
     * @param idx the index from where selection is to be removed
     */
    override fun remove(idx: Int) {
        mList.removeAt(idx)
    }

    /**
     * Selects particular selection from list if it exists
     *
     * @param selection the selection to be selected
     */
    override fun select(selection: ISelection) {
        selection ?: return
        // A selection that is not in the list gives index -1, which select(idx) ignores, so the
        // current choice stays.
        select(mList.indexOf(selection))
    }

    /**
     * Select the id and add id to the list if not present
     * @param {String} id
     */
    override fun addAndSelect(id: String) {
        if (id.isNullOrEmpty()) return
        // Ids are matched ignoring case, so repeated calls with the same id, in any case, add only
        // one entry.
        val idx = mList.indexOfFirst { it.id.equals(id, true) }

        if (idx >= 0) {
            select(idx)
        } else {
            mList.add(Selection(id))
            // The new entry was appended, so it is the last index.
            select(mList.size - 1)
        }
    }

    /**
     * Selects particular selection from list at given position
     * index
     *
     * @param idx the index of selection to be selected
     */
    override fun select(idx: Int) {
        // Out-of-range indexes, including -1 from a failed lookup, leave mSelected unchanged.
        if (idx < 0 || idx >= mList.size) return
        mSelected = mList[idx]
    }

    override fun clear() {
        mList.clear()
        mSelected = null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {}

    override fun get(idx: Int): ISelection {
        return mList[idx]
    }

    /**
     * Gets the index of the selection with the given id.
     *
     * @param id the id
     *
     * @return the index, or 0 if no selection matches
     */
    override fun getIndexById(id: String): Int {
        // A null, empty or unmatched id all give 0, the first index.
        if (id.isNullOrEmpty()) return 0

        mList.forEachIndexed { index, selection ->
            if (selection.id.equals(id, true)) {
                return index
            }
        }
        return 0
    }

    /**
     * Get list of selected selection objects. Only selected selections
     * are returned. If no selection is found return the first default
     * selection.
     *
     * @return the list
     */
    override fun getSelected(): ArrayList<ISelection> {
        val list = ArrayList<ISelection>()
        // With nothing selected, the first entry flagged as default becomes the selection as a
        // side effect. If no entry is default, the result is empty and mSelected stays null.
        if (mSelected == null) {
            mList.forEach {
                if (it.isDefault) {
                    list.add(it)
                    mSelected = it
                    return list
                }
            }
            return list
        }
        list.add(mSelected!!)
        return list
    }

    /**
     * Gets selected index based on selections
     *
     * @return the index of the selected object. -1 if no object matches
     */
    override fun getSelectedIndex(): Int {
        val selectedList = getSelected()
        // An entry matches if it is in the selected list or its id equals the single selected id
        // with exact case. The first such index wins.
        mList.forEachIndexed { idx, it ->
            if (selectedList.contains(it) ||
                selectedList.size == 1 && it.id.equals(selectedList[0].id, false)
            ) {
                return idx
            }
        }
        return -1
    }

    override fun getSelectionByID(idType: String) =
        mList.find { it.id.equals(idType, true) }

    override fun getSelectionByIdContain(subString: String): ISelection? {
        return mList.find {
            it.id!!.lowercase(Locale.ROOT)
                .contains(subString!!.lowercase(Locale.ROOT))
        }
    }

    /**
     * Gets the targets of the list item whose id matches the given selection.
     *
     * @return the targets, or null if none matches
     */
    override fun getTargetsBySelection(selection: ISelection): ArrayList<Target>? {
        selection ?: return null
        return getSelectionByID(selection.id ?: return null)?.targets
    }

    /**
     * Select.
     *
     * @param id the id
     */
    override fun selectById(id: String) {
        if (id.isNullOrEmpty()) return

        // Only the first case-insensitive id match is selected.
        mList.forEachIndexed { idx, selection ->
            if (selection.id!!.equals(id, true)) {
                select(idx)
                return
            }
        }
    }

    /**
     * Select.
     *
     * @param selection the selection object to be selected
     */
    override fun selectByValue(selection: ISelection) {
        selection ?: return
        mList.forEachIndexed { idx, it ->
            if (it.id!!.equals(selection.id, true)) {
                select(idx)
                return
            }
        }
    }

    fun setSelectedForceNone(it: Boolean) {
        selectForceNone = it
    }

    /**
     * Size int.
     *
     * @return the int
     */
    override fun size() = mList.size

    override fun toString(): String {
        return "{Selections : $mList}"
    }

    /**
     * Write selections into destination xml node
     *
     * @param doc   the xml document
     * @param ndSrc the destination xml node
     */
    override fun writeResultXml(doc : Document, ndSrc: Element) {
        // Without a selection nothing is appended to ndSrc; the error is only logged.
        mSelected ?: run {
            LogUtils.logError(TAG, "writeSelections() - selected is null")
            return
        }

       val ndSel =  doc.createElement("Selection").apply {
            // With selectForceNone the id is written as "none", but the sub items of the current
            // selection are still appended.
            if (selectForceNone == true)
                setAttribute("id", "none")
            else
                setAttribute("id", mSelected!!.id)
            mSelected?.resultSubItem?.forEach {
                val ndSub = doc.createElement("SubItem").apply {
                    textContent = it.data
                    it.name?.let { name -> setAttribute("name", name) }
                }

                // Append the subNode
                appendChild(ndSub)
            }
        }

        // Append the sel
        ndSrc.appendChild(ndSel)
    }
}
