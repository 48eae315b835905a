/*
 * Checks how a partner app receives the weather app's sync broadcasts and opens its screens. setUp
 * refills the shared companion tables, registers WeatherProvider under the weather app's authority
 * to serve them, installs the weather app's package, signs this app, grants the read permission
 * and runs WeatherApiConfigurator.init. announced subscribes to a change flow, broadcasts the
 * action to this app's own package, drains the main looper so the manifest's receiver runs, then
 * waits for the expected number of items. The command tests call goToDetail and read the next
 * started activity.
 */
package com.samsung.android.weather.api

import android.app.Application
import android.content.ContentProvider
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import com.google.android.gms.maps.internal.g_2
import host.AppTestRunner
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.holder.DataSourceHolder
import java.security.MessageDigest

/**
 * The weather app as the plug-in's partner: its sync broadcasts, through the manifest's receivers, and
 * the commands that open its screens. Collecting the API's change flows needs Kotlin's coroutines, so
 * this test is in Kotlin.
 */
@RunWith(AppTestRunner::class)
class WeatherAppPartnerTest {

    /** Stands in for the weather app's provider: its partner, setting and location rows. */
    class WeatherProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor? {
            // The table is picked by the URI's last path segment, and an unknown table gives a
            // null cursor rather than an empty one. Selection, projection and sort order are
            // ignored, so every row comes back in list order.
            val rows = tables[uri.lastPathSegment] ?: return null
            // The columns are the union of all rows' keys in first-seen order. A row that lacks a
            // column gets null in that cell, because row[it] returns null for a missing key.
            val columns = rows.flatMap { it.keys }.distinct().toTypedArray()
            return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row[it] }) } }
        }

        /**
         * Writes are accepted and dropped: update and delete report zero rows, and insert returns
         * null.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The holder is cleared so that init builds its data source from this test's provider.
        DataSourceHolder.source = null
        g_2.a = null
        // The partner row's certificate is the lowercase hex SHA-256 of this signature, two digits
        // per byte through %02x. The same signature is put on this app's package below, so the two
        // values match.
        val signature = Signature("0a1b2c3d")
        val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
            .joinToString("") { "%02x".format(it) }
        // The map is reassigned on each run, so a row replaced by one test does not carry into the
        // next. Key 7 comes back as the externalFrom extra, and command permission 2 lets
        // goToDetail start an activity.
        tables = mapOf(
            "corpapp" to listOf(
                mapOf(
                    "COL_CORP_APP_PACKAGE_NAME" to app.packageName, "COL_CORP_APP_CERTIFICATE" to digest,
                    "COL_CORP_APP_KEY" to 7, "COL_CORP_APP_DATA_PERMISSION" to 3, "COL_CORP_APP_COMMAND_PERMISSION" to 2
                )
            ),
            "setting" to listOf(mapOf("COL_SETTING_TEMP_SCALE" to 1, "COL_SETTING_SHOW_USE_LOCATION_POPUP" to 0)),
            "weatherinfo" to listOf(
                mapOf("COL_WEATHER_KEY" to "cityId:paris", "COL_WEATHER_ORDER" to 1, "COL_WEATHER_NAME" to "Paris"),
                mapOf("COL_WEATHER_KEY" to "cityId:rome", "COL_WEATHER_ORDER" to 2, "COL_WEATHER_NAME" to "Rome")
            )
        )
        // The provider is given as a class, which is why its rows come from the companion's tables
        // and not from a constructor.
        Robolectric.setupContentProvider(WeatherProvider::class.java, "com.samsung.android.weather")
        val packageManager = shadowOf(app.packageManager)
        // The weather app's package is installed and enabled. WeatherInsideApiTest shows that init
        // returns WEATHER_APP_ABSENT once this package is removed.
        packageManager.installPackage(PackageInfo().apply {
            packageName = "com.sec.android.daemonapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.sec.android.daemonapp"; enabled = true }
        })
        // The signature goes on this app's own package info, which is the package named in the
        // partner row.
        packageManager.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(signature)
        shadowOf(app).grantPermissions("com.samsung.android.weather.permission.READ_DANGEROUS_PROVIDER")
        // init runs last because it reads the provider, the package and the permission set up
        // above. The assertion stops a broken setup before any test runs.
        assertEquals(WeatherApiConfigurator.SUCCESS, WeatherApiConfigurator.init(app))
        val detail = ComponentName("com.sec.android.daemonapp", "com.sec.android.daemonapp.Detail")
        packageManager.addActivityIfNotPresent(detail)
        // With the DETAIL action and the default category registered, an implicit intent for that
        // action can resolve to an activity in the weather app's package.
        packageManager.addIntentFilterForActivity(detail,
            IntentFilter("com.samsung.android.weather.intent.action.DETAIL").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** The keys the flow announces after the weather app's broadcast reaches the manifest's receiver. */
    private fun <T> announced(flow: kotlinx.coroutines.flow.Flow<T>, count: Int, action: String): List<T> = runBlocking {
        // UNDISPATCHED runs the collector at once, up to its first suspension, so the flow is
        // subscribed before the broadcast goes out. Otherwise the coroutine would start only at
        // await, after the receiver had already run.
        val collected = async(start = CoroutineStart.UNDISPATCHED) { flow.take(count).toList() }
        // setPackage restricts delivery to this app, whose manifest receivers handle the action.
        app.sendBroadcast(Intent(action).setPackage(app.packageName))
        // The broadcast is queued on the main looper, and idling it runs the receiver.
        shadowOf(Looper.getMainLooper()).idle()
        // take(count) finishes the list after count items. The 10-second timeout makes a missing
        // announcement fail instead of hang.
        withTimeout(10_000) { collected.await() }
    }

    @Test
    fun theWeatherAppsDataSyncAnnouncesEachSavedLocation() {
        // The two weatherinfo rows give two keys, in provider order.
        val keys = announced(WeatherApi.observeWeatherChange(), 2, "com.samsung.android.weather.action.WEATHER_DATA_SYNC")

        assertEquals(listOf("cityId:paris", "cityId:rome"), keys.map { it.key })
    }

    @Test
    fun theDataSyncAnnouncesTheSettings() {
        // A differently named action also triggers the settings flow, and exactly one emission is
        // expected.
        val settings = announced(WeatherInsideApi.observeWeatherSettingChange(), 1,
            "com.sec.android.widgetapp.ap.accuweatherdaemon.action.WEATHER_DATE_SYNC")

        assertEquals(1, settings.size)
    }

    @Test
    fun aForecastChangeAnnouncesTheLocationsShortTermPrecipitation() {
        val keys = announced(WeatherApi.observeShortTermPrecip(), 2, "com.samsung.android.weather.action.FORECAST_CHANGE_SYNC")

        assertEquals(listOf("cityId:paris", "cityId:rome"), keys.map { it.key })
    }

    @Test
    fun aPartnerOpensTheWeatherAppsDetailOfALocation() {
        // goToDetail returns 0 when it starts the activity and -1 when the partner row refuses
        // commands.
        assertEquals(0, WeatherCommandApi.goToDetail(app, "cityId:paris"))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.samsung.android.weather.intent.action.DETAIL", opened.action)
        assertEquals("cityId:paris", opened.getStringExtra("location_key"))
        // 7 is the COL_CORP_APP_KEY value from the partner row.
        assertEquals(7, opened.getIntExtra("externalFrom", 0))
    }

    @Test
    fun aPartnerWithoutCommandPermissionOpensNothing() {
        // Map plus replaces the corpapp entry with a copy of its row whose command permission is
        // 0. init then runs again so that this row is read.
        tables = tables + ("corpapp" to listOf(tables["corpapp"]!![0] + ("COL_CORP_APP_COMMAND_PERMISSION" to 0)))
        WeatherApiConfigurator.init(app)

        assertEquals(-1, WeatherCommandApi.goToDetail(app, "cityId:paris"))
        // A null next activity means goToDetail started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    companion object {
        var tables: Map<String, List<Map<String, Any?>>> = emptyMap()
    }
}
