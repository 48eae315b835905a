package com.samsung.android.sdk.routines.v3.internal

import android.os.Bundle
import kotlinx.coroutines.CancellableContinuation

/**
 * A call that delegateCall holds open: [data] goes to the callback, and the result bundle comes
 * back through [continuation] once the callback's work resumes it.
 */
internal class BlockingCallDelegator(val name: String, val data: Bundle?) {
    var continuation: CancellableContinuation<Bundle>? = null
}
