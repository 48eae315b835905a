/*
 * Connects the self-diagnostics feature to a registered IWSelfDiagnosticsCompanionLinkerListener.
 * create stores the listener and exposes it to BaseCompanionLinker. The two forwarding methods
 * pass on a client listener or a request to remove the install notification. Unlike
 * PackageManageCompanionLinker, forwarding here makes no isCreated() check, so it works only after
 * create has run.
 */
package com.samsung.android.companionservice.linker

import com.samsung.android.companionservice.selfdiagnostics.appUpdate.ISDClientListener
import com.samsung.android.companionservice.selfdiagnostics.utils.SDLog

object SelfDiagnosticsCompanionLinker : BaseCompanionLinker(){

    private val TAG = "SelfDiagnosticCompanionLinker"

    private var mListener : IWSelfDiagnosticsCompanionLinkerListener ? = null
    override val listener: IBaseCompanionLinkerListener?
        get() = mListener

    fun create(listener: IWSelfDiagnosticsCompanionLinkerListener){
        mListener = listener
        SDLog.i(TAG,"create","set Listener")
    }

    fun setSDClientListener(listener: ISDClientListener){
        mListener?.setSDClientListener(listener)
        // This line is logged even when no listener is set and nothing was forwarded.
        SDLog.i(TAG,"setSDClientListener","setSDClientListener to selfDiagnostic companion.")
    }

    fun removeSDInstallNotification(){
        mListener?.removeSDInstallNotification()
    }

    interface IWSelfDiagnosticsCompanionLinkerListener : IBaseCompanionLinkerListener {
        fun setSDClientListener(listener: ISDClientListener?)
        fun removeSDInstallNotification()
    }
}
