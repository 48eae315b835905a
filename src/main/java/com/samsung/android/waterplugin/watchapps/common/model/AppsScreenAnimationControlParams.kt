/*
 * Groups the mutable state of drag-and-drop on an apps screen. It holds the dragged item's current
 * and earlier positions, time stamps and a timer, flags for dragging into, inside or out of a
 * folder, the opened folder, the app list and a padding model. Every field is a public var with a
 * zero, false or null default, and nothing in this class changes them. equals, hashCode and
 * toString each cover all 21 fields, giving the object value semantics over its current contents.
 */
package com.samsung.android.waterplugin.watchapps.common.model

import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel

/**
 * Because equality and hash follow the current field values, an instance kept in a hashed set or
 * used as a map key must not be changed while stored there, or lookups will miss it.
 */
class AppsScreenAnimationControlParams {
    var dragSourceAdapterPosition: Int = 0
    var previousDragSourcePosition: Int = 0
    /**
     * The Long fields start at 0L and no unit is fixed by this class.
     */
    var stayingAtCurrentPositionFromTimestamp: Long = 0L
    var insideFolderStayingAtCurPosTimeStamp: Long = 0L
    var dragOutOfFolderTimer: Long = 0L
    var isDragNDropOnGoing: Boolean = false
    var isDraggingInFolder: Boolean = false
    var isDraggingOutOfFolder: Boolean = false
    var currentOpenedFolderIndex: Int = 0
    /**
     * Folder IDs stay null until assigned, and null compares equal only to null.
     */
    var currentOpenedFolderId: String? = null
    var lastUpdatedFolderId: String? = null
    var folderCuePrevPosition: Int = 0
    var folderCueStayTimeStamp: Long = 0L
    var paddingDummyModel: WatchAppFolderUIModel? = null
    /**
     * watchAppList uses List equality, so two lists with equal elements in the same order match.
     */
    var watchAppList: List<WatchAppFolderUIModel>? = null
    var insideFolderDragSourceIndex: Int = 0
    var insideFolderPrevDragSource: Int = 0
    var isAlreadyRemovedFromFolder = false
    var isDragOngoingInsideFolder = false
    var isAppOrderChanged = false
    var appsScreenVersion = 0

