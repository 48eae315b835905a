/*
 * Declares the preferred-contacts reads of a module implementation: all contacts, by contact id,
 * by recommendation from an array of contact numbers, for all conditions, for a time range and for
 * a TpoContext. It also declares a change listener. Every read returns a list of PreferredContact
 * wrapped in ApiResult with CommonCode.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredContact

/** The preferred-contacts queries of the Runestone provider, as RunestonePreferredContactsApi calls them. */
interface PreferredContactsModule : UsingUri {

    @Throws(NoSuchMethodException::class)
    fun getPreferredContacts(): ApiResult<List<PreferredContact>, CommonCode>

    /**
     * contactId is a Long, for example an id taken from an earlier PreferredContact result.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredContactsByContactId(contactId: Long): ApiResult<List<PreferredContact>, CommonCode>

    /**
     * contactNumbers is passed as a whole array, one call for all numbers.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredContactsByRecommendation(contactNumbers: Array<String>): ApiResult<List<PreferredContact>, CommonCode>

    @Throws(NoSuchMethodException::class)
    fun getPreferredContactsForAllConditions(): ApiResult<List<PreferredContact>, CommonCode>

    /**
     * timestamp is a Long point in time.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredContactsForTimeRange(timestamp: Long): ApiResult<List<PreferredContact>, CommonCode>

    /**
     * TpoContext carries only its type string.
     */
    @Throws(NoSuchMethodException::class)
    fun getPreferredContactsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredContact>, CommonCode>

    /** Register a listener for notifications when preferred contacts are updated. */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}
