// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): the result of an SDK operation. Its field a holds the value, or a b carrying the
// error when the operation failed; b(value) tells success, a(value) gives the error, and on a
// result itself b() tells success and a() gives its error.
package com.google.android.libraries.wear.common.result

class a_2(@JvmField val a: Any?) {
    /** True when this result holds a value rather than an error. */
    fun b(): Boolean = b(a)

    /** The error of this result, or null when it succeeded. */
    fun a(): Any? = a(a)

    companion object {
        @JvmStatic
        fun b(value: Any?): Boolean = value !is com.google.android.libraries.wear.common.result.b

        @JvmStatic
        fun a(value: Any?): Any? = (value as? com.google.android.libraries.wear.common.result.b)?.a

        @JvmStatic
        fun success(value: Any?): a_2 = a_2(value)

        @JvmStatic
        fun failure(error: Any?): a_2 = a_2(com.google.android.libraries.wear.common.result.b(error))
    }
}
