/*
 * Captures the generic type List<Any> so Gson can deserialize JSON arrays into untyped lists.
 */
package com.samsung.android.sdk.routines.v3.template

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Any>>()
