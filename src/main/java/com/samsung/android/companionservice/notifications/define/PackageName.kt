/*
 * Groups package-name strings into nested objects by vendor, device side or purpose, so callers
 * compare an app's package against a named constant instead of a literal. A few entries are not
 * package names: CallSubChannel holds sub-channel labels and Virtual holds a bare identifier. Some
 * strings appear under more than one name, such as com.android.phone in Google and
 * Samsung.Application, so a match on one constant also matches the other. Hidden adds the only
 * function, which returns its two packages as a fresh list.
 */
package com.samsung.android.companionservice.notifications.define

/**
 * Only nested objects are declared, so members are reached as PackageName.Google.CALL without
 * creating an instance.
 */
class PackageName {
    /**
     * These are sub-channel labels rather than package names, and their casing differs
     * (Incoming_call versus voice_mail), so an exact string comparison must keep each one as
     * written.
     */
    object CallSubChannel {
        const val INCOMING_CALL = "Incoming_call"
        const val VOICE_MAIL = "voice_mail"
        const val MISSED_CALL = "missed_call"
    }

    /**
     * Package names for Google and stock Android apps. Each _OLD entry keeps the com.android
     * package alongside the Google one, so a check meant to cover both must test both constants.
     */
    object Google {
        const val CALL = "com.android.phone"
        const val CALL_UI = "com.android.incallui"
        const val CALL_DIALER = "com.google.android.dialer"
        const val CALL_DIALER_OLD = "com.android.dialer"
        const val CONTACTS = "com.google.android.contacts"
        const val CONTACTS_OLD = "com.android.contacts"
        const val MESSAGE = "com.google.android.apps.messaging"
        const val MESSAGE_OLD = "com.android.mms"
        const val CLOCK = "com.google.android.deskclock"
        const val CLOCK_OLD = "com.android.deskclock"
        const val HANGOUT = "com.google.android.talk"
        const val GOOGLE_PLAY_STORE = "com.android.vending"
        const val GOOGLE_PLAY_SERVICE = "com.google.android.gms"
        /**
         * INCOMING_CALL points to the telecom server package, not to a dialer or call UI package.
         */
        const val INCOMING_CALL = "com.android.server.telecom"
        const val GOOGLE_SEARCH_BOX = "com.google.android.googlequicksearchbox"

        /**
         * Watch-side Google packages, kept apart from the phone-side ones above.
         */
        object Watch {
            const val SETTINGS = "com.google.android.apps.wearable.settings"
            const val GOOGLE_ASSISTANT = "com.google.android.wearable.assistant"
        }
    }

    object Samsung {
        /**
         * Packages of the host manager and watch manager apps, with WATCH_MANAGER2 and a stub
         * listed as separate entries.
         */
        object Plugin {
            const val HOST_MANAGER = "com.samsung.android.hostmanager"
            const val WATCH_MANAGER = "com.samsung.android.app.watchmanager"
            const val WATCH_MANAGER2 = "com.samsung.android.app.watchmanager2"
            const val WATCH_MANAGER_STUB = "com.samsung.android.app.watchmanagerstub"
        }

        /**
         * Samsung phone apps. Several entries keep older or alternate packages: CALENDAR_OLD_2
         * points to the Google calendar package, and MESSAGE_OLD has the same value as
         * Google.MESSAGE_OLD.
         */
        object Application {
            const val CALL = "com.android.phone"
            const val CALL_UI = "com.samsung.android.incallui"
            const val CALL_DIALER = "com.samsung.android.dialer"
            const val CALENDAR_OLD = "com.android.calendar"
            const val CALENDAR_OLD_2 = "com.google.android.calendar"
            const val CALENDAR = "com.samsung.android.calendar"
            /**
             * Three email packages are kept, one named for L OS MR or later; which one applies is
             * left to the caller.
             */
            const val EMAIL_OLD_UI = "com.samsung.android.email.ui"
            const val EMAIL_L_OS_MR_OR_OVER = "com.samsung.android.email.provider"
            const val EMAIL = "com.samsung.android.email"
            const val MESSAGE_OLD = "com.android.mms"
            const val MESSAGE = "com.samsung.android.messaging"
            const val ALARM = "com.sec.android.app.clockpackage"
            const val ALARM_CHINA = "com.sec.android.app.clockpackagechina"
            const val REMINDER = "com.samsung.android.app.reminder"
            const val LED_BACK_COVER = "com.samsung.android.app.ledbackcover"
            const val LED_COVER = "com.sec.android.cover.ledcover"
            const val CAMERA = "com.sec.android.app.camera"
            const val VOLTE_CONFIGURATION = "com.sec.android.voltesettings"
            const val SETTINGS = "com.android.settings"
            const val BIXBY = "com.samsung.android.bixby.agent"
            const val SMART_THINGS = "com.samsung.android.oneconnect"
            const val WEATHER = "com.sec.android.daemonapp"
            /**
             * Knox-related packages, each a separate constant, so matching all of them takes one
             * comparison per entry.
             */
            const val KNOX_SWITCHER = "com.sec.knox.switcher"
            const val KNOX_SWITCH_KNOX1 = "com.sec.knox.switchknoxI"
            const val KNOX_SWITCH_KNOX2 = "com.sec.knox.switchknoxII"
            const val KNOX_SHORT_CUT_SMS = "com.sec.knox.shortcutsms"
            const val KNOX_CONTAINER_AGENT2 = "com.sec.knox.containeragent2"
            const val CALL_AND_MESSAGE_CONTINUITY = "com.samsung.android.mdecservice"
            const val VOICE_MAIL = "com.samsung.android.clientconnection"
        }

