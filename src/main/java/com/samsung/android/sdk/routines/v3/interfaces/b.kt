package com.samsung.android.sdk.routines.v3.interfaces

/**
 * The answer channel of one routines request: the handler passes its result (a validity, a label,
 * a satisfaction status or a parameter representation) to [a] once, when it has it.
 */
interface b {
    fun a(result: Any?)
}
