/*
 * Turns app events into the envelopes sent to the watch. Each function picks a message identifier
 * from MessageConstants, fills data fields through JsonBuilder and returns the built JSONObject
 * for MessageManager to send. Most functions fill the builder inside a try; on
 * NullPointerException they log it and refill the same builder with fallback values.
 * JSONObject.put replaces keys, so the fallback overwrites whatever was added before the failure.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

import com.samsung.android.companionservice.notificationbridge.event.phone.SendShowOnlyOnWatchNotification
import com.samsung.android.companionservice.notificationbridge.log.NBLog

import org.json.JSONArray
import org.json.JSONObject

object MessageBuilder {
    private const val TAG = "MessageBuilder"

    /**
     *  Phone sends its feature list to the watch.
     */
    fun buildFeatureExchangeMessage(msgType: MsgType, isDebugMode :Boolean): JSONObject {
        // The enum's ordinal becomes msgType, so reordering the MsgType constants changes the
        // number sent.
        val builder = JsonBuilder(MessageConstants.NOTIFICATION_FEATURE_EXCHANGE, msgType.ordinal)
        return try {
            builder.addData("version", "1.0.0")
            builder.addData("voip", true)
            builder.addData("mutePending", true)
            builder.addData("multiUser", true)
            // phoneActiveStatus is true only in debug mode, and the fallback branch always sends
            // false.
            if(isDebugMode) builder.addData("phoneActiveStatus", true)
            else builder.addData("phoneActiveStatus", false)
            builder.build()
        } catch(e: NullPointerException) {
            NBLog.e(TAG, "buildFeatureExchangeMessage : $e")
            builder.addData("version", "1.0.0")
            builder.addData("voip", true)
            builder.addData("mutePending", true)
            builder.addData("multiUser", true)
            builder.addData("phoneActiveStatus", false)
            builder.build()
        }
    }

    fun buildIntentNotification(
        packageName: String?, title: String?, body: String?, tag: String = "default", time: Long = System.currentTimeMillis()): JSONObject {
        val builder = JsonBuilder(MessageConstants.MOBILE_SEND_INTENT_NOTIFICATION, 4)
        return try {
            // The !! turns a null argument into NullPointerException. For example, with title
            // null, package_name is already put when it throws. The catch then writes "" to
            // package_name, title, body and tag and a fresh current time, so the caller's tag and
            // time are dropped.
            builder.addData("package_name", packageName!!)
            builder.addData("title", title!!)
            builder.addData("body", body!!)
            builder.addData("tag", tag)
            builder.addData("time", time)
            builder.build()
        } catch (e: NullPointerException) {
            NBLog.e(TAG, "buildIntentNotification : $e")
            builder.addData("package_name", "")
            builder.addData("title", "")
            builder.addData("body", "")
            builder.addData("tag", "")
            builder.addData("time", System.currentTimeMillis().toLong())
            builder.build()
        }
    }

    fun buildOnlyShowOnWatchNotification(data: SendShowOnlyOnWatchNotification): JSONObject {
        // No try here: fields are copied from the event as they are. actionCount is the list size,
        // so it always equals actionArray's length.
        val builder = JsonBuilder(MessageConstants.REQUEST_ONLY_SHOW_ON_WATCH_NOTIFICATION, 4)
        builder.addData("title", data.title)
        builder.addData("body", data.body)
        builder.addData("actionCount", data.actionArray.size)
        builder.addData("packageName", data.packageName)
        builder.addData("customPanel", data.customPanel)
        // Each action becomes an object with intentAction, buttonName and extraInform, kept in the
        // event's list order.
        val actionArray = JSONArray()
        for(item in data.actionArray) {
            val jsonObj = JSONObject()
            jsonObj.put("intentAction", item.action)
            jsonObj.put("buttonName", item.buttonName)
            jsonObj.put("extraInform", item.extraInform)
            actionArray.put(jsonObj)
        }
        builder.addData("actionData", actionArray)
        return builder.build()
    }

    fun buildPhoneStatusInfo(isActive: Boolean): JSONObject {
        val builder = JsonBuilder(MessageConstants.PHONE_STATUS_INFO, 4)
        return try {
            builder.addData("is_active", isActive)
            builder.build()
        }
        catch (e: NullPointerException) {
            NBLog.e(TAG, "buildPhoneStatusInfo : $e")
            builder.addData("is_active", false)
            builder.build()
        }
    }

    fun buildUserPrivacyInfo(userId: Int, isPrivacy: Boolean): JSONObject {
        val builder = JsonBuilder(MessageConstants.USER_PROFILE_PRIVACY_INFO, 4)
        return try {
            builder.addData("user_id", userId)
            builder.addData("is_privacy", isPrivacy)
            builder.build()
        } catch (e: NullPointerException) {
            NBLog.e(TAG, "buildUserPrivacyInfo : $e")
            // The fallback sends user_id -1 with is_privacy false.
            builder.addData("user_id", -1)
            builder.addData("is_privacy", false)
            builder.build()
        }
    }
}
