/*
 * Gson adapter that stores a value's runtime class name next to its serialized data, so a value
 * declared as a supertype can be read back as its concrete class. serialize wraps the value in an
 * object with CLASSNAME and DATA properties. deserialize reads the name, loads the class, checks
 * that it fits the declared type and hands DATA back to Gson.
 */
package com.samsung.android.companionservice.watchface.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class InterfaceAdapter : JsonSerializer<Any?>, JsonDeserializer<Any?> {
    override fun serialize(
        src: Any?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val wrapper = JsonObject().apply {
            addProperty(CLASSNAME, src!!.javaClass.name)
            // Serializing with src.javaClass writes the concrete class's fields, not only the
            // declared type's.
            add(DATA, context!!.serialize(src, src.javaClass))
        }
        return wrapper
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        if (json == null) return null
        val jsonObject = json.asJsonObject
        val className = (jsonObject.get(CLASSNAME) as JsonPrimitive).asString ?: return null
        val klass = getObjectClass(className)
        if (klass == null || context == null) return null
        if (typeOfT != null) {
            val expected = TypeToken.get(typeOfT).rawType
            // This check stops a stored class name from building an object that the declared type
            // cannot hold.
            if (!expected.isAssignableFrom(klass)) {
                throw JsonParseException("Class $className is not a subtype of ${expected.name}")
            }
        }
        val data = jsonObject.get(DATA)
        return context.deserialize<Any>(data, klass)
    }

    fun getObjectClass(className: String?): Class<*>? {
        return try {
            // Passing false loads the class without running its static initializers. A missing
            // class becomes a JsonParseException, not null.
            Class.forName(className, false, InterfaceAdapter::class.java.classLoader)
        } catch (e: ClassNotFoundException) {
            throw JsonParseException(e.message)
        }
    }

    companion object {
        private const val CLASSNAME = "CLASSNAME"
        private const val DATA = "DATA"
    }
}
