/*
 * Holds only the msgId that marks package-list updates sent to the phone.
 */
package com.samsung.android.companionservice.nowbar.utils

object UpdateFromWatch {
    const val MessageId = "update_package_list_to_phone"
}
