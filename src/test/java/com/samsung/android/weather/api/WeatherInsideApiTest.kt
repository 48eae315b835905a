/*
 * Checks the configurator's setup results and the inside API's reads and writes against a provider
 * backed by mutable tables. setUp rebuilds those tables, registers the provider, installs the
 * weather app's package, signs this app and grants the read permission. Each test calls init
 * itself, so it can alter rows or the environment first. The provider filters by one equality
 * selection and writes updates into the shared maps, so a test can read the tables back to see
 * what the API stored.
 */
package com.samsung.android.weather.api

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.google.android.gms.maps.internal.g_2
import com.samsung.android.weather.api.unit.FahrenheitUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.holder.DataSourceHolder
import java.security.MessageDigest

@RunWith(AppTestRunner::class)
class WeatherInsideApiTest {

    /** Stands in for the weather app's provider: rows per table, equality selections, updates. */
    class WeatherProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
        ): Cursor? {
            val rows = tables[uri.lastPathSegment] ?: return null
            // Only the column name before " =" is kept, and a row matches when that column equals
            // the first selection argument. For example, "COL_WEATHER_KEY = ?" with "cityId:paris"
            // keeps the Paris row. A null selection keeps every row.
            val column = selection?.substringBefore(" =")
            val matching = rows.filter { column == null || it[column] == selectionArgs!![0] }
            // The columns come from all rows, not only the matching ones, so an empty result still
            // names every column.
            val columns = rows.flatMap { it.keys }.distinct().toTypedArray()
            return MatrixCursor(columns).apply { matching.forEach { row -> addRow(columns.map { row[it] }) } }
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            val rows = tables[uri.lastPathSegment] ?: return 0
            // The selection is ignored, and every given value is written into every row of the
            // table. The one setting row therefore receives both popup flags written by
            // updateLocationAuthority.
            rows.forEach { row -> values!!.keySet().forEach { row[it] = values.get(it) } }
            return rows.size
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private lateinit var app: Application
    /**
     * The signature is a field because setUp uses it twice: once for the partner row's digest and
     * once on this app's package.
     */
    private val signature = Signature("0a1b2c3d")

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        DataSourceHolder.source = null
        g_2.a = null
        val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
            .joinToString("") { "%02x".format(it) }
        // Every level is mutable so that tests, and the provider's update, can change rows in
        // place.
        tables = mutableMapOf(
            "corpapp" to mutableListOf(
                mutableMapOf<String, Any?>(
                    "COL_CORP_APP_PACKAGE_NAME" to app.packageName,
                    "COL_CORP_APP_CERTIFICATE" to digest,
                    "COL_CORP_APP_KEY" to 7,
                    "COL_CORP_APP_DATA_PERMISSION" to 3,
                    "COL_CORP_APP_COMMAND_PERMISSION" to 2
                )
            ),
            "setting" to mutableListOf(
                mutableMapOf<String, Any?>(
                    "COL_SETTING_TEMP_SCALE" to 0,
                    "COL_SETTING_SHOW_USE_LOCATION_POPUP" to 1,
                    "COL_SETTING_LAST_SEL_LOCATION" to "cityId:paris",
                    "COL_SETTING_SHOW_WLAN_POPUP" to 1,
                    "COL_SETTING_SHOW_MOBILE_POPUP" to 1
                )
            ),
            "weatherinfo" to mutableListOf(
                mutableMapOf<String, Any?>(
                    "COL_WEATHER_KEY" to "cityId:current", "COL_WEATHER_ORDER" to 0,
                    "COL_WEATHER_NAME" to "Seoul", "COL_WEATHER_CURRENT_TEMP" to 21.5f
                ),
                mutableMapOf<String, Any?>(
                    "COL_WEATHER_KEY" to "cityId:paris", "COL_WEATHER_ORDER" to 1,
                    "COL_WEATHER_NAME" to "Paris", "COL_WEATHER_CURRENT_TEMP" to 12.0f
                )
            )
        )
        Robolectric.setupContentProvider(WeatherProvider::class.java, "com.samsung.android.weather")
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = "com.sec.android.daemonapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.sec.android.daemonapp"; enabled = true }
        })
        packageManager.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(signature)
        shadowOf(app).grantPermissions("com.samsung.android.weather.permission.READ_DANGEROUS_PROVIDER")
    }

    @Test
    fun initializedPartnerReadsWeathersAndSettingsAndWritesSettings() {
        assertEquals(WeatherApiConfigurator.SUCCESS, WeatherApiConfigurator.init(app))
        assertTrue(WeatherApi.isInit())

        val weathers = WeatherInsideApi.fetchWeathers(app)
        assertEquals(listOf("Seoul", "Paris"), weathers.map { it.location.cityName })
        // The stored 21.5f reaches the current observation's temperature unchanged.
        assertEquals(21.5f, weathers[0].currentObservation.condition.temp.value)
        // isFavorite comes out false for the current-location row and true for Paris.
        assertEquals(listOf(false, true), weathers.map { it.location.isFavorite })

        val setting = WeatherInsideApi.fetchSetting(app)!!
        // A stored temperature scale of 0 comes back as the Fahrenheit unit.
        assertEquals(FahrenheitUnit.instance, setting.units.tempUnit)
        assertEquals(1, setting.ucl)

        // Passing 0 leaves both the WLAN and mobile popup columns at 0 in the stored setting row.
        WeatherInsideApi.updateLocationAuthority(0)
        val stored = tables["setting"]!![0]
        assertEquals(0, stored["COL_SETTING_SHOW_WLAN_POPUP"])
        assertEquals(0, stored["COL_SETTING_SHOW_MOBILE_POPUP"])
    }

    @Test
    fun currentLocationIsLeftOutWhenTheWeatherAppDoesNotUseIt() {
        // The flag is cleared before init, and fetchWeathers then leaves out the cityId:current
        // row.
        tables["setting"]!![0]["COL_SETTING_SHOW_USE_LOCATION_POPUP"] = 0
        WeatherApiConfigurator.init(app)

        assertEquals(listOf("cityId:paris"), WeatherInsideApi.fetchWeathers(app).map { it.location.key })
    }

    @Test
    fun setUpRefusesAppsTheWeatherAppDoesNotTrust() {
        // Each step keeps the earlier failures, so the results show precedence. A bad certificate
        // gives SIG_MISMATCH, and a missing partner row gives NOT_ALLOWED. A missing read
        // permission overrides both, and an absent weather app overrides everything.
        tables["corpapp"]!![0]["COL_CORP_APP_CERTIFICATE"] = "00"
        assertEquals(WeatherApiConfigurator.SIG_MISMATCH, WeatherApiConfigurator.init(app))

        tables["corpapp"]!!.clear()
        assertEquals(WeatherApiConfigurator.NOT_ALLOWED, WeatherApiConfigurator.init(app))

        shadowOf(app).denyPermissions("com.samsung.android.weather.permission.READ_DANGEROUS_PROVIDER")
        assertEquals(WeatherApiConfigurator.HAS_NO_READ_PERMISSION, WeatherApiConfigurator.init(app))

        shadowOf(app.packageManager).removePackage("com.sec.android.daemonapp")
        assertEquals(WeatherApiConfigurator.WEATHER_APP_ABSENT, WeatherApiConfigurator.init(app))
        // A failed init leaves the API reporting that it is not initialized.
        assertFalse(WeatherApi.isInit())
    }

    companion object {
        /**
         * The tables are shared through the companion because the provider is registered by class
         * and reads them from here.
         */
        var tables: MutableMap<String, MutableList<MutableMap<String, Any?>>> = mutableMapOf()
    }
}