        /**
         * Samsung watch-side apps, separate from the phone apps in Application.
         */
        object Watch {
            const val ALARM = "com.samsung.android.watch.alarm"
            const val WORLD_CLOCK = "com.samsung.android.watch.worldclock"
            const val TIMER = "com.samsung.android.watch.timer"
            const val STOP_WATCH = "com.samsung.android.watch.stopwatch"
            const val SAMSUNG_HEALTH = "com.samsung.android.wear.shealth"
            const val WALKIE_TALKIE = "com.samsung.android.wear.walkietalkie"
            const val CALCULATOR = "com.samsung.android.wear.calculator"
            const val RECENT_APPS = "com.samsung.android.apps.wearable.recent"
        }

        /**
         * Packages under the com.sds prefix, grouped as Internal.
         */
        object Internal {
            const val KNOX_PORTAL_UI = "com.sds.mms.ui"
            const val KNOX_PORTAL = "com.sds.mobiledesk"
            const val KNOX_MESSENGER = "com.sds.mysinglesquare"
        }

        /**
         * Samsung service packages; Samsung Pay has distinct phone and watch package names.
         */
        object Service {
            const val SAMSUNG_HEALTH = "com.sec.android.app.shealth"
            const val SAMSUNG_PAY = "com.samsung.android.spay"
            const val SAMSUNG_PAY_FOR_WATCH = "com.samsung.android.samsungpay.gear"
        }
    }

    /**
     * Third-party messaging and caller apps, with nested objects grouping entries by vendor or
     * carrier.
     */
    object ThirdParty {
        const val KAKAO_TALK = "com.kakao.talk"
        const val WHATS_APP = "com.whatsapp"
        const val VIVER = "com.viber.voip"
        const val TELEGRAM = "org.telegram.messenger"
        const val FACEBOOK_MESSANGER = "com.facebook.orca"
        const val FACEBOOK = "com.facebook.katana"
        const val WE_CHAT = "com.tencent.mm"
        const val QQ = "com.tencent.mobileqq"
        const val NAVER_LINE = "jp.naver.line.android"
        const val WHOS_CALL = "gogolook.callgogolook2"

        object LG {
            const val WHO_WHO_U_PLUS = "com.whox2.lguplus"
        }

        object Microsoft {
            const val OUTLOOK = "com.microsoft.office.outlook"
        }

        object SKT {
            const val T_DIALER = "com.skt.prod.dialer"
            const val T_MESSAGE = "com.skt.prod.tmessage"
            const val NATE_ON = "Uxpp.UC"
        }
        object KT {
            const val WHO_WHO = "com.ktcs.whowho"
        }

        /**
         * VIVO.MESSAGE is com.android.mms.service, which is distinct from the com.android.mms
         * value of the MESSAGE_OLD entries.
         */
        object VIVO {
            const val CLOCK = "com.android.BBKClock"
            const val MESSAGE = "com.android.mms.service"
        }
    }

    object Hidden {
        /**
         * Repeats the Google Play services value already held in Google.GOOGLE_PLAY_SERVICE, under
         * its own name.
         */
        const val GOOGLE_PLAY_SERVICE = "com.google.android.gms"
        const val PARENTAL_CARE = "com.samsung.android.app.parentalcare"
        /**
         * Builds a new ArrayList on each call with the two entries in declaration order, so a
         * caller may add or remove items without changing what later calls return.
         */
        fun getHiddenAppsList(): ArrayList<String> {
            val list: ArrayList<String> = arrayListOf()
            list.add(GOOGLE_PLAY_SERVICE)
            list.add(PARENTAL_CARE)
            return list
        }
    }

    object Virtual {
        /**
         * The plain string call, not a reverse-domain package name.
         */
        const val CALL = "call"
    }
}
