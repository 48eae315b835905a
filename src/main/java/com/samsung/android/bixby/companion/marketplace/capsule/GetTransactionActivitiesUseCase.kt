/*
 * Loads a capsule's activities from the activity repository as a Single and maps each one whose
 * termination cause is null or empty to a TransactionActivity, in repository order. The
 * companion's mapActivities applies a given function object to one value and returns its result.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import androidx.room.k
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.activity.TransActivity
import io.reactivex.Single

internal class GetTransactionActivitiesUseCase {

    fun request(capsuleId: String): Single<List<TransactionActivity>> {
        // Keeps only activities without a termination cause
        val toTransactionActivities = { activities: List<TransActivity> ->
            activities.filter { it.terminationCause.isNullOrEmpty() }
                .map { activity ->
                    TransactionActivity(
                        activity.layoutId,
                        activity.requestId,
                        activity.capsuleId,
                        activity.capsuleName,
                        activity.primary,
                        activity.secondary,
                        activity.createTime
                    )
                }
        }
        // An error from the repository Single passes through map unchanged, and an empty list maps
        // to an empty list.
        return InjectionCompanion.provideActivityRepository().getActivityListSingle(capsuleId)
            .map(toTransactionActivities)
    }

    companion object {
        /** A mapping step handed in as a minified function object by the merged Rx dispatchers. */
        @JvmStatic
        fun mapActivities(function: k, value: Any?): Any? = function.invoke(value)
    }
}
