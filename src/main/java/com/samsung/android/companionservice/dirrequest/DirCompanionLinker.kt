/*
 * Forwards DIR request and heart-beat alarm operations from a process-wide singleton to one
 * registered listener, so callers need no reference to whatever does the work. create() must run
 * first. Until it does, each forwarding method does nothing, the two getters answer false and
 * null, and the paired-watch list is empty. A later create() call replaces the listener.
 * pairedWatchList also needs the isCreated flag inherited from the base linker.
 */
package com.samsung.android.companionservice.dirrequest

import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.linker.BaseCompanionLinker

object DirCompanionLinker : BaseCompanionLinker() {

  private val TAG = DirCompanionLinker::class.java.simpleName
  /**
   * Set only by create(). Every member below checks it for null before casting.
   */
  private var mListener: IDirCompanionLinkerListener? = null

  /**
   * Gives the base class the same listener, typed as the wider base interface.
   */
  override val listener: BaseCompanionLinker.IBaseCompanionLinkerListener?
        get() = mListener

  interface IDirCompanionLinkerListener : BaseCompanionLinker.IBaseCompanionLinkerListener {
    val isHeartBeatAlarmActive: Boolean
    val deviceHeartBeat: DeviceHeartBeat
    fun onGetPairedWatchList(): HashMap<String, Watch>
    fun onSendDirRequest(dirRequest: DirRequest)
    fun updateNextHeartBeatAlarmTime(timeInMs: Long)
    fun setDeviceHeartBeatAlarm(dhb: DeviceHeartBeat)
    fun resetDeviceHeartBeatAlarm(dhb: DeviceHeartBeat)
    fun resetHearBeatAlarm()
    fun resetDirData(deviceId: String?)
  }

  fun create(listener: IDirCompanionLinkerListener) {
    this.mListener = listener
  }

  fun sendDirRequest(dirRequest: DirRequest) {
    if (mListener != null) {
      (mListener as IDirCompanionLinkerListener).onSendDirRequest(dirRequest)
    }
  }

  fun updateNextHeartBeatAlarmTime(timeInMs: Long) {
    if (mListener != null) {
      (mListener as IDirCompanionLinkerListener).updateNextHeartBeatAlarmTime(timeInMs)
    }
  }

  fun setDeviceHeartBeatAlarm(dhb: DeviceHeartBeat) {
    if (mListener != null) {
      (mListener as IDirCompanionLinkerListener).setDeviceHeartBeatAlarm(dhb)
    }
  }

  /**
   * Reports false rather than failing when no listener is registered.
   */
  val isHeartBeatAlarmActive: Boolean
    get() = if (mListener != null) {
      (mListener as IDirCompanionLinkerListener).isHeartBeatAlarmActive
    } else {
      false
    }

  fun resetDeviceHeartBeatAlarm(dhb: DeviceHeartBeat) {
    if (mListener != null) {
      (mListener as IDirCompanionLinkerListener).resetDeviceHeartBeatAlarm(dhb)
    }
  }

  /**
   * Nullable because it yields null when there is no listener, even though the listener's own
   * property is non-null.
   */
  val deviceHeartBeat: DeviceHeartBeat?
    get() = if (mListener != null) {
      (mListener as IDirCompanionLinkerListener).deviceHeartBeat
    } else {
      null
    }

  fun resetHearBeatAlarm() {
    if (mListener != null) {
      (mListener as IDirCompanionLinkerListener).resetHearBeatAlarm()
    }
  }

  /**
   * Takes a non-null id, although the listener method also accepts null.
   */
  fun resetDirData(deviceId: String) {
    if (mListener != null) {
      (mListener as IDirCompanionLinkerListener).resetDirData(deviceId)
    }
  }

  val pairedWatchList: HashMap<String, Watch>
    get() = if (isCreated && mListener != null) {
      val map: HashMap<String, Watch>? = (mListener as IDirCompanionLinkerListener).onGetPairedWatchList()
      // Falls back to a new empty map if the listener's result is null.
      map ?: HashMap()
    } else {
      HashMap()
    }
}
