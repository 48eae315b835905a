/*
 * Event carrying a notification's title, body, package, action list and custom panel text.
 */
package com.samsung.android.companionservice.notificationbridge.event.phone

import com.samsung.android.companionservice.notificationbridge.datalayer.define.ShowOnlyWatchNotificationData
import java.util.ArrayList

class SendShowOnlyOnWatchNotification (
    val title: String,
    val body: String,
    val packageName: String,
    val actionArray: ArrayList<ShowOnlyWatchNotificationData> = ArrayList<ShowOnlyWatchNotificationData>(),
    val customPanel: String){
    /**
     * Prints all five fields in one bracketed line; actionArray shows through ArrayList's
     * toString, which lists each element's own toString.
     */
    override fun toString(): String {
        return "[title : $title | body : $body | pkgName: $packageName |actionArray: $actionArray | customPanel : $customPanel]"
    }
}
