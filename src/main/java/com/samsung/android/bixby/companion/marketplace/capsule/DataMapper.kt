/*
 * Converts repository value objects for a capsule into marketplace models: device lists, a
 * permission guide, a preference proposal, a version or fallback label, report parameters and a
 * review summary. Each function only reads its arguments, except that the review summary also
 * checks retail mode. The permission guide is the most involved. It walks the legal information
 * items and matches each permission's supported device types against the device constraints
 * through mapDevice or mapDeviceInfo.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import android.text.TextUtils

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.repository.common.vo.permission.legalinfo.LegalInformation
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail
import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReviewDetail
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device

object DataMapper {
    // The supported-device lookups' type functions under the names ResponseMapper calls them by
    // (kinds 0 and 1): a device is matched by its device type.
    @JvmStatic
    fun mapDevice(device: Device): String = device.deviceType

    /**
     * Delegates to mapDevice, so device and account permissions match devices by the same
     * device-type key.
     */
    @JvmStatic
    fun mapDeviceInfo(device: Device): String = mapDevice(device)

    @JvmStatic
    fun createCompanionDevices(
        devices: List<Device>?,
        currentDevice: Device?
    ): List<CompanionDevice> {
        val selectedServiceId = currentDevice?.serviceId
        return devices?.map {
            it.toCompanionDevice(it.serviceId == selectedServiceId)
        } ?: emptyList()
    }

    /**
     * A permission counts only when its payload has args; both permission loops check this before
     * reading payload.args.
     */
    private fun ServicePermission.isValid(): Boolean = payload?.args != null

    /**
     * Text items add one Description per line, tagged with the item's bullet; permissions items
     * add device and account entries; items of any other type are skipped.
     */
    fun createPermissionGuide(
        legalInformation: LegalInformation?,
        deviceConstraints: DeviceConstraints?
    ): PermissionGuide? {
        // Returns null at once when there are no items to walk or no constraints to match devices
        // against.
        if (legalInformation?.items.isNullOrEmpty() || deviceConstraints == null) return null

        // Set only by permission entries, so a guide holding nothing but text descriptions is
        // dropped at the end, returning null.
        var hasPermissionInfo = false
        val permissionGuide = PermissionGuide()

        for (item in legalInformation.items) {
            val bullet = item.bullet
            val type = item.type

            if ("text" == type) {
                item.textList?.forEach { permissionGuide.addItem(PermissionGuide.Description(bullet, it)) }
            } else if ("permissions" == type) {
                item.permissions?.run {
                    devicePermissions?.forEach { servicePermission ->
                        if (servicePermission.isValid()) {
                            // A device permission needs at least one matching device, and every
                            // matched device becomes one of its targets.
                            val supportedDevices = deviceConstraints.getSupportedDevices(
                                servicePermission.supportedDeviceTypes
                            ) { deviceType -> mapDevice(deviceType) }
                            if (supportedDevices.isNotEmpty()) {
                                val args = servicePermission.payload.args
                                val payloadType = servicePermission.payload.type
                                val label = servicePermission.label
                                val detail = servicePermission.detail
                                val permissionCode = args.permissionCode
                                val from = args.from
                                val argsType = args.type
                                permissionGuide.addItem(PermissionGuide.DevicePermission(
                                    payloadType,
                                    label,
                                    detail,
                                    permissionCode,
                                    from,
                                    argsType,
                                    supportedDevices.map { it.toTargetCompanionDevice() }
                                ))
                                hasPermissionInfo = true
                            }
                        }
                    }

                    accountPermissions?.forEach { servicePermission ->
                        if (servicePermission.isValid()) {
                            val supportedDeviceTypes = servicePermission.supportedDeviceTypes
                            val supportedDevices = deviceConstraints.getSupportedDevices(
                                supportedDeviceTypes
                            ) { device -> mapDeviceInfo(device) }

                            // With no listed device types, an account permission counts for all
                            // devices and is kept even with no match; with types listed, it needs
                            // a match. Only the first matched device becomes its target, or null
                            // when none matched.
                            val isAllDevice = supportedDeviceTypes.isNullOrEmpty()
                            if (isAllDevice || !isAllDevice && supportedDevices.isNotEmpty()) {
                                val args = servicePermission.payload.args
                                val payloadType = servicePermission.payload.type
                                val label = servicePermission.label
                                val detail = servicePermission.detail
                                val permissionCode = args.permissionCode
                                val from = args.from
                                val argsType = args.type
                                permissionGuide.addItem(PermissionGuide.AccountPermission(
                                    payloadType,
                                    label,
                                    detail,
                                    permissionCode,
                                    from,
                                    argsType,
                                    if (supportedDevices.isEmpty()) null else supportedDevices[0].toTargetCompanionDevice()
                                ))
                                hasPermissionInfo = true
                            }
                        }
                    }
                }
            }
        }
        return if (hasPermissionInfo) permissionGuide else null
    }

    /**
     * Picks the first proposal whose state is null and turns missing fields into empty strings;
     * returns null for an empty list or when every proposal has a state.
     */
    fun createPreferenceProposal(proposals: List<ProposalPreference>): PreferenceProposal? {
        return proposals.firstOrNull { it.state == null }?.run {
            PreferenceProposal(id ?: "", capsuleId ?: "", value ?: "", group ?: "")
        }
    }

    /**
     * When versions are shown, builds one line per distinct label. A subtype with its own version
     * gives "deviceType : version", and one without gives "version : " plus the capsule version or
     * "-". With no subtypes, the label is the bare capsule version. Otherwise the capsule id is
     * returned only when both name and icon are null or empty.
     */
    fun createPriorityLabel(
        capsuleDetail: CapsuleDetail,
        shouldShowCapsuleVersion: Boolean
    ): String? {
        if (shouldShowCapsuleVersion) {
            val capsuleVersionList = ArrayList<String>()
            val version = capsuleDetail.version ?: "-"
            val supportedDevices = capsuleDetail.supportedDeviceSubtypes

            if (!supportedDevices.isNullOrEmpty()) {
                supportedDevices.forEach {
                    @Suppress("USELESS_ELVIS")
                    val versionFormatted =
                        it.version?.run { "${it.deviceType} : $this" }
                            ?: "version : $version"
                    // Unversioned subtypes all produce the same line. For example, phone 1.0 plus
                    // unversioned watch and tv, with no capsule version, give "phone : 1.0" and a
                    // single "version : -".
                    if (!capsuleVersionList.contains(versionFormatted)) {
                        capsuleVersionList.add(versionFormatted)
                    }
                }
            } else {
                capsuleVersionList.add(version)
            }
            return capsuleVersionList.joinToString("\n")
        }

        return if (TextUtils.isEmpty(capsuleDetail.capsuleName) && TextUtils.isEmpty(capsuleDetail.iconUrl)) capsuleDetail.capsuleId else null
    }

    /**
     * Missing name and version become empty strings. The first flag is false only for an in-house
     * capsule in KR, the second is true outside KR, and the third is true only in KR.
     */
    fun createReportParams(capsuleDetail: CapsuleDetail, countryCode: String): ReportParams {
        return ReportParams(
            capsuleDetail.capsuleId,
            capsuleDetail.capsuleName ?: "",
            capsuleDetail.version ?: "",
            !capsuleDetail.inHouseCapsule || countryCode != "KR",
            countryCode != "KR",
            countryCode == "KR"
        )
    }

    fun createReviewSummary(
        capsuleId: String,
        reviewDetail: ReviewDetail,
        enabled: Boolean,
        deletionConfirmedReviewId: String?
    ): ReviewSummary {
        // The user's own review is built with true as its second argument and a third that is true
        // when its id equals deletionConfirmedReviewId.
        val myReview = reviewDetail.myReview?.let {
            it.toReview(capsuleId, true, it.id == deletionConfirmedReviewId)
        }

        var review: Review? = null
        // Takes the first listed review that isn't the user's own, so it never repeats myReview.
        // It stays null when the list is missing or holds only that review.
        reviewDetail.data?.firstOrNull {
            !(myReview != null && myReview.reviewId == it.id)
        }?.run {
            review = toReview(capsuleId)
        }

        val ratings = ArrayList<Float>()
        // Floored at 1 so a zero total never divides by zero. For example, total 4 with one=1 and
        // five=3 gives 0.25, 0, 0, 0, 0.75; missing counts give 0, and a missing breakdown leaves
        // the list empty.
        val totalCount = reviewDetail.totalCount.toFloat().coerceAtLeast(1f)

        reviewDetail.ratingTotalCount?.run {
            ratings.add((one ?: 0) / totalCount)
            ratings.add((two ?: 0) / totalCount)
            ratings.add((three ?: 0) / totalCount)
            ratings.add((four ?: 0) / totalCount)
            ratings.add((five ?: 0) / totalCount)
        }

        // The last flag is true only when the user has no own review, enabled is set and the app
        // is not in retail mode.
        return ReviewSummary(
            reviewDetail.totalCount,
            reviewDetail.rating,
            myReview,
            review,
            ratings,
            myReview == null && enabled && !BixbyCompanionContext.isRetailMode()
        )
    }
}
