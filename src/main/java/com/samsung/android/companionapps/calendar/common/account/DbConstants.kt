/*
 * Gathers fixed strings for calendar account names, account types and calendar names into nested
 * objects, so callers read them as DbConstants.AccountName.X and the like when comparing against
 * account data.
 */
package com.samsung.android.companionapps.calendar.common.account

object DbConstants {
    object AccountName {
        const val ACCOUNT_NAME_GALAXY_CALENDAR = "Galaxy Calendar"
        const val ACCOUNT_NAME_APP_EVENTS = "App_events"
        const val ACCOUNT_NAME_SAMSUNG_CALENDAR = "Samsung Calendar"
        const val ACCOUNT_NAME_REMINDER = "Reminder"
        const val ACCOUNT_NAME_MYCALENDAR = "My calendar"
        const val ACCOUNT_NAME_MYCALENDAR_KNOX = "My calendars (personal)"
        const val ACCOUNT_NAME_LOCAL = "My device"
        const val SAMPLE_GMAIL_NAME = "sample@gmail.com"

        /**
         * Prefix for app-category account names; SamsungWallet.ACCOUNT_NAME below is built from
         * it.
         */
        const val APPS_CATEGORY_PREFIX = "local.samsungapps."
    }

    object Birthday {
        const val NAME = "Birthday"
        const val ACCOUNT_NAME = "local.samsungbirthday"
        const val ACCOUNT_TYPE = "LOCAL"
    }

    object SamsungWallet {
        const val NAME = "SamsungWallet"
        /**
         * Joined at compile time into "local.samsungapps.samsungwallet", so changing the prefix
         * changes this name too.
         */
        const val ACCOUNT_NAME = AccountName.APPS_CATEGORY_PREFIX + "samsungwallet"
        const val ACCOUNT_TYPE = "LOCAL"
    }

    object AccountType {
        const val ACCOUNT_TYPE_GOOGLE = "com.google"
        const val ACCOUNT_TYPE_SAMSUNG = "com.osp.app.signin"
        const val ACCOUNT_TYPE_GMAIL_EXCHANGE = "com.google.android.gm.exchange"
        const val ACCOUNT_TYPE_OUTLOOK = "com.microsoft.office.outlook.USER_ACCOUNT"
        const val ACCOUNT_TYPE_EXCHANGE = "com.samsung.android.exchange"
        const val ACCOUNT_TYPE_KNOX = "com.sds.mms.agent.emmpush"
        const val ACCOUNT_TYPE_SAMSUNG_GROUP_CALENDAR = "com.samsung.android.mobileservice"
        const val ACCOUNT_TYPE_OPEN_CALENDAR = "com.opencalendar.subscribe"

        /**
         * Holds the same text as AccountName.ACCOUNT_NAME_REMINDER, although it sits among the
         * account types.
         */
        const val ACCOUNT_NAME_REMINDER = "Reminder"
        const val ACCOUNT_TYPE_APP_EVENTS = "preferences_app_event_category"
    }

    object CalendarName {
        /**
         * Same text as AccountName.ACCOUNT_NAME_MYCALENDAR.
         */
        const val MY_CALENDAR = "My calendar"
    }
}
