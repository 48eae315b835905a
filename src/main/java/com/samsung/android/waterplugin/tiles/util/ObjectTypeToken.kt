/*
 * Gson type token whose captured type is Any, for untyped deserialization.
 */
package com.samsung.android.waterplugin.tiles.util

class ObjectTypeToken : com.google.gson.reflect.TypeToken<Any>()
