/*
 * Builds settings summaries and prefixed log-line lists about keyboard languages from
 * GeneralViewModel values read via .value: the language list, the id-to-LanguageInfo map, the used
 * ids, and the predictive-text and swipe flags. The list and text builders treat a null value as
 * no data, so they can run before data arrives. Languages are resolved through languageMap by id,
 * and ids without an entry are skipped. getSALogOfAutoReplace builds on
 * getListOfAutoReplaceByStatus, and getAutoSpaceSubtext on isSwipeControlUsing.
 */
package com.samsung.android.waterplugin.settings.module.general.Utils

import android.content.Context

import com.samsung.android.companionapps.voicerecorder.util.Log
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.GeneralUtils
import com.samsung.android.waterplugin.settings.viewmodel.GeneralViewModel
import com.samsung.android.waterplugin.utils.UIUtils

import java.util.Locale

private const val TAG = "GENERAL> LanguageUtils"

object LanguageUtils {
    /**
     * Names the language from its code alone in English, so region or script does not change the
     * text; e.g. code "de" gives "German".
     */
    private fun getEnglishDisplayName(languageInfo: LanguageInfo): String? {
        val languageCode = languageInfo.languageCode
        return Locale(languageCode).getDisplayLanguage(Locale.ENGLISH)
    }

    /**
     * Keeps the used languages whose isSupportAutoReplace equals isSupportedList, in
     * useLanguageIds order, and a null id list gives an empty list. E.g. used ids [1, 2] where
     * only 1 supports auto-replace yield [info1] for true and [info2] for false.
     */
    fun getListOfAutoReplaceByStatus(viewModel: GeneralViewModel, isSupportedList: Boolean): ArrayList<LanguageInfo> {
        Log.i(TAG, "getAutoReplaceSupportedLanguages")
        val useLanguageList = viewModel.useLanguageIds.value
        val supportLanguage = ArrayList<LanguageInfo>()
        useLanguageList?.onEach {
            val languageMap = getLanguageInfoFromMap(viewModel, it)
            languageMap?.let { languageInfo ->
                if ((isSupportedList && languageInfo.isSupportAutoReplace) || (!isSupportedList && !languageInfo.isSupportAutoReplace)) {
                    supportLanguage.add(languageInfo)
                }
            }
        }

        return supportLanguage
    }

    /**
     * Null when the map is not set yet or lacks the id; any exception from the lookup is printed
     * and also turned into null.
     */
    fun getLanguageInfoFromMap(viewModel: GeneralViewModel, languageId: Int): LanguageInfo? {
        return try { viewModel.languageMap.value?.get(languageId) } catch(ex: Exception) { ex.printStackTrace(); null }
    }

    fun getAutoSpacingLanguage(viewModel: GeneralViewModel): ArrayList<String> {
        val languageDetail = arrayListOf<String>()
        val languageList = viewModel.languageInfoList.value
        languageList?.let {
            val languageMap = viewModel.languageMap.value
            languageMap?.let {
                for (language in languageList) {
                    val info = languageMap[language.languageId]
                    if (info != null && info.isUsed) {
                        // One line per used language, in languageInfoList order. A means
                        // auto-spacing is supported and autoSpacingIsUsed is 1, B means supported
                        // with any other value, and C means unsupported. E.g. a used, supported
                        // language with value 0 and code "fr" gives "B. French".
                        val prefix = when {
                            info.supportsAutoSpace -> {
                                if (info.autoSpacingIsUsed == 1) {
                                    "A. "
                                } else {
                                    "B. "
                                }
                            }
                            else -> {
                                "C. "
                            }
                        }

                        val englishDisplayName = getEnglishDisplayName(info) ?: info.localName

                        val log = prefix + englishDisplayName

                        Log.d(TAG, "getAutoSpacingLanguage - detail $log")

                        languageDetail.add(log)
                    }
                }
            }
        }

        return languageDetail
    }

    /**
     * Each supported language adds "A. name", then "B." when autoReplaceIsUsed is 1 or "C." when
     * it is 0; any other value adds nothing more. Each unsupported language adds "D. name", after
     * all supported ones. E.g. supported English with 1 and unsupported Korean give [A. English,
     * B. English, D. Korean].
     */
    fun getSALogOfAutoReplace(viewModel: GeneralViewModel): ArrayList<String> {
        val autoReplaceLanguageDetail = arrayListOf<String>()

        val autoReplaceSupportedLanguages = getListOfAutoReplaceByStatus(viewModel, true)
        val autoReplaceNotSupportedLanguages = getListOfAutoReplaceByStatus(viewModel, false)

        for (supportedLanguage in autoReplaceSupportedLanguages) {
            val englishDisplayNameSupported = getEnglishDisplayName(supportedLanguage)
            if (englishDisplayNameSupported != null) {
                autoReplaceLanguageDetail.add("A. $englishDisplayNameSupported")
                if (supportedLanguage.autoReplaceIsUsed == 1) {
                    autoReplaceLanguageDetail.add("B. $englishDisplayNameSupported")
                } else if (supportedLanguage.autoReplaceIsUsed == 0) {
                    autoReplaceLanguageDetail.add("C. $englishDisplayNameSupported")
                }
            }
        }

        for (notSupportedLanguage in autoReplaceNotSupportedLanguages) {
            val englishDisplayNameNotSupported = getEnglishDisplayName(notSupportedLanguage)
            if (englishDisplayNameNotSupported != null) {
                autoReplaceLanguageDetail.add("D. $englishDisplayNameNotSupported")
            }
        }

        return autoReplaceLanguageDetail
    }

