/*
 * Exposes CMC state to the UI for one watch, identified by its Bluetooth address. Most values are
 * read fresh from CmcPluginRepository on each call, but the eSIM-support flag is fetched once from
 * the companion service connector. isSupportedCarrier combines that flag with the SIM states, and
 * canFooterVisible adds the phone and watch call-activation flags to that result. Factory builds
 * the view model with its address.
 */
package com.samsung.android.waterplugin.cmc.viewmodel

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.hadoopz.MyDroidLib.orm.core.e_2
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.cmc.data.CmcNetworkState
import com.samsung.android.waterplugin.cmc.data.CmcSimInfo
import com.samsung.android.waterplugin.cmc.data.CmcSimState
import com.samsung.android.waterplugin.cmc.enabler.CmcEnabler
import com.samsung.android.waterplugin.cmc.log.Logger
import com.samsung.android.waterplugin.cmc.repository.CmcPluginRepository
import com.samsung.android.waterplugin.cmc.util.exactly

@RequiresApi(api = Build.VERSION_CODES.P)
class CmcPluginViewModel(val btAddress: String) : ViewModel() {
    val repository = CmcPluginRepository

    val cmcSimStates: List<CmcSimInfo>
        get() = repository.getCmcSimStates()

    /**
     * Evaluated once, at construction. The JVM name keeps its getter from clashing with the
     * function isWatchEsimSupport().
     */
    @get:JvmName("isWatchEsimSupportValue")
    val isWatchEsimSupport =
        CompanionServiceClient.connector.isWatchEsimSupport(btAddress)

    private val cmcEnabler = CmcEnabler()


    /**
     * Available to register new SD.
     */
    fun isAvailableToRegister() = repository.getDeviceIdList().apply {
        // Logs each id masked through Logger.hide, then counts all ids but one against the limit.
        // For example, 7 ids give 6 < 7, true, and 8 ids give 7 < 7, false. A null list counts as
        // 0, which gives true.
        this?.forEach { Logger.d(TAG, Logger.hide(it)) }
    }.let {
        (it?.size?.minus(1) ?: 0) < CMC_MAX_SD_DEVICE
    }

    fun isWatchEsimSupport() = isWatchEsimSupport
    fun isEnrolled() = CmcSharedUtil.isEnrolled(e_2.s(), btAddress)

    /**
     * Gets current network state
     */
    fun getNetworkState(): CmcNetworkState {
        // No SIM states gives WIFI, and selecting both SIMs gives WIFI_ONLY. If every state is in
        // the default data slot, such as indices [0] with default 0, useMobileNetwork picks
        // WIFI_MOBILE over WIFI. Indices [0, 1] with default 0 give WIFI_ONLY.
        return if (repository.getCmcSimStates().isNotEmpty()) {
            when {
                repository.isSelectedBothSim() -> CmcNetworkState.NETWORK_STATE_WIFI_ONLY
                repository.getCmcSimStates()
                    .exactly { it.index == repository.getDefaultDataSimSlotIndex() } ->
                    when {
                        repository.useMobileNetwork -> CmcNetworkState.NETWORK_STATE_WIFI_MOBILE
                        else -> CmcNetworkState.NETWORK_STATE_WIFI
                    }
                else -> CmcNetworkState.NETWORK_STATE_WIFI_ONLY
            }
        } else CmcNetworkState.NETWORK_STATE_WIFI
    }

    /**
     * Checks whether the SIM state allows CMC on a watch with eSIM support.
     */
    fun isSupportedCarrier(): Boolean {
        val simStates = cmcSimStates
        // Watches without eSIM support always pass. Otherwise, a non-empty list where every SIM is
        // absent passes, as does any SIM with a supported PLMN. An empty list fails both checks
        // and falls back to the country check.
        return if (isWatchEsimSupport) {
            when {
                simStates.exactly { it.state == CmcSimState.SIM_STATE_ABSENT }     -> true
                simStates.isNotEmpty() && simStates.any { CmcSharedUtil.isCmcSupportPlmn(it.plmn) } -> true
                else                                                                        -> cmcEnabler.isSupportedCountry(btAddress)
            }
        } else {
            true
        }
    }

    fun getDataChangeProvider(): MutableLiveData<String> = repository.dataChangeProvider

    val canFooterVisible: Boolean
        get() {
            val simStates = cmcSimStates
            return when {
                // Hidden unless both the carrier check and watch call activation pass. With phone
                // call activation on, all SIMs turned off hides it and no SIMs shows it; otherwise
                // any SIM that is not absent shows it, so [ABSENT, TURNED_OFF] shows and [ABSENT,
                // ABSENT] hides.
                isSupportedCarrier() && sdCallActivation -> when {
                    pdCallActivation -> when {
                        simStates.exactly { it.state == CmcSimState.SIM_STATE_TURNED_OFF }     -> false
                        simStates.isEmpty()                                                        -> true
                        else                                                                        -> simStates.any { it.state != CmcSimState.SIM_STATE_ABSENT }
                    }
                    else -> true
                }
                else -> false
            }
        }

    fun isPdSimAbsentOrTurnedOff() =
        repository.telephonySimStates.run {
            // Reads the telephony SIM list, not the CMC list, and an empty list gives false.
            isNotEmpty() && all { it.state == CmcSimState.SIM_STATE_ABSENT || it.state == CmcSimState.SIM_STATE_TURNED_OFF }
        }

    class Factory(val btAddress: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(CmcPluginViewModel::class.java)) {
                throw IllegalArgumentException("unknown ViewModel class@$modelClass")
            }
            @Suppress("UNCHECKED_CAST")
            return CmcPluginViewModel(btAddress) as T
        }
    }

    val pdCallActivation: Boolean
        get() = repository.phoneCallActivation

    val sdCallActivation: Boolean
        get() = repository.watchCallActivation

    companion object {
        const val CMC_MAX_SD_DEVICE = 7
        private const val TAG = "CmcPluginViewModel"
    }
}
