/*
 * Builds the state of one capsule's detail screen by merging several repository sources into one
 * shared CapsuleBuilder, and emits a built Capsule each time that builder reports ready. Every
 * source maps its result onto the same builder instance held by the model and hands that instance
 * on, so each emission carries everything gathered so far. User actions such as enabling, review
 * changes, refresh and user data deletion push the updated builder through refreshSource, which
 * request() merges with the loading sources. enable and disable fail with IllegalStateException
 * until the builder holds device constraints.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import androidx.room.k
import android.content.Context
import com.google.android.gms.common.wrappers.a_2
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.marketplace.FeatureCriteria
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleDetail
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleState
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A null serviceId makes permission queries fall back to BixbyCompanionContext.getServiceId() and
 * asks getDeviceList with false; needsLegacyService switches the state repository and the state
 * and permission use cases to their legacy forms.
 */
class CapsuleModel(private val capsuleId: String,
                   private val serviceId: String? = null,
                   private val includeTransactionActivities: Boolean = true,
                   private val needsLegacyService: Boolean = false) {

    /**
     * The one mutable builder shared by every source and action; each map step sets a field on it
     * and returns it. The data-deletable flag is fixed at construction, true when capsuleId
     * contains any hint as a substring.
     */
    private val capsuleBuilder = CapsuleBuilder()
            .setDataDeletableCapsule(DATA_DELETABLE_CAPSULE_ID_HINTS.any { capsuleId.contains(it) })
    /**
     * A PublishSubject only relays items sent after request()'s stream is subscribed, so actions
     * taken before that are not replayed; it never completes, which keeps the merged stream open.
     */
    private val refreshSource: Subject<CapsuleBuilder> = PublishSubject.create<CapsuleBuilder>()

    /**
     * The getter builds a new Single on each read, so every access, including each
     * refreshCapsuleDetail run, makes a fresh repository request.
     */
    private val capsuleDetail: Single<CapsuleBuilder>
        get() {
            return InjectionCompanion.provideServiceRepository()
                    .getCapsuleDetail(capsuleId)
                    .map { capsuleDetail -> mapCapsuleDetail(this, capsuleDetail) }
        }

    private val capsuleState: Observable<CapsuleBuilder>
        get() {
            // An empty Observable completes without an item, so request()'s merge simply gets
            // nothing from this source.
            if (!FeatureCriteria.isMarketplaceSupported()) {
                return Observable.empty()
            }

            // The legacy repository is chosen by the same flag that is passed on to the capsule
            // state and permission use cases.
            val userRepository = if (needsLegacyService) {
                InjectionCompanion.provideLegacyUserRepository()
            } else {
                InjectionCompanion.provideUserRepository()
            }

            return userRepository
                    .getEnabledCapsuleState(capsuleId)
                    .map { mapCapsuleState(this, it) }
        }

    /**
     * The flag passed to getDeviceList is true only when the constructor was given a serviceId.
     */
    private val devices: Single<CapsuleBuilder>
        get() = InjectionMember.provideDeviceRepository()
                .getDeviceList(serviceId != null)
                .map { deviceList -> mapDevices(this, deviceList) }

    /**
     * Waits for the builder's device constraints source, then queries permissions for the allowed
     * devices and stores the granted count on the builder.
     */
    private val permissions: Single<CapsuleBuilder>
        get() = capsuleBuilder.getDeviceConstraintsSource()
                .flatMap(this::queryCapsulePermissions)
                .map { permissions -> mapPermissions(this, permissions) }

    private fun queryCapsulePermissions(deviceConstraints: DeviceConstraints): Single<List<ServicePermission>> {
        // Skips the network call; the empty list then yields PermissionState.get(0, 0) in
        // mapPermissions.
        if (deviceConstraints.allowedDevices.isEmpty()) {
            Logger.i(TAG, "No allowed devices to query capsule permissions.")
            return Single.just(ArrayList())
        }

        // The constructor's serviceId wins over the context one. For example, allowed devices of
        // services A and B with serviceId A leave only A's devices to convert with
        // toTargetDeviceInfo.
        val serviceId = serviceId ?: BixbyCompanionContext.getServiceId()
        val targetDevices = deviceConstraints.allowedDevices
                .filter { it.serviceId == serviceId }
                .map { it.toTargetDeviceInfo() }

        return PermissionUseCase(needsLegacyService)
                .getCapsulePermissions(capsuleId, targetDevices)
                .map { combinedServicePermissionList -> flattenPermissions(combinedServicePermissionList) }
    }

    /**
     * Null permission lists are skipped rather than failing; for each entry, device permissions
     * are added before account permissions, and nothing is de-duplicated, so mapPermissions counts
     * every listed entry.
     */
    private fun flattenPermissions(combinedServicePermissionList: CombinedServicePermissionList): List<ServicePermission> {
        val servicePermissions = ArrayList<ServicePermission>()

        if (combinedServicePermissionList.permissions != null) {
            for (permissions in combinedServicePermissionList.permissions) {
                if (permissions.devicePermissions != null) {
                    servicePermissions.addAll(permissions.devicePermissions)
                }
                if (permissions.accountPermissions != null) {
                    servicePermissions.addAll(permissions.accountPermissions)
                }
            }
        }

        return servicePermissions
    }

    private val preferenceProposals: Observable<CapsuleBuilder>
        get() = InjectionCompanion.providePreferenceRepository()
                .getPreferenceProposalList(true, capsuleId)
                .map { mapPreferenceProposals(this, it) }

    private val preferences: Observable<CapsuleBuilder>
        get() = InjectionCompanion.providePreferenceRepository()
                .getUserCapsulePreference(true, capsuleId)
                .map { capsulePreferences -> mapHasPreferences(this, capsulePreferences) }

    private val transactionActivities: Single<CapsuleBuilder>
        get() = GetTransactionActivitiesUseCase()
                .request(capsuleId)
                .map { transactionActivities -> mapTransactionActivities(this, transactionActivities) }

    /**
     * Re-fetches the detail, pushes the updated builder to refreshSource and completes without a
     * value; ReviewUseCase receives it to run after review changes.
     */
    private val refreshCapsuleDetail: Completable
        get() = capsuleDetail.doOnSuccess { emitRefreshCapsuleDetail(this, it) }.ignoreElement()

    /**
     * The deletion is recorded first, then the builder carrying the review id is pushed so the
     * screen updates without a new detail request.
     */
    fun confirmReviewDeletion(reviewId: String) {
        ReviewUseCase.confirmReviewDeletion(reviewId)
        refreshSource.onNext(capsuleBuilder.setDeletionConfirmedReviewId(reviewId))
    }

    fun createReview(context: Context, dialog: ReviewDialog): Completable {
        return ReviewUseCase(capsuleId, refreshCapsuleDetail).createOrEditReview(context, dialog, null)
    }

    fun deleteReview(reviewId: String): Completable {
        return ReviewUseCase(capsuleId, refreshCapsuleDetail).deleteReview(reviewId)
    }

    /**
     * andThen subscribes to transactionActivities only after the deletion completes, so the
     * re-read list, and with it the has-activities flag, reflects the deletion before the builder
     * is pushed.
     */
    fun deleteUserDate(): Completable {
        return DeleteTransactionActivitiesUseCase()
                .request(capsuleId)
                .andThen<CapsuleBuilder>(transactionActivities)
                .doOnSuccess { emitDeleteUserDate(this, it) }
                .ignoreElement()
    }

    /**
     * Disabling passes no permission guide, unlike enable.
     */
    fun disable(context: Context, dialog: CapsuleStateDialog): Completable {
        val deviceConstraints = capsuleBuilder.getDeviceConstraints()
        return if (deviceConstraints != null) {
            CapsuleStateUseCase(capsuleId, deviceConstraints, null, needsLegacyService).disableCapsule(context, dialog)
        } else {
            Completable.error(IllegalStateException("Device constraints should be ready before disabling capsule"))
        }
    }

    fun editReview(context: Context, dialog: ReviewDialog, review: Review): Completable {
        return ReviewUseCase(capsuleId, refreshCapsuleDetail).createOrEditReview(context, dialog, review)
    }

    /**
     * The builder's permission guide goes to the use case; the PermissionState it returns is
     * stored on the builder and pushed to the screen.
     */
    fun enable(context: Context,
               dialog: CapsuleStateDialog,
               capsulePermissionControlSupplier: CapsulePermissionControlSupplier? = null): Completable {
        val deviceConstraints = capsuleBuilder.getDeviceConstraints()
        return if (deviceConstraints != null) {
            CapsuleStateUseCase(capsuleId, deviceConstraints, capsuleBuilder.getPermissionGuide(), needsLegacyService)
                    .enableCapsule(context, dialog, capsulePermissionControlSupplier)
                    .flatMapCompletable { state -> enableWithPermissionState(this, state) }
        } else {
            Completable.error(IllegalStateException("Device constraints should be ready before enabling capsule"))
        }
    }

    /**
     * Uses the detail already on the builder when loaded and fetches it otherwise; the country
     * code is read when the params are built.
     */
    fun getReportParams(): Single<ReportParams> {
        val capsuleDetail = capsuleBuilder.getCapsuleDetail()
        if (capsuleDetail != null) {
            return Single.just(DataMapper.createReportParams(capsuleDetail, NetUtils.getCountryCode()))
        }
        return InjectionCompanion.provideServiceRepository()
                .getCapsuleDetail(capsuleId)
                .map { DataMapper.createReportParams(it, NetUtils.getCountryCode()) }
    }

    /**
     * Only the permission source is re-run; the other fields keep their values on the shared
     * builder.
     */
    fun refresh(): Completable {
        return permissions.doOnSuccess { emitRefresh(this, it) }.ignoreElement()
    }

    fun request(cachedCapsuleName: String?,
                cachedCapsuleIconUrl: String?,
                cachedCapsuleDeveloper: String?): Observable<Capsule> {
        // capsuleDetail and devices have no error fallback, so an error from either ends the
        // merged stream; the others emit the current builder instead of failing.
        val observables = ArrayList<Observable<CapsuleBuilder>>().apply {
            add(capsuleDetail.toObservable())
            add(devices.toObservable())
            add(permissions.toObservable().onErrorReturnItem(capsuleBuilder))
            add(preferenceProposals.onErrorReturnItem(capsuleBuilder))
            add(preferences.onErrorReturnItem(capsuleBuilder))
            add(capsuleState.onErrorReturnItem(capsuleBuilder))
            add(refreshSource)
        }

        if (includeTransactionActivities) {
            observables.add(transactionActivities.toObservable().onErrorReturnItem(capsuleBuilder))
        }

        // Each ready emission builds a new Capsule, so the screen may receive several as sources
        // arrive.
        var capsule = Observable.merge(observables)
                .filter { it.isReady() }
                .map { it.build() }

        // The cached header is used only when all three cached values are present; startWith emits
        // it before any source.
        if (cachedCapsuleName != null && cachedCapsuleIconUrl != null && cachedCapsuleDeveloper != null) {
            val cachedHeader = Header(cachedCapsuleName, cachedCapsuleIconUrl, cachedCapsuleDeveloper, null)
            capsule = capsule.startWith(Capsule(cachedHeader))
        }

        return capsule
    }

    /**
     * true sends "accept" and false sends "reject".
     */
    fun updatePreferenceProposal(id: String, accept: Boolean): Completable {
        return InjectionCompanion.providePreferenceRepository()
                .updateUserProposalCompletable(capsuleId, id, if (accept) "accept" else "reject")
    }

    companion object {
        // The sources' steps under the names CapsuleModelFunction calls them by; each records what
        // arrived on the model's builder and hands the builder on.
        @JvmStatic
        fun mapCapsuleDetail(model: CapsuleModel, capsuleDetail: CapsuleDetail): CapsuleBuilder {
            // If ReviewUseCase already holds a deletion confirmation for the user's own review,
            // that id is marked on the builder again, since a fresh detail may still contain the
            // review.
            capsuleDetail.reviewDetail?.myReview?.id?.let {
                if (ReviewUseCase.isReviewDeletionConfirmed(it)) {
                    model.capsuleBuilder.setDeletionConfirmedReviewId(it)
                }
            }
            return model.capsuleBuilder.setPriorityLabel(
                    DataMapper.createPriorityLabel(capsuleDetail, shouldShowCapsuleVersion()))
                    .setCapsuleDetail(capsuleDetail)
        }

        @JvmStatic
        fun queryCapsulePermissions(model: CapsuleModel, deviceConstraints: DeviceConstraints): Single<List<ServicePermission>> =
            model.queryCapsulePermissions(deviceConstraints)

        /** For example, 5 permissions with 3 granted gives PermissionState.get(5, 3); no allowed devices gives get(0, 0). */
        @JvmStatic
        fun mapPermissions(model: CapsuleModel, permissions: List<ServicePermission>): CapsuleBuilder {
            // Counts permissions whose isGranted is true; the total is the list size.
            var grantedCount = 0
            for (permission in permissions) {
                if (permission.isGranted) {
                    grantedCount++
                }
            }
            return model.capsuleBuilder.setPermissionState(PermissionState.get(permissions.size, grantedCount))
        }

        /**
         * Only whether the list is non-empty is kept, not its contents.
         */
        @JvmStatic
        fun mapTransactionActivities(model: CapsuleModel, transactionActivities: List<*>): CapsuleBuilder =
            model.capsuleBuilder.setHasTransactionActivities(transactionActivities.isNotEmpty())

        /**
         * The state is reduced to its isRemovable flag.
         */
        @JvmStatic
        fun mapCapsuleState(model: CapsuleModel, state: EnabledCapsuleState): CapsuleBuilder =
            model.capsuleBuilder.setEnabledCapsuleState(state.isRemovable)

        @JvmStatic
        fun mapPreferenceProposals(model: CapsuleModel, proposals: List<ProposalPreference>): CapsuleBuilder =
            model.capsuleBuilder.setPreferenceProposal(DataMapper.createPreferenceProposal(proposals))

        /**
         * Uses the context's service id, not the constructor's serviceId that
         * queryCapsulePermissions prefers.
         */
        @JvmStatic
        fun mapDevices(model: CapsuleModel, deviceList: List<Device?>): CapsuleBuilder =
            model.capsuleBuilder.setDevices(deviceList, BixbyCompanionContext.getServiceId())

        @JvmStatic
        fun mapHasPreferences(model: CapsuleModel, capsulePreferences: List<*>): CapsuleBuilder =
            model.capsuleBuilder.setHasPreferences(capsulePreferences.isNotEmpty())

        /** The capsule was enabled: the new permission state goes to the screen. */
        @JvmStatic
        fun enableWithPermissionState(model: CapsuleModel, state: PermissionState): Completable {
            // The push happens during the flatMap, and the returned Completable finishes at once.
            model.refreshSource.onNext(model.capsuleBuilder.setPermissionState(state))
            return Completable.complete()
        }

        // A refreshed builder goes to the screen (refresh, user data deletion, detail refresh).
        @JvmStatic
        fun emitRefresh(model: CapsuleModel, builder: CapsuleBuilder): Unit? {
            // Always returns Unit; the nullable type is only the declared signature.
            model.refreshSource.onNext(builder)
            return Unit
        }

        @JvmStatic
        fun emitDeleteUserDate(model: CapsuleModel, builder: CapsuleBuilder): Unit? {
            model.refreshSource.onNext(builder)
            return Unit
        }

        @JvmStatic
        fun emitRefreshCapsuleDetail(model: CapsuleModel, builder: CapsuleBuilder): Unit? {
            model.refreshSource.onNext(builder)
            return Unit
        }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun applyBuildCapsule(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyCapsuleDetail(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyCapsuleState(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyDevices(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyEnableCompletable(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyFlattenPermissions(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyPermissionSource(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyPermissions(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyPreferenceProposals(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyPreferences(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyReportParams(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyTransactionActivities(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /**
         * Unlike the apply bridges, the invoke ones drop the function's result.
         */
        @JvmStatic
        fun invokeDeleteUserDate(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeRefresh(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeRefreshCapsuleDetail(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /** The capsule filter handed in as a minified function object; its answer decides. */
        @JvmStatic
        fun filterCapsule(predicate: k, value: Any?): Boolean = predicate.invoke(value) as Boolean

        private const val TAG = "CapsuleModel"
        /**
         * Read during construction of each model to set the builder's data-deletable flag.
         */
        private val DATA_DELETABLE_CAPSULE_ID_HINTS = a_2.f0("uber")

        /**
         * Falls back to false when the preference has never been written.
         */
        private fun shouldShowCapsuleVersion(): Boolean {
            return PrefUtils.getBoolean("default-bixby-prefs", "show_capsule_version", false)
        }
    }
}
