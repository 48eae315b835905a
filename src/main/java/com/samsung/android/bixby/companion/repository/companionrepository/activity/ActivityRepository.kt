/*
 * Fetches a capsule's activity list through the companion activity service and deletes a capsule's
 * user data through it. getActivityListSingle builds request parameters from the context and
 * capsule id and sends them with the fixed value "CREATION_TIME". It then unwraps the response
 * detail and stamps each activity with the list's request id. The companion helpers are static so
 * Java code can call them.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.activity

import android.content.Context

import com.samsung.android.bixby.companion.repository.common.network.query.ParamForActivity
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon
import com.samsung.android.bixby.companion.repository.common.utils.ThreadExecutors
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr
import com.samsung.android.bixby.companion.repository.companionrepository.vo.activity.TransActivity
import com.samsung.android.bixby.companion.repository.companionrepository.vo.activity.TransActivityList

import io.reactivex.Completable
import io.reactivex.Single

class ActivityRepository(val context: Context, val executor: ThreadExecutors) : IActivityDataSource {

    /**
     * Read from CompanionServiceMgr on every access rather than stored, so each call uses whatever
     * service it holds at that moment.
     */
    private val activityService
        get() = CompanionServiceMgr.activityService

    override fun getActivityListSingle(capsuleId: String?): Single<List<TransActivity>> {
        // A new ParamForActivity is built on each call, so its values reflect the state at request
        // time.
        return ParamForActivity(context, capsuleId).let {
            activityService.getActivityListSingle(
                    it.location,
                    it.conversationId,
                    it.requestId,
                    it.timeZone,
                    it.viewportId,
                    it.isHandsFree,
                    it.isScreenLocked,
                    capsuleId,
                    it.revision,
                    "CREATION_TIME")
                    .map { common -> extractActivityList(common) }
                    .map { transActivityList -> toActivityList(transActivityList) }
        }
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun mapActivityList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapActivityResponse(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /**
         * A null detail, or one of another type, makes the cast throw, and the enclosing map turns
         * that into an error on the Single.
         */
        @JvmStatic
        fun extractActivityList(common: ResponseCommon<*>): TransActivityList = common.detail as TransActivityList

        @JvmStatic
        fun toActivityList(transActivityList: TransActivityList): List<TransActivity> {
            // Every activity carries the request id of the list it came with
            val requestId = transActivityList.requestId
            // A null list yields an empty list; otherwise onEach changes the same activity objects
            // and returns that list, so with request id "r1" and three activities, all three end
            // up with "r1".
            return transActivityList.activityList.orEmpty().onEach { activity ->
                activity.requestId = requestId
            }
        }
    }

    override fun deleteUserDataForCapsuleCompletable(capsuleId: String): Completable {
        return activityService.deleteUserDataForCapsuleCompletable(capsuleId)
    }
}
