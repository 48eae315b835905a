/*
 * Keeps an in-memory registry of devices keyed by Bluetooth address and tells registered listeners
 * when a device's Extra is added, changed or cleared on removal. putOrUpdate inserts or replaces
 * an entry, update touches only existing entries, and both return whether anything changed.
 * Lookups and notifications hand out clone() results rather than the stored objects. Both write
 * paths reshape eSIM capabilities before comparing Extras.
 */
package com.samsung.android.companionservice.cmc.connection

import android.os.Build
import com.samsung.android.companionservice.cmc.data.CmcDevice
import com.samsung.android.companionservice.cmc.data.CmcDevice.Extra
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

object CmcDeviceConnection {

  /**
   * computeIfPresent on this ConcurrentHashMap runs each remapping lambda atomically for its key.
   */
  private val deviceMap: MutableMap<String, CmcDevice> = ConcurrentHashMap()
  private val connectionListeners: MutableSet<ICmcDeviceConnectionListener> = mutableSetOf()

  fun count(): Int = deviceMap.size

  fun exist(btAddress: String): Boolean = deviceMap.containsKey(btAddress)

  /**
   * Throws IllegalStateException via error() when the address is absent, so check exist() first or
   * use obtainExtra, which catches that and falls back to a default Extra.
   */
  operator fun get(btAddress: String): CmcDevice = deviceMap[btAddress]?.clone()
    ?: error("[$btAddress] not exist in connection")

  fun isCmcSupported(btAddress: String): Boolean = deviceMap[btAddress]?.isCmcSupported() ?: false
  fun isEsimSupported(btAddress: String): Boolean = deviceMap[btAddress]?.extra?.isEsimSupported ?: false
  /**
   * Dual SIM support is inferred from the remote SDK level: sdkVersion 33 (TIRAMISU) or higher
   * counts, and an unknown address gives false.
   */
  fun isDualSimSupported(btAddress: String): Boolean = deviceMap[btAddress]?.run {
      extra.sdkVersion >= Build.VERSION_CODES.TIRAMISU
  } ?: false

  fun obtainExtra(btAddress: String): Extra = runCatching { get(btAddress).extra.clone() }.getOrDefault(Extra())

  fun getDeviceCapabilities(btAddress: String): Set<String> {
    val capabilities = mutableSetOf<String>()
    deviceMap[btAddress]?.also {
      capabilities.addAll(it.extra.capabilities)
    }

    return capabilities
  }

  fun putOrUpdate(btAddress: String, extra: Extra): Boolean {
    // eSIM devices on a CMC-supported network advertise only LTE support
    if (extra.isEsimSupported && CmcSharedUtil.isCmcSupportPlmn(extra.plmn)) {
      extra.capabilities.clear()
      extra.capabilities.add("w_cmc_supports_lte")
    }
    // A Ref.BooleanRef is used because the remapping lambda has to set the flag from inside
    // computeIfPresent.
    val changeFlag = Ref.BooleanRef()
    val applyExtra: (String, CmcDevice) -> CmcDevice = { _, cmcDevice ->
      if (cmcDevice.extra != extra) {
        changeFlag.element = true
        cmcDevice.extra = extra
      }
      cmcDevice
    }
    // computeIfPresent returns null for an absent key, which sends control to the insert branch; a
    // newly inserted device always counts as a change.
    deviceMap.computeIfPresent(btAddress, applyExtra)
    ?: run {
      deviceMap[btAddress] = CmcDevice(btAddress, extra)
      changeFlag.element = true
    }

    if (changeFlag.element) {
      // Reads the device back through get after the map write, so listeners see a clone of the
      // stored state.
      notifyCmcDeviceConnectionChanged(get(btAddress))
    }

    return changeFlag.element
  }

  /**
   * Works like putOrUpdate, except that an unknown address is not added: computeIfPresent returns
   * null, nothing is notified, and false is returned.
   */
  fun update(btAddress: String, extra: Extra): Boolean {
    // eSIM devices on a CMC-supported network advertise only LTE support
    if (extra.isEsimSupported && CmcSharedUtil.isCmcSupportPlmn(extra.plmn)) {
      extra.capabilities.clear()
      extra.capabilities.add("w_cmc_supports_lte")
    }
    val changeFlag = Ref.BooleanRef()
    val applyExtra: (String, CmcDevice) -> CmcDevice = { _, cmcDevice ->
      if (cmcDevice.extra != extra) {
        changeFlag.element = true
        cmcDevice.extra = extra
      }
      cmcDevice
    }
    deviceMap.computeIfPresent(btAddress, applyExtra)
      ?.also { device ->
        if (changeFlag.element) {
          notifyCmcDeviceConnectionChanged(device)
        }
      }

    return changeFlag.element
  }

  /** The put-or-update remapping step as CmcConnectionBiFunction (kind 0) hands it on. */
  @JvmStatic
  fun invokePutOrUpdate(applyExtra: (String, CmcDevice) -> CmcDevice, btAddress: String, cmcDevice: CmcDevice): CmcDevice =
    applyExtra(btAddress, cmcDevice)

  /** The update remapping step as CmcConnectionBiFunction (other kinds) hands it on. */
  @JvmStatic
  fun invokeUpdate(applyExtra: (String, CmcDevice) -> CmcDevice, btAddress: String, cmcDevice: CmcDevice): CmcDevice =
    applyExtra(btAddress, cmcDevice)

  /**
   * Resets the removed device's Extra to a default Extra before notifying, so listeners receive it
   * without its previous Extra.
   */
  fun remove(btAddress: String) {
    deviceMap.remove(btAddress)?.also {
      it.extra = Extra()
      notifyCmcDeviceConnectionRemoved(it)
    }
  }

  fun registerListener(listener: ICmcDeviceConnectionListener) {
    connectionListeners.add(listener)
  }

  fun unregisterListener(listener: ICmcDeviceConnectionListener) {
    connectionListeners.remove(listener)
  }

  private fun notifyCmcDeviceConnectionChanged(cmcDevice: CmcDevice) {
    // One clone is made and the same object is handed to every listener in turn.
    val clone = cmcDevice.clone()
    connectionListeners.forEach {
      it.onCmcDeviceConnectionChanged(clone)
    }
  }

  private fun notifyCmcDeviceConnectionRemoved(cmcDevice: CmcDevice) {
    val clone = cmcDevice.clone()
    connectionListeners.forEach {
      it.onCmcDeviceConnectionRemoved(clone)
    }
  }

  override fun toString(): String = deviceMap.entries
    .fold(StringBuilder()) { acc, (_, cmcDevice) -> acc.append("\n  $cmcDevice") }
    .toString()
}
