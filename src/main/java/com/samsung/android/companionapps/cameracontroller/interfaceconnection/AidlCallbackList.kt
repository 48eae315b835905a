/*
 * Fans numbered events out to every callback registered in a RemoteCallbackList by turning each
 * request into a Handler message and replaying it on the Handler's thread. Callers use one of the
 * three sendMessageToCamera overloads, which pack an integer type, an optional Bundle and an
 * optional delay into a Message. The private Handler.Callback then hands that message to
 * dispatchMessage, together with the list captured when the object was built. dispatchMessage
 * opens a broadcast, picks a branch by message type, and calls each registered callback either
 * through a typed proxy method or through a raw Binder transaction built by hand. Because all
 * dispatch runs on the single Handler thread, broadcasts never overlap, as RemoteCallbackList
 * requires.
 */
package com.samsung.android.companionapps.cameracontroller.interfaceconnection

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcel
import android.os.RemoteCallbackList
import android.os.RemoteException
import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.CameraControlCallback
import com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.CameraControlCallbackProxy
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.cameracontroller.constants.Debug

/**
 * Owns one Handler and, when given one, the RemoteCallbackList. The list comes from the caller
 * rather than being created here, so registrations made elsewhere through that same list object
 * are seen at the next broadcast.
 */
class AidlCallbackList {
    /**
     * Public and mutable. It stays null when the constructor gets null, and each
     * sendMessageToCamera overload checks it before queuing, so a null here turns every send into
     * a logged no-op.
     */
    var callbackList: RemoteCallbackList<CameraControlCallback>? = null
    /**
     * Built in the constructor with a Callback but no Looper, so it binds to the Looper of the
     * constructing thread, and every dispatch later runs on that thread.
     */
    private val handlerForAidlCallbackList: Handler

    /**
     * Must be called on a thread that has a prepared Looper, because Handler(Callback) throws a
     * RuntimeException otherwise. A null list is accepted and only logged.
     */
    constructor(callbackList: RemoteCallbackList<CameraControlCallback>?) {
        Debug.logi(Exception(), "" + Thread.currentThread().id)
        if (callbackList == null) {
            LogHelper.warnDebug(
                Debug,
                "Handle of AIDL callback list is not existed."
            )
        } else {
            this.callbackList = callbackList
        }
        // The handler keeps dispatching to the list given here, even if the property is replaced later
        handlerForAidlCallbackList = Handler(MessageDispatchHandler(callbackList))
    }

    /**
     * Queues a type-only message whose data Bundle is never set. Branches that read a payload then
     * get an empty Bundle from Message.getData(), and read null strings, 0 ints or 0.0 doubles.
     * For example, sending 10013 this way passes a zoom level of 0.0 to each callback.
     */
    fun sendMessageToCamera(messageType: Int) {
        LogHelper.debugInfo(Debug, "")
        if (callbackList == null) {
            LogHelper.warnDebug(
                Debug,
                "Handle of AIDL callback list is not existed, So it is not possible to call camera side interface."
            )
            return
        }
        // Once sent, the Message belongs to the Handler's queue, so the caller must not reuse or
        // send it again.
        val msg = Message()
        msg.what = messageType
        // Returns right after queuing. The callbacks run later on the Handler's Looper thread, in
        // the order the messages fall due.
        handlerForAidlCallbackList.sendMessage(msg)
    }

    /**
     * Same as the single-argument overload, plus an optional payload. dispatchMessage reads these
     * keys: lens-state, flash-state, zoom-level, touch-x, touch-y, timer-state, device-name,
     * provider-version and request-angle-change-event.
     */
    fun sendMessageToCamera(messageType: Int, userData: Bundle?) {
        LogHelper.debugInfo(Debug, "")
        if (callbackList == null) {
            LogHelper.warnDebug(
                Debug,
                "Handle of AIDL callback list is not existed, So it is not possible to call camera side interface."
            )
            return
        }
        val msg = Message()
        msg.what = messageType
        // A null payload leaves the data unset rather than storing null, so dispatch falls back to
        // an empty Bundle.
        if (userData != null) {
            msg.data = userData
        }
        handlerForAidlCallbackList.sendMessage(msg)
    }

    /**
     * The delay is in milliseconds from now on the uptime clock. Handler treats a negative delay
     * as 0, so -5 behaves like the immediate overload. A message queued earlier but due later is
     * dispatched after this one.
     */
    fun sendMessageToCamera(messageType: Int, userData: Bundle?, delay: Long) {
        LogHelper.debugInfo(Debug, "")
        if (callbackList == null) {
            LogHelper.warnDebug(
                Debug,
                "Handle of AIDL callback list is not existed, So it is not possible to call camera side interface."
            )
            return
        }
        val msg = Message()
        msg.what = messageType
        if (userData != null) {
            msg.data = userData
        }
        handlerForAidlCallbackList.sendMessageDelayed(msg, delay)
    }

