/*
 * Groups compile-time constants in nested classes: one storage permission request code (1) and
 * three string keys for a permission bundle.
 */
package com.samsung.android.companionapps.voicerecorder.constant

class Constant {
    class PermissionRequestCode {
        companion object {
            const val STORAGE = 1
        }
    }

    class PermissionBundle {
        companion object {
            const val PERMISSION_KEY = "permission_key"
            const val PERMISSION_GRANTED = "permission_granted"
            const val NOTHING = "nothing"
        }
    }
}
