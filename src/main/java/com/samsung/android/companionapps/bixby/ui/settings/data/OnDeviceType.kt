/*
 * Lists on-device states and maps a numeric string to a state by its position in the declaration.
 */
package com.samsung.android.companionapps.bixby.ui.settings.data

enum class OnDeviceType {
    NOT_APPLICABLE,
    AVAILABLE,
    NOT_SUPPORTED,
    DOWNLOADABLE,
    UPDATABLE;

    companion object {
        fun toEnum(type: String): OnDeviceType {
            return type.toIntOrNull()?.let {
                // "1" maps to AVAILABLE, while "9", "-1" or non-numeric text map to
                // NOT_APPLICABLE.
                if (it >= 0 && it < values().size) {
                    values()[it]
                } else {
                    NOT_APPLICABLE
                }
            } ?: NOT_APPLICABLE
        }
    }
}
