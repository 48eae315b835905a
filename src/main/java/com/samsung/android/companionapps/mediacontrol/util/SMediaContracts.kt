/*
 * String vocabulary for messages exchanged with the watch: two root paths, envelope keys,
 * numeric-string codes for message types, results and volume operations, payload field names for
 * metadata, playback, queue and audio output, and the name of each message kind. Every value is a
 * compile-time string, so both sides must agree on the exact text.
 */
package com.samsung.android.companionapps.mediacontrol.util

object SMediaContracts {

    //constants for metadata/playback state tags
    //Global tags
    const val messageRootPathBOS = "/w_apps_media_controller/"
    const val messageRootPath = "/w_media_control/"
    /**
     * Envelope keys of a message: its id, origin and type, the sender device, the data body, and
     * the result fields.
     */
    const val messageId = "msgId"
    const val messageOriginType = "msgOriginType"
    const val messageType = "msgType"
    const val messageDeviceId = "deviceId"
    const val messageData = "data"
    const val messageResult = "result"
    const val messageReason = "reason"
    const val messagePrint = "print"
    /**
     * Result and reason codes are strings, not numbers: "0" marks success and "1" failure for
     * both.
     */
    const val successReason = "0"
    const val failureReason = "1"
    const val successResult = "0"
    const val failureResult = "1"
    const val duration = "duration"
    const val state = "state"
    const val albumArt = "albumArt"
    const val position = "position"
    const val mediaUri = "mediaUri"
    const val title = "title"
    const val appId = "appId"
    const val description = "description"
    const val appIcon = "appIcon"
    const val appTitle = "appTitle"
    const val actions = "actions"
    const val actionName = "name"
    const val actionExtraShowOnWear = "showOnWear"
    const val actionIconId = "iconId"
    const val actionIcon = "icon"
    const val customActions = "customActions"
    const val value = "value"
    const val queueTitle = "queueTitle"
    const val queueCount = "queueCount"
    const val queue = "queue"
    const val artist = "artist"
    const val album = "album"
    const val subtitle = "subtitle"
    const val queueItemId = "queueItemId"
    const val speed = "speed"
    const val extra = "extra"
    /**
     * A further reason code, distinct from the "0"/"1" pair above.
     */
    const val noAlbumArtReason = "10"
    const val mediaId = "mediaId"
    const val keyCode = "keyCode"
    const val command = "command"
    const val request = "request"
    const val response = "response"
    /**
     * Message type codes, "0" through "4", one per kind of exchange.
     */
    const val getType = "0"
    const val setType = "1"
    const val exchangeType = "2"
    const val responseType = "3"
    const val notifyType = "4"
    /**
     * Volume operation codes are not in name order: set is "0", down "1", up "2", mute "3", and
     * unmute "4" further below.
     */
    const val setVolume = "0"
    const val upVolume = "2"
    const val downVolume = "1"
    const val muteVolume = "3"
    /**
     * Booleans travel as the strings "1" and "0".
     */
    const val trueValue = "1"
    const val falseValue = "0"
    const val muteAllSoundsOn = "muteAllSoundsOn"
    const val dndModeOn = "dndModeOn"
    const val maxVolume = "maxVolume"
    const val warningVolume = "warningVolume"
    const val watchState = "watchState"
    /**
     * Allowed values for the watchState key.
     */
    const val watchStateOn = "on"
    const val watchStateOff = "off"
    const val watchStateAod = "aod"
    const val action = "action"
    const val unMuteVolume = "4"
    const val appVersion = "appVersion"

    const val oneUIVersion = "oneUIVersion" // Tag for OneUI version value
    const val actionIndex = "index"
    const val volume = "volume"
    const val timeOut = "timeOut"

    //Exclusive Media Strings
    const val appMessage = "media_app"
    const val appResponseMessage = "app_response"
    const val audioOutputMessage = "audio_output"
    const val metaMessage = "mediametadata"
    const val oneUIVersionMessage = "oneui_version"
    const val playbackType = "playbackType"
    const val queueMessage = "queue"
    const val volumeMessage = "volume"
    /**
     * Alias of action, so both constants hold "action".
     */
    const val actionString = action
    const val stateMessage = "playbackstate"
    const val controlVolumeMessage = "control_volume"
    const val remoteControlMessage = "remote_control"
    const val remoteActionMessage = "remote_action"
    const val customActionMessage = "custom_action"
    const val requestMessage = "request_data"
    /**
     * Field keys for one audio output entry; their names parallel the AudioDeviceData properties,
     * with internalType set against semInternalType.
     */
    const val audioOutputType = "type"
    const val audioOutputSemAddress = "semAddress"
    const val audioOutputAddress = "address"
    const val audioOutputId = "id"
    const val audioOutputIsActive = "isActive"
    const val audioOutputProductName = "productName"
    const val audioOutputInternalType = "internalType"
    const val isAudioOutputConnected = "isAudioOutputConnected"
    const val audioOutputDevice = "audioOutputs"
    const val audioDeviceType = "audioDeviceType"
    const val audioDeviceAddress = "audioDeviceAddress"
    const val headsetConnected = "headsetConnected"
    const val reserveSlotNext = "reserveSlotNext"
    const val reserveSlotPrev = "reserveSlotPrev"
    const val bluetoothDeviceBatteryLevel = "bluetoothDeviceBatteryLevel"
    const val btOutput = "btOutput"
    /**
     * Keys of the block list message: its version and the list data.
     */
    const val blockListMessage = "block_list"
    const val blockListVersion = "version"
    const val blockListData = "listData"
}
