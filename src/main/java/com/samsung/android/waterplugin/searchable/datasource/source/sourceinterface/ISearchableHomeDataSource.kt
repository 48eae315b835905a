package com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface

/**
 * Implemented by the entries of SearchHomeDataSources. T is chosen per call, so callers must know
 * each source's item type.
 */
interface ISearchableHomeDataSource {

    /**
     * Get data items list from source
     *
     * @return List of generic objects
     */
    fun <T> getDataItems(): List<T>

    /**
     * Save data item
     *
     * @param item generic objects
     */
    fun <T> saveDataItem(item: T)

    /**
     * Erase data from source
     *
     * @param everything flag to clear the entire data
     * @param item generic objects
     */
    fun <T> eraseData(everything : Boolean = false, item : T)


}
