/*
 * Builds one message envelope as a JSONObject: msgId and msgType from the constructor, plus a
 * nested "data" object filled by the addData overloads. Callers add every field first and then
 * call build(). A repeated key replaces the earlier value, because each overload is a plain
 * JSONObject.put.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

import org.json.JSONArray
import org.json.JSONObject

class JsonBuilder(val msgId:String, val msgType:Int) {
    private val MSG_ID = "msgId"
    private val MSG_TYPE = "msgType"
    private val MSG_DATA = "data"

    private val messageObject = JSONObject()
    private var dataObject = JSONObject()

    fun addData(dataType:String, data:Int) {
        dataObject.put(dataType, data)
    }

    fun addData(dataType:String, data:Boolean) {
        dataObject.put(dataType, data)
    }

    fun addData(dataType:String, data:String) {
        dataObject.put(dataType, data)
    }

    fun addData(dataType:String, data:JSONObject) {
        dataObject.put(dataType, data)
    }

    fun addData(dataType:String, data:JSONArray) {
        dataObject.put(dataType, data)
    }

    fun addData(dataType:String, data:Long) {
        dataObject.put(dataType, data)
    }

    /**
     * Writes the three envelope keys into the same messageObject on each call and returns it, so
     * two builds share one object and any later addData still shows up in it.
     */
    fun build(): JSONObject {
        messageObject.put(MSG_ID, msgId)
        messageObject.put(MSG_TYPE, msgType)
        messageObject.put(MSG_DATA, dataObject)
        return messageObject
    }
}
