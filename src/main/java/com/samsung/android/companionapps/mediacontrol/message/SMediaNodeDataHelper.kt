/*
 * Routes one connected node's incoming JSON messages by message id to a fixed list of seven
 * validators, and starts or stops all of them together for that node. The validator in the request
 * slot also reports whether the node is on. That answer is passed to every other validator when it
 * handles or updates data. start hands the node id and listener to each validator, and stop tears
 * them all down.
 */
package com.samsung.android.companionapps.mediacontrol.message

import android.util.Log
import org.json.JSONObject

private const val TAG = "smedia"
private const val logHeader = "SMediaNodeDataHelper."

private const val requestValidator = 0
private const val metaValidator = 1
private const val stateValidator = 2
private const val queueValidator = 3
private const val volumeValidator = 4
private const val audioOutputValidator = 5
private const val oneUIVersionValidator = 6

class SMediaNodeDataHelper(private val nodeId: String) {

    /**
     * Built on first access. The index constants above address slots in this list, so its order
     * must match them.
     */
    private val validators : ArrayList<SMediaMessageValidate> by lazy { createValidators() }

    companion object {
        /** The validators' initializer (ContactsCommandSupplier 19). */
        @JvmStatic
        fun createValidators(): ArrayList<SMediaMessageValidate> =
            arrayListOf<SMediaMessageValidate>().apply {
                // add(index, element) needs an index no larger than the current size, so the slots
                // must be added in ascending order 0 to 6; adding queueValidator (3) before
                // metaValidator (1) would throw IndexOutOfBoundsException.
                add(requestValidator, SMediaRequestValidator())
                add(metaValidator, SMediaMetaValidator())
                add(stateValidator, SMediaStateValidator())
                add(queueValidator, SMediaQueueValidator())
                add(volumeValidator, SMediaVolumeValidator())
                add(audioOutputValidator, SMediaAudioOutputValidator())
                add(oneUIVersionValidator, SMediaOneUIVersionValidator())
            }
    }

    private fun nodeOn(): Boolean {
        // The cast relies on slot 0 holding the request validator, which createValidators sets up.
        return (validators[requestValidator] as SMediaRequestValidator).nodeOn()
    }
    
    fun handleMessageData(messageId: String, data: JSONObject): Boolean {
        // request_data is handled with false as the node-on flag, while every other known id first
        // asks the request validator through nodeOn(). Unknown ids return false without touching
        // any validator.
        return when (messageId) {
            "request_data" -> {
                (validators[requestValidator]).handleMessageData(data, false)
            }
            "mediametadata" -> {
                (validators[metaValidator]).handleMessageData(data, nodeOn())
            }
            "playbackstate" -> {
                (validators[stateValidator]).handleMessageData(data, nodeOn())
            }
            "queue" -> {
                (validators[queueValidator]).handleMessageData(data, nodeOn())
            }
            "volume" -> {
                (validators[volumeValidator]).handleMessageData(data, nodeOn())
            }
            "audio_output" -> {
                (validators[audioOutputValidator]).handleMessageData(data, nodeOn())
            }
            "oneui_version" -> {
                (validators[oneUIVersionValidator]).handleMessageData(data, nodeOn())
            }
            else -> {
                false
            }
        }
    }

    fun nodeOnActive() : Boolean{
        return (validators[requestValidator] as SMediaRequestValidator).nodeOnActive()
    }

    fun requestedMessage(messageId: String): Boolean {
        return (validators[requestValidator] as SMediaRequestValidator).requestedMessage(messageId)
    }

    fun start(listener: SMediaMessageListener) {
        validators.forEach {
            it.start(nodeId, listener)
        }
        Log.i(TAG, logHeader + "start($nodeId)")
    }

    fun stop() {
        validators.forEach {
            it.stop()
        }
        Log.i(TAG, logHeader + "stop($nodeId)")
    }

    fun updateMessageData(messageId: String, data: JSONObject) {
        // Only playbackstate updates are forwarded; any other id is ignored.
        when (messageId) {
            "playbackstate" -> {
                (validators[stateValidator]).updateMessageData(data, nodeOn())
            }
            else -> { }
        }
    }
}
