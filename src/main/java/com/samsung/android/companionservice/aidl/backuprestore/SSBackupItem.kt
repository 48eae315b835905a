/*
 * Describes one stored backup: its ids, the source device alias, model name and number, size, item
 * count, creation time, type, userId, source and watch face file path. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them: six strings, a long, an int, a
 * long, then four strings. Adding or moving a field means changing both methods in step, or every
 * later field is misread.
 */
package com.samsung.android.companionservice.aidl.backuprestore

import android.os.Parcel
import android.os.Parcelable

class SSBackupItem() : Parcelable {
    var id: String = ""

    var backupId: String = ""

    var deviceID: String = ""

    var deviceAliasName: String = ""

    var modelName: String = ""

    var modelNumber: String = ""

    /**
     * size, count and createdTime start at -1 rather than 0, so an object that never had them set
     * reports -1.
     */
    var size: Long = -1

    var count: Int = -1

    var createdTime: Long = -1

    var type: String = ""

    var userId: String = ""

    var source: String = ""

    var watchFaceFilePath: String = ""

    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        backupId = parcel.readString().toString()
        deviceID = parcel.readString().toString()
        deviceAliasName = parcel.readString().toString()
        modelName = parcel.readString().toString()
        modelNumber = parcel.readString().toString()
        size = parcel.readLong()
        count = parcel.readInt()
        createdTime = parcel.readLong()
        type = parcel.readString().toString()
        userId = parcel.readString().toString()
        source = parcel.readString().toString()
        watchFaceFilePath = parcel.readString().toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints every field, including userId and watchFaceFilePath, as comma-separated name: value
     * pairs.
     */
    override fun toString(): String {
        return "id: $id, backupId: $backupId, deviceID: $deviceID, deviceAliasName: $deviceAliasName, modelName: $modelName, modelNumber: $modelNumber, size: $size, count: $count, createdTime: $createdTime, type: $type, userId: $userId, source: $source, watchFaceFilePath: $watchFaceFilePath"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(backupId)
        parcel.writeString(deviceID)
        parcel.writeString(deviceAliasName)
        parcel.writeString(modelName)
        parcel.writeString(modelNumber)
        parcel.writeLong(size)
        parcel.writeInt(count)
        parcel.writeLong(createdTime)
        parcel.writeString(type)
        parcel.writeString(userId)
        parcel.writeString(source)
        parcel.writeString(watchFaceFilePath)
    }

    companion object CREATOR : Parcelable.Creator<SSBackupItem> {
        override fun createFromParcel(parcel: Parcel): SSBackupItem {
            return SSBackupItem(parcel)
        }

        override fun newArray(size: Int): Array<SSBackupItem?> {
            return arrayOfNulls(size)
        }
    }
}
