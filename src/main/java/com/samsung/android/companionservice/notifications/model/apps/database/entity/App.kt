/*
 * Holds one app, keyed by package name, together with its list of per-user entries. Most queries
 * find a user by id, while the watch and companion checks read only user 0. Both setters throw
 * unless userId is 0, then pass the call on to that user, and do nothing if user 0 is missing.
 */
package com.samsung.android.companionservice.notifications.model.apps.database.entity

import com.samsung.android.companionservice.aidl.notifications.attribute.SubChannel
import com.samsung.android.companionservice.aidl.notifications.attribute.User
import com.samsung.android.plugin.sharedlib.notification.annotation.Exclude

class App(
    var packageName: String,
    @field:Exclude
    var name: String,
    var isAllowed: Boolean,
    var users: ArrayList<User>,
    var realPackageName: String = "",
    var channels: ArrayList<SubChannel>? = null
) {

    fun addUser(user: User) {
        users.add(user)
    }

    /**
     * Returns the first user with a matching id, so a later duplicate is never found, and returns
     * null when none match.
     */
    fun getUser(userId: Int): User? {
        return users.firstOrNull { it.userId == userId }
    }

    fun hasChannel(): Boolean {
        return !channels.isNullOrEmpty()
    }

    fun hasCompanionApp(): Boolean {
        val user = getUser(0)
        return user?.isCompanion ?: false
    }

    fun hasMultiUser(): Boolean {
        return users.size > 1
    }

    fun hasUser(userId: Int): Boolean {
        return getUser(userId) != null
    }

    fun hasWatchApp(): Boolean {
        val user = getUser(0)
        return user?.isWatchApp ?: false
    }

    fun hasWatchAppOrCompanionApp(): Boolean {
        val user = getUser(0)
        return user != null && (user.isWatchApp || user.isCompanion)
    }

    /**
     * Also true when the list is empty.
     */
    fun isAllUserBlocked(): Boolean {
        for (user in users) {
            if (user.isAllowed) {
                return false
            }
        }
        return true
    }

    /**
     * Needs a non-empty package name and at least one user.
     */
    fun isValid(): Boolean {
        return packageName.length > 0 && users.size > 0
    }

    /**
     * A non-empty realPackageName marks the app as virtual.
     */
    fun isVirtual(): Boolean {
        return realPackageName.length > 0
    }

    fun removeUser(user: User) {
        users.remove(user)
    }

    /**
     * Copies the users into a new list, so later changes to the caller's list do not reach this
     * app.
     */
    fun replaceAllUsers(users: ArrayList<User>) {
        this.users = ArrayList()
        this.users.addAll(users)
    }

    // Only the main user (0) may be changed here.
    fun setCompanion(userId: Int, watchAppIcon: ByteArray?, fromAddWatchApp: Boolean = true) {
        if (userId != 0) {
            throw Exception("Only main user(0) can set it.")
        }
        val user = getUser(userId)
        user?.setCompanion(watchAppIcon, fromAddWatchApp)
    }

    fun setOnlyWatchApp(userId: Int) {
        if (userId != 0) {
            throw Exception("Only main user(0) can set it.")
        }
        val user = getUser(userId)
        user?.setOnlyWatchApp()
    }

    override fun toString(): String {
        return "{packageName: $packageName, name: $name, isAllowed: $isAllowed, users: $users, subChannels: $channels}\n"
    }
}
