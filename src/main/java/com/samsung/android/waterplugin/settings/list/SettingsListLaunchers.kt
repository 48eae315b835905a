package com.samsung.android.waterplugin.settings.list

import android.content.Context
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.notifications.view.main.NotificationMainFragment
import com.samsung.android.waterplugin.settings.module.soundsettings.SoundSettingsMainFragment

/** Opens the watch's notification settings, as the settings list's notifications row does. */
fun launchNotificationMenu(context: Context) {
    Navigator.startFragmentWithNotificationActivity(context, NotificationMainFragment::class.java)
}

/** Opens the watch's sound and vibration settings, as the settings list's row does. */
fun Context.launchSoundAndVibration() {
    SettingsNavigator.startActivity(this, SoundSettingsMainFragment::class.java)
}
