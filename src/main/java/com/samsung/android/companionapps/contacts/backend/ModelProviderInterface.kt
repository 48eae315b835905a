/*
 * Declares a contact model provider contract covering lifecycle, reset, connection state, fetching
 * contacts and speed dial data, saving snapshots and preparing photos, plus a per-file contact
 * count.
 */
package com.samsung.android.companionapps.contacts.backend

interface ModelProviderInterface
{
    fun initContactModelProvider()
    fun dispose()
    fun reset()
    fun setValidConnection(isValidConnection: Boolean)
    fun fetchDataFromSAContactsDb()
    fun fetchSpeedDialData()
    fun saveSpeedDialSnapshot()
    fun saveSnapshot()
    fun clearChangeTypeAndInitPhotoList()
    fun startPhotoModelPrepare()

    companion object
    {
        const val NUMBER_OF_CONTACTS_TO_SEND_IN_ONE_FILE = 1001
    }
}
