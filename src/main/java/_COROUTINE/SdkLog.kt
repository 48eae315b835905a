package _COROUTINE

import android.util.Log

/** Log helper of the routines SDK, with the SDK's tag prefix. */
object SdkLog {
    fun debug(tag: String, message: String) {
        Log.d("Routine@Sdk[3.1.13]: $tag", message)
    }
}
