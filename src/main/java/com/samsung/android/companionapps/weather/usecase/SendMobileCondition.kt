/*
 * Reports the phone's state to the watch in two ordered steps. First it sends the launch mode
 * through SendStandalone or SendRemote, depending on the device profile. Then it sends a
 * MobileConditionDto through the plug-in repository, and onSendResult logs the outcome. For a
 * standalone profile the DTO holds fixed values. For any other profile it is gathered from
 * connectivity, location settings, another package's location permission, stored weather API
 * values and the country code. Nothing is cached, so each invocation rebuilds the DTO.
 */
package com.samsung.android.companionapps.weather.usecase

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.samsung.android.companionapps.weather.data.repo.WeatherApiRepo
import com.samsung.android.companionapps.weather.data.repo.WeatherPlugInRepo
import com.samsung.android.companionapps.weather.domain.entity.device.DeviceProfile
import com.samsung.android.companionapps.weather.domain.usecase.PureUsecase
import com.samsung.android.companionapps.weather.wear.service.model.MobileConditionDto
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class SendMobileCondition(
    val application: Application,
    private val plugInRepo: WeatherPlugInRepo,
    private val deviceProfile: DeviceProfile,
    private val getCountryCode: GetCountryCode,
    private val weatherApi: WeatherApiRepo,
    private val sendStandalone: SendStandalone,
    private val sendRemote: SendRemote
) : PureUsecase {
    override suspend fun invoke() {
        sendLaunchMode()
        sendMobileCondition()
    }

    private suspend fun sendLaunchMode() {
        if (deviceProfile.isStandAlone) {
            sendStandalone.invoke()
        } else {
            sendRemote.invoke()
        }
    }

    private fun sendMobileCondition() {
        plugInRepo.sendMobileCondition(getData()) { success -> onSendResult(success) }
    }

    private fun getData(): MobileConditionDto {
        // This DTO is built on every call, even when the remote branch is taken. Its values do not
        // reflect the phone's actual state.
        val forStandAlone = MobileConditionDto(
            mobileNetworkAvailable = true,
            mobileNetworkPermission = false,
            mobileLocationAvailable = true,
            mobileLocationPermission = false,
            ppAgreement = NONE,
            mobilePermissionNotice = false,
            accessBackgroundLocation = false
        )

        // Wrapping this in a lambda means the system queries and the country-code lookup run only
        // for a non-standalone profile.
        val forRemote: () -> MobileConditionDto = {
            val countryCode = runBlocking(EmptyCoroutineContext) {
                getCountryCode()
            }
            val networkConnected: Boolean = checkNetworkConnected()
            val locationProviderAvailable: Boolean = checkLocationProviderAvailable()
            val locationPermissionGranted: Boolean = checkLocationPermission()
            val locationPermission: Int = weatherApi.getUseCurrentLocation() ?: NONE
            val locationAuthority = if ("CN" == countryCode) {
                (weatherApi.getLocationAuthority() ?: NONE) > NONE
            } else {
                true
            }
            val permissionNotice = if ("CN" == countryCode) {
                (weatherApi.getPermissionNotice() ?: NONE) > NONE
            } else {
                true
            }
            MobileConditionDto(
                mobileNetworkAvailable = networkConnected,
                mobileNetworkPermission = locationAuthority,
                mobileLocationAvailable = locationProviderAvailable,
                mobileLocationPermission = locationPermissionGranted,
                ppAgreement = locationPermission,
                mobilePermissionNotice = permissionNotice,
                accessBackgroundLocation = true
            )
        }

        return (if (deviceProfile.isStandAlone) {
            forStandAlone
        } else {
            forRemote()
        }).also {
            Log.i("[WEATHER_PLUGIN]", "SendMobileCondition] MobileConditionDto :${it}")
        }
    }

    private fun checkNetworkConnected(): Boolean {
        var result: Boolean = false

        val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE)
        // If the service is missing or of another type, conn is null and the result stays false.
        val conn = if (cm is ConnectivityManager) {
            cm
        } else {
            null
        }
        if (conn != null) {
            val network = conn.activeNetwork
            val capability = conn.getNetworkCapabilities(network)
            if (capability != null) {
                // The result is true only when the active network's capabilities exist and include
                // internet access.
                result = capability.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        }
        return result
    }

    private fun checkLocationProviderAvailable(): Boolean {
        return (application.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
    }

    private fun checkLocationPermission(): Boolean {
        // Either granted level counts: PRECISE (1) and APPROXIMATE (2) both give true, and NONE
        // gives false.
        return getLocationPermission() != 0
    }

    private fun getLocationPermission(): Int {
        // Fine location is checked first, so a package holding both permissions reports PRECISE.
        // Coarse only gives APPROXIMATE.
        return when {
            application.packageManager.checkPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                "com.sec.android.daemonapp"
            ) == PackageManager.PERMISSION_GRANTED -> PRECISE

            application.packageManager.checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                "com.sec.android.daemonapp"
            ) == PackageManager.PERMISSION_GRANTED -> APPROXIMATE
            else -> NONE
        }
    }

    companion object {
        /** The watch's answer to the condition send: only logged. */
        @JvmStatic
        fun onSendResult(success: Boolean): Any {
            Log.i(
                "[WEATHER_PLUGIN]", "SendMobileCondition] send to watch " +
                        if (success) "success"
                        else "failed"
            )
            return Unit
        }

        /**
         * These codes serve as getLocationPermission results and as the fallback for absent
         * weather API values, which are compared with > NONE.
         */
        private const val NONE = 0
        private const val PRECISE = 1
        private const val APPROXIMATE = 2
    }
}
