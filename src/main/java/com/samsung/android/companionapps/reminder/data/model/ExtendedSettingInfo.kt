/*
 * Pairs a mutable integer id with a string value; as a plain class, its equality is by reference.
 */
package com.samsung.android.companionapps.reminder.data.model

class ExtendedSettingInfo(var id: Int, var value: String)
