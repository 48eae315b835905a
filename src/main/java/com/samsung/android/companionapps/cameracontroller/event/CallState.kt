/*
 * Reports whether the device is busy with a call by polling telephony and audio system services,
 * and lets a caller subscribe a PhoneStateListener to call-state changes. isCalling is the
 * combined check: it ORs the off-hook state, the audio communication mode, a VoIP check and the
 * telephony video-call flag. Each query takes a nullable Context, and a null context or a missing
 * system service reads as no call. The object keeps no state of its own, so the queries may run in
 * any order, and a listener stays subscribed until the same instance is unregistered.
 */
package com.samsung.android.companionapps.cameracontroller.event

import android.content.Context
import android.media.AudioManager
import android.telephony.PhoneStateListener
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import com.samsung.android.companionapps.cameracontroller.constants.Debug

import java.lang.reflect.InvocationTargetException

object CallState {
    fun isCalling(context: Context?): Boolean {
        Debug.logi(Exception(), "")

        // Kotlin's `or` on Booleans does not short-circuit, so all four checks run and log on
        // every call. Example: an idle line with audio mode MODE_IN_COMMUNICATION gives false,
        // then true, and ret stays true.
        var ret = false
        /* check Telephony */
        ret = ret or CallState.isOffHook(context)
        ret = ret or CallState.isOtherVTCallOngoing(context)
        /* check VoIP */
        ret = ret or CallState.isVoIPCallOngoing()

        /* return true for VT call */
        ret = ret or CallState.isVTCallOngoing(context)

        return ret
    }

    fun isOffHook(context: Context?): Boolean {
        Debug.logi(Exception(), "")

        var res = false

        val telM = context?.getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager?
        val sm = if (context != null) SubscriptionManager.from(context) else null
        sm?.getActiveSubscriptionInfoList()

        if (telM != null) {

            // Only CALL_STATE_OFFHOOK counts, so a ringing or idle line returns false.
            if (TelephonyManager.CALL_STATE_OFFHOOK == telM.callState) {
                res = true
            }
        }

        return res
    }

    fun isOtherVTCallOngoing(context: Context?): Boolean {
        Debug.logi(Exception(), "")

        val am = context?.getSystemService(Context.AUDIO_SERVICE)
                as AudioManager?
        val audio: Int? = am?.getMode()
        // Any app that has set the audio mode to MODE_IN_COMMUNICATION makes this true; a null
        // manager or any other mode gives false.
        if (audio != null && AudioManager.MODE_IN_COMMUNICATION == audio) {
            // return true(VT may be started)
            Debug.logi(Exception(), "isOtherVTCallOngoing = $audio")
            return true
        }
        return false
    }

    fun isVTCallOngoing(context: Context?): Boolean {
        Debug.logi(Exception(), "")

        val telM = context?.getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager?

        if(telM == null)
            return false

        val isVTCall = telM.semIsVideoCall()
        Debug.logi(Exception(), "isVTCallOngoing = $isVTCall")
        return isVTCall
    }

    fun isVideoCall(context: Context?): Boolean {
        var isVideoCall = false
        Debug.logi(Exception(), "")

        try {
            val telPhoneMgrClazz = Class.forName("android.telephony.TelephonyManager")

            // from is a static method taking a Context, so invoke ignores its receiver (the Class)
            // and passes the context; the private isVideoCall is then called on the manager it
            // returns.
            val from = telPhoneMgrClazz.getDeclaredMethod("from", *arrayOf<Class<*>?>(Context::class.java))
            val private_isVideoCall = telPhoneMgrClazz.getDeclaredMethod("isVideoCall")

            from.setAccessible(true)
            private_isVideoCall.setAccessible(true)

            val telPhoneMgrObj = from.invoke(telPhoneMgrClazz, *arrayOf<Any?>(context))

            // Each caught reflection failure is logged and leaves isVideoCall false, so a missing
            // hidden method reads as no video call.
            isVideoCall = private_isVideoCall.invoke(telPhoneMgrObj) as Boolean

        } catch (e: ClassNotFoundException) {
            Debug.loge(Exception(), "ClassNotFoundException")
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            Debug.loge(Exception(), "NoSuchMethodException")
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            Debug.loge(Exception(), "IllegalAccessException")
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            Debug.loge(Exception(), "IllegalArgumentException")
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            Debug.loge(Exception(), "InvocationTargetException")
            e.printStackTrace()
        }

        Debug.logi(Exception(), "isVideoCall" + " : " + isVideoCall)
        return isVideoCall
    }

    fun isVoIPCallOngoing(): Boolean {
        // The flag is a fixed local false, so this returns false on every call and never changes
        // isCalling's result.
        val sVoIPCallOngoing = false

        Debug.logi(Exception(), "")

        Debug.logi(Exception(), "isVoIPCallOngoing = $sVoIPCallOngoing")
        return sVoIPCallOngoing
    }

    fun registerCallStateListener(context: Context?, listener: PhoneStateListener?) {
        Debug.logi(Exception(), "")

        val telM = context?.getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager?

        if (telM != null && listener != null) {
            telM.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    public fun unregisterCallStateListener(context: Context?, listener: PhoneStateListener?) {
        Debug.logi(Exception(), "")

        val telM = context?.getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager?

        if (telM != null && listener != null) {
            // LISTEN_NONE drops every subscription held by this listener instance, so the caller
            // must pass the same object it registered.
            telM.listen(listener, PhoneStateListener.LISTEN_NONE)
        }
    }
}
