package weatherlib.core.setup.state

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.dynamite.d
import com.google.android.gms.maps.internal.g_2
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.weather.api.PermissionException
import com.samsung.android.weather.api.WeatherApiConfigurator
import com.samsung.android.weather.api.WeatherInsideCache
import com.samsung.android.weather.api.source.WeatherCacheManager
import com.samsung.android.weather.api.source.WeatherStorageApi
import db.WeatherDataDb
import provider.CorpAppUtils
import provider.ProviderSource
import java.security.MessageDigest
import java.util.Locale

/**
 * Sets the Weather API up for the calling app: the weather app must be installed, the caller
 * must hold its read permission and be one of its partner apps, signed with the certificate the
 * partner list names.
 */
object PutAppToSleepState {
    const val READ_PERMISSION = "com.samsung.android.weather.permission.READ_DANGEROUS_PROVIDER"

    @Volatile
    var storage: WeatherStorageApi = WeatherCacheManager()
        private set

    /** One of WeatherApiConfigurator's codes; SUCCESS leaves the API initialized. */
    fun initialize(context: Context, cacheManager: WeatherCacheManager): Int {
        if (!CorpAppUtils.isWeatherAppInstalled(context)) {
            return WeatherApiConfigurator.WEATHER_APP_ABSENT
        }
        if (context.checkSelfPermission(READ_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return WeatherApiConfigurator.HAS_NO_READ_PERMISSION
        }
        val authority = if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            ProviderSource.WATCH_AUTHORITY
        } else {
            ProviderSource.AUTHORITY
        }
        val source = WeatherDataDb.open(context, authority)
        val corpApp = CorpAppUtils.getCorpApp(context, context.packageName)
            ?: return WeatherApiConfigurator.NOT_ALLOWED
        if (!signedWith(context, corpApp.certificate)) {
            return WeatherApiConfigurator.SIG_MISMATCH
        }
        storage = cacheManager
        WeatherInsideCache.init(context)
        AppLog.instance = context.applicationContext
        AppLog.logWriter = "WPI"
        d.c_3 = cacheManager
        g_2.a = source
        return WeatherApiConfigurator.SUCCESS
    }

    fun init(context: Context, storageApi: WeatherStorageApi) {
        storage = storageApi
        WeatherInsideCache.update(context)
    }

    /** Throws PermissionException unless the API was set up and the caller may read data. */
    fun verifyAccess(context: Context) {
        if (g_2.a == null) {
            throw PermissionException("Weather API is not initialized")
        }
        if (WeatherInsideCache.dataLevel < 1) {
            throw PermissionException("${context.packageName} may not read weather data")
        }
    }

    /** True when one of the app's signing certificates has the SHA-256 digest given (hex). */
    private fun signedWith(context: Context, certificate: String): Boolean = runCatching {
        val info = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SIGNING_CERTIFICATES or PackageManager.GET_SIGNATURES
        )
        val signatures = info.signingInfo?.apkContentsSigners ?: info.signatures ?: return false
        val expected = certificate.replace(":", "").lowercase(Locale.ROOT)
        signatures.any { signature ->
            MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                .joinToString("") { "%02x".format(it) } == expected
        }
    }.getOrDefault(false)
}