    /**
     * Adapter that lets the Handler route every message into the static dispatchMessage, passing
     * along the list it was created with.
     */
    private inner class MessageDispatchHandler(
        private val list: RemoteCallbackList<CameraControlCallback>?
    ) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Returning false lets Handler also run its own handleMessage, which does nothing for
            // a plain Handler.
            return dispatchMessage(list, msg)
        }
    }

    companion object {
    /**
     * Exposed to Java as a static method named dispatchCallbackMessage, while Kotlin callers still
     * use dispatchMessage.
     */
    @JvmStatic
    @JvmName("dispatchCallbackMessage")
    fun dispatchMessage(list: RemoteCallbackList<CameraControlCallback>?, msg: Message): Boolean {
        LogHelper.debugInfo(Debug, "")
        // With a null list there is nothing to broadcast, so it returns false without opening a
        // broadcast.
        if (list == null) {
            LogHelper.warnDebug(
                Debug,
                "Handle of AIDL callback list is not existed, So it is not possible to call camera side interface."
            )
            return false
        }
        // Shared loop index, reset to 0 at the top of every branch.
        var i: Int
        // beginBroadcast snapshots the currently registered callbacks and returns their count, and
        // getBroadcastItem indexes only that snapshot. Callbacks added during the loop wait for
        // the next message. With 3 registered callbacks, cnt is 3 and each branch calls indices 0,
        // 1 and 2.
        val cnt = list.beginBroadcast()
        Debug.logi(Exception(), "callbackList.beginBroadcast() = $cnt")
        // The try spans the whole when, so finishBroadcast runs even if an unchecked exception
        // escapes a branch. A later beginBroadcast would throw if the previous broadcast were left
        // open.
        try {
        // Unlisted message types match the empty else branch: they open and close a broadcast and
        // reach no callback.
        when (msg.what) {
            // Types 10000 to 10005 and 10014 each call one no-argument method on the typed proxy,
            // for every callback in turn.
            10000 -> {
                i = 0
                while (i < cnt) {
                    try {
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onCameraReady()
                    } catch (e: RemoteException) {
                        // A RemoteException, such as DeadObjectException when a callback's process
                        // has died, is swallowed per callback, so the remaining callbacks still
                        // get the event.
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10001 -> {
                i = 0
                while (i < cnt) {
                    try {
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onCameraUnready()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10002 -> {
                i = 0
                while (i < cnt) {
                    try {
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onPaired()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10003 -> {
                i = 0
                while (i < cnt) {
                    try {
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onPairCancel()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10004 -> {
                i = 0
                while (i < cnt) {
                    try {
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onPairingFailed()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10005 -> {
                i = 0
                while (i < cnt) {
                    try {
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onDisconnection()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // Placed out of numeric order. Branch order has no effect because every constant in
            // the when is distinct.
            10014 -> {
                i = 0
                while (i < cnt) {
                    try {
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).requestEnableUi()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // Payload branches read the Bundle inside the loop, so the value is fetched and logged
            // once per callback. With 4 callbacks, the same lens state is logged 4 times.
            10011 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val bundle = msg.data
                        // A missing lens-state key yields null, which is passed on unchanged.
                        val lensState = bundle.getString(
                            "lens-state"
                        )
                        Debug.logi(Exception(), "" + lensState)

                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onLensStateChanged(lensState)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10012 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val bundle = msg.data
                        // Same pattern for flash-state. Only RemoteException is caught, so an
                        // unchecked exception from one callback ends this loop for the callbacks
                        // after it.
                        val flashState = bundle.getString(
                            "flash-state"
                        )

                        Debug.logi(Exception(), "$flashState")
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onFlashStateChanged(flashState)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    i++
                }
            }

            10013 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val bundle = msg.data
                        // getDouble returns 0.0 when zoom-level is absent or was stored under
                        // another type. A sender must therefore put a Double, not a Float or Int.
                        val zoomLevel = bundle.getDouble(
                            "zoom-level"
                        )

                        Debug.logi(Exception(), "$zoomLevel")
                        (list.getBroadcastItem(i) as CameraControlCallbackProxy).onZoomLevelChanged(zoomLevel)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    i++
                }
            }

            10022 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val bundle = msg.data
                        // Both coordinates are read as doubles and narrowed to Float for the
                        // proxy, which keeps only about seven significant digits. Missing keys
                        // give 0.0f.
                        val touchX = bundle.getDouble(
                            "touch-x"
                        )
                        Debug.logi(Exception(), "$touchX")
                        val touchY = bundle.getDouble(
                            "touch-y"
                        )
                        Debug.logi(Exception(), "$touchY")

                        (list.getBroadcastItem(i) as CameraControlCallbackProxy)
                            .onTouchSignal(touchX.toFloat(), touchY.toFloat())
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // From here on, branches skip the typed proxy methods and build the Binder call by
            // hand. 10015 sends transaction code 17 with no arguments after the token.
            10015 -> {
                i = 0
                while (i < cnt) {
                    try {
                        // Raw binder call on the callback proxy with the given transaction code
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        // Both Parcels come from the shared pool. The finally block returns them
                        // even when transact or readException throws.
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            // The interface token must be written first: the receiving stub checks
                            // it before reading any argument and rejects the call on a mismatch.
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            // Flags 0 makes the call synchronous, so the Handler thread blocks
                            // until this callback returns before it moves to the next one.
                            broadcastItem.remote.transact(17, parcel, reply, 0)
                            // Rethrows any exception the callback wrote into the reply, so a
                            // remote failure surfaces here. A RemoteException among these is
                            // caught below, and other kinds reach the outer finally.
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10016 sends code 18 with no arguments.
            10016 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(18, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10021 writes the timer-state string after the token and sends code 12. Arguments
            // must be written in the order the receiving side reads them.
            10021 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val bundle = msg.data
                        val flag =
                            bundle.getString("timer-state")
                        Debug.logi(Exception(), "" + flag)
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            // writeString accepts null, so a missing timer-state is sent as a null
                            // string rather than failing here.
                            parcel.writeString(flag)
                            broadcastItem.remote.transact(12, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10017 sends code 19 with no arguments.
            10017 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(19, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10019 sends code 20. The 10018 branch follows it, so message types and transaction
            // codes do not rise together.
            10019 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(20, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10018 writes the device-name string and sends code 15. A missing key sends null.
            10018 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val bundle = msg.data
                        val defaultDeviceName = bundle.getString(
                            "device-name"
                        )
                        Debug.logi(Exception(), "" + defaultDeviceName)
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            parcel.writeString(defaultDeviceName)
                            broadcastItem.remote.transact(15, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10031 writes provider-version and sends code 22, logging the value with a fixed
            // prefix first.
            10031 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val bundle = msg.data
                        val version = bundle.getString(
                            "provider-version"
                        )
                        Debug.logi(Exception(), "maven : $version")
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            parcel.writeString(version)
                            broadcastItem.remote.transact(22, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10032 reads an Int from request-angle-change-event and writes it with writeInt under
            // code 25. An absent key sends 0.
            10032 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val bundle = msg.data
                        val listenerId = bundle.getInt(
                            "request-angle-change-event"
                        )
                        Debug.logi(Exception(), "$listenerId")

                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            parcel.writeInt(listenerId)
                            broadcastItem.remote.transact(25, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    i++
                }
            }

            // 10020 sends code 21 with no arguments.
            10020 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(21, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10023, 10024 and 10025 send codes 5, 9 and 13, each with no arguments.
            10023 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(5, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    i++
                }
            }

            10024 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(9, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    i++
                }
            }

            10025 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(13, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    i++
                }
            }

            // 10029 and 10030 send codes 23 and 24 with no arguments.
            10029 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(23, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    i++
                }
            }

            10030 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(24, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10033 sends code 27 and 10034 sends code 28. 10035 below sends 26, so the codes do
            // not follow message-type order.
            10033 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(27, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10034 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(28, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10035 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(26, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            // 10036 and 10037 send codes 29 and 30, and 10039 sends 31. No branch handles 10038,
            // so it falls to else.
            10036 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(29, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10037 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(30, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        // Nothing to do
                    }
                    i++
                }
            }

            10039 -> {
                i = 0
                while (i < cnt) {
                    try {
                        val broadcastItem = list.getBroadcastItem(i) as CameraControlCallbackProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback")
                            broadcastItem.remote.transact(31, parcel, reply, 0)
                            reply.readException()
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    i++
                }
            }

            else -> {}
        }
        } finally {
        // Closes the snapshot opened by beginBroadcast. Until this runs, RemoteCallbackList allows
        // no new broadcast.
        list.finishBroadcast()
        }
        // Every path returns false, whether or not any callback was reached.
        return false
    }
    }
}
