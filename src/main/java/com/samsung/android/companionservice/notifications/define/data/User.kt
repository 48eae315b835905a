/*
 * Groups the kinds of user change with a record pairing one kind and a user id.
 */
package com.samsung.android.companionservice.notifications.define.data

object User {
    enum class UserUpdatedType {
        ADDED, UPDATED, STOPPED, REMOVED
    }

    data class UserUpdated(val type: UserUpdatedType, val userId: Int)
}
