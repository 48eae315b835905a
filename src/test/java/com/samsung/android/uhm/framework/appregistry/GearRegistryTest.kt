/*
 * Checks how GearRegistry.updateEsimStatus writes eSIM flags through a content provider. setUp
 * registers GearsProvider under the entitlement authority. The provider's query returns a
 * MatrixCursor built from the companion's gears rows, and its update records the values, selection
 * and selection arguments into updated. Each test fills gears, calls the registry, then reads
 * updated: non-null means an update ran, null means none did. setUp resets both shared fields so
 * rows and recorded updates do not carry over between tests.
 */
package com.samsung.android.uhm.framework.appregistry

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class GearRegistryTest {

    /** Stands in for the entitlement provider's gear table. */
    class GearsProvider : ContentProvider() {
        /**
         * The column order must match the element order of each row in gears, since addRow fills
         * these columns by position: eight columns take eight values per row.
         */
        private val columns = arrayOf(
            "DEVICE_NAME", "ACTIVATE", "BT_ID", "WIFI_MAC", "ENABLE", "SERVICE_TYPE", "ONE_NUMBER", "HAS_ES"
        )

        override fun onCreate() = true

        override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor = MatrixCursor(columns).apply { gears.forEach { addRow(it) } }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            // Keeps only the latest call, so a second update would replace the first; the returned
            // 1 is the count of rows changed.
            updated = Triple(values, selection, selectionArgs?.toList())
            return 1
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        gears = emptyList()
        updated = null
        Robolectric.setupContentProvider(GearsProvider::class.java, "com.samsung.android.mdecservice.entitlement.gmcontentprovider")
    }

    @Test
    fun esimFlagsAreWrittenToTheGearWithThatBluetoothId() {
        gears = listOf(arrayOf<Any?>("Watch", "1", "AA:BB", "CC:DD", "1", "0", "0", "0"))

        GearRegistry.updateEsimStatus(RuntimeEnvironment.getApplication(), "AA:BB", 1, 1)

        // The Triple destructures into values, selection and args, and the !! fails the test with
        // a NullPointerException if no update ran.
        val (values, selection, args) = updated!!
        assertEquals(1, values!!.getAsInteger("ONE_NUMBER"))
        assertEquals(1, values.getAsInteger("HAS_ES"))
        assertEquals("BT_ID = ?", selection)
        assertEquals(listOf("AA:BB"), args)
    }

    @Test
    fun anEmptyGearTableIsLeftUntouched() {
        // With gears empty the cursor has no rows, so the expected path makes no update call and
        // updated stays null.
        GearRegistry.updateEsimStatus(RuntimeEnvironment.getApplication(), "AA:BB", 1, 1)

        assertNull(updated)
    }

    companion object {
        var gears: List<Array<Any?>> = emptyList()
        var updated: Triple<ContentValues?, String?, List<String>?>? = null
    }
}
