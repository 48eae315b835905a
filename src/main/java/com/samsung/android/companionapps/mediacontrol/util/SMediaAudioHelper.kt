/*
 * Connects the companion media-control feature to Android audio and Bluetooth. It reads music
 * volume, Do Not Disturb and mute-all state into SMediaVolumeData, applies volume commands, and
 * lists or switches audio output devices with their Bluetooth names and battery levels. A null
 * MediaController means the local STREAM_MUSIC stream, and a non-null one means that session's own
 * volume. start registers broadcast receivers, settings observers and an audio device callback
 * that all report to one SMediaSystemListener; stop undoes them and drops the listener.
 * startBtProfile and stopBtProfile open and close the A2DP, headset and LE Audio proxies, which
 * arrive asynchronously into fields. Many SEM-only paths fall back to -1, "" or false when
 * semAvailable is false.
 */
package com.samsung.android.companionapps.mediacontrol.util

import android.os.SemSystemProperties
import android.app.NotificationManager
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothLeAudio
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.session.MediaController
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.util.Log
import androidx.annotation.RequiresApi
import com.samsung.android.companionapps.mediacontrol.data.SMediaAppDataManager
import com.samsung.android.companionapps.mediacontrol.data.semGetAliasName
import com.samsung.android.companionapps.mediacontrol.data.app.SMediaAppData
import com.samsung.android.companionapps.mediacontrol.data.device.SMediaVolumeData
import com.samsung.android.companionapps.runestone.common.utils.AndroidUtils
import java.util.Locale

private const val TAG = "smedia"

class SMediaAudioHelper(private val context: Context, private val mainHandler: Handler) {
    /**
     * Profile proxies stay null until bluetoothProfileServiceListener receives them after
     * startBtProfile. Every reader checks for null, so code that runs before the proxies connect
     * simply gets no Bluetooth data.
     */
    private var a2dp: BluetoothA2dp? = null
    private var headset: BluetoothHeadset? = null
    private var leAudio: BluetoothLeAudio? = null
    private var systemListener: SMediaSystemListener? = null
    /**
     * Holds the volume saved by mute command "3" for restore command "4". A value of 0 means
     * nothing is saved.
     */
    private var volumeBeforeMuted = 0

