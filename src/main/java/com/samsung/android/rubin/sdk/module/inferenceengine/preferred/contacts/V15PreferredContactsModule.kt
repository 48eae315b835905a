/*
 * Answers preferred-contact queries by turning each getter into one contract URI, sometimes
 * narrowed with `with`, and passing it with PreferredContact's class to the shared queryPreferred.
 * The getter returns that ApiResult unchanged. No getter keeps state, so calls may come in any
 * order. registerListener is the only member that needs a Context, and it fetches one from the
 * service locator each time it runs.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.contracts.persona.ContactsContract2
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredContact
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.queryPreferred
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.registerPreferredListener
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.with

/** Reads the preferred contacts from the Runestone preferences provider. */
@RequireRunestone(version = "1.5")
class V15PreferredContactsModule : PreferredContactsModule {
    /**
     * A function rather than a Context: each call yields the Context held by RunestoneSdkSL, and
     * only registerListener calls it.
     */
    private val ctx: () -> Context by RunestoneSdkSL.inject<Context>()

    /**
     * Five base URIs, including the recommendation one; the by-contact-id URI used by
     * getPreferredContactsByContactId is not in this list.
     */
    override val uris: List<Uri> = listOf(ContactsContract2.contacts, ContactsContract2.contactsAllConditions, ContactsContract2.contactsTimeRange, ContactsContract2.contactsTpoContext, ContactsContract2.contactsByRecommendation)

    override fun getPreferredContacts(): ApiResult<List<PreferredContact>, CommonCode> = queryPreferred(ContactsContract2.contacts, PreferredContact::class.java)

    override fun getPreferredContactsByContactId(contactId: Long): ApiResult<List<PreferredContact>, CommonCode> = queryPreferred(ContactsContract2.contactsByContactsId.with(contactId), PreferredContact::class.java)

    /**
     * The numbers are joined with commas before going to `with`, so ["100", "200"] is sent as
     * "100,200".
     */
    override fun getPreferredContactsByRecommendation(contactNumbers: Array<String>): ApiResult<List<PreferredContact>, CommonCode> = queryPreferred(ContactsContract2.contactsByRecommendation.with(contactNumbers.joinToString(",")), PreferredContact::class.java)

    override fun getPreferredContactsForAllConditions(): ApiResult<List<PreferredContact>, CommonCode> = queryPreferred(ContactsContract2.contactsAllConditions, PreferredContact::class.java)

    override fun getPreferredContactsForTimeRange(timestamp: Long): ApiResult<List<PreferredContact>, CommonCode> = queryPreferred(ContactsContract2.contactsTimeRange.with(timestamp), PreferredContact::class.java)

    /**
     * Only tpoContext.type reaches the URI.
     */
    override fun getPreferredContactsForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredContact>, CommonCode> = queryPreferred(ContactsContract2.contactsTpoContext.with(tpoContext.type), PreferredContact::class.java)

    /**
     * The receiver comes back inside the ApiResult that registerPreferredListener returns; the
     * "/contacts" path picks this module's data.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        registerPreferredListener(ctx(), "com.samsung.android.rubin.persona.preferredcontacts", "/contacts", onReceived)
}
