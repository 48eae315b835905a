/*
 * Mutable keyword record with edit and click flags and a duplicated device type name.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

data class QuickCommandKeyword(
    var keyword: String,
    var isEditing: Boolean = false,
    var duplicatedDeviceTypeName: String,
    var clickable: Boolean = false
)
