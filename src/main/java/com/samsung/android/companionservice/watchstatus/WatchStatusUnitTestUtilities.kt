/*
 * Test helpers that read or write a field by name on a given object through reflection, making it
 * accessible first; only fields declared on clazz itself are found, and inherited ones throw
 * NoSuchFieldException.
 */
package com.samsung.android.companionservice.watchstatus

object WatchStatusUnitTestUtilities {

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T1 : Any, T2> getPrivateFieldValue(clazz: Class<T1>, obj: T1, fieldName: String): T2? {
        val field = clazz.getDeclaredField(fieldName)
        field.isAccessible = true
        return field.get(obj) as? T2
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T1 : Any, T2> setPrivateFieldValue(clazz: Class<T1>, obj: T1, fieldName: String, setObj: T2) {
        val field = clazz.getDeclaredField(fieldName)
        field.isAccessible = true
        field.set(obj, setObj)
    }
}
