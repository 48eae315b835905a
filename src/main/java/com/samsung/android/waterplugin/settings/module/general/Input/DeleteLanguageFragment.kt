package com.samsung.android.waterplugin.settings.module.general.Input

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/**
 * Deletes keyboard languages downloaded to the watch: the downloaded ones (not the preloaded) are
 * listed with a check box each; Delete sends the checked ids to the watch ({"deleteLanguages":
 * [ids]}, the form the watch's settings parser reads) and goes back; Cancel goes back.
 */
class DeleteLanguageFragment : GeneralSettings() {

    private var languages: List<LanguageInfo> = emptyList()

    private var listView: ListView? = null

    private var deleteButton: View? = null

    override fun getClassName(): String = DeleteLanguageFragment::class.java.name

    override fun getScreenId(): String = PageId.DELETE_LANGUAGES.id

    override fun getTitle(): String = getString(R.string.delete_languages_title_wp_face)

    override fun initView() {
        val container = mContainer ?: return
        val content = layoutInflater.inflate(R.layout.delete_language_fragment_wp_face, container, false)
        container.addView(content)
        listView = content.findViewById<ListView>(R.id.delete_language_list).apply {
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            setOnItemClickListener { _, _, _, _ -> updateDeleteButton() }
        }
        deleteButton = content.findViewById<View>(R.id.delete_language_delete).apply {
            setOnClickListener(DeleteLanguageClickListener(this@DeleteLanguageFragment, 0))
        }
        content.findViewById<View>(R.id.delete_language_cancel)
            .setOnClickListener(DeleteLanguageClickListener(this, 1))
        content.post(SettingsActionRunnable(this, POSTED_ACTION))
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.languageInfoList, ObserverDispatcher(this, LANGUAGES_OBSERVER_CASE))
    }

    private fun updateDeleteButton() {
        deleteButton?.isEnabled = (listView?.checkedItemCount ?: 0) > 0
    }

    companion object {
        /** SettingsActionRunnable's branch of [runPostedAction]. */
        const val POSTED_ACTION = 9

        /** ObserverDispatcher's case of [onLanguagesChanged]. */
        const val LANGUAGES_OBSERVER_CASE = 20

        /** Lists the downloaded languages, none checked. */
        @JvmStatic
        fun onLanguagesChanged(fragment: DeleteLanguageFragment, list: List<LanguageInfo>) {
            fragment.languages = list.filter { it.isDownloaded && !it.isPreloaded }
            val context = fragment.context ?: return
            fragment.listView?.adapter = ArrayAdapter(
                context, android.R.layout.simple_list_item_multiple_choice, fragment.languages.map { it.displayName }
            )
            fragment.updateDeleteButton()
        }

        /** Once laid out, the list shows the languages the view model holds. */
        @JvmStatic
        fun runPostedAction(fragment: DeleteLanguageFragment) {
            fragment.generalSettingsViewModel.languageInfoList.value?.let { onLanguagesChanged(fragment, it) }
        }

        /** Sends the checked languages to the watch for deletion, then goes back. */
        @JvmStatic
        fun onDeleteClicked(fragment: DeleteLanguageFragment, view: View?) {
            val checked = fragment.listView?.checkedItemPositions ?: return
            val ids = fragment.languages.indices.filter { checked[it] }.map { fragment.languages[it].languageId }
            if (ids.isEmpty()) return
            SettingsDataManager.putDataItem(
                fragment.deviceId, GeneralSettingsItem.DELETE_LANGUAGES, "{\"deleteLanguages\":$ids}".replace(" ", "")
            )
            fragment.navigateUp()
        }

        @JvmStatic
        fun onCancelClicked(fragment: DeleteLanguageFragment, view: View?) {
            fragment.navigateUp()
        }

        /** Fades the screen's list as the app bar collapses. */
        @JvmStatic
        fun onAppBarOffsetChanged(fragment: DeleteLanguageFragment, appBarLayout: AppBarLayout, verticalOffset: Int) {
            val range = appBarLayout.totalScrollRange
            fragment.listView?.alpha = if (range == 0) 1f else 1f - 0.5f * Math.abs(verticalOffset) / range
        }
    }
}
