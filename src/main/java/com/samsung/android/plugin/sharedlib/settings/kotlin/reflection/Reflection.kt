/*
 * Reads, writes and invokes members of a wrapped object by name, lifting access checks for each
 * single operation and then restoring the member's previous accessible flag. call, get and set
 * find members through Kotlin reflection on the runtime class. getField and setField use Java
 * reflection on declared fields only.
 */
package com.samsung.android.plugin.sharedlib.settings.kotlin.reflection

import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

class Reflection<T>(private val obj: T) {

    /**
     * Takes the first member function with a matching name, so with overloads the args do not
     * choose which one runs. No match throws NoSuchElementException, and a null obj throws at the
     * !!.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> call(functionName: String, vararg args: Any?): R {
        val function = obj!!::class.members.filterIsInstance<KFunction<*>>()
            .first { it.name == functionName } as KFunction<R>
        val wasAccessible = function.isAccessible
        function.isAccessible = true
        // obj is always passed as the receiver, ahead of any args.
        val result = if (args.isEmpty()) function.call(obj) else function.call(obj, *args)
        function.isAccessible = wasAccessible
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> get(propertyName: String): R {
        val property = obj!!::class.memberProperties
            .first { it.name == propertyName } as KProperty1<Any, R>
        val wasAccessible = property.isAccessible
        property.isAccessible = true
        val result = property.get(obj)
        property.isAccessible = wasAccessible
        return result
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <R> getField(fieldName: String): R {
        // getDeclaredField sees only fields declared on the runtime class itself, so a field
        // inherited from a superclass throws NoSuchFieldException.
        val field = obj!!.javaClass.getDeclaredField(fieldName)
        val wasAccessible = field.isAccessible
        field.isAccessible = true
        val result = field.get(obj)
        field.isAccessible = wasAccessible
        return result as R
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> set(propertyName: String, value: T) {
        // The cast fails when the named property is read-only.
        val property = obj!!::class.memberProperties
            .first { it.name == propertyName } as KMutableProperty1<Any, T>
        val wasAccessible = property.isAccessible
        property.isAccessible = true
        property.set(obj, value)
        property.isAccessible = wasAccessible
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T> setField(fieldName: String, value: T) {
        val field = obj!!.javaClass.getDeclaredField(fieldName)
        val wasAccessible = field.isAccessible
        field.isAccessible = true
        field.set(obj, value)
        field.isAccessible = wasAccessible
    }
}
