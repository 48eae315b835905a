/*
 * Builds the watch settings list in code as a scroll view of plain text rows, and keeps the rows
 * that need the watch in step with its connection. The presenter is started with the view's
 * lifecycle, and updateMenuStatus and upsModeChanged, the SettingsListInterface view calls, enable
 * or dim the rows held in watchRows. Between onStart and onStop the presenter's settings listener
 * is registered under TAG, and a signed-in account's id, then its profile name, replaces the
 * account row's title. The companion holds the handlers for the profile result and for opening the
 * account, about and help screens.
 */
package com.samsung.android.waterplugin.settings.list

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.settings.feature.SettingsFeature
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.samsungaccount.utils.NameUriPair
import com.samsung.android.waterplugin.samsungaccount.utils.SamsungAccountUtils2
import com.samsung.android.waterplugin.settings.manager.isSupport
import com.samsung.android.waterplugin.settings.module.accessibility.AccessibilityMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedMainFragment
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesMainFragment
import com.samsung.android.waterplugin.settings.module.display.DisplayMainFragment
import com.samsung.android.waterplugin.settings.module.general.GeneralMainFragment
import com.samsung.android.waterplugin.settings.module.google.GoogleFragment
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualActionHelper
import com.samsung.android.waterplugin.watchstatus.fragments.AboutWatchMainFragment

/**
 * The watch's settings list, opened from the home screen: the phone's Samsung account on top,
 * then one row per settings screen (notifications, sound and vibration, display, advanced
 * features, buttons and gestures where the watch has them, general, accessibility, Google), then
 * about the watch and the tips. The rows that need the watch are dimmed while it is not connected.
 */
class SettingsListView : BaseFragment(), SettingsListInterface.View {
    /**
     * Made with the fragment, so it outlives a recreated view; start is called again with each new
     * view's lifecycle owner.
     */
    private val presenter = SettingsListPresenter()
    private var accountRow: TextView? = null
    /**
     * Only rows from rows() with needsWatch go here; the account, about and tips rows are added
     * outside it and stay enabled.
     */
    private val watchRows = ArrayList<View>()

    private class Row(@StringRes val title: Int, val needsWatch: Boolean, val open: (Context) -> Unit)

    /**
     * listOfNotNull drops the buttons and gestures entry when the feature check fails, so that row
     * is never built; the list is rebuilt on each onCreateView, so the check is made again then.
     */
    private fun rows(): List<Row> = listOfNotNull(
        Row(R.string.settings_list_notifications, true) { launchNotificationMenu(it) },
        Row(R.string.settings_sound_and_vibration, true) { it.launchSoundAndVibration() },
        Row(R.string.display_menu_title, true) { SettingsNavigator.startActivity(it, DisplayMainFragment::class.java) },
        Row(R.string.settings_list_advanced_features, true) { SettingsNavigator.startActivity(it, AdvancedMainFragment::class.java) },
        if (isSupport(SettingsFeature.BUTTON_ADN_GESTURES)) {
            Row(R.string.settings_list_buttons_and_gestures, true) {
                SettingsNavigator.startActivity(it, ButtonAndGesturesMainFragment::class.java)
            }
        } else {
            null
        },
        Row(R.string.settings_list_general, true) { SettingsNavigator.startActivity(it, GeneralMainFragment::class.java) },
        Row(R.string.settings_list_accessibility, true) { SettingsNavigator.startActivity(it, AccessibilityMainFragment::class.java) },
        Row(R.string.settings_list_google, true) { SettingsNavigator.startActivity(it, GoogleFragment::class.java) },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The account row's view is kept so that onStart and the profile handlers can replace its
        // title.
        accountRow = makeRow(context, getString(R.string.settings_list_samsung_account))
            .also { it.setOnClickListener(SettingsListClickListener(this, 0)) }
        list.addView(accountRow)
        // Cleared because onCreateView runs again when the view is recreated, and dimming must
        // reach only the views now shown.
        watchRows.clear()
        rows().forEach { row ->
            val view = makeRow(context, getString(row.title))
            // The context comes from the tapped view, so the lambda holds no context of its own.
            view.setOnClickListener { row.open(it.context) }
            if (row.needsWatch) {
                watchRows.add(view)
            }
            list.addView(view)
        }
        list.addView(makeRow(context, getString(R.string.settings_list_about_watch))
            .also { it.setOnClickListener(SettingsListClickListener(this, 1)) })
        list.addView(makeRow(context, getString(R.string.settings_list_tips_and_help))
            .also { it.setOnClickListener(SettingsListClickListener(this, 2)) })
        // Sets the hosting activity's title, not a toolbar of this fragment.
        requireActivity().title = getString(R.string.watch_settings)
        return ScrollView(context).apply { addView(list) }
    }