    /**
     * Returns true on the same reference, otherwise compares field by field and returns false at
     * the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsScreenAnimationControlParams) return false

        if (paddingDummyModel != other.paddingDummyModel) return false
        if (dragSourceAdapterPosition != other.dragSourceAdapterPosition) return false
        if (previousDragSourcePosition != other.previousDragSourcePosition) return false
        if (stayingAtCurrentPositionFromTimestamp != other.stayingAtCurrentPositionFromTimestamp) {
            return false
        }
        if (insideFolderStayingAtCurPosTimeStamp != other.insideFolderStayingAtCurPosTimeStamp) {
            return false
        }
        if (dragOutOfFolderTimer != other.dragOutOfFolderTimer) return false
        if (isDragNDropOnGoing != other.isDragNDropOnGoing) return false
        if (isDraggingInFolder != other.isDraggingInFolder) return false
        if (isDraggingOutOfFolder != other.isDraggingOutOfFolder) return false
        if (currentOpenedFolderIndex != other.currentOpenedFolderIndex) return false
        if (currentOpenedFolderId != other.currentOpenedFolderId) return false
        if (lastUpdatedFolderId != other.lastUpdatedFolderId) return false
        if (folderCuePrevPosition != other.folderCuePrevPosition) return false
        if (folderCueStayTimeStamp != other.folderCueStayTimeStamp) return false
        if (insideFolderDragSourceIndex != other.insideFolderDragSourceIndex) return false
        if (insideFolderPrevDragSource != other.insideFolderPrevDragSource) return false
        if (isAlreadyRemovedFromFolder != other.isAlreadyRemovedFromFolder) return false
        if (isDragOngoingInsideFolder != other.isDragOngoingInsideFolder) return false
        if (isAppOrderChanged != other.isAppOrderChanged) return false
        if (appsScreenVersion != other.appsScreenVersion) return false
        if (watchAppList != other.watchAppList) return false
        return true
    }

    /**
     * Seeds with paddingDummyModel's hash, or 0 when null, then multiplies by 31 and adds each
     * field: Int fields add their value, Long and Boolean fields add their hashCode, nullable
     * references add 0 for null. Example: two instances differing only in
     * dragSourceAdapterPosition, 1 versus 2, differ by 1 after that step, and because 31 is odd
     * every later multiply keeps the difference nonzero, so their hashes differ.
     */
    override fun hashCode(): Int {
        var result = paddingDummyModel?.hashCode() ?: 0
        result = 31 * result + dragSourceAdapterPosition
        result = 31 * result + previousDragSourcePosition
        result = 31 * result + stayingAtCurrentPositionFromTimestamp.hashCode()
        result = 31 * result + insideFolderStayingAtCurPosTimeStamp.hashCode()
        result = 31 * result + dragOutOfFolderTimer.hashCode()
        result = 31 * result + isDragNDropOnGoing.hashCode()
        result = 31 * result + isDraggingInFolder.hashCode()
        result = 31 * result + isDraggingOutOfFolder.hashCode()
        result = 31 * result + currentOpenedFolderIndex
        result = 31 * result + (currentOpenedFolderId?.hashCode() ?: 0)
        result = 31 * result + (lastUpdatedFolderId?.hashCode() ?: 0)
        result = 31 * result + folderCuePrevPosition
        result = 31 * result + folderCueStayTimeStamp.hashCode()
        result = 31 * result + insideFolderDragSourceIndex
        result = 31 * result + insideFolderPrevDragSource
        result = 31 * result + isAlreadyRemovedFromFolder.hashCode()
        result = 31 * result + isDragOngoingInsideFolder.hashCode()
        result = 31 * result + isAppOrderChanged.hashCode()
        result = 31 * result + appsScreenVersion
        result = 31 * result + (watchAppList?.hashCode() ?: 0)
        return result
    }

    /**
     * Names every field in the same order hashCode uses, ending with the list's own toString.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AppsScreenAnimationControlParams(")
        sb.append("paddingDummyModel=$paddingDummyModel, ")
        sb.append("dragSourceAdapterPosition=$dragSourceAdapterPosition, ")
        sb.append("previousDragSourcePosition=$previousDragSourcePosition, ")
        sb.append("stayingAtCurrentPositionFromTimestamp=$stayingAtCurrentPositionFromTimestamp, ")
        sb.append("insideFolderStayingAtCurPosTimeStamp=$insideFolderStayingAtCurPosTimeStamp, ")
        sb.append("dragOutOfFolderTimer=$dragOutOfFolderTimer, ")
        sb.append("isDragNDropOnGoing=$isDragNDropOnGoing, ")
        sb.append("isDraggingInFolder=$isDraggingInFolder, ")
        sb.append("isDraggingOutOfFolder=$isDraggingOutOfFolder, ")
        sb.append("currentOpenedFolderIndex=$currentOpenedFolderIndex, ")
        sb.append("currentOpenedFolderId=$currentOpenedFolderId, ")
        sb.append("lastUpdatedFolderId=$lastUpdatedFolderId, ")
        sb.append("folderCuePrevPosition=$folderCuePrevPosition, ")
        sb.append("folderCueStayTimeStamp=$folderCueStayTimeStamp, ")
        sb.append("insideFolderDragSourceIndex=$insideFolderDragSourceIndex, ")
        sb.append("insideFolderPrevDragSource=$insideFolderPrevDragSource, ")
        sb.append("isAlreadyRemovedFromFolder=$isAlreadyRemovedFromFolder, ")
        sb.append("isDragOngoingInsideFolder=$isDragOngoingInsideFolder, ")
        sb.append("isAppOrderChanged=$isAppOrderChanged, ")
        sb.append("appsScreenVersion=$appsScreenVersion, ")
        sb.append("watchAppList=$watchAppList)")
        return sb.toString()
    }
}
