/*
 * Shows the TTS languages available on a watch and tracks the selected one, fed by three
 * view-model streams observed in initViewModel. An available-language list builds a new adapter on
 * available_listview. A selected index moves that list and redraws the adapter, but only once the
 * downloadable list holds a value and the index is below its size. initView also registers a
 * connection-status observer with WatchConnectionManager.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.settings.general.TTSLanguageInfo
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.settings.module.general.Adapter.ButtonMainSubTextAdapter
import com.samsung.android.waterplugin.settings.module.general.AdapterCallback
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

class TTSAvailableLanguageFragment : GeneralSettings(), AdapterCallback {
    override fun onMethodCallback() {
    }

    private var mAvailableLanguagesList: ListView? = null
    private var mAvailableAdapter: ButtonMainSubTextAdapter? = null

    override fun getClassName(): String {
        // Returns the runtime simple name, unlike the fully qualified TAG kept in the companion.
        return javaClass.simpleName
    }

    override fun getTitle(): String {
        return getString(R.string.tts_languages_main_title)
    }

    override fun initView() {
        // Found through the activity, so general_languages must already be attached through
        // mContainer when this runs.
        mAvailableLanguagesList =
            activity!!.findViewById<View>(R.id.available_listview) as ListView?
        addConnectionStatusObserver()
    }

    override fun getScreenId(): String {
        return PageId.TTS_LANGUAGES.id
    }

    override fun initViewModel() {
        // Each stream is nullable here, and a null one is never observed, so that part of the
        // screen gets no updates.
        generalSettingsViewModel.ttsAvailableLanguageList?.observe(viewLifecycleOwner) { slist -> onListChanged(this, slist) }
        generalSettingsViewModel.ttsDownloadableLanguageList?.observe(viewLifecycleOwner) { dlist ->
            onDownloadableLanguageListChanged(dlist)
        }
        generalSettingsViewModel.ttsSelectedLanguage?.observe(viewLifecycleOwner) { selected -> onIntegerChanged(this, selected) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Added to mContainer by hand, and the base's mRootView is returned rather than root.
        val root = inflater.inflate(R.layout.general_languages, container, false)
        mContainer?.addView(root)
        return mRootView
    }

    private fun addConnectionStatusObserver() {
        // Connection status changes are currently not acted upon
        WatchConnectionManager.registerObserver(
            this
        ) { connectionStatus: ConnectionStatus -> onConnectionStatusChanged(connectionStatus) }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each step is skipped while its view or adapter is still null.
     */
    private fun updateUI(t: Int) {
        if (mAvailableLanguagesList != null) {
            mAvailableLanguagesList!!.setSelection(t)
        }
        if (mAvailableAdapter != null) {
            mAvailableAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        /** Connection status changes are currently not acted upon (StatusObserver kind 5). */
        @JvmStatic
        fun onConnectionStatusChanged(connectionStatus: ConnectionStatus) {
        }

        /** The downloadable languages arrived; their names are read, nothing shows them (StatusObserver). */
        @JvmStatic
        fun onDownloadableLanguageListChanged(dlist: List<TTSLanguageInfo>?) {
            if (dlist != null && !dlist.isEmpty()) {
                val downloadLanguageList = ArrayList<String>()
                for (info in dlist) {
                    // The !! throws if any entry has no language name.
                    downloadLanguageList.add(info.languageName!!)
                }
            }
        }

        @JvmStatic
        fun onListChanged(fragment: TTSAvailableLanguageFragment, slist: ArrayList<String>?) {
            with(fragment) {
                if (slist != null && !slist.isEmpty()) {
                    // The adapter gets its own copy of the names rather than the list the LiveData
                    // emitted.
                    val filterList = ArrayList<String>()
                    for (s in slist) {
                        filterList.add(s as String)
                    }
                    val adapter = ButtonMainSubTextAdapter(
                        activity as Context,
                        getDeviceId(),
                        R.layout.settings_listview_item,
                        filterList,
                        generalSettingsViewModel,
                        SettingsConstant.GeneralMenuType.TTS_AVAILABLE_LANGUAGE_LIST,
                        this
                    )

                    mAvailableAdapter = adapter
                    mAvailableLanguagesList?.setAdapter(adapter)
                    mAvailableLanguagesList?.setItemsCanFocus(true)
                }
            }
        }

        @JvmStatic
        fun onIntegerChanged(fragment: TTSAvailableLanguageFragment, selected: Int?) {
            with(fragment) {
                // The bound comes from the downloadable list, not the available one. With 3
                // downloadable entries, index 2 updates the UI and index 3 is ignored. Nothing
                // happens while there is no downloadable value yet or no activity.
                val dlist = generalSettingsViewModel.ttsDownloadableLanguageList?.value
                if (dlist != null && activity != null) {
                    // selected!! throws if a null index arrives after both checks pass.
                    if (selected!! < dlist.size) {
                        updateUI(selected)
                    }
                }
            }
        }

        /**
         * Fully qualified class name, set when the companion is initialized.
         */
        val TAG: String = TTSAvailableLanguageFragment::class.java.getName()
    }
}
