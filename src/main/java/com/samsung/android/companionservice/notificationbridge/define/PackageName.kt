package com.samsung.android.companionservice.notificationbridge.define

/**
 * Package names grouped by publisher. Each value must equal the app's package name exactly, or
 * matching silently fails.
 */
object PackageName {
    // Samsung Apps
    object Samsung {
        // Message
        const val MESSAGE_OLD     = "com.android.mms"
        const val MESSAGE         = "com.samsung.android.messaging"

        // System UI
        const val SYSTEM_UI       = "com.android.systemui"

        const val ACCESSIBILITY   = "com.samsung.accessibility"


        /**
         * Nested objects only namespace the constants, so reference them by their full path, e.g.
         * PackageName.Samsung.Internal.KNOX_TEAMS.
         */
        object Internal {
            // SDS
            const val KNOX_MESSENGER  = "com.sds.mysinglesquare"
            const val KNOX_TEAMS      = "com.sds.teams"
        }
    }


    // 3rd Party Apps
    object ThirdParty {
        // Kakao Corp.
        const val KAKAO_TALK              = "com.kakao.talk"


        // Instagram
        const val INSTAGRAM               = "com.instagram.android"

        // Facebook
        const val FACEBOOK_MESSANGER      = "com.facebook.orca"

        // WhatsApp
        const val WHATS_APP               = "com.whatsapp"
        // Telegram
        const val TELEGRAM                = "org.telegram.messenger"
        // Viber
        const val VIBER                   = "com.viber.voip"
        // WeChat
        const val WE_CHAT                 = "com.tencent.mm"
        // QQ, Tencent Holdings Ltd.
        const val QQ                      = "com.tencent.mobileqq"

        // Line Corporation, LLC. Naver Grp Corp.
        const val NAVER_LINE              = "jp.naver.line.android"

        // Microsoft Team
        const val MS_TEAMS                = "com.microsoft.teams"

        // SKT (SK Telecom Co., Ltd.)
        object SKT {
            const val T_DIALER            = "com.skt.prod.dialer"
        }


    }

    // Google Apps
    object Google {
        // Message
        const val MESSAGE_OLD             = "com.android.mms"
        /**
         * MESSAGE_OLD above has the same value as Samsung.MESSAGE_OLD, so a check on that name
         * matches both groups.
         */
        const val MESSAGE                 = "com.google.android.apps.messaging"
        // Hangout
        const val HANGOUT                 = "com.google.android.talk"
        // Duo
        const val DUO                     = "com.google.android.apps.tachyon"
    }
}
