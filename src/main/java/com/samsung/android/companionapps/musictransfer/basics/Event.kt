package com.samsung.android.companionapps.musictransfer.basics

/**
 * A value sent once through LiveData: the first observer to ask takes it, later ones get null.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
