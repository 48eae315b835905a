/*
 * Defines integer codes for consent, agreement, permission and charge-notice states, plus a
 * consent policy version per country that getPnVersion picks from a country code. The nested
 * annotation classes have no members of their own; callers read only their companion values.
 */
package com.samsung.android.companionapps.weather.domain.policy

import java.util.Locale

object UserPolicyConstant {
    /**
     * 동의 상태 상수
     */
    const val CONSENT_NONE = 0
    const val CONSENT_ADULT = 1
    const val CONSENT_KIDS = 2

    /**
     * 동의 버전 상수
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PolicyVersion {
        companion object {
            const val GLOBAL = 2
            const val KOR = 3
            const val JPN = 2
            const val CHN = 2
        }
    }

    /**
     * 동의 상태
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Agreement {
        companion object {
            const val DENY = 0
            const val ALLOW = 1
        }
    }

    /**
     * 권한 상태
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Permission {
        companion object {
            var DENIED = 0
            var SKIPPED = 1
            var GRANTED = 2
        }
    }

    /**
     * 요금 안내 동의 상태
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Charge {
        companion object {
            /**
             * Charge counts GRANTED as 0 and DENIED as 2, the reverse of Permission above, so a
             * stored number is only meaningful together with the type it came from.
             */
            var GRANTED = 0
            var SKIPPED = 1
            var DENIED = 2
        }
    }

    /**
     * Matches Locale country codes exactly and case-sensitively: "KR" returns 3, "JP" or "CN"
     * return 2 through the JPN constant, and any other code, including lowercase "kr", falls back
     * to GLOBAL, which is 2.
     */
    fun getPnVersion(countryCode: String): Int = if (countryCode == Locale.KOREA.country) {
        PolicyVersion.KOR
    } else if (countryCode == Locale.JAPAN.country || countryCode == Locale.CHINA.country) {
        PolicyVersion.JPN
    } else {
        PolicyVersion.GLOBAL
    }
}