    /**
     * May be null, so every use goes through a safe call and falls back to 0, false or an empty
     * result.
     */
    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? }

    private val samsungDevice by lazy { isSamsungDevice() }
    private val googleDevice by lazy { isGoogleDevice() }

    // The two device checks' initializers (ContactsCommandSupplier 21 and 22).
    companion object {
        /**
         * Delegates to SMediaDeviceHelper; the lazy samsungDevice and googleDevice fields cache
         * the answer per instance.
         */
        @JvmStatic
        fun isSamsungDevice(): Boolean = SMediaDeviceHelper.samsungDevice()

        @JvmStatic
        fun isGoogleDevice(): Boolean = SMediaDeviceHelper.googleDevice()
    }
    /**
     * Computed on first access, which is the first getVolumes call, and then reused for the life
     * of this helper.
     */
    private val earProtectLimit: Int by lazy { earProtectLimitVolume() }
    private val bluetoothManager by lazy { context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager? }
    private val semAvailable: Boolean by lazy { AndroidUtils.isSemDevice(context) }
    /**
     * Not lazy, so semAvailable is resolved at construction. The value is true only when the SEM
     * build property is at least 120100; a missing property reads as 0 and gives false.
     */
    private val FROM_ONE_UI_3_1 = semAvailable && SemSystemProperties.getInt("ro.build.version.sep", 0) >= 120100

    /**
     * Every add or remove event ends in onAudioOutputChanged, whatever device types are involved.
     * The loop over the devices does not change that outcome.
     */
    private val audioDeviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>?) {
            super.onAudioDevicesAdded(addedDevices)
            addedDevices?.let { devices ->
                for (device in devices) {
                    if (isSupportAudioOutputDevice(device)) break
                }
            }
            systemListener?.onAudioOutputChanged()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>?) {
            super.onAudioDevicesRemoved(removedDevices)
            removedDevices?.let { devices ->
                for (device in devices) {
                    if (isSupportAudioOutputDevice(device)) break
                }
            }
            systemListener?.onAudioOutputChanged()
        }
    }

    /**
     * An A2DP connect or disconnect also tells the listener the output changed, because
     * getActiveAudioOutput and changeAudioOutput depend on the a2dp proxy. Headset and LE Audio
     * proxies are only stored.
     */
    private val bluetoothProfileServiceListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            Log.w(TAG, "bluetoothProfileServiceListener.onServiceConnected profile : $profile")
            if (proxy == null) {
                Log.e(TAG, "bluetoothProfileServiceListener.onServiceConnected : proxy is null")
                return
            }

            when (profile) {
                BluetoothProfile.HEADSET -> {
                    headset = proxy as BluetoothHeadset
                    Log.d(TAG, "HEADSET event received")
                }

                // The LE Audio proxy is kept only on API 33 and above, matching the guards in the
                // LE Audio group helpers.
                BluetoothProfile.LE_AUDIO -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        leAudio = proxy as BluetoothLeAudio
                        Log.d(TAG, "LE_AUDIO event received")
                    }
                }

                BluetoothProfile.A2DP -> {
                    a2dp = proxy as BluetoothA2dp
                    systemListener?.onAudioOutputChanged()
                }
            }
        }

        override fun onServiceDisconnected(profile: Int) {
            Log.w(TAG, "bluetoothProfileServiceListener.onServiceDisconnected profile : $profile")

            when (profile) {
                BluetoothProfile.HEADSET -> {
                    headset = null
                }

                BluetoothProfile.LE_AUDIO -> {
                    leAudio = null
                }

                BluetoothProfile.A2DP -> {
                    a2dp = null
                    systemListener?.onAudioOutputChanged()
                }
            }
        }
    }

    /**
     * Lazy so the same instance is used by both the registration in start and the unregistration
     * in stop.
     */
    private val systemReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                Log.i(TAG, "SMediaAudioHelper.onReceive(${intent.action})")

                when (intent.action) {
                    // Only changes to the music stream count; other streams such as ring or alarm
                    // are ignored.
                    AudioManager.VOLUME_CHANGED_ACTION -> {
                        val stream = intent.getIntExtra(AudioManager.EXTRA_VOLUME_STREAM_TYPE, -1)
                        if (stream == AudioManager.STREAM_MUSIC) {
                            systemListener?.onVolumeSettingsChanged()
                        }
                    }
                    // A stream-device change always refreshes the volume settings, and it also
                    // refreshes the output when the stream is music.
                    AudioManager.STREAM_DEVICES_CHANGED_ACTION -> {
                        systemListener?.onVolumeSettingsChanged()

                        val stream = intent.getIntExtra(AudioManager.EXTRA_VOLUME_STREAM_TYPE, -1)
                        if (stream == AudioManager.STREAM_MUSIC) {
                            systemListener?.onAudioOutputChanged()
                        }
                    }
                    BluetoothA2dp.ACTION_ACTIVE_DEVICE_CHANGED -> {
                        systemListener?.onAudioOutputChanged()
                    }
                    BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                        systemListener?.onVolumeSettingsChanged()
                    }
                    else -> Log.i(TAG, "SMediaAudioHelper.onReceive(other): ${intent.action}")
                }
            }
        }
    }

    // Notifies the handler when the zen mode etag or all sound off settings change
    class SystemSettingsObserver(private val handler: Handler?) : ContentObserver(handler) {
        /**
         * Returning true means changes made by this process also trigger onChange.
         */
        override fun deliverSelfNotifications(): Boolean { return true }

        /**
         * Each change posts message 1 after 1500 ms, and the handler clears queued copies when one
         * fires. For example, changes 100 ms apart fire once at 1.5 s; that run removes the copy
         * due at 1.6 s, so the listener is called once.
         */
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
            Log.i(TAG, "SMediaAudioHelper.onChange($selfChange, $uri)")
            // Send change message with 1.5 second delay
            handler?.sendMessageDelayed(Message.obtain(handler, 1), 1500L)
        }
    }

    /**
     * Evaluated at construction. It gates the DND query and the settings observers, so non-Samsung
     * devices never register or unregister them.
     */
    private val workingCondition = samsungDevice

    /**
     * Media counts as silenced when the interruption filter is NONE, or when it is PRIORITY and
     * the policy does not allow the media category. Every other filter, and any non-Samsung
     * device, reports false.
     */
    private fun getDndModeOn(): Boolean {
        if (!workingCondition) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        return when (manager.currentInterruptionFilter) {
            NotificationManager.INTERRUPTION_FILTER_PRIORITY -> (manager.notificationPolicy.priorityCategories and NotificationManager.Policy.PRIORITY_CATEGORY_MEDIA) == 0
            NotificationManager.INTERRUPTION_FILTER_NONE -> true
            else -> false
        }
    }

    /**
     * Wraps a main-looper handler so settings-change callbacks reach systemListener on the main
     * thread.
     */
    private val settingsObserver by lazy {
        val observer = object : Handler(mainHandler.looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        removeMessages(1)
                        systemListener?.onVolumeSettingsChanged()
                    }
                }
            }
        }
        SystemSettingsObserver(observer)
    }

    /**
     * Settings value 1 means on, and a missing value defaults to off. When it is on, controlVolume
     * ignores all commands.
     */
    private fun getMuteAllSoundsOn(): Boolean {
        return Settings.System.getInt(context.contentResolver, "all_sound_off", 0) == 1
    }

    /**
     * With no controller this is the local music stream's maximum. With a controller it is the
     * session's maximum, which is 0 when there is no playback info.
     */
    private fun streamMaxVolume(active: MediaController?): Int {
        return if (active == null) {
            audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        } else {
            active.playbackInfo?.maxVolume ?: 0
        }
    }

    /**
     * Exceptions are caught only on the local AudioManager path; the controller path reads
     * playbackInfo and yields 0 when it is absent.
     */
    private fun streamVolume(active: MediaController?) : Int {
        return if (active == null) {
            try {
                audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
            } catch (e: Exception) {
                Log.w(TAG, "SMediaAudioHelper.streamVolume(): $e")
                0
            }
        } else {
            active.playbackInfo?.currentVolume ?: 0
        }
    }

    /**
     * With no controller or no playback info, the type is reported as local playback.
     */
    private fun playbackType(active: MediaController?) : Int {
        return active?.playbackInfo?.playbackType ?: MediaController.PlaybackInfo.PLAYBACK_TYPE_LOCAL
    }

    /**
     * True when any output is wired headphones, a wired headset, A2DP or a USB headset. BLE
     * headsets are not in this check.
     */
    private fun headsetConnected(): Boolean {
        val outputs = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

        outputs?.let {
            it.forEach { device ->
                if (device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES  ||
                    device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                    device.type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * On SEM devices, asks whether the current output device type is A2DP. Off SEM, or if the call
     * throws, the answer is false.
     */
    private fun btDeviceType(): Boolean {
        if (!semAvailable) return false

        return try {
            (audioManager?.semGetCurrentDeviceType() ?: 0) == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
        } catch (e: Exception) {
            Log.w(TAG, "SMediaAudioHelper.currentDeviceType(): no api. $e")
            false
        }
    }

    /**
     * On non-Samsung devices the Bluetooth output flag in SMediaVolumeData is always false.
     */
    private fun getBtOutput(): Boolean {
        return if (samsungDevice) btDeviceType() else false
    }

    /**
     * Maps "3" and "4" to "0" and passes every other command through unchanged, so mute and
     * restore are handled inside the "0" branch of controlVolume. The active and set arguments do
     * not affect the result.
     */
    private fun convertVolumeActions(active: MediaController?, action: String, set: Int): String {
        return when (action) {
            "3", "4" -> "0"
            else -> action
        }
    }

    /**
     * Sets an absolute volume index on the local music stream or on the controller's session.
     */
    private fun setMusicVolume(active: MediaController?, setIndex: Int) {
        Log.i(TAG, "SMediaAudioHelper. setMusicVolume active=$active & setIndex=$setIndex")
        if (active == null) {
            try {
                audioManager?.let {
                    it.setStreamVolume(AudioManager.STREAM_MUSIC, setIndex, 0)
                    // The volume is set without flags, and then an ADJUST_SAME call with
                    // FLAG_SHOW_UI shows the volume panel without changing the level again.
                    it.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI)
                }
            }
            catch (e: Exception) {
                Log.i(TAG, "SMediaAudioHelper.setMusicVolume($setIndex): $e")
            }
        } else {
            active.setVolumeTo(setIndex, AudioManager.FLAG_SHOW_UI)
        }
    }

    /**
     * The direction is an AudioManager ADJUST_* constant. It goes to the local music stream when
     * there is no controller, otherwise to the session.
     */
    private fun adjustMusicVolume(active: MediaController?, direction: Int) {
        if (active == null) {
            audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI)
        } else {
            active.adjustVolume(direction, AudioManager.FLAG_SHOW_UI)
        }
    }

    /**
     * With no AudioManager the result is 0. On Samsung it is getAudioMode() from a provider held
     * in a static field. Otherwise it is two thirds of the music maximum using integer math, for
     * example 15 * 2 / 3 = 10.
     */
    private fun earProtectLimitVolume() : Int {
        return audioManager?.let {
            if (samsungDevice) {
                // The audio plugin is created once and shared
                if (com.bumptech.glide.f_2.a == null) {
                    com.bumptech.glide.f_2.a = if (kotlin.reflect.full.a_2.H()) {
                        com.samsung.android.app.watchmanager.plugin.selibrary.audio.SeAudioProvider()
                    } else {
                        com.samsung.android.app.watchmanager.plugin.sdllibrary.audio.SdlAudioAccess()
                    }
                }
                com.bumptech.glide.f_2.a!!.getAudioMode()
            } else {
                streamMaxVolume(null) * 2 / 3
            }
        } ?: 0
    }

    /**
     * Does nothing off SEM. For A2DP it first checks whether the address is already a connected
     * A2DP device; other types go straight to forcing the route.
     */
    fun changeAudioOutput(type: Int, address: String) {
        if (!semAvailable) return

        if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
            val found = a2dp?.connectedDevices?.firstOrNull { it.address == address }

            // A device that is not yet connected is only asked to connect via semConnect, and the
            // method returns without forcing a route. If no device is found, there is no proxy or
            // the connect returns null, it logs and returns.
            found ?: run {
                getBluetoothDevice(address)?.let { device ->
                    a2dp?.semConnect(device)?.let {
                        return
                    }
                }

                Log.w(TAG, "SMediaAudioHelper.changeAudioOutput($address): getBluetoothDevice(): null")
                return
            }
        }

        // Reached for non-A2DP types, or when the A2DP device is already connected. Failures are
        // logged and otherwise ignored.
        try {
            audioManager?.semSetDeviceForced(type, address)
        } catch (e: Exception) {
            Log.i(TAG, "SMediaAudioHelper.changeAudioOutput($type): $e")
        }
    }

    /**
     * Commands: "0" sets the volume to value, "1" lowers it, "2" raises it, "3" mutes and "4"
     * restores. The value must parse as an Int even for commands that ignore it, or toInt throws.
     */
    fun controlVolume(active: MediaController?, command: String, value: String) {
        if (getMuteAllSoundsOn()) {
            Log.i(TAG, "SMediaAudioHelper.controlVolume($command, $value): mute all sounds is on")
            return
        }

        val setInt = value.toInt()
        val convertedAction = convertVolumeActions(active, command, setInt)
        Log.i(TAG, "SMediaAudioHelper.controlVolume($command, $value): [$convertedAction]")
        when (convertedAction) {
            "0" -> {
                // "3" mutes and keeps the previous volume, "4" restores it
                when (command) {
                    "0" -> setMusicVolume(active, setInt)
                    "3" -> {
                        // Example: at volume 7, "3" saves 7 and sets 0. Then "4" sets 7 and clears
                        // the saved value, and a second "4" sets 1.
                        volumeBeforeMuted = streamVolume(active)
                        setMusicVolume(active, 0)
                    }
                    "4" -> {
                        when {
                            // A restore with nothing saved sets 1 instead of 0, so "4" always
                            // leaves sound audible.
                            volumeBeforeMuted == 0 -> setMusicVolume(active, 1)
                            volumeBeforeMuted > 0 -> setMusicVolume(active, volumeBeforeMuted)
                        }
                        volumeBeforeMuted = 0
                    }
                }
            }
            "1" -> adjustMusicVolume(active, AudioManager.ADJUST_LOWER)
            "2" -> adjustMusicVolume(active, AudioManager.ADJUST_RAISE)
            "3" -> adjustMusicVolume(active, AudioManager.ADJUST_MUTE)
            "4" -> adjustMusicVolume(active, AudioManager.ADJUST_UNMUTE)
            else -> Log.e(TAG, "SMediaAudioHelper.controlVolume($command, $value): undefined command")
        }
    }

    /**
     * Returns the current output type, plus the A2DP streaming device's address when the type is
     * A2DP and that device is known, or "" otherwise. Off SEM or on any exception it returns (-1,
     * "").
     */
    fun getActiveAudioOutput(): Pair<Int, String> {
        if (!semAvailable) return Pair(-1, "")

        return try {
            val type = audioManager!!.semGetCurrentDeviceType()
            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                a2dp?.semGetActiveStreamDevice()?.let {
                    return Pair(type, it.address)
                }
            }

            Pair(type, "")
        } catch (e: Exception) {
            Log.i(TAG, "SMediaAudioHelper.getActiveAudioOutput(): $e")
            Pair(-1, "")
        }
    }

    /**
     * The fallback applies only on API 31 and below, and only when the device address is empty. A
     * missing secure setting gives "".
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun getAudioDeviceAddress(device: AudioDeviceInfo): String {
        // Falls back to the local Bluetooth address when the device address is empty
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S &&
            device.address.isEmpty()) {
            val macAddress = Settings.Secure.getString(context.contentResolver, "bluetooth_address")
            macAddress ?: ""
        } else {
            device.address
        }
    }

    private fun getBatteryChangeIntentFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
        }
    }

    /**
     * Only battery levels in the range 0 to 100 trigger a refresh. A missing extra reads as -1 and
     * is ignored.
     */
    private val mBatteryLevelChangeBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            if (intent.action == "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED") {
                val batteryLevel = intent.getIntExtra(
                    "android.bluetooth.device.extra.BATTERY_LEVEL", -1
                )
                if (batteryLevel >= 0 && batteryLevel <= 100) {
                    systemListener?.onAudioOutputChanged()
                }
            }
        }
    }

    /**
     * Below API 33, or when the LE Audio proxy is missing, there is no lead device and the result
     * is null.
     */
    private fun getLeAudioConnectedGroupLeadDevice(groupId: Int): BluetoothDevice? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return leAudio?.getConnectedGroupLeadDevice(groupId)
        }
        return null
    }

    /**
     * Returns GROUP_ID_INVALID below API 33 or before the LE Audio proxy connects, so
     * checkLeAudioLeadDevice then leaves the device in place.
     */
    private fun getLeAudioGroupId(bluetoothDevice: BluetoothDevice): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            leAudio?.let {
                return it.getGroupId(bluetoothDevice)
            }
        }
        return BluetoothLeAudio.GROUP_ID_INVALID
    }

    /**
     * Matches on type, and also on address unless the active address is empty. An empty address,
     * as getActiveAudioOutput returns for non-A2DP types, marks every device of that type active.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun isActive(device : AudioDeviceInfo, activeAA: Pair<Int, String>): Boolean {
        return if (activeAA.first == device.type &&
            (activeAA.second.isEmpty() || activeAA.second == device.address)) {
            true
        } else {
            false
        }
    }

    /**
     * True only for a BLE headset whose address equals the address of some device in the list.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun checkLeDevice(audioDevices: List<AudioDeviceInfo>?, address: String?, type: Int) : Boolean {

        if (type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
            audioDevices?.let {
                for (d in it) {
                    if (address == d.address) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Maps each audio device address to the first bonded Bluetooth device with the same address.
     * Audio devices without a match get no entry, so later lookups give null.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun getBluetoothDeviceMap(
        audioDevices: List<AudioDeviceInfo>?,
        bluetoothDevices: List<BluetoothDevice>?
    ): Map<String, BluetoothDevice> {
        val bluetoothDeviceMap = mutableMapOf<String, BluetoothDevice>()
        audioDevices?.forEach { audioDevice ->
            bluetoothDevices?.apply {
                firstOrNull { it.address == audioDevice.address }?.let {
                    bluetoothDeviceMap[audioDevice.address] = it
                }
            }
        }
        return bluetoothDeviceMap
    }

    /**
     * The buds path is used only on builds where FROM_ONE_UI_3_1 is true and BluetoothUtil
     * recognizes the manufacturer data. Every other device uses the headset setting.
     */
    private fun getBluetoothBattery(dev: BluetoothDevice) : Int {
        val batteryValue = if (FROM_ONE_UI_3_1 && BluetoothUtil.isBudsDevices(dev.semGetManufacturerData())) {
            Log.i(TAG, "SMediaAudioHelper.getBluetoothBattery: buds")
            getBudsBattery(dev)
        } else {
            Log.i(TAG, "SMediaAudioHelper.getBluetoothBattery: not buds")
            getBatteryLevel(dev)
        }
        Log.i(TAG, "SMediaAudioHelper.getBluetoothBattery: battery = $batteryValue")
        return batteryValue
    }

    /**
     * Missing buds metadata, or a parse result of -1, falls back to getBatteryLevel.
     */
    private fun getBudsBattery(dev: BluetoothDevice): Int {
        val data = dev.semGetMetadata(BluetoothUtil.PARAM_BUDS_BATTERY_DATA)

        return data?.let {
            val batteryVal = BluetoothUtil.getBudsBattery(data)
            if (batteryVal == -1) {
                getBatteryLevel(dev)
            } else {
                batteryVal
            }
        } ?: getBatteryLevel(dev)
    }

    /**
     * The result is a value from 0 to 100, or -1 when the device is off SEM, has no headset proxy,
     * the value is out of range or the call throws.
     */
    private fun getBatteryLevel(device: BluetoothDevice): Int {
        Log.i(TAG, "SMediaAudioHelper.getBatteryLevel()")
        // Reads the battery level through the Samsung headset API
        val batteryLevel = runCatching {
            var level: Int? = if (semAvailable) {
                headset?.semGetHeadsetSetting(device, 2)
            } else {
                -1
            }

            level?.let {
                // Values outside 0 to 100, including the -1 used off SEM, become null and end as
                // -1.
                if (it in 0..100) level else null
            }
        }.onFailure {
            Log.e(TAG, "getBatteryLevel - $it")
        }.getOrNull()

        batteryLevel?.let {
            return it
        }

        return -1
    }

    /**
     * Name priority is the SEM alias, then the Bluetooth name, then the audio device's product
     * name. The last is used when there is no Bluetooth device or the Bluetooth calls throw.
     */
    private fun getProductName(audioDevice : AudioDeviceInfo, bluetoothDevice: BluetoothDevice?): String {
        if (bluetoothDevice != null) {
            try {
                if (semAvailable) {
                    bluetoothDevice.semGetAliasName()?.let {
                        return it
                    }
                }
                return bluetoothDevice.name
            } catch (e: Exception) {
                Log.w(TAG, "SMediaAudioHelper. getProductName(): Error = $e")
            }
        }
        return audioDevice.productName.toString()
    }

    /**
     * The index counts only the inactive devices that were added. Example: speaker (inactive),
     * A2DP (active), wired (inactive) gives speaker at 0, then A2DP inserted at 0, then wired at
     * 2, so the list is [A2DP, speaker, wired].
     */
    private fun getAudioOutputDevicesList(audioDevices: List<AudioDeviceInfo>?,
                                          bluetoothDevices: List<BluetoothDevice>?,
                                          activeAudioDevice : Pair<Int, String>): List<AudioDeviceData> {
        var index = 0
        val data = mutableListOf<AudioDeviceData>()
        val bluetoothDeviceMap = getBluetoothDeviceMap(audioDevices, bluetoothDevices)

        audioDevices?.forEach {
            val address: String = getAudioDeviceAddress(it)
            val isActive = isActive(it, activeAudioDevice)
            // Inactive LE Audio headsets are left out; the active device goes first
            if (isActive || !checkLeDevice(audioDevices, address, it.type)) {
                // The battery is -1 without a matched Bluetooth device. The internal type is -1
                // and the SEM address is "" off SEM.
                data.add(if (isActive) 0 else index,
                    AudioDeviceData(
                        it.id,
                        it.type,
                        address,
                        isActive,
                        getProductName(it, bluetoothDeviceMap[address]),
                        bluetoothDeviceMap[address],
                        if (bluetoothDeviceMap[address] != null) getBluetoothBattery(bluetoothDeviceMap[address]!!) else -1,
                        if (semAvailable) it.semGetInternalType() else -1,
                        if (semAvailable) it.semGetAddress() else ""
                    )
                )
                index++
            }
        }
        return data
    }

    /**
     * Only the built-in speaker, A2DP, USB headset, wired headset and BLE headset count as
     * selectable outputs.
     */
    fun isSupportAudioOutputDevice(device: AudioDeviceInfo) : Boolean {
        val supportAudioOutputDevice = listOf(
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_BLE_HEADSET,
        )
        return supportAudioOutputDevice.contains(device.type)
    }

    /**
     * Filters the current outputs to supported types before building the list. With no
     * AudioManager the result is an empty list.
     */
    fun getAudioOutputDevices(bluetoothDevices: List<BluetoothDevice>?,
                              activeAudioDevice : Pair<Int, String>): List<AudioDeviceData> {
        val devices = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        val supportDevices: MutableList<AudioDeviceInfo>? = if (devices != null) {
            val tempList = devices.toList().filter { isSupportAudioOutputDevice(it) }
            ArrayList(tempList)
        } else {
            null
        }

        return getAudioOutputDevicesList(supportDevices, bluetoothDevices, activeAudioDevice)
    }

    /**
     * Returns the bonded devices that support A2DP (isA2dp()).
     */
    fun getBluetoothOutputDevices(): List<BluetoothDevice>? {
        // Off SEM isA2dp is always false, so the list is empty. A null adapter yields null, and an
        // exception yields an empty list.
        return try {
            bluetoothManager?.adapter?.bondedDevices?.filter { it.address.isNotEmpty() }
                ?.filter { bluetoothDevice -> isA2dp(bluetoothDevice) }
                ?.let { outputDevices ->
                    checkLeAudioLeadDevice(outputDevices)
                }
        } catch (e: Exception) {
            Log.w(TAG, "SMediaAudioHelper.getBluetoothOutputDevices(): $e")
            listOf()
        }
    }

    private fun checkLeAudioLeadDevice(bluetoothDevices: List<BluetoothDevice>): List<BluetoothDevice> {
        if (SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return bluetoothDevices
        }
        // Devices of an LE Audio group are replaced by the group's connected lead device
        val applicableBluetoothDevices = bluetoothDevices as MutableList<BluetoothDevice>
        val removedSet: MutableSet<BluetoothDevice> = mutableSetOf()
        val newDevices: MutableSet<BluetoothDevice> = mutableSetOf()
        for (device in applicableBluetoothDevices) {
            val groupId = getLeAudioGroupId(device)
            if (groupId != BluetoothLeAudio.GROUP_ID_INVALID) {
                getLeAudioConnectedGroupLeadDevice(groupId)?.let { leadDevice ->
                    newDevices.add(leadDevice)
                    removedSet.add(device)
                }
            }
        }
        applicableBluetoothDevices.removeAll(removedSet)
        return applicableBluetoothDevices + newDevices.toList()
    }

    /**
     * Uppercasing lets lowercase hex addresses pass the adapter's format check. Invalid addresses,
     * or a missing adapter, return null.
     */
    fun getBluetoothDevice(address: String): BluetoothDevice? {
        val addressNormalized = address.uppercase(Locale.ENGLISH)
        return if (BluetoothAdapter.checkBluetoothAddress(addressNormalized))
            bluetoothManager?.adapter?.getRemoteDevice(addressNormalized) else null
    }

    /**
     * Builds a snapshot of the current volume state. When the controller's package is known to
     * SMediaAppDataManager, the app id, title and version are added.
     */
    fun getVolumes(active: MediaController?): SMediaVolumeData {
        val volumeData = SMediaVolumeData(playbackType(active), streamVolume(active), headsetConnected(),
            getBtOutput(), streamMaxVolume(active), earProtectLimit, getDndModeOn(), getMuteAllSoundsOn()
        )

        active?.let {
            SMediaAppDataManager.getAppData(it.packageName)?.apply {
                volumeData.appId = id
                volumeData.appTitle = title
                volumeData.appVersion = version
            }
        }
        return volumeData
    }

    /**
     * Requires SEM; a device with no Bluetooth class, or any non-SEM device, is never treated as
     * A2DP.
     */
    fun isA2dp(device: BluetoothDevice): Boolean {
        return device.bluetoothClass?.takeIf { semAvailable }?.
        semDoesClassMatch(BluetoothClass.PROFILE_A2DP) ?: false
    }

    /**
     * The listener is stored before anything is registered, so callbacks that fire during
     * registration already reach it. Call stop before calling start again.
     */
    fun start(listener: SMediaSystemListener) {
        systemListener = listener

        // From API 33 a runtime-registered receiver must declare an export flag; both branches
        // listen for the same four actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(systemReceiver, IntentFilter().apply {
                addAction(AudioManager.VOLUME_CHANGED_ACTION)
                addAction(AudioManager.STREAM_DEVICES_CHANGED_ACTION)
                addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                addAction(BluetoothA2dp.ACTION_ACTIVE_DEVICE_CHANGED)
            }, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(systemReceiver, IntentFilter().apply {
                addAction(AudioManager.VOLUME_CHANGED_ACTION)
                addAction(AudioManager.STREAM_DEVICES_CHANGED_ACTION)
                addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                addAction(BluetoothA2dp.ACTION_ACTIVE_DEVICE_CHANGED)
            })
        }
        // Only Samsung devices watch the zen-mode etag and the all-sound-off setting, matching the
        // guard in stop.
        if (workingCondition) {
            context.contentResolver.apply {
                registerContentObserver(Settings.Global.getUriFor("zen_mode_config_etag"), false, settingsObserver)
                registerContentObserver(Settings.System.getUriFor("all_sound_off"), false, settingsObserver)
            }
        }
        // A null handler runs the callback on the main looper.
        audioManager?.registerAudioDeviceCallback(audioDeviceCallback, null)

        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mBatteryLevelChangeBroadcastReceiver,
                getBatteryChangeIntentFilter(), Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(mBatteryLevelChangeBroadcastReceiver,
                getBatteryChangeIntentFilter())
        }
    }

    /**
     * Requests only the proxies not already held. The results arrive later through
     * bluetoothProfileServiceListener, so the fields can still be null right after this returns.
     */
    fun startBtProfile() {
        Log.d(TAG, "startBtProfile()")
        if (a2dp != null) Log.w(TAG, "startBtProfile() already get a2dp profile")
        else bluetoothManager?.adapter?.getProfileProxy(context, bluetoothProfileServiceListener, BluetoothProfile.A2DP)

        if (headset != null) Log.w(TAG, "startBtProfile() already get headset profile")
        else bluetoothManager?.adapter?.getProfileProxy(context, bluetoothProfileServiceListener, BluetoothProfile.HEADSET)

        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (leAudio != null) Log.w(TAG, "startBtProfile() already get leAudio profile")
            else bluetoothManager?.adapter?.getProfileProxy(context, bluetoothProfileServiceListener, BluetoothProfile.LE_AUDIO)
        }
    }

    /**
     * Must follow start, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    fun stop() {
        if (workingCondition) {
            context.contentResolver.unregisterContentObserver(settingsObserver)
        }
        context.unregisterReceiver(systemReceiver)
        context.unregisterReceiver(mBatteryLevelChangeBroadcastReceiver)
        systemListener = null
        audioManager?.unregisterAudioDeviceCallback(audioDeviceCallback)
    }

    /**
     * Each proxy is closed when present, and its field is cleared either way. The LE Audio proxy
     * is handled only on API 33 and above.
     */
    fun stopBtProfile() {
        Log.d(TAG, "stopBtProfile()")
        a2dp?.apply {
            bluetoothManager?.adapter?.closeProfileProxy(BluetoothProfile.A2DP, this)
        }
        a2dp = null
        headset?.apply {
            bluetoothManager?.adapter?.closeProfileProxy(BluetoothProfile.HEADSET, this)
        }
        headset = null
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            leAudio?.apply {
                bluetoothManager?.adapter?.closeProfileProxy(BluetoothProfile.LE_AUDIO, this)
            }
            leAudio = null
        }
    }
}

