/*
 * Holds fixed error texts for backup and restore failures. Each string starts with a #TAG# token
 * and then a readable message, so callers can match on the token or show the message.
 */
package com.samsung.android.companionservice.aidl.backuprestore

class BnRErrorConstants {
    companion object {
        const val ERROR_BNR_SSM_DBF: String = "#ERROR_BNR_SSM_DBF# Delete backup request fail"

        const val ERROR_BNR_SSM_NB: String = "#ERROR_BNR_SSM_NB# No SS Backup"

        const val ERROR_BNR_SSM_BF: String = "#ERROR_BNR_SSM_BF# Backup fail"

        const val ERROR_BNR_SSM_SRF: String = "#ERROR_BNR_SSM_SRF# State request fail"

        /**
         * Its message text is the same as ERROR_BNR_SSM_RTF's, so only the #TAG# token tells these
         * two reset failures apart.
         */
        const val ERROR_BNR_SSM_RVP: String = "#ERROR_BNR_SSM_RVP# Reset fail"
        /**
         * The tag inside this text is #ERROR_BNR_SSW_OLD_NR#, not the constant's own name, so a
         * log search by the constant name will not match it.
         */
        const val ERROR_BnR_OLD_NR: String = "#ERROR_BNR_SSW_OLD_NR#  Watch Not response"

        const val ERROR_BNR_SSM_SCF: String = "#ERROR_BNR_SSM_SCF# Set Config fail"


        const val ERROR_BNR_SSM_AF: String = "#ERROR_BNR_SSM_AF# Agreement fail"

        const val ERROR_BnR_SSC_CSF: String = "#ERROR_BNR_SSC_CSF# Cloud State fail"


        const val ERROR_BnR_SSW_WSF: String = "#ERROR_BNR_SSW_WSF# Watch supported fail"


        const val ERROR_BNR_SSM_IUF: String = "#ERROR_BNR_SSM_IUF# Install/Update fail"

        const val ERROR_BnR_SSC_IUF: String = "#ERROR_BNR_SSC_IUF# Cloud Install/Update fail"

        const val ERROR_BNR_SSM_BLF: String = "#ERROR_BNR_SSM_BLF# Backup list request fail"

        const val ERROR_BNR_SSM_RBF: String = "#ERROR_BNR_SSM_RBF# Set Replace backup fail"


        const val ERROR_BNR_SSM_RF: String = "#ERROR_BNR_SSM_RF# Restore fail"

        const val ERROR_BNR_SSM_RTF: String = "#ERROR_BNR_SSM_RTF# Reset fail"
    }
}
