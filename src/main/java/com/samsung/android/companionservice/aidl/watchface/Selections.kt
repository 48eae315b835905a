package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * Selections data collection.
 *
 */
interface Selections: Parcelable {

    /**
     * Holds the selected selections
     *
     * @return an arrayList containing the selected selections
     */
    fun getSelected() : ArrayList<ISelection>

    /**
     * Add a selection to the existing list
     *
     * @param selection the selection to be added
     */
    fun add(selection : ISelection)

    /**
     * Add a selection to the existing list and select it
     *
     * @param id the selection ID to be added and select it
     */
    fun addAndSelect(id : String)

    /**
     * Add a selection to the existing list
     *
     * @param index the position of the list in which the selection is going to be added
     * @param selection the selection to be added
     */
    fun add(index: Int, selection : ISelection)

    /**
     * set the chosen selection
     *
     * @param selection: the chosen value
     */
    fun select(selection : ISelection)

    /**
     * set the chosen selection
     *
     * @param index the index of the selection in the selection list
     */
    fun select(index : Int)

    /**
     * set the chosen selection using its id
     *
     * @param id the id of the selection we want
     */
    fun selectById(id : String)

    /**
     * set the chosen selection by value
     *
     * @param selection the value we want
     */
    fun selectByValue(selection: ISelection)


    /**
     * Position of the current selection within the list.
     */
    fun getSelectedIndex() : Int
    /**
     * remove the chosen selection
     *
     * @param selection the selection to be deleted
     */
    fun remove(selection : ISelection)

    /**
     * get the selection located in the index
     *
     * @param index the position of the list in which the selection is located
     */
    operator fun get(index : Int) : ISelection

    /**
     * get the selection matching the id
     *
     * @param idType the ID of the selection
     */
    fun getSelectionByID(idType : String) : ISelection?

    /**
     * get the selection matching the sub string of id
     *
     * @param subString the sub string of id
     */
    fun getSelectionByIdContain(subString : String) : ISelection?

    /**
     * remove the chosen selection
     *
     * @param index the position of the list in which the selection is located
     */
    fun remove(index : Int)

    /**
     * get the index by id in selections
     *
     * @param id the ID of the selection
     */
    fun getIndexById(id : String) : Int

    /**
     * get the size of selections
     *
     * @return an int containing the total size of selections
     */
    fun size() : Int

    /**
     * clear the selections
     */
    fun clear()

    /**
     * Returns the targets recorded on the given selection, which the implementation looks up.
     */
    fun getTargetsBySelection(selection: ISelection): ArrayList<Target>?
    /**
     * Writes the chosen result into the given XML document under the given element. Both
     * parameters are nullable, so implementations must handle a missing document or element.
     */
    fun writeResultXml(document: Document, element: Element)
}
