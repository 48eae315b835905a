/*
 * Holds the OAuth account list for capsules, fetched from either the legacy or the current OAuth
 * repository depending on needsLegacyService. syncAuthList(cacheOnDisk) fetches the list and
 * passes it to handleAuthList, which rebuilds an in-memory map keyed by capsuleId and, when asked,
 * writes the list as JSON to shared preferences. The has, is, get and provider queries read only
 * the in-memory map, so they stay empty until a sync has finished. hasCachedAuthentication alone
 * reads the stored JSON, so it can answer before any sync.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication

import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.common.utils.BixbyUtil
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.OauthAccount
import com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth.UnlinkedProviders
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Save auth list on shared preferences
 * Give info about specific auth for capsule
 */

class AuthListStore(context: Context, private val needsLegacyService: Boolean = false) {

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun mapAuthList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /** A fetched auth list is stored (cached on disk when asked). */
        @JvmStatic
        fun delegateHandleAuthList(store: AuthListStore, cacheOnDisk: Boolean, authList: List<OauthAccount>?): Completable =
            store.handleAuthList(authList, cacheOnDisk)

        private const val TAG = "AuthListStore"
        /**
         * The legacy and current lists are kept under separate keys in the same preferences file,
         * so neither overwrites the other.
         */
        private const val PREFERENCE_KEY = "LoginAvailableCp"
        private const val PREFERENCE_KEY_FOR_LEGACY_OAUTH = "LoginAvailableCpForLegacyOauth"

