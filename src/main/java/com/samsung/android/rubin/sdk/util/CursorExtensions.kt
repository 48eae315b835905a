package com.samsung.android.rubin.sdk.util

import android.database.Cursor
import com.samsung.android.rubin.sdk.common.ContractMapperInterface

/** True when the cursor holds rows; it is then on the first one. */
fun Cursor.isAvailable(): Boolean = count > 0 && moveToFirst()

/**
 * The value of column [key] of the current row as [type], passed through [mapper] when one is
 * given. A missing column throws IllegalArgumentException; a null value gives null.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("getAs")
fun <T> Cursor.get(key: String, type: Class<*>, mapper: Any?): T? = get(key, type, mapper) as T?

/** The untyped form of [get], for callers that only hand the value on. */
fun Cursor.get(key: String, type: Class<*>, mapper: Any?): Any? {
    val index = getColumnIndexOrThrow(key)
    if (isNull(index)) {
        return null
    }
    val raw: Any? = if (mapper != null) {
        when (getType(index)) {
            Cursor.FIELD_TYPE_INTEGER -> getLong(index)
            Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
            Cursor.FIELD_TYPE_BLOB -> getBlob(index)
            else -> getString(index)
        }
    } else {
        when (type) {
            java.lang.Long.TYPE, java.lang.Long::class.java -> getLong(index)
            Integer.TYPE, Integer::class.java -> getInt(index)
            java.lang.Double.TYPE, java.lang.Double::class.java -> getDouble(index)
            java.lang.Float.TYPE, java.lang.Float::class.java -> getFloat(index)
            java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> getInt(index) != 0
            java.lang.Short.TYPE, java.lang.Short::class.java -> getShort(index)
            ByteArray::class.java -> getBlob(index)
            String::class.java -> getString(index)
            else -> throw IllegalArgumentException("Unsupported type ${type.name} for $key")
        }
    }
    if (mapper == null) {
        return raw
    }
    @Suppress("UNCHECKED_CAST")
    return (mapper as ContractMapperInterface<Any?, Any?>).map(raw)
}
