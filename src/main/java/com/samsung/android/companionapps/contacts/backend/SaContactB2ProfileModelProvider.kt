/*
 * Builds the device owner's profile as JSON and sends it to one node through the listener, as a
 * change, delete or cached-data message. Public entry points queue work as RxJava Completables on
 * one single-thread executor, so loads run one at a time off the caller's thread. A last-updated
 * timestamp is seeded from SnapshotManager and persisted only by saveSnapshot; it decides whether
 * a non-first load sends anything. The last sent change payload, kept through
 * SaSkippedContactsUtil, suppresses identical resends unless forced. setConnectionState(true) must
 * come before initLoader or loadData, which otherwise do nothing.
 */
package com.samsung.android.companionapps.contacts.backend

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.contacts.SaContactB2DbModelChangeListener
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2CachedProfileDataRowModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2ProfileDataRowModel
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2ProfileTypeBuilderModel
import com.samsung.android.companionapps.contacts.sdk.ProfileSyncManager
import com.samsung.android.companionapps.contacts.sdk.datamodel.DataTableEntry
import com.samsung.android.companionapps.contacts.sdk.datamodel.ProfileData
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SaContactB2ProfileModelProvider(private val nodeId: String, private val listener: SaContactB2DbModelChangeListener) {

    companion object {
        /**
         * These are msgId values: PROFILE_CHANGED for full and cached payloads, PROFILE_DELETED
         * for the delete message.
         */
        private const val PROFILE_CHANGED = "contacts-myprofilechanged-ind"
        private const val PROFILE_DELETED = "contacts-myprofiledeleted-ind"
        private const val TAG = "SaContactB2ProfileModelProvider"

        /** The first profile load (ProfileModelProviderRunnable 0). */
        @JvmStatic
        fun rxHandlerAction(provider: SaContactB2ProfileModelProvider) = provider.loadDataInternal(true)

        /** The cached profile load (ProfileModelProviderRunnable 1 and any other value). */
        @JvmStatic
        fun reloadAction(provider: SaContactB2ProfileModelProvider) = provider.loadCachedDataInternal()
    }

    /**
     * Starts false, and only setConnectionState changes it.
     */
    private var isConnected = false
    private val profileSyncManager = ProfileSyncManager()
    private val snapshotManager = SnapshotManager()
    /**
     * The first load replaces this with the provider's current timestamp, and a delete resets it
     * to 0. The gated path of loadDataInternal sets it to the value it read.
     */
    private var profileLastUpdatedTimestamp = snapshotManager.getProfileLastUpdatedTime(nodeId)
    private val executor = Executors.newSingleThreadExecutor()
    private val compositeDisposable = CompositeDisposable()

    init {
        SaContactB2LogUtil.i(TAG, "profileLastUpdatedTimestamp: $profileLastUpdatedTimestamp")
    }

    /**
     * A row whose conversion throws is skipped. An empty rows array is still passed to the
     * wrapper, and a wrapper failure returns null.
     */
    private fun getProfileObject(profileData: List<DataTableEntry>, profileRepresentData: ProfileData): JSONObject? {
        val rows = JSONArray()
        for (dataTableEntry in profileData) {
            rows.put(try {
                SaContactB2ProfileDataRowModel(dataTableEntry).toJson()
            } catch (e: JSONException) {
                LogHelper.logJsonException("getProfileObject data row model error: ", e, TAG)
                continue
            })
        }
        return try {
            SaContactB2ProfileTypeBuilderModel(profileRepresentData, rows).toJson()
        } catch (e: JSONException) {
            LogHelper.logJsonException("getProfileObject type builder model error: ", e, TAG)
            null
        }
    }

    // Compares against the last profile payload stored for this node
    private fun isProfileNotChanged(data: String): Boolean {
        val profileData = SaSkippedContactsUtil.getProfileData(nodeId)
        // Only String.hashCode values are compared, and an empty stored payload always counts as
        // changed.
        return profileData.isNotEmpty() && profileData.hashCode() == data.hashCode()
    }

    /**
     * Unlike the update path, this neither checks nor stores the last payload and leaves the
     * timestamp alone. Its JSON exceptions are not caught.
     */
    private fun loadCachedDataInternal() {
        SaContactB2LogUtil.i(TAG, "loadCachedDataInternal")
        val cachedProfileData = profileSyncManager.getCachedProfileData()
        val rows = JSONArray()
        for (cachedEntry in cachedProfileData) {
            val mimeType = cachedEntry.mimeType
            val isSuperPrimary = cachedEntry.isSuperPrimary > 0
            val data1 = cachedEntry.data1
            rows.put(SaContactB2CachedProfileDataRowModel(mimeType, isSuperPrimary, data1, cachedEntry.data2, cachedEntry.data3).toJson())
        }
        val message = JSONObject()
        message.put("msgId", PROFILE_CHANGED)
        message.put("data_list", rows)
        listener.onSendMessage(nodeId, message.toString())
    }

    /**
     * The gated mode works like this with a stored timestamp of 500. A read of 500 or 400 sends
     * nothing. A read of 0 sends a delete and resets to 0. A read of 600, or any forced call, runs
     * sendUpdateProfile and stores the read value.
     */
    private fun loadDataInternal(isFirstTime: Boolean, isSaProfile: Boolean = false, isForce: Boolean = false) {
        if (isFirstTime) {
            profileLastUpdatedTimestamp = snapshotManager.getProfileLastUpdatedTime(nodeId)
            SaContactB2LogUtil.i(TAG, "previous profileLastUpdatedTimestamp: $profileLastUpdatedTimestamp")
            // The previous value is only logged; it is overwritten before any check and stays
            // overwritten even if the load returns early below.
            profileLastUpdatedTimestamp = profileSyncManager.getProfileUpdatedTimestamp()
            SaContactB2LogUtil.i(TAG, "current profileLastUpdatedTimestamp: $profileLastUpdatedTimestamp")
            val profileData = profileSyncManager.getProfileData()
            val profileRepresentData = profileSyncManager.getProfileRepresentData()
            if (profileRepresentData == null || profileData.isEmpty()) {
                return
            }
            // A null result is passed on as is, and this first load neither checks nor stores the
            // payload hash.
            listener.onDataModelLoadComplete(getProfileObject(profileData, profileRepresentData), 0)
        } else if (isSaProfile) {
            // SA profile loads ignore timestamps and send a delete when the profile is empty.
            sendUpdateProfile(true, isForce)
        } else {
            val profileUpdatedTimestamp = profileSyncManager.getProfileUpdatedTimestamp()
            SaContactB2LogUtil.i(TAG, "currentProfileUpdatedTimestamp: $profileUpdatedTimestamp")
            if (!isForce && profileUpdatedTimestamp <= profileLastUpdatedTimestamp) {
                if (profileUpdatedTimestamp == 0L && profileLastUpdatedTimestamp > 0) {
                    sendDeleteProfileMessage()
                }
            } else {
                sendUpdateProfile(false, isForce)
                profileLastUpdatedTimestamp = profileUpdatedTimestamp
            }
        }
    }

    private fun sendDeleteProfileMessage() {
        SaContactB2LogUtil.i(TAG, "sendDeleteProfile")
        // Resetting to 0 makes any later positive timestamp count as newer.
        profileLastUpdatedTimestamp = 0L
        val message = JSONObject()
        try {
            message.put("msgId", PROFILE_DELETED)
        } catch (e: JSONException) {
            LogHelper.logJsonException("PROFILE_DELETED json data creation failed! ", e, TAG)
        }
        listener.onSendMessage(nodeId, message.toString())
    }

    private fun sendUpdateProfile(isSaProfileProviderSupported: Boolean, isForce: Boolean) {
        SaContactB2LogUtil.i(TAG, "sendUpdateProfile")
        val profileData = profileSyncManager.getProfileData()
        val profileRepresentData = profileSyncManager.getProfileRepresentData()
        // A profile needs representative data and at least one entry. Otherwise a delete goes out
        // only for SA-profile or forced calls, and other calls just log.
        if (profileRepresentData != null && profileData.isNotEmpty()) {
            sendUpdateProfileMessage(getProfileObject(profileData, profileRepresentData), isForce)
        } else if (isSaProfileProviderSupported || isForce) {
            sendDeleteProfileMessage()
        } else {
            SaContactB2LogUtil.i(TAG, "profile is not changed")
        }
    }

    private fun sendUpdateProfileMessage(jsonObject: JSONObject?, isForce: Boolean) {
        // A null payload sends nothing and leaves the stored payload unchanged.
        if (jsonObject == null) {
            return
        }
        try {
            jsonObject.put("msgId", PROFILE_CHANGED)
        } catch (e: JSONException) {
            LogHelper.logJsonException("PROFILE_CHANGED json data creation failed! ", e, TAG)
        }
        val message = jsonObject.toString()
        // The hash covers the whole string, including msgId. Forced sends skip the check but still
        // store the payload.
        if (isForce || !isProfileNotChanged(message)) {
            SaSkippedContactsUtil.setProfileData(nodeId, message)
            listener.onSendMessage(nodeId, message)
        } else {
            SaContactB2LogUtil.i(TAG, "profile data is not changed")
        }
    }

    fun dispose() {
        // clear disposes queued Completables but keeps the container usable for later loads.
        compositeDisposable.clear()
    }

    fun initLoader() {
        SaContactB2LogUtil.i(TAG, "initLoader")
        if (!isConnected()) {
            return
        }
        compositeDisposable.add(Completable.fromAction { rxHandlerAction(this) }
            .subscribeOn(Schedulers.from(executor)).subscribe())
    }

    fun isConnected(): Boolean {
        SaContactB2LogUtil.i(TAG, "isConnected $isConnected")
        return isConnected
    }

    fun loadCachedData() {
        // Proceeds when connected, or on a Samsung device even when disconnected.
        if (!isConnected && !SaContactB2Utils.isSamsungDevice()) {
            return
        }
        compositeDisposable.add(Completable.fromAction { reloadAction(this) }
            .subscribeOn(Schedulers.from(executor)).subscribe())
    }

    fun loadData(isSaProfile: Boolean, isForce: Boolean) {
        SaContactB2LogUtil.i(TAG, "loadData")
        if (!isConnected()) {
            return
        }
        compositeDisposable.add(Completable.fromAction { loadDataInternal(false, isSaProfile, isForce) }
            .subscribeOn(Schedulers.from(executor)).subscribe())
    }

    fun saveSnapshot() {
        // This persists the in-memory value only, and a load still queued on the executor can
        // change it after this call.
        snapshotManager.saveProfileSnapshot(nodeId, profileLastUpdatedTimestamp)
    }

    fun setConnectionState(isConnected: Boolean) {
        this.isConnected = isConnected
    }
}
