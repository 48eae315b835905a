package com.samsung.android.sdk.routines.v3.interfaces

import com.samsung.android.sdk.routines.v3.data.ActionResultStatus

/** The answer channel of a routine action: the handler passes how the action ended to [a]. */
interface a_2 {
    fun a(result: ActionResultStatus)
}
