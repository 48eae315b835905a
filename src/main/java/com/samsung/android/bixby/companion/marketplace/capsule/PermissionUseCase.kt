/*
 * Builds permission request bodies for capsule services and sends them through a permission
 * repository, returning RxJava Singles. Reads use a ServiceFetchRequestBody that names one capsule
 * or, with paging, none at all. Writes wrap device-level or account-level bodies into one
 * ServiceRequestBody per capsule. Each call looks up the repository again, choosing the legacy or
 * the current one from the constructor flag. modifyPermission changes one ServicePermission taken
 * from fetched data, while modifyPermissions turns a mixed list of PermissionGuide permissions
 * into one batch request.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.repository.common.vo.Result
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.AccountPermissionRequestBody
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ArgsRequestBody
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.DevicePermissionRequestBody
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.PermissionRequestBody
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceFetchRequestBody
import com.samsung.android.bixby.companion.repository.common.vo.permission.requestbody.ServiceRequestBody
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.Payload
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.permission.IPermissionDataSource
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo

import io.reactivex.Single

/**
 * needsLegacyService is fixed for the instance and decides, on every request, which repository
 * provider is used.
 */
class PermissionUseCase(private val needsLegacyService: Boolean = false) {

    private fun getPermissionRequestBody(
        isAllowed: Boolean,
        payload: Payload
    ): PermissionRequestBody {
        // Copies from, permissionCode and type out of the payload's args into the args body, then
        // wraps that with the allow flag and the payload's own type, which is separate from
        // args.type.
        return payload.args
            .run {
                ArgsRequestBody(
                    from,
                    permissionCode,
                    type
                )
            }
            .run { PermissionRequestBody(isAllowed, this, payload.type) }
    }

    private fun getPermissionRequestBody(
        basePermission: PermissionGuide.BasePermission
    ): PermissionRequestBody {
        // Same shape as the payload overload, but the library capsule id fills the from slot and
        // the library permission type fills the args type, while permissionType goes on the outer
        // body.
        return ArgsRequestBody(
            basePermission.libraryCapsuleId,
            basePermission.permissionCode,
            basePermission.libraryPermissionType
        ).run {
            PermissionRequestBody(
                basePermission.isAllowed,
                this,
                basePermission.permissionType
            )
        }
    }

    private fun getAccountPermissionRequestBody(
        permissionRequestBody: PermissionRequestBody,
        canTypeId: String?,
        targetDeviceInfo: TargetDeviceInfo?
    ) = AccountPermissionRequestBody(permissionRequestBody, canTypeId, targetDeviceInfo)

    /**
     * A null device gives a null id; otherwise the id joins the device type and the current Bixby
     * language, so deviceType "speaker" with language "en-US" yields "bixby-speaker-en-US".
     */
    private fun getCanTypeId(targetDeviceInfo: TargetDeviceInfo?) =
        targetDeviceInfo?.let { "bixby-${it.deviceType}-${BixbyCompanionContext.getBixbyLanguage()}" }

    /**
     * Wraps the single body in a one-element list, so each device entry built here carries exactly
     * one permission.
     */
    private fun getDevicePermissionRequestBody(
        permissionRequestBody: PermissionRequestBody,
        serviceId: String?,
        targetDeviceInfo: TargetDeviceInfo?
    ) = DevicePermissionRequestBody(
        listOf(permissionRequestBody),
        serviceId,
        targetDeviceInfo
    )

    private fun getPermissionRepository(): IPermissionDataSource {
        // The !! turns a null provider result into a NullPointerException here rather than passing
        // a null repository on.
        return if (needsLegacyService) InjectionCompanion.provideLegacyPermissionRepository()!! else InjectionCompanion.providePermissionRepository()!!
    }

    private fun getServiceFetchRequestBody(
        capsuleId: String? = null,
        limit: Int? = null,
        offset: Int? = null,
        targetDeviceInfos: List<TargetDeviceInfo>?
    ) = ServiceFetchRequestBody(capsuleId, limit, offset, targetDeviceInfos)

    private fun getServicePermissionsSingle(
        body: ServiceFetchRequestBody
    ): Single<CombinedServicePermissionList> = getPermissionRepository().getServicePermissionListSingle(body)

    private fun modifyServicePermissionSingle(
        capsuleId: String,
        devicePermissions: List<DevicePermissionRequestBody>? = null,
        accountPermissions: List<AccountPermissionRequestBody>? = null
    ): Single<Result> = getPermissionRepository().modifyServicePermissionSingle(
        ServiceRequestBody(
            capsuleId,
            devicePermissions,
            accountPermissions
        )
    )

