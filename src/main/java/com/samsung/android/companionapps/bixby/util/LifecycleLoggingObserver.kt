/*
 * Logs each lifecycle callback of whatever owner it observes, using the owner's class name as the
 * tag. Create, destroy, pause and resume are logged at info level, while start and stop are logged
 * at debug level.
 */
package com.samsung.android.companionapps.bixby.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleLoggingObserver: DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        BLog.i(owner::class.java.simpleName,"onCreate()")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        BLog.i(owner::class.java.simpleName,"onDestroy()")
    }

    override fun onPause(owner: LifecycleOwner) {
        BLog.i(owner::class.java.simpleName,"onPause()")
    }

    override fun onResume(owner: LifecycleOwner) {
        BLog.i(owner::class.java.simpleName,"onResume()")
    }

    override fun onStart(owner: LifecycleOwner) {
        BLog.d(owner::class.java.simpleName,"onStart()")
    }

    override fun onStop(owner: LifecycleOwner) {
        BLog.d(owner::class.java.simpleName,"onStop()")
    }

}
