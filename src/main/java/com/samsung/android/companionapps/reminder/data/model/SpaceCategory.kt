/*
 * Defines one row of the space_category table, used both as a Room entity and as a Gson model,
 * with the same JSON and column name on every property. Integer fields such as type and status
 * hold codes from the companion object, and several Int fields act as 0/1 flags. equals and
 * hashCode are written by hand over one shared field set, so the two stay consistent and must be
 * changed together.
 */
package com.samsung.android.companionapps.reminder.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * The unique index on space_id permits at most one row per spaceId, so inserting a second row with
 * an existing spaceId either fails or replaces the row, depending on the insert's conflict
 * strategy.
 */
@Entity(
    tableName = SpaceCategory.TABLE_NAME,
    indices = [
        Index(value = ["space_id"], unique = true)
    ]
)
data class SpaceCategory(
    @SerializedName("_id")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Transient
    var id: Long = 0,

    @SerializedName("space_id")
    @ColumnInfo(name = "space_id")
    var spaceId: String,

    @SerializedName("group_id")
    @ColumnInfo(name = "group_id")
    var groupId: String?,

    @SerializedName("type")
    @ColumnInfo(name = "type")
    var type: Int,

    @SerializedName("name")
    @ColumnInfo(name = "name")
    var name: String?,

    @SerializedName("color")
    @ColumnInfo(name = "color")
    var color: Int = SUBSCRIBE_DEFAULT_COLOR_VALUE,

    @SerializedName("visible")
    @ColumnInfo(name = "visible")
    var visible: Int = 1,

    @SerializedName("contents_update_time")
    @ColumnInfo(name = "contents_update_time")
    var contentsUpdateTime: Long,

    @SerializedName("is_owned_by_me")
    @ColumnInfo(name = "is_owned_by_me")
    var isOwnedByMe: Int,

    @SerializedName("membersCount")
    @ColumnInfo(name = "membersCount")
    var membersCount: Int,

    @SerializedName("status")
    @ColumnInfo(name = "status")
    var status: Int,

    @SerializedName("extra_info")
    @ColumnInfo(name = "extra_info")
    var extraInfo: String?,

    @SerializedName("mod_timestamp")
    @ColumnInfo(name = "mod_timestamp")
    var modifiedTime: Long = 0,

    @SerializedName("order_index")
    @ColumnInfo(name = "order_index")
    var index: Long,

    @SerializedName("category_color")
    @ColumnInfo(name = "category_color")
    var categoryColor: Int,

    @SerializedName("is_deleted")
    @ColumnInfo(name = "is_deleted")
    var isDeleted: Int = 0,

    @SerializedName("updatedTime")
    @ColumnInfo(name = "updatedTime")
    var updatedTime: Long = 0,

    @SerializedName("icon_index")
    @ColumnInfo(name = "icon_index")
    var iconIndex: Int = 1,

    @SerializedName("pin")
    @ColumnInfo(name = "pin")
    var pin: Boolean,

    @SerializedName("is_deleted_for_cloud")
    @ColumnInfo(name = "is_deleted_for_cloud")
    var isDeletedForCloud: Int = 0,

    @SerializedName("is_cloud_synced")
    @ColumnInfo(name = "is_cloud_synced")
    var isCloudSynced: Int = 0,

    @SerializedName("is_dirty_for_cloud")
    @ColumnInfo(name = "is_dirty_for_cloud")
    var isDirtyForCloud: Int = 1 //default to true

) : Columns.SpaceCategory {

    // isDeleted and updatedTime take no part in equality
    override fun equals(other: Any?): Boolean {
        // Same-reference shortcut, which skips the field-by-field comparison below.
        if (this === other) return true
        // Returns false for null as well, because other?.javaClass is then null and cannot match.
        if (javaClass != other?.javaClass) return false

        // The cast never fails here, since the class check above has already passed.
        other as SpaceCategory

        // id takes part in equality, so an unsaved object with id 0 is not equal to its stored row
        // once the database has assigned a key.
        if (id != other.id) return false
        if (spaceId != other.spaceId) return false
        if (groupId != other.groupId) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (visible != other.visible) return false
        if (contentsUpdateTime != other.contentsUpdateTime) return false
        if (isOwnedByMe != other.isOwnedByMe) return false
        if (membersCount != other.membersCount) return false
        if (status != other.status) return false
        if (extraInfo != other.extraInfo) return false
        if (modifiedTime != other.modifiedTime) return false
        if (index != other.index) return false
        if (categoryColor != other.categoryColor) return false
        if (iconIndex != other.iconIndex) return false
        if (pin != other.pin) return false
        if (isDeletedForCloud != other.isDeletedForCloud) return false
        if (isCloudSynced != other.isCloudSynced) return false
        // The last field's comparison is returned directly; reaching this line means every earlier
        // field matched.
        return isDirtyForCloud == other.isDirtyForCloud
    }

    // Hashes exactly the fields that equals compares, so equal objects always get equal hashes; a
    // field added to one method must be added to the other.
    override fun hashCode(): Int {
        // A Long hashes as its low 32 bits XOR its high 32 bits, so id 5 starts result at 5, and
        // adding spaceId gives 31 * 5 + spaceId.hashCode().
        var result = id.hashCode()
        result = 31 * result + spaceId.hashCode()
        result = 31 * result + (groupId?.hashCode() ?: 0)
        // Int fields are added as their raw value, since an Int's hash is the value itself.
        result = 31 * result + type
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + color
        result = 31 * result + visible
        result = 31 * result + contentsUpdateTime.hashCode()
        result = 31 * result + isOwnedByMe
        result = 31 * result + membersCount
        result = 31 * result + status
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        result = 31 * result + modifiedTime.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + categoryColor
        result = 31 * result + iconIndex
        // A Boolean hashes to 1231 for true and 1237 for false on the JVM, so pin shifts the
        // result by one of those two values.
        result = 31 * result + pin.hashCode()
        result = 31 * result + isDeletedForCloud
        result = 31 * result + isCloudSynced
        result = 31 * result + isDirtyForCloud.hashCode()
        return result
    }

    // Holds the table name used by the @Entity annotation, together with shared constants for
    // reading and writing rows.
    companion object {
        const val TABLE_NAME = "space_category"

        // member roles
        const val MEMBER = 1
        const val LEADER = 2

        // contents status: 0: unread, 1: read
        const val STATUS_UNREAD = 0
        const val STATUS_READ = 1

        // space type: 0 local, 1 share, 2 graph
        const val TYPE_LOCAL = 0
        const val TYPE_SHARE = 1
        /**
         * The three TYPE_ values are the codes for the type field.
         */
        const val TYPE_GRAPH = 2

        const val LOCAL_SPACE = "LOCAL_SPACE"
        const val FAMILY_REMINDER_SPACE = "FAMILY_REMINDER_SPACE"
        const val GRAPH_SPACE = "GRAPH_SPACE"

        /**
         * Used as the default color when a row is created without one.
         */
        const val SUBSCRIBE_DEFAULT_COLOR_VALUE = -9212680 // 0xFF736CF8

        // empty string stands for all spaces
        const val SPACE_ALL = ""

        // default well known list name for none
        const val GRAPH_SPACE_WELL_KNOWN_LIST_NAME_DEFAULT_NONE = "none"

        // default well known list name for default list/task
        const val GRAPH_SPACE_WELL_KNOWN_LIST_NAME_DEFAULT_TASK = "defaultList"
    }
}
