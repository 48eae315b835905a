/*
 * Collects capsule data through chained setters and assembles a Capsule in build(), which throws
 * unless setCapsuleDetail ran first. Device constraints and hints are not computed by the setters;
 * build() derives them on demand, only once the detail, the device list and a matching current
 * device are all present, and then caches them for every later build. Callers of
 * getDeviceConstraintsSource before that point get a Single whose emitter is parked in a list and
 * answered by the first build() that manages to create the constraints. So setDevices must run
 * before a build() for pending subscribers to ever be answered.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import android.text.TextUtils

import com.samsung.android.bixby.companion.marketplace.FeatureCriteria
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import com.samsung.android.bixby.companion.utils.ListUtils

import io.reactivex.Single
import io.reactivex.SingleEmitter

class CapsuleBuilder {

    /**
     * Required by build() and isReady(); every other field is optional.
     */
    private var _capsuleDetail: CapsuleDetail? = null
    /**
     * Set at most once by buildDeviceConstraints and never reset, so later setDevices calls do not
     * change it.
     */
    private var _deviceConstraints: DeviceConstraints? = null
    private var _devices: List<Device?>? = null
    private var _currentDevice: Device? = null

    private var _hints: List<String?>? = null
    private var _isHintExecutable = false
    private var _hasMoreHints = false

    private val enableStateBuilder = EnableState.EnableStateBuilder()

    private var _priorityLabel: String? = null
    private var _preferenceProposal: PreferenceProposal? = null
    private var _hasPreferences = false
    private var _hasTransactionActivities = false
    private var _isDataDeletableCapsule = false
    /**
     * The default NOT_SUPPORTED keeps manageInfo out of the capsule unless preferences or
     * transaction activities are present.
     */
    private var _permissionState = PermissionState.NOT_SUPPORTED
    private var _deletionConfirmedReviewId: String? = null

    /**
     * Subscribers waiting for device constraints that did not exist yet when they subscribed.
     */
    private val emitters = ArrayList<SingleEmitter<DeviceConstraints>>()

    private fun buildDeviceConstraints(capsuleDetail: CapsuleDetail?,
                                       list: List<Device?>?,
                                       currentDevice: Device?) {
        // Already built, so the cached constraints win, even if the devices have changed since.
        if (_deviceConstraints != null) {
            return
        }

        // Any missing input leaves the constraints null and the pending emitters waiting for a
        // later build().
        if (capsuleDetail == null || list == null || currentDevice == null) {
            return
        }

        _deviceConstraints = DeviceConstraints.Builder()
                .setSupportedDeviceTypes(capsuleDetail.supportedDeviceSubtypes)
                .setModelFilters(capsuleDetail.allowedDeviceModels, capsuleDetail.blockedDeviceModels)
                .setDevices(list.filterNotNull())
                .setCurrentDevice(currentDevice)
                .build()

        // Answers each waiting subscriber that has not been disposed; disposed ones are dropped
        // without a call.
        emitters.forEach {
            if (!it.isDisposed && _deviceConstraints != null) {
                it.onSuccess(_deviceConstraints!!)
            }
        }
        // Clearing ensures each emitter gets at most one onSuccess.
        emitters.clear()
    }

    private fun buildHints(capsuleDetail: CapsuleDetail?, deviceConstraints: DeviceConstraints?) {
        // Hints are chosen once; later builds reuse the same random pick.
        if (_hints != null) {
            return
        }

        if (capsuleDetail == null || deviceConstraints == null) {
            return
        }

        val commonHints = ArrayList<String?>()
        val whiteListHints = ArrayList<String?>()
        var totalCount = 0
        // Every hint goes into commonHints, but it goes into whiteListHints only when the current
        // device is supported and the hint's type matches that device or is "__common__". A hint
        // that passes both tests is added twice, and distinct() later removes the duplicate.
        capsuleDetail.deviceHintList?.forEach { deviceHint ->
            totalCount += deviceHint.totalCount
            commonHints.addAll(deviceHint.hintList)
            if (deviceConstraints.isCurrentDeviceSupported()) {
                if (deviceConstraints.checkTypeOfCurrentDevice(deviceHint.deviceType)) {
                    whiteListHints.addAll(deviceHint.hintList)
                }
                if ("__common__" == deviceHint.deviceType) {
                    whiteListHints.addAll(deviceHint.hintList)
                }
            }
        }
        // Hints count as executable only when at least one suits the current device; the fallback
        // common list is never executable.
        _isHintExecutable = whiteListHints.isNotEmpty()
        // Up to three random hints, preferring those the current device can run
        _hints = (if (whiteListHints.isNotEmpty()) whiteListHints else commonHints)
                .distinct()
                .shuffled()
                .take(3)
        // Uses the server's totalCount rather than the list size: device hints with totals 2 and 3
        // give 5 > 3, so the flag is true even if only three distinct hints were sent.
        _hasMoreHints = totalCount > 3
    }

    fun setHasPreferences(hasPreferences: Boolean) = this.apply {
        _hasPreferences = hasPreferences
    }

    fun setHasTransactionActivities(hasTransactionActivities: Boolean) =
            this.apply {
                _hasTransactionActivities = hasTransactionActivities
            }

    fun setDataDeletableCapsule(isDataDeletableCapsule: Boolean) = this.apply {
        _isDataDeletableCapsule = isDataDeletableCapsule
    }

    fun setPermissionState(permissionState: PermissionState) = this.apply {
        _permissionState = permissionState
    }

    fun setDeletionConfirmedReviewId(reviewId: String) = this.apply {
        _deletionConfirmedReviewId = reviewId
    }

    fun setEnabledCapsuleState(isEnabled: Boolean) = this.apply {
        enableStateBuilder.setEnabled(isEnabled)
    }

    /**
     * Besides storing the detail, passes its builtIn and locked flags on to the enable state.
     */
    fun setCapsuleDetail(capsuleDetail: CapsuleDetail) = this.apply {
        _capsuleDetail = capsuleDetail
        enableStateBuilder
                .setBuiltIn(capsuleDetail.builtIn)
                .setLocked(capsuleDetail.locked)
    }

    fun setDevices(devices: List<Device?>, currentServiceId: String) = this.apply {
        this._devices = devices
        // Picks the first device whose serviceId equals currentServiceId; null entries never
        // match, and with no match the current device is null, so device constraints can never be
        // built.
        this._currentDevice = devices.firstOrNull { currentServiceId.equals(it?.serviceId) }
    }

    fun setPreferenceProposal(preferenceProposal: PreferenceProposal?) = this.apply {
        _preferenceProposal = preferenceProposal
    }

    fun setPriorityLabel(priorityLabel: String?) = this.apply {
        _priorityLabel = priorityLabel
    }

    fun getCapsuleDetail(): CapsuleDetail? = _capsuleDetail

    fun getDeviceConstraints(): DeviceConstraints? = _deviceConstraints

    /**
     * Emits at once when the constraints are cached; otherwise each subscription registers its
     * emitter, which waits for a build() that creates the constraints.
     */
    fun getDeviceConstraintsSource(): Single<DeviceConstraints> {
        if (_deviceConstraints != null) {
            return Single.just(_deviceConstraints!!)
        }

        return Single.create { subscribeCapsule(this, it) }
    }

    /**
     * Null without a capsule detail; before the first successful build() the constraints passed
     * along are still null.
     */
    fun getPermissionGuide(): PermissionGuide? {
        return getCapsuleDetail()?.run {
            DataMapper.createPermissionGuide(this.permissionLegalInfo, _deviceConstraints)
        }
    }

    fun isReady(): Boolean = _capsuleDetail != null

    fun build(): Capsule {
        val capsuleDetali = _capsuleDetail
                ?: throw IllegalStateException("CapsuleDetail is not available")

        with(capsuleDetali) {
            val header = Header(
                    this.capsuleName ?: "",
                    this.iconUrl ?: "",
                    this.developer?.name ?: "",
                    if (FeatureCriteria.isCapsuleReviewSupported()) this.reviewDetail?.rating else null
            )

            val capsule = Capsule(header)

            // Constraints must be built before the hints, because hint selection reads them.
            buildDeviceConstraints(capsuleDetali, _devices, _currentDevice)

            buildHints(capsuleDetali, _deviceConstraints)
            _hints?.let {
                capsule.hint = Hint(it.filterNotNull(), _isHintExecutable, _hasMoreHints)
            }

            // The device names and blocked devices fall back to empty lists while the constraints
            // are null.
            capsule.about = About(
                    this.description ?: "",
                    this.developer?.siteUrl ?: "",
                    ListUtils.emptyIfNull(this.languageList),
                    ListUtils.emptyIfNull(this.sectionList.map { it.name }),
                    ListUtils.emptyIfNull(_deviceConstraints?.getSupportedDeviceTypeDisplayNames()),
                    ListUtils.emptyIfNull(_deviceConstraints?.let {
                        DataMapper.createCompanionDevices(it.blockedDevices, _currentDevice)
                    })
            )

            // Legal info is attached only when at least one of the three texts is non-empty; any
            // missing text becomes "".
            if (!TextUtils.isEmpty(this.terms)
                    || !TextUtils.isEmpty(this.privacyPolicyUrl)
                    || !TextUtils.isEmpty(this.termsForLocation)) {
                capsule.legalInfo = LegalInfo(
                        this.terms ?: "",
                        this.privacyPolicyUrl ?: "",
                        this.termsForLocation ?: ""
                )
            }

            capsule.enableState = enableStateBuilder.build()

            // When the marketplace is on and the capsule is disabled, only the built-in-devices
            // guide may be added, and the priority label, preference proposal and manage info stay
            // unset; in every other case those three are filled in.
            if (FeatureCriteria.isMarketplaceSupported()
                    && !capsule.enableState.isEnabled) {
                // The guide is added only when at least one device has this capsule built in.
                if (_deviceConstraints?.devicesAtWhichCapsuleIsBuiltIn.isNullOrEmpty()
                                .not()) {
                    capsule.devicesForBuiltInDevicesGuide =
                            DataMapper.createCompanionDevices(
                                    _deviceConstraints?.devicesAtWhichCapsuleIsBuiltIn,
                                    _currentDevice)
                }
            } else {
                capsule.priorityLabel = _priorityLabel
                capsule.preferenceProposal = _preferenceProposal
                // The data-deletable flag alone never creates manage info: with only
                // _isDataDeletableCapsule true, manageInfo stays null.
                if (_hasPreferences || _hasTransactionActivities ||
                        _permissionState != PermissionState.NOT_SUPPORTED) {
                    capsule.manageInfo = ManageInfo(
                            _hasPreferences,
                            _hasTransactionActivities,
                            _isDataDeletableCapsule,
                            _permissionState
                    )
                }
            }

            // Unlike manage info, the review summary does not depend on the enable state; the
            // enable state is only passed along.
            if (FeatureCriteria.isCapsuleReviewSupported()) {
                capsule.reviewSummary = DataMapper.createReviewSummary(
                        this.capsuleId,
                        this.reviewDetail,
                        capsule.enableState.isEnabled,
                        _deletionConfirmedReviewId
                )
            }

            return capsule
        }
    }

    companion object {
        /** A subscriber gets the constraints at once if they exist; else build() answers it once they do. */
        @JvmStatic
        fun subscribeCapsule(builder: CapsuleBuilder, emitter: SingleEmitter<DeviceConstraints>) {
            val constraints = builder._deviceConstraints
            if (constraints != null) {
                emitter.onSuccess(constraints)
                return
            }
            // A parked emitter stays in the list until the constraints are built, even if it is
            // disposed before then.
            builder.emitters.add(emitter)
        }
    }
}
