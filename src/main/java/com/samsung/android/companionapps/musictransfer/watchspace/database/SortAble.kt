/*
 * Gives list rows a text key and a date key to sort by.
 */
package com.samsung.android.companionapps.musictransfer.watchspace.database

interface SortAble {
    fun getText(): String
    fun getDate(): Long
}