private const val logHeader = "SMediaAudioHelper." // Central header for all logs

// Volume metadata :
private const val muteAllSoundsOnKey = "all_sound_off"
/**
 * The value of the all_sound_off setting that means mute-all is on, as compared in
 * getMuteAllSoundsOn.
 */
private const val muteAllSoundsOn = 1
/**
 * The global setting name that start observes for Do Not Disturb changes.
 */
private const val dndModeUri = "zen_mode_config_etag"

// Bluetooth metadata
private const val a2dpActiveDeviceChangedAction =
    "android.bluetooth.a2dp.profile.action.ACTIVE_DEVICE_CHANGED"
/**
 * These strings match the AudioManager action and extra constants that systemReceiver switches on.
 */
private const val streamDeviceChangedAction = "android.media.STREAM_DEVICES_CHANGED_ACTION"
private const val volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION"
private const val volumeStreamTypeExtra = "android.media.EXTRA_VOLUME_STREAM_TYPE"
private const val musicStreamType = AudioManager.STREAM_MUSIC
/**
 * The same flag passed with every volume change to show the system volume UI.
 */
private const val audioSettingsMessage =
    AudioManager.FLAG_SHOW_UI

// Bluetooth battery broadcast params
private const val SEP_12_1 = 120100
/**
 * These match the action and extra literals used by mBatteryLevelChangeBroadcastReceiver.
 */
private const val ACTION_BATTERY_LEVEL_CHANGED =
    "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"
private const val EXTRA_BATTERY_LEVEL =
    "android.bluetooth.device.extra.BATTERY_LEVEL"

private const val volumeFlags =
    1
