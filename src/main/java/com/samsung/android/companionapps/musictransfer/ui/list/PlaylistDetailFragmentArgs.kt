/*
 * Carries the fragment's single Long navigation argument under the key "key_id", converting it to
 * and from a Bundle or a SavedStateHandle. When the key is absent, the value defaults to -14L, the
 * same default as the constructor.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PlaylistDetailFragmentArgs(
    val keyId: Long = -14L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("key_id", this.keyId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("key_id", this.keyId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistDetailFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PlaylistDetailFragmentArgs::class.java.classLoader
            val __key_id : Long
            // The key is checked first because getLong returns 0 for a missing key, not the -14L
            // default.
            if (bundle.containsKey("key_id")) {
                __key_id = bundle.getLong("key_id")
            } else {
                __key_id = -14L
            }
            return PlaylistDetailFragmentArgs(__key_id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PlaylistDetailFragmentArgs {
            val __key_id : Long?
            if (savedStateHandle.contains("key_id")) {
                __key_id = savedStateHandle["key_id"]
                // A key that is present but holds null is rejected with an exception rather than
                // replaced by the default; only an absent key gets -14L.
                if (__key_id == null) {
                    throw IllegalArgumentException("Argument \"key_id\" of type long " +
                            "does not support null values")
                }
            } else {
                __key_id = -14L
            }
            // By this point __key_id is known to be non-null, so it passes as a plain Long.
            return PlaylistDetailFragmentArgs(__key_id)
        }
    }
}
