/*
 * Answers preferred-setting queries by choosing a SettingsContract URI for each getter, narrowed
 * with `with` when the getter takes an argument. That URI and PreferredSetting's class go to
 * queryPreferred, whose ApiResult the getter returns as is. The module keeps no state between
 * queries. Only registerListener needs a Context, which it fetches from the service locator on
 * each call.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.contracts.persona.SettingsContract
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredSetting
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.queryPreferred
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.registerPreferredListener
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.with

/** Reads the preferred settings from the Runestone preferences provider. */
@RequireRunestone(version = "1.5")
class V15PreferredSettingModule : PreferredSettingModule {
    /**
     * Each call yields the Context held by RunestoneSdkSL; only registerListener calls it.
     */
    private val ctx: () -> Context by RunestoneSdkSL.inject<Context>()

    /**
     * Four base URIs; settingsBySettingId, which the id overload uses, is not in this list.
     */
    override val uris: List<Uri> = listOf(SettingsContract.settings, SettingsContract.settingsAllConditions, SettingsContract.settingsTimeRange, SettingsContract.settingsTpoContext)

    override fun getPreferredSetting(): ApiResult<List<PreferredSetting>, CommonCode> = queryPreferred(SettingsContract.settings, PreferredSetting::class.java)

    /**
     * Unlike the music modules, the id lookup uses its own by-setting-id URI rather than the base
     * settings URI.
     */
    override fun getPreferredSetting(id: Long): ApiResult<List<PreferredSetting>, CommonCode> = queryPreferred(SettingsContract.settingsBySettingId.with(id), PreferredSetting::class.java)

    override fun getPreferredSettingForAllConditions(): ApiResult<List<PreferredSetting>, CommonCode> = queryPreferred(SettingsContract.settingsAllConditions, PreferredSetting::class.java)

    override fun getPreferredSettingForTimeRange(timestamp: Long): ApiResult<List<PreferredSetting>, CommonCode> = queryPreferred(SettingsContract.settingsTimeRange.with(timestamp), PreferredSetting::class.java)

    /**
     * Only the type of the TPO context reaches the URI.
     */
    override fun getPreferredSettingForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredSetting>, CommonCode> = queryPreferred(SettingsContract.settingsTpoContext.with(tpoContext.type), PreferredSetting::class.java)

    /**
     * Registers under "/settings"; the receiver comes back inside the ApiResult.
     */
    override fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode> =
        registerPreferredListener(ctx(), "com.samsung.android.rubin.persona.preferredsettings", "/settings", onReceived)
}
