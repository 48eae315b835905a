/*
 * Logging contract that takes a tag and a message at each level, plus sec-prefixed variants that
 * the shown implementation gates on a system flag.
 */
package com.samsung.android.companionapps.contacts.datasource

interface SaContactB2LogInterface {
    fun I(tag: String, msg: String)
    fun V(tag: String, msg: String)
    fun W(tag: String, msg: String)
    fun E(tag: String, msg: String)
    fun E(tag: String, msg: String, e: Exception)
    fun D(tag: String, msg: String)
    fun secI(tag: String, msg: String)
    fun secW(tag: String, msg: String)
    fun secE(tag: String, msg: String)
}