    /**
     * A null capsuleId together with limit and offset asks for one page across all capsules.
     */
    fun getAllCapsulePermissions(
        limit: Int,
        offset: Int,
        targetDeviceInfos: List<TargetDeviceInfo>
    ) = getServiceFetchRequestBody(
        capsuleId = null,
        limit = limit,
        offset = offset,
        targetDeviceInfos = targetDeviceInfos
    ).let { getServicePermissionsSingle(it) }

    /**
     * Leaves limit and offset null, so no paging values are sent for this capsule.
     */
    fun getCapsulePermissions(
        capsuleId: String?,
        targetDeviceInfos: List<TargetDeviceInfo>
    ) = getServiceFetchRequestBody(
        capsuleId = capsuleId,
        targetDeviceInfos = targetDeviceInfos
    ).let { getServicePermissionsSingle(it) }

    fun modifyPermission(
        serviceId: String?,
        capsuleId: String,
        permission: ServicePermission,
        isAllowed: Boolean,
        targetDeviceInfos: List<TargetDeviceInfo>
    ): Single<Result> {
        // The caller's permission object is updated first, whatever the outcome of the returned
        // request.
        permission.isGranted = isAllowed
        val permissionRequestBody = getPermissionRequestBody(isAllowed, permission.payload)
        // A non-null serviceId selects a device-level change; first throws NoSuchElementException
        // when no target device has that bixbyServiceId, so the list must contain it.
        return serviceId?.let { _serviceId ->
            targetDeviceInfos.first { it.bixbyServiceId == _serviceId }
                .run {
                    modifyServicePermissionSingle(
                        capsuleId = capsuleId,
                        devicePermissions = listOf(
                            getDevicePermissionRequestBody(
                                permissionRequestBody,
                                serviceId,
                                this
                            )
                        )
                    )
                }
        }
            ?: run {
                // With no serviceId the change is account-level, using the canTypeId stored on the
                // permission and the device matched by the permission's own serviceId; first again
                // throws when none matches.
                val canTypeId = permission.canTypeId
                targetDeviceInfos.first { it.bixbyServiceId == permission.serviceId }
                    .run {
                        modifyServicePermissionSingle(
                            capsuleId,
                            accountPermissions = listOf(
                                getAccountPermissionRequestBody(
                                    permissionRequestBody,
                                    canTypeId,
                                    this
                                )
                            )
                        )
                    }
            }
    }

    fun modifyPermissions(capsuleId: String, permissionItems: List<Any>): Single<Result> {
        // The two nested run blocks only give names to the device and account body lists that the
        // loop fills and the final request sends.
        return mutableListOf<DevicePermissionRequestBody>().run {
            val devicePermissionRequestBodies = this
            mutableListOf<AccountPermissionRequestBody>().run {
                val accountPermissionRequestBodies = this
                // Items that are not BasePermission are dropped, and a BasePermission that is
                // neither a device nor an account permission adds nothing.
                permissionItems.filterIsInstance<PermissionGuide.BasePermission>().forEach {
                    getPermissionRequestBody(it).run {
                        // A device permission yields one body per allowed device and skips devices
                        // whose targetDevice is null; two allowed devices with targets give two
                        // bodies that share one PermissionRequestBody.
                        when (it) {
                            is PermissionGuide.DevicePermission -> it.allowedDevices.forEach { allowedDevice ->
                                allowedDevice.targetDevice?.let {
                                    devicePermissionRequestBodies.add(
                                        getDevicePermissionRequestBody(
                                            this,
                                            allowedDevice.serviceId,
                                            it.toTargetDeviceInfo()
                                        )
                                    )
                                }
                            }
                            is PermissionGuide.AccountPermission -> {
                                // An account permission always adds one body; when it has no
                                // device or no target device, both the device info and the
                                // canTypeId are null.
                                val targetDeviceInfo = it.device?.targetDevice?.toTargetDeviceInfo()
                                val canTypeId = getCanTypeId(targetDeviceInfo)
                                getAccountPermissionRequestBody(
                                    this,
                                    canTypeId,
                                    targetDeviceInfo
                                ).let {
                                    accountPermissionRequestBodies.add(it)
                                }
                            }
                        }
                    }
                }
                // Both lists go into one request even when one or both are empty.
                modifyServicePermissionSingle(
                    capsuleId,
                    devicePermissionRequestBodies,
                    accountPermissionRequestBodies
                )
            }
        }
    }
}
