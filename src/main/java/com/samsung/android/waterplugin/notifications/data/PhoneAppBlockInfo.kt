/*
 * Tracks whether a phone app is blocked, reading package name and user id from its AppDetail and
 * keeping the block flag privately behind blockStatus.
 */
package com.samsung.android.waterplugin.notifications.data

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail

/**
 * This class has information of app on phone
 */
class PhoneAppBlockInfo(var appDetail: AppDetail, private var isBlocked: Boolean) {

    var blockStatus: Boolean
        get() = isBlocked
        set(newStatus: Boolean) {
            isBlocked = newStatus
        }

    val packageName: String
        get() = appDetail.packageName

    /**
     * Only the first user id of the AppDetail is exposed.
     */
    val userId: Int
        get() = appDetail.firstUserId

    override fun toString(): String {
        var tempString = StringBuffer()
        // If getUser returns null for the first user id, the companion field prints as null.
        tempString.append("name: ")
            .append(appDetail.name)
            .append(", userId: ")
            .append(appDetail.firstUserId)
            .append(", isCompanion: ")
            .append(appDetail.getUser(appDetail.firstUserId)?.isCompanion)
            .append(", isBlocked: ")
            .append(isBlocked)
            .append(", packageName: ")
            .append(appDetail.packageName)

        return tempString.toString()
    }
}
