/*
 * Declares the contract for a selectable option: its id and description, limits and type for
 * editable text, icon and color-filter settings, a default flag, and lists of targets and result
 * sub-items that implementers grow through addTarget and addResultSubItem, plus display content
 * looked up by DisplayContent.Type.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcelable

import java.util.ArrayList

interface ISelection : Parcelable {
    var id: String?
    val description: String?
    val categoryType: String?
    val editable: String?
    val editableLength: Int
    val editableMinLength: Int
    val editableType: String?
    fun getText(): String?
    fun setText(text: String?)
    var isDefault: Boolean
    val componentName: String?
    val isColorFilterIcon: Boolean
    fun getIconColor(): String?
    fun setIconColor(iconColor: String?)
    val colorFilterValue: String?
    fun getIconImage(): String?
    fun setIconImage(iconImage: String?)
    fun getPreloadIconImage(): String?
    val targets: ArrayList<Target>?
    var settingSubItem: SettingsItemInfo?
    val resultSubItem: ArrayList<SubItem>?

    fun addTarget(target: Target)
    fun addResultSubItem(resultSubItem: SubItem)
    fun addDisplayContent(type: DisplayContent.Type?, content: String?)
    fun getDisplayContent(type: DisplayContent.Type?): DisplayContent?

}
