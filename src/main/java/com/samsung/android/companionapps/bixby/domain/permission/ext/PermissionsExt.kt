/*
 * Helpers that turn a payload into a comparable permission id, use it to pick one account or
 * device permission from a Permissions set, and map watch client info to a target device record.
 */
package com.samsung.android.companionapps.bixby.domain.permission.ext

import com.samsung.android.bixby.companion.repository.common.vo.permission.service.Payload
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.Permissions
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo

fun Payload.toPermissionId(): String {
    // Library-type payloads use args.type as the id and throw if it is null; any other type uses
    // the permission code's string form.
    return if ("library" == type) args.type!!
    else args.permissionCode.toString()
}

fun Permissions.toServicePermission(
    isDevicePermission: Boolean,
    serviceId: String?,
    permissionId: String?
): ServicePermission? {
    return when {
        // The first match wins on duplicates; a null permissionId never matches because
        // toPermissionId returns a non-null String, so the result is null.
        !isDevicePermission && accountPermissions != null -> accountPermissions.firstOrNull {
            it.payload.toPermissionId() == permissionId
        }
        // A null or empty serviceId skips the service filter, so any device permission with a
        // matching id qualifies.
        isDevicePermission && devicePermissions != null -> devicePermissions.firstOrNull {
            (serviceId.isNullOrEmpty() || (it.serviceId == serviceId)) && it.payload.toPermissionId() == permissionId
        }
        else -> null
    }
}

fun WearBixbyClientInfo.toTargetDevice() = TargetDeviceInfo(
    bixbyLanguageCode,
    serviceId,
    bixbyVersion,
    csc,
    deviceModelName,
    deviceSubType,
    deviceType,
    mcc
)
