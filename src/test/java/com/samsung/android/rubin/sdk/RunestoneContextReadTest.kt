/*
 * Checks V10DrivingEventModule's reads against a fake provider registered under the driving-event
 * authority, with the application Context placed in RunestoneSdkSL's module map around each test.
 * The fake returns the companion's rows and records the selection, arguments and sort it was asked
 * with, so a test checks both the models built and the query sent.
 */
package com.samsung.android.rubin.sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.event.V10DrivingEventModule
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.model.DrivingEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.AppTestRunner

@RunWith(AppTestRunner::class)
class RunestoneContextReadTest {

    /** Stands in for the context app's driving-event provider; rows are set by each test. */
    class DrivingEventProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor {
            // Each query overwrites these, so a test sees only the last query's selection,
            // arguments and sort.
            lastSelection = selection
            lastArgs = selectionArgs?.toList()
            lastSort = sortOrder
            // Each row array must follow the _id, time column order; an empty rows list gives a
            // cursor with no rows.
            return MatrixCursor(arrayOf("_id", "time")).apply { rows.forEach { addRow(it) } }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        // rows lives in the companion and outlives a test, so it is emptied first; the empty-table
        // test relies on this.
        rows = emptyList()
        Robolectric.setupContentProvider(DrivingEventProvider::class.java, "com.samsung.android.rubin.context.drivingevent")
        RunestoneSdkSL.moduleMap[Context::class.java] = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        RunestoneSdkSL.moduleMap.remove(Context::class.java)
    }

    @Test
    fun drivingEventsAreReadFromTheProviderIntoModels() {
        rows = listOf(arrayOf<Any>(7L, 1000L), arrayOf<Any>(8L, 2000L))

        val result = V10DrivingEventModule().getDrivingEvents(1000L)

        assertTrue(result is ApiResult.SUCCESS)
        assertEquals(listOf(DrivingEvent(7L, 1000L), DrivingEvent(8L, 2000L)), result.toSuccess().data)
        // The fake ignores the selection, so the time filter is checked only through the recorded
        // selection and arguments.
        assertEquals("time >= ?", lastSelection)
        // The bound 1000L reaches the provider as the string "1000".
        assertEquals(listOf("1000"), lastArgs)
    }

    @Test
    fun lastDrivingEventOfAnEmptyTableIsASuccessWithoutData() {
        val result = V10DrivingEventModule().getLastDrivingEvent()

        assertTrue(result is ApiResult.SUCCESS)
        assertNull(result.toSuccess().data)
        // The last event is read highest _id first, with the row limit inside the sort clause; an
        // empty cursor yields null data, not a failure.
        assertEquals("_id DESC LIMIT 1", lastSort)
    }

    @Test
    fun withoutARegisteredContextTheReadFails() {
        // With the Context removed, the module's lookup throws NotRegisteredException instead of
        // returning a result.
        RunestoneSdkSL.moduleMap.remove(Context::class.java)

        val failure = runCatching { V10DrivingEventModule().getDrivingEvents() }.exceptionOrNull()

        assertTrue(failure is com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException)
    }

    companion object {
        @Volatile
        var rows: List<Array<Any>> = emptyList()
        var lastSelection: String? = null
        var lastArgs: List<String>? = null
        var lastSort: String? = null
    }
}
