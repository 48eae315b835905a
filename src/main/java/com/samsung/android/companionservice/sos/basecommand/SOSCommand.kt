package com.samsung.android.companionservice.sos.basecommand

/**
 * One SOS step: a watch request or response, a phone-side change or a restore, carried out when
 * [execute] is called, mostly by [SOSCommandExecutor].
 */
interface SOSCommand {
    fun execute()
}