        /**
         * Returns null rather than throwing when serialization fails, so the stored value is then
         * null.
         */
        private fun getJsonFromObject(obj: Any?): String? {
            Logger.d(TAG, "getJsonFromObject()")
            try {
                val gson = GsonBuilder().create()
                return gson.toJson(obj)
            } catch (e: Exception) {
                Logger.e(TAG, e.toString())
            }

            return null
        }
    }

    /**
     * Sent with every account-list request.
     */
    val canRevision = BixbyUtil.getCanRevision(context)

    private val mPreferences = context.getSharedPreferences("OauthList", Context.MODE_PRIVATE)
    /**
     * Keyed by capsuleId, so a later account with the same capsuleId replaces an earlier one.
     */
    private val _authList = HashMap<String, OauthAccount>()
    private val preferenceKey = if (needsLegacyService) PREFERENCE_KEY_FOR_LEGACY_OAUTH else PREFERENCE_KEY

    fun syncAuthList(cacheOnDisk: Boolean): Completable {
        return syncAuthList()
                .flatMapCompletable { authList -> delegateHandleAuthList(this, cacheOnDisk, authList) }
    }

    /**
     * Returns the raw list without storing it; only the overload above updates the map.
     */
    fun syncAuthList(): Single<List<OauthAccount>> {
        return if (needsLegacyService)
            InjectionCompanion.provideLegacyOauthRepository()
                    .getCapsuleAccountListSingle(canRevision)
        else
            InjectionCompanion.provideOauthRepository()
                    .getCapsuleAccountListSingle(canRevision)
    }

    private fun handleAuthList(authList: List<OauthAccount>?, isCacheNeeded: Boolean): Completable {
        Logger.d(TAG, "handleAuthList()")
        // A null or empty result leaves the earlier map and cache untouched instead of clearing
        // them.
        if (authList.isNullOrEmpty()) {
            Logger.i(TAG, "No accounts to handle")
        } else {
            _authList.clear()
            authList.forEach { _authList[it.capsuleId] = it }
            Logger.i(TAG, "%d accounts handled.", authList.size)
            if (isCacheNeeded) updateAuthListToSharedPref(authList)
        }

        return Completable.complete()
    }

    private fun parseJson(json: String?): List<OauthAccount>? {
        Logger.d(TAG, "parseJson()")
        try {
            // Any parse failure is logged and turned into null.
            val model = GsonBuilder().create().fromJson(json, Array<OauthAccount>::class.java).toList()
            return model
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
        }
        return null
    }

    private fun updateAuthListToSharedPref(authList: List<OauthAccount>) {
        Logger.d(TAG, "updateAuthListToSharedPref()")
        val authListJson = getJsonFromObject(authList)
        mPreferences.edit().putString(preferenceKey, authListJson).apply()
        Logger.i(TAG, "%d accounts cached.", authList.size)
    }

    fun hasCachedAuthentication(capsuleId: String?): Boolean {
        val authList = parseJson(mPreferences.getString(preferenceKey, ""))
        // A missing or unreadable stored list, or a capsule that is not in it, gives false.
        val hasAuth = authList?.any { TextUtils.equals(capsuleId, it.capsuleId) } ?: false
        if (capsuleId != null) {
            Logger.i(TAG, "hasCachedAuthentication(%s) %b", capsuleId, hasAuth)
        }
        return hasAuth
    }

    fun hasAuthentication(capsuleId: String): Boolean {
        return _authList.containsKey(capsuleId)
    }

    /**
     * A capsule with no entry needs no login (NoNeed); one with at least one linked provider is
     * LogIn, and all others are LogOut.
     */
    fun getLoginStateFromAuthList(capsuleId: String): AuthenticationState {
        return if (hasAuthentication(capsuleId)) {
            if (isLinked(capsuleId)) {
                AuthenticationState.LogIn
            } else {
                AuthenticationState.LogOut
            }
        } else {
            AuthenticationState.NoNeed
        }
    }

    /**
     * Prefers the first unlinked provider's name and falls back to the first linked one; null when
     * the capsule has no entry or neither list yields a value.
     */
    fun getProvider(capsuleId: String): String? {
        val authUnit = _authList[capsuleId] ?: return null
        return authUnit.unlinkedProviders?.firstOrNull()?.provider
                ?: authUnit.linkedProviders?.firstOrNull()
    }

    fun getLinkedProvider(capsuleId: String): String? {
        val authUnit = _authList[capsuleId] ?: return null
        // getOrNull returns null for an empty list rather than throwing.
        return authUnit.linkedProviders.getOrNull(0)
    }

    /**
     * Any error while reading the unlinked providers yields null.
     */
    fun getUnLinkedProvider(capsuleId: String): String? {
        val authUnit = _authList[capsuleId] ?: return null
        return try {
            authUnit.unlinkedProviders.firstOrNull()?.provider
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * isUnlinked has already checked that the list is non-empty, so index 0 exists.
     */
    fun getAuthUrlFromAuthList(capsuleId: String): String? {
        return if (isUnlinked(capsuleId)) {
            _authList[capsuleId]?.unlinkedProviders?.get(0)?.authUrl
        } else {
            null
        }
    }

    /**
     * True only when the capsule has an entry with a non-empty unlinkedProviders list.
     */
    fun isUnlinked(capsuleId: String): Boolean {
        var linked = false
        if (hasAuthentication(capsuleId)) {
            val unlinkedProviders: List<UnlinkedProviders>? = _authList[capsuleId]?.unlinkedProviders
            linked = unlinkedProviders?.isNotEmpty() ?: false
        }
        return linked
    }

    /**
     * True only when the capsule has an entry with a non-empty linkedProviders list.
     */
    fun isLinked(capsuleId: String): Boolean {
        var linkedProviders = false
        if (hasAuthentication(capsuleId)) {
            val linkedList = _authList[capsuleId]?.linkedProviders
            linkedProviders = linkedList?.isNotEmpty() ?: false
        }
        return linkedProviders
    }

    /**
     * False for a capsule with no entry or with a null flag.
     */
    fun isSaLinkingCapsule(capsuleId: String): Boolean {
        var isSamsungAccountLinking = false
        if (hasAuthentication(capsuleId)) {
            isSamsungAccountLinking = _authList[capsuleId]?.samsungAccountLinking ?: false
        }
        return isSamsungAccountLinking
    }
}