    /**
     * Returns "" when context is null. If predictive text and swipe control are both off, a fixed
     * hint is returned; a null predictive value counts as on. Otherwise the local names of used
     * languages with autoSpacingIsUsed == 1 are joined.
     */
    fun getAutoSpaceSubtext(viewModel: GeneralViewModel, context: Context?): String {
        var summary = ""
        val autoSpaceFiltered = StringBuilder()
        if (context != null) {
            val isUsePredictiveText = viewModel.predictiveText.value ?: true
            val isUseSwipeControl = isSwipeControlUsing(viewModel)

            summary = if (!isUsePredictiveText && !isUseSwipeControl) {
                UIUtils.getString(R.string.auto_space_subtext_when_predictive_swipe_not_on)
            } else {
                val languageList = viewModel.languageInfoList.value
                languageList?.let {
                    val languageMap = viewModel.languageMap.value
                    languageMap?.let {
                        for (language in languageList) {
                            val languageInfo = languageMap[language.languageId]
                            languageInfo?.let {
                                val isUsed = languageInfo.isUsed
                                val usedAutoSpace = languageInfo.autoSpacingIsUsed == 1
                                val localName = languageInfo.localName
                                if (isUsed && usedAutoSpace) {
                                    val comma = context.getString(R.string.comma)
                                    autoSpaceFiltered.append("$localName$comma ")
                                }
                            }
                        }
                    }
                }

                var languages = autoSpaceFiltered.toString()
                if (languages.isNotEmpty()) {
                    // Drops the last two characters, which with a one-character comma string are
                    // the separator and space after the final name: "Deutsch, English, " becomes
                    // "Deutsch, English".
                    languages = languages.substring(0, languages.length - 2)
                }
                if (languages.isEmpty()) {
                    languages = context.getString(R.string.no_language_selected)
                }
                languages
            }
        }

        return summary
    }

    /**
     * Unlike getAutoSpaceSubtext, a null predictive-text value counts as off here. A language must
     * also pass GeneralUtils.isSupportAutoReplace before its local name is listed.
     */
    fun getAutoReplaceSubtext(viewModel: GeneralViewModel): String {
        val isUsedPredictiveText = viewModel.predictiveText.value ?: false

        val languageList = viewModel.languageInfoList.value
        val languageMap = viewModel.languageMap.value

        var displaySummary = ""

        val autoReplaceFiltered = StringBuilder()

        languageList?.let {
            for (language in languageList) {
                val languageId = language.languageId
                var languageInfo: LanguageInfo? = null

                languageMap?.let {
                    languageInfo = languageMap[languageId]
                }

                languageInfo?.let {
                    val isUsed = it.isUsed
                    val usesAutoReplace = it.autoReplaceIsUsed == 1
                    val isSupportedAutoReplace = GeneralUtils.isSupportAutoReplace(it, viewModel)

                    val localName = it.localName

                    if (isUsed && usesAutoReplace && isSupportedAutoReplace) {
                        autoReplaceFiltered.append("$localName${UIUtils.getString(R.string.comma)} ")
                    }
                }
            }
        }

        val languages = autoReplaceFiltered.toString()

        // At most two characters means no name was appended, or only an empty one, so this counts
        // as no selection. The fallback text then depends on whether predictive text is on.
        if (languages.isEmpty() || languages.length <= 2) {
            displaySummary = if (isUsedPredictiveText) {
                UIUtils.getString(R.string.no_language_selected)
            } else {
                UIUtils.getString(R.string.turn_on_predictive_text_to_use)
            }
        } else {
            displaySummary = languages.substring(0, languages.length - 2)
        }

        return displaySummary
    }

    /**
     * Elvis binds tighter than &&, so each flag defaults to true when null and all three must be
     * true; with no data yet, swipe control is reported as in use.
     */
    fun isSwipeControlUsing(viewModel: GeneralViewModel) =
        viewModel.isSwipeControlUsing.value ?: true &&
                viewModel.isSwipeControlMenuVisible.value ?: true &&
                viewModel.isSwipeControlsMenuEnabled.value ?: true
}
