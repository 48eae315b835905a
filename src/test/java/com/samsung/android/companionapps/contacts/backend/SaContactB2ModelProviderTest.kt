/*
 * Fills the contacts mirror database with 1002 raw contacts through its content provider and runs
 * a full sync for one node. It then edits one contact and runs a resumed sync, checking the count
 * each sync reports to the listener. The listener keeps only the onDataModelLoadComplete counts;
 * its other callbacks do nothing. The steps run in a fixed order: reset, bulk insert, full sync,
 * clearing change types, flag reset, single insert, resume.
 */
package com.samsung.android.companionapps.contacts.backend

import android.content.ContentValues
import android.net.Uri
import com.samsung.android.companionapps.contacts.SaContactB2DbModelChangeListener
import com.samsung.android.companionapps.contacts.db.SaContactDbHelper
import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import host.AppStart
import host.AppTestRunner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The contacts the watch is sent come from the contacts mirror database (SaContactDbProvider, by
 * its authority); each sync reports how many contacts its file holds.
 */
@RunWith(AppTestRunner::class)
class SaContactB2ModelProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Counts are appended in the order the syncs report them, so counts.last() is the latest
     * sync's count.
     */
    private val counts = mutableListOf<Int>()
    private val listener = object : SaContactB2DbModelChangeListener {
        override fun onContactPhotoLoadComplete(jsonObject: JSONObject) {}
        override fun onDataModelLoadComplete(jsonObject: JSONObject?, numberOfContacts: Int) {
            counts.add(numberOfContacts)
        }
        override fun onMultipleFileChangeTypeLoadComplete(jsonObject: JSONObject, numberOfContacts: Int) {}
        override fun onSendMessage(nodeId: String, msg: String) {}
        override fun onSendMessage(nodeId: String, msg: String, withCloud: Boolean) {}
        override fun onSpeedDialDataLoadComplete(jsonObject: JSONObject, numberOfContacts: Int) {}
    }

    private fun rawContact(id: Int, updated: Long, revision: Int) = ContentValues().apply {
        put("raw_contact_id", id)
        put("contact_id", id)
        put("display_name", "Contact $id")
        put("contact_last_updated_timestamp", updated)
        put("revision", revision)
    }

    @Test
    fun anUpdateAfterAFullSyncOfManyContactsCountsOnlyItself() {
        AppStart.awaitCompanions()
        SaContactDbManager.getInstance().reset()
        // Ids run from 1 to 1002 and each timestamp equals its id, all at revision 0. Id 7 is
        // inserted again later with timestamp 2000 and revision 1.
        app.contentResolver.bulkInsert(RAW_CONTACTS, Array(1002) { rawContact(it + 1, it + 1L, 0) })
        val provider = SaContactB2ModelProvider("node-many", listener)

        // the first full sync sends the 1002 contacts in two files; once written, they are cleared
        SaContactB2ModelProvider.rxHandlerAction(provider)
        // Clearing the change types after the full sync is the step the test relies on so that the
        // next sync counts only the later edit.
        provider.clearChangeTypeAndInitPhotoList()
        assertEquals(1002, counts.last())

        // later one contact is edited: the next sync counts that update alone
        SaContactDbHelper.getInstance(app).setCacheDbUpgradeFlag(false)
        app.contentResolver.insert(RAW_CONTACTS, rawContact(7, 2000L, 1))
        SaContactB2ModelProvider.resumeAction(provider)
        assertEquals(1, counts.last())
    }

    companion object {
        private val RAW_CONTACTS = Uri.parse("content://com.samsung.android.heartplugin.companionapps.contacts.sacontacts/raw_contact")
    }
}
