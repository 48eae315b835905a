/*
 * Holds string IDs for notification channels and related identifiers as companion values on an
 * interface. The short IDs carry letter prefixes a to g, q and r ahead of a descriptive name. The
 * OLD_ group and the runtime permission ID keep a longer form under a hostmanager channelid
 * namespace. These are plain vals, not const, so each one is read through the companion object.
 */
package com.samsung.android.plugin.sharedlib.consant

interface ChannelConstant {
    companion object {
        val GENERAL_NOTIFICATION_CHANNEL_ID =
            "a.GENERAL_NOTIFICATION_CHANNEL_ID"
        val SOFTWARE_UPDATES_CHANNEL_ID =
            "b.SOFTWARE_UPDATES_CHANNEL_ID"
        val CONTENT_TRANSFERRED_CHANNEL_ID =
            "c.CONTENT_TRANSFERRED_CHANNEL_ID"
        val BNR_CHANNEL_ID =
            "d.BNR_CHANNEL_ID"
        val DEVICE_DISCONNECTED_CHANNEL_ID =
            "e.DEVICE_DISCONNECTED_CHANNEL_ID"
        val NOTIFCATION_DELAYS_CHANNEL_ID =
            "f.NOTIFCATION_DELAYS_CHANNEL_ID"
        val IMPORTANT_NOTICES_CHANNEL_ID =
            "g.IMPORTANT_NOTICES"

        /**
         * Unlike its neighbours, this ID has no letter prefix.
         */
        val PPMT_MARKETING_CID =
            "ppmt_marketing_cid"
        val SYNC_DO_NOT_DISTURB =
            "q.SYNC_DO_NOT_DISTURB"
        val OTHER_NOTIFICATIONS =
            "r.OTHER_NOTIFICATIONS"

        /**
         * The letter in each long form matches its short counterpart, except that e names
         * DEVICE_CONNECTED here.
         */
        val OLD_GENERAL_NOTIFICATION_CHANNEL_ID =
            "com.samsung.android.hostmanager.channelid.a.GENERAL_NOTIFICATION_CHANNEL_ID"
        val OLD_SOFTWARE_UPDATES_CHANNEL_ID =
            "com.samsung.android.hostmanager.channelid.b.SOFTWARE_UPDATES_CHANNEL_ID"
        val OLD_CONTENT_TRANSFERRED_CHANNEL_ID =
            "com.samsung.android.hostmanager.channelid.c.CONTENT_TRANSFERRED_CHANNEL_ID"
        val OLD_BNR_CHANNEL_ID =
            "com.samsung.android.hostmanager.channelid.d.BNR_CHANNEL_ID"
        val OLD_DEVICE_CONNECTED_CHANNEL_ID =
            "com.samsung.android.hostmanager.channelid.e.DEVICE_CONNECTED_CHANNEL_ID"
        val OLD_NOTIFCATION_DELAYS_CHANNEL_ID =
            "com.samsung.android.hostmanager.channelid.f.NOTIFCATION_DELAYS_CHANNEL_ID"
        val RUNTIME_PERMISSION_NOTIFICATION_CHANNEL_ID =
            "com.samsung.android.hostmanager.channelid.g.RUNTIME_PERMISSION_CHANNEL_ID"
        /**
         * Does not follow either naming pattern.
         */
        val SAP_TEMP_CHANNEL_ID =
            "SAService"
    }
}