    private fun makeRow(context: Context, title: String): TextView {
        // Sizes are in dp turned to pixels: at density 2.0 a row is at least 112 px high with 48
        // px side padding; toInt truncates, so 2.625 gives 147 and 63.
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            text = title
            textSize = 17f
            gravity = Gravity.CENTER_VERTICAL
            minHeight = (56 * density).toInt()
            setPadding((24 * density).toInt(), 0, (24 * density).toInt(), 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.start(this, viewLifecycleOwner)
        // The rows take the current connection state at once instead of staying enabled until the
        // first status call.
        setRowsEnabled(WatchConnectionManager.isConnected)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop under the same TAG.
        presenter.registerSettingsListener(TAG)
        val accountId = SamsungAccountUtils.getSALoginID(context)
        // With no signed-in account the row keeps its default title, and no profile is requested.
        if (accountId.isNotEmpty()) {
            accountRow?.text = accountId
            // The request is handed the view lifecycle's scope; its result goes to
            // SettingsListCallback with id 0.
            SamsungAccountUtils2.requestSamsungAccountProfile(requireContext(), mDeviceId, viewLifecycleOwner.lifecycleScope) {
                SettingsListCallback(this, 0).invoke(it)
            }
        }
    }

    override fun onStop() {
        // Unregistered before super.onStop, the reverse of onStart's order.
        presenter.unregisterSettingsListener(TAG)
        super.onStop()
    }

    override fun updateMenuStatus(connectionStatus: ConnectionStatus) {
        setRowsEnabled(connectionStatus.isConnected())
    }

    /** Power saving changed on the watch; the rows follow the connection as before. */
    override fun upsModeChanged(connectionStatus: ConnectionStatus) {
        setRowsEnabled(connectionStatus.isConnected())
    }

    private fun setRowsEnabled(enabled: Boolean) {
        watchRows.forEach {
            it.isEnabled = enabled
            // Disabled rows ignore taps and are drawn at 40% opacity.
            it.alpha = if (enabled) 1.0f else 0.4f
        }
    }

    companion object {
        private const val TAG = "SettingsListView"

        /** The account's profile arrived: its name is shown on the account row. */
        @JvmStatic
        fun onAccountInfoChanged(view: SettingsListView, pair: NameUriPair): Any? {
            // An empty profile name leaves the login id shown.
            if (pair.name.isNotEmpty()) {
                view.accountRow?.text = pair.name
            }
            return null
        }

        /** The account's profile changed and was read again. */
        @JvmStatic
        fun onSaContentChanged(view: SettingsListView, pair: NameUriPair): Any? = onAccountInfoChanged(view, pair)

        @JvmStatic
        fun onAccountClick(view: SettingsListView, clickedView: View) {
            // A detached fragment has no context, and the tap is ignored.
            val context = view.context ?: return
            try {
                // Any failure to start the account screen, such as no activity for the intent, is
                // only logged.
                context.startActivity(SamsungAccountUtils.getSamsungAccountSettingIntent(context))
            } catch (e: Exception) {
                Log.e(TAG, "onAccountClick: ${e.message}")
            }
        }

        @JvmStatic
        fun onAboutClick(view: SettingsListView, clickedView: View) {
            val context = view.context ?: return
            Navigator.startSecondLvlFragment(context, AboutWatchMainFragment::class.java)
        }

        @JvmStatic
        fun onHelpClick(view: SettingsListView, clickedView: View) {
            val context = view.context ?: return
            TipsAndUserManualActionHelper.showTipsAndUserManualPage(context)
        }
    }
}
