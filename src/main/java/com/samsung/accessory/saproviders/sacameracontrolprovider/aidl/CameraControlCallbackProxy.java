/*
 * Marshals camera state events to the camera app's callback binder. Each public method opens a
 * fresh parcel whose first write is the descriptor token, appends its arguments, and hands the
 * parcel to call. call performs a blocking two-way transact and then recycles both the request and
 * the reply. The stub sets binder before it hands out the proxy, and a null binder makes each call
 * throw a NullPointerException.
 */
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of the camera app's callback interface: each call is a numbered two-way
 * transaction on the callback's binder, with the callback descriptor as token. The stub's
 * registerCallback sets binder before the proxy is handed out.
 */
public final class CameraControlCallbackProxy implements CameraControlCallback {
    /**
     * The receiver checks this token, so it must match the descriptor on that side.
     */
    public static final String DESCRIPTOR = "com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback";
    /**
     * Codes of the named calls. The other codes (5, 9, 12, 13, 15, 17 to 31) are sent raw by
     * their callers.
     */
    static final int TRANSACTION_onCameraReady = 1;
    static final int TRANSACTION_onCameraUnready = 2;
    static final int TRANSACTION_onPaired = 3;
    static final int TRANSACTION_onPairCancel = 4;
    static final int TRANSACTION_onPairingFailed = 6;
    static final int TRANSACTION_onDisconnection = 7;
    static final int TRANSACTION_requestEnableUi = 8;
    static final int TRANSACTION_onLensStateChanged = 10;
    static final int TRANSACTION_onFlashStateChanged = 11;
    static final int TRANSACTION_onZoomLevelChanged = 14;
    static final int TRANSACTION_onTouchSignal = 16;

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final IBinder getRemote() {
        return this.binder;
    }

    /**
     * call recycles data as well as the reply, so callers must not touch data after passing it in.
     */
    private void call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 mean the thread waits for the camera app to finish handling the event.
            this.binder.transact(code, data, reply, 0);
            // An exception the receiver wrote into the reply is rethrown here as the matching
            // exception type.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The token must be written before any argument, because the receiver reads it first.
     */
    private static Parcel token() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    public final void onCameraReady() throws RemoteException {
        call(TRANSACTION_onCameraReady, token());
    }

    public final void onCameraUnready() throws RemoteException {
        call(TRANSACTION_onCameraUnready, token());
    }

    public final void onPaired() throws RemoteException {
        call(TRANSACTION_onPaired, token());
    }

    public final void onPairCancel() throws RemoteException {
        call(TRANSACTION_onPairCancel, token());
    }

    public final void onPairingFailed() throws RemoteException {
        call(TRANSACTION_onPairingFailed, token());
    }

    public final void onDisconnection() throws RemoteException {
        call(TRANSACTION_onDisconnection, token());
    }

    public final void requestEnableUi() throws RemoteException {
        call(TRANSACTION_requestEnableUi, token());
    }

    public final void onLensStateChanged(String lensState) throws RemoteException {
        Parcel data = token();
        data.writeString(lensState);
        call(TRANSACTION_onLensStateChanged, data);
    }

    public final void onFlashStateChanged(String flashState) throws RemoteException {
        Parcel data = token();
        data.writeString(flashState);
        call(TRANSACTION_onFlashStateChanged, data);
    }

    /**
     * Sent as a double, so the receiver must read it with readDouble.
     */
    public final void onZoomLevelChanged(double zoomLevel) throws RemoteException {
        Parcel data = token();
        data.writeDouble(zoomLevel);
        call(TRANSACTION_onZoomLevelChanged, data);
    }

    /**
     * x is written before y, and the receiver must read them in that order.
     */
    public final void onTouchSignal(float x, float y) throws RemoteException {
        Parcel data = token();
        data.writeFloat(x);
        data.writeFloat(y);
        call(TRANSACTION_onTouchSignal, data);
    }
}
