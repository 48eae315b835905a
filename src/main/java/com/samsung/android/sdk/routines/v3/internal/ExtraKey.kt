package com.samsung.android.sdk.routines.v3.internal

/** Bundle and intent extra keys of the routines SDK; each key is its name in lower case. */
enum class ExtraKey(val value: String) {
    DEVICE_ID("device_id"),
    ERROR_DIALOG_MESSAGE("error_dialog_message"),
    ERROR_DIALOG_TITLE("error_dialog_title"),
    PARAMETER_VALUES("parameter_values"),
    RESULT_INT("result_int"),
}
