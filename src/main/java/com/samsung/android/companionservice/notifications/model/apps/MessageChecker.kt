/*
 * Throttles calls per message type: checkValidTime accepts a type at most once per second, timed
 * from its last accepted call, and init forgets all types.
 */
package com.samsung.android.companionservice.notifications.model.apps

import com.samsung.android.companionservice.notifications.utils.log.NSLog

class MessageChecker {
    private val TAG = "MessageChecker"
    private var lastMessageReceivedTime = HashMap<String, Long>()

    fun init() {
        lastMessageReceivedTime.clear()
    }

    fun checkValidTime(messageType: String): Boolean {
        val currentTime = System.currentTimeMillis()

        if (lastMessageReceivedTime.containsKey(messageType)) {
            val diffTime = currentTime - lastMessageReceivedTime[messageType]!!
            // A rejected call leaves the stored time unchanged, so calls at 0, 800 and 1200 ms
            // return true, false, true.
            if (diffTime <= 1000) {
                NSLog.w(TAG, "checkValidTime", "$messageType, diffTime: $diffTime")
                return false
            }
        }

        lastMessageReceivedTime[messageType] = currentTime

        return true
    }
}
