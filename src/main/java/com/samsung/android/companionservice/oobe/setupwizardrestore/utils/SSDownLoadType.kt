/*
 * Enumerates three download type values: SSA, STORE and NONE.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.utils

enum class SSDownLoadType {
    SSA,STORE,NONE
}
