/*
 * Server-side base for CameraControl: a subclass supplies the method bodies, and this Binder
 * unpacks each incoming transaction, calls the matching method and writes the reply. asInterface
 * is the entry point for callers holding an IBinder. It hands back the local object when the
 * binder lives in the same process, and otherwise wraps the binder in a CameraControlProxy whose
 * writes mirror the reads here. Every handled call case writes the no-exception header before any
 * result, which is the layout the proxy's readException expects. Transaction codes are the
 * contract shared with the proxy, and their numeric order differs from the declaration order.
 */
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CameraControlStub extends Binder implements CameraControl {
    /**
     * The token that proxies write first and enforceInterface checks; it is also the answer to the
     * interface query transaction.
     */
    public static final String DESCRIPTOR = "com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidl";
    /**
     * CameraControlProxy looks these codes up by name, so changing a value here moves both sides
     * together, as long as the switch labels below still agree. Each value must stay unique, since
     * a switch cannot hold duplicate labels.
     */
    static final int TRANSACTION_getVersion = 35;
    static final int TRANSACTION_isSupportWatchApi = 27;
    static final int TRANSACTION_onBurstModeStart = 19;
    static final int TRANSACTION_onBurstModeStop = 20;
    static final int TRANSACTION_onCameraStarted = 1;
    static final int TRANSACTION_onCameraTerminated = 2;
    static final int TRANSACTION_onCancelCapture = 30;
    static final int TRANSACTION_onCancelTimer = 15;
    static final int TRANSACTION_onCompleteQuickTakeRecording = 33;
    static final int TRANSACTION_onError = 24;
    static final int TRANSACTION_onPauseRecording = 5;
    static final int TRANSACTION_onPictureTaken = 3;
    static final int TRANSACTION_onPictureTakenCount = 21;
    static final int TRANSACTION_onPresentationInitialized = 23;
    static final int TRANSACTION_onQuickTakeRecordingLocked = 38;
    static final int TRANSACTION_onResumeRecording = 6;
    static final int TRANSACTION_onSetCameraState = 9;
    static final int TRANSACTION_onSetCurrentStates = 8;
    static final int TRANSACTION_onSetDisplayRotation = 37;
    static final int TRANSACTION_onSetFlashState = 12;
    static final int TRANSACTION_onSetLensState = 11;
    static final int TRANSACTION_onSetOrientationState = 16;
    static final int TRANSACTION_onSetPreviewState = 10;
    static final int TRANSACTION_onSetSpecificStates = 29;
    static final int TRANSACTION_onSetSupported = 36;
    static final int TRANSACTION_onSetTimerState = 13;
    static final int TRANSACTION_onSetZoomLevel = 17;
    static final int TRANSACTION_onSetZoomRange = 18;
    static final int TRANSACTION_onStartCapture = 28;
    static final int TRANSACTION_onStartQuickTakeRecording = 34;
    static final int TRANSACTION_onStartRecording = 4;
    static final int TRANSACTION_onStopCapture = 31;
    static final int TRANSACTION_onStopRecording = 7;
    static final int TRANSACTION_onSupportPhotoVideoModeChange = 39;
    static final int TRANSACTION_onTimerStart = 14;
    static final int TRANSACTION_onUpdateThumbnail = 22;
    static final int TRANSACTION_onUpdateThumbnail2 = 32;
    static final int TRANSACTION_registerCallback = 25;
    static final int TRANSACTION_unregisterCallback = 26;

    /**
     * Returns null for a null binder. queryLocalInterface yields the object itself when the binder
     * is in this process, so calls run directly without parceling; otherwise a proxy is built. The
     * instanceof check keeps a local object of some other interface type from being cast.
     */
    public static CameraControl asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin == null || !(iin instanceof CameraControl)) {
            CameraControlProxy proxy = new CameraControlProxy();
            proxy.binder = obj;
            return proxy;
        }
        return (CameraControl) iin;
    }

    @Override
    public IBinder asBinder() {
        // The stub is its own binder, so handing it to another process exposes this very object.
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Shared 0/1 buffer for boolean results. Only the boolean cases set it, and each case
        // returns, so a leftover 1 never leaks into another call.
        int booleanAsInt = 0;
        // The range covers all user call codes, from the platform's first to its last call
        // transaction, and exempts system codes such as the interface query. A wrong token makes
        // enforceInterface throw a SecurityException before any argument is read.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(DESCRIPTOR);
        }
        // Each case reads arguments in the exact order the proxy wrote them, calls the method,
        // writes the no-exception header and then any result, and returns true to mark the code
        // handled.
        switch (code) {
            // Labels 1, 2 and 3 are literals rather than the constants. Changing
            // TRANSACTION_onCameraStarted, onCameraTerminated or onPictureTaken therefore requires
            // editing these labels by hand.
            case 1:
                onCameraStarted(data.readString());
                // An exception thrown by the implementation skips this line and leaves onTransact.
                // The platform's Binder dispatch then reports it in the reply, where the proxy's
                // readException rethrows it.
                reply.writeNoException();
                return true;
            case 2:
                onCameraTerminated();
                reply.writeNoException();
                return true;
            case 3:
                onPictureTaken(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onStartRecording /*4*/:
                onStartRecording();
                reply.writeNoException();
                return true;
            case TRANSACTION_onPauseRecording /*5*/:
                onPauseRecording();
                reply.writeNoException();
                return true;
            case TRANSACTION_onResumeRecording /*6*/:
                onResumeRecording();
                reply.writeNoException();
                return true;
            case TRANSACTION_onStopRecording /*7*/:
                onStopRecording(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetCurrentStates /*8*/:
                onSetCurrentStates(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetCameraState /*9*/:
                // Arguments are evaluated left to right, so the string is read first and then the
                // two ints, matching the proxy's write order.
                onSetCameraState(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetPreviewState /*10*/:
                // Left-to-right evaluation reads width and then height, the proxy's write order.
                onSetPreviewState(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetLensState /*11*/:
                onSetLensState(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetFlashState /*12*/:
                onSetFlashState(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetTimerState /*13*/:
                onSetTimerState(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onTimerStart /*14*/:
                onTimerStart();
                reply.writeNoException();
                return true;
            case TRANSACTION_onCancelTimer /*15*/:
                onCancelTimer();
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetOrientationState /*16*/:
                onSetOrientationState(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetZoomLevel /*17*/:
                onSetZoomLevel(data.readDouble());
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetZoomRange /*18*/:
                // Left-to-right evaluation reads min, max and step in the proxy's order.
                onSetZoomRange(data.readDouble(), data.readDouble(), data.readDouble());
                reply.writeNoException();
                return true;
            case TRANSACTION_onBurstModeStart /*19*/:
                onBurstModeStart();
                reply.writeNoException();
                return true;
            case TRANSACTION_onBurstModeStop /*20*/:
                onBurstModeStop(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onPictureTakenCount /*21*/:
                onPictureTakenCount(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onUpdateThumbnail /*22*/:
                Bitmap _arg0;
                // Nonzero marker means the Bitmap's parcelled form follows; 0 means null, and
                // nothing more is read.
                if (data.readInt() != 0) {
                    _arg0 = (Bitmap) Bitmap.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                onUpdateThumbnail(_arg0);
                reply.writeNoException();
                return true;
            case TRANSACTION_onPresentationInitialized /*23*/:
                onPresentationInitialized();
                reply.writeNoException();
                return true;
            case TRANSACTION_onError /*24*/:
                onError(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_registerCallback /*25*/: {
                CameraControlCallback cameraControlCallback;
                // readStrongBinder returns null when the proxy sent a null callback, and that null
                // is passed through to registerCallback.
                IBinder iBinder = data.readStrongBinder();
                if (iBinder == null) {
                    cameraControlCallback = null;
                } else {
                    // Looks up the callback descriptor. A binder from this process answers with
                    // its local object, and any other binder is wrapped in a
                    // CameraControlCallbackProxy whose binder field is set before use.
                    IInterface iin = iBinder.queryLocalInterface("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback");
                    if (iin == null || !(iin instanceof CameraControlCallback)) {
                        CameraControlCallbackProxy callbackProxy = new CameraControlCallbackProxy();
                        callbackProxy.binder = iBinder;
                        cameraControlCallback = callbackProxy;
                    } else {
                        cameraControlCallback = (CameraControlCallback) iin;
                    }
                }
                // The result goes out as int 1 or 0 after the exception header, the layout the
                // proxy's readInt() != 0 expects.
                boolean _result = registerCallback(cameraControlCallback);
                reply.writeNoException();
                if (_result) {
                    booleanAsInt = 1;
                }
                reply.writeInt(booleanAsInt);
                return true;
            }
            case TRANSACTION_unregisterCallback /*26*/: {
                CameraControlCallback cameraControlCallback;
                // Same unmarshalling as registerCallback. A binder from another process gets a new
                // proxy object here, so it is a different reference from the one registerCallback
                // received.
                IBinder iBinder = data.readStrongBinder();
                if (iBinder == null) {
                    cameraControlCallback = null;
                } else {
                    IInterface iin = iBinder.queryLocalInterface("com.samsung.accessory.saproviders.sacameracontrolprovider.aidl.ICameraControlAidlCallback");
                    if (iin == null || !(iin instanceof CameraControlCallback)) {
                        CameraControlCallbackProxy callbackProxy = new CameraControlCallbackProxy();
                        callbackProxy.binder = iBinder;
                        cameraControlCallback = callbackProxy;
                    } else {
                        cameraControlCallback = (CameraControlCallback) iin;
                    }
                }
                boolean _result2 = unregisterCallback(cameraControlCallback);
                reply.writeNoException();
                if (_result2) {
                    booleanAsInt = 1;
                }
                reply.writeInt(booleanAsInt);
                return true;
            }
            case TRANSACTION_isSupportWatchApi /*27*/:
                // The requested API version is read before the call, and the boolean answer is
                // then encoded through booleanAsInt.
                boolean _result3 = isSupportWatchApi(data.readInt());
                reply.writeNoException();
                if (_result3) {
                    booleanAsInt = 1;
                }
                reply.writeInt(booleanAsInt);
                return true;
            case TRANSACTION_onStartCapture /*28*/:
                onStartCapture();
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetSpecificStates /*29*/:
                onSetSpecificStates(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_onCancelCapture /*30*/:
                onCancelCapture();
                reply.writeNoException();
                return true;
            case TRANSACTION_onStopCapture /*31*/:
                onStopCapture();
                reply.writeNoException();
                return true;
            case TRANSACTION_onUpdateThumbnail2 /*32*/:
                Bitmap _arg02;
                // The bitmap block is read before the option int, in the order the proxy writes
                // them.
                if (data.readInt() != 0) {
                    _arg02 = (Bitmap) Bitmap.CREATOR.createFromParcel(data);
                } else {
                    _arg02 = null;
                }
                onUpdateThumbnail2(_arg02, data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onCompleteQuickTakeRecording /*33*/:
                onCompleteQuickTakeRecording();
                reply.writeNoException();
                return true;
            case TRANSACTION_onStartQuickTakeRecording /*34*/:
                onStartQuickTakeRecording();
                reply.writeNoException();
                return true;
            case TRANSACTION_getVersion /*35*/:
                // The call runs before writeNoException, so a failure in getVersion leaves no
                // header written by this case.
                int _result4 = getVersion();
                reply.writeNoException();
                reply.writeInt(_result4);
                return true;
            case TRANSACTION_onSetSupported /*36*/:
                // 0 becomes false and any other value becomes true, matching the proxy's 1/0
                // encoding.
                onSetSupported(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case TRANSACTION_onSetDisplayRotation /*37*/:
                onSetDisplayRotation(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onQuickTakeRecordingLocked /*38*/:
                onQuickTakeRecordingLocked();
                reply.writeNoException();
                return true;
            case TRANSACTION_onSupportPhotoVideoModeChange /*39*/:
                onSupportPhotoVideoModeChange();
                reply.writeNoException();
                return true;
            // Value of IBinder.INTERFACE_TRANSACTION. It lies above the enforced call range, so no
            // token is read first.
            case 1598968902:
                // Interface transaction: answer with the descriptor
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Unknown codes go to Binder, which handles the platform's own codes and otherwise
                // returns false, so the sender learns the code was not handled.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
