package com.samsung.android.waterplugin.notifications.livedata

/**
* Wraps data exposed through a LiveData so that its content is handled only once.
*/
class SingleEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set    // Allow external read but not write, true, when referenced for the first time.

    /**
     * @return The data wrapped by this class. Optionally returns null if the value has already been referenced.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * @return The data wrapped by this class.
     */
    fun peekContent(): T = content
}
