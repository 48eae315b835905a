package com.samsung.android.companionservice.settings

import android.content.Context
import com.samsung.android.companionservice.aidl.settings.general.TTSLanguageInfo
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings

/**
 * Get downloadable language list from wearable
 *
 * @param context Context
 * @param nodeId Wearable node id
 *
 * @return downloadable language list
 * */
suspend inline fun ttsDownloadableLanguageListAsync(context: Context, nodeId: String): List<TTSLanguageInfo> {
    // Unlike most readers here, this lookup takes no DataClient, so callers cannot supply or share
    // one for it.
    return SettingsDataItemParser.getTTSDownloadableLanguageInfoList(
        context = context,
        nodeId = nodeId,
        type = GeneralSettings.TTS_DOWNLOADABLE_LANGUAGE_LIST
    )
}
