package provider

import android.content.Context
import android.os.Build
import android.os.SemSystemProperties
import com.samsung.android.weather.api.entity.profile.Profile
import java.util.Locale

/**
 * What the Weather API needs to know of the device: its country and sales code, its One UI
 * version (e.g. 60000 for 6.0) and the API level it first shipped with.
 */
object DeviceInfoProvider {
    fun getDeviceInfo(context: Context): Profile {
        val country = SemSystemProperties.getCountryIso()?.takeIf { it.isNotEmpty() }
            ?: context.resources.configuration.locales[0]?.country
            ?: Locale.getDefault().country
        return Profile(
            countryCode = country.uppercase(Locale.ROOT),
            salesCode = SemSystemProperties.get("ro.csc.sales_code", ""),
            oneUiVersion = SemSystemProperties.getInt("ro.build.version.oneui", 0),
            firstApi = SemSystemProperties.getInt("ro.product.first_api_level", Build.VERSION.SDK_INT)
        )
    }
}
