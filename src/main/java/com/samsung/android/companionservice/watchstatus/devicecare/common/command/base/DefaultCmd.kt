/*
 * Command used when nothing matches: processing does nothing, and its default listener map is
 * empty, so no one is notified.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command.base

import android.os.IInterface

class DefaultCmd : Command() {
    override var TAG: String = TAG_CMD_PREFIX + "DefaultCmd"

    override fun onDataChange(item: IInterface) {}

    override fun processData() {}
}
