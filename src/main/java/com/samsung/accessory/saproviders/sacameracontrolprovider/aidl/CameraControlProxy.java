/*
 * Client-side CameraControl that turns each method call into a Parcel and runs it through one
 * shared helper, which sends it and checks for a remote exception. The method then reads any int
 * result. token() starts every request and call() finishes it, owning the request parcel from then
 * on, while reply parcels go back to the method that reads them. Parameterless calls carry only
 * the interface token. Bitmap arguments travel behind a presence marker so that null survives the
 * trip.
 */
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Wraps a binder from another process. asInterface sets binder before handing the proxy out.
 * Each call is a numbered two-way transaction with the stub's descriptor as token, its arguments
 * written in the order CameraControlStub reads them. A failed transaction (the remote process is
 * gone) surfaces as IllegalStateException, since the interface declares no RemoteException.
 */
public final class CameraControlProxy implements CameraControl {
    /**
     * Every transaction in call() goes through this binder, and asBinder returns it unchanged.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Every request must start with the descriptor, because CameraControlStub.onTransact enforces
     * it for codes 1 through 16777215 and rejects a mismatch before dispatch.
     */
    private static Parcel token() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CameraControlStub.DESCRIPTOR);
        return data;
    }

    /** Sends the call and hands back the reply, past its exception header; the caller recycles it. */
    private Parcel call(int code, Parcel data) {
        // Takes ownership of data, which is recycled in finally on every path, so callers must not
        // read or reuse it after this returns.
        Parcel reply = Parcel.obtain();
        try {
            // Blocks until the remote method has run and filled reply. readException then consumes
            // the header that every stub case writes first.
            this.binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            // The RemoteException is kept as the cause, so the original transport failure stays
            // visible in the stack trace.
            reply.recycle();
            throw new IllegalStateException(e);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final int getVersion() {
        Parcel data = token();
        // The stub writes the version right after the no-exception header, so one readInt gets it.
        // The reply is recycled in finally even if that read fails.
        Parcel reply = call(CameraControlStub.TRANSACTION_getVersion, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final boolean isSupportWatchApi(int apiVersion) {
        Parcel data = token();
        data.writeInt(apiVersion);
        Parcel reply = call(CameraControlStub.TRANSACTION_isSupportWatchApi, data);
        try {
            // The stub encodes the boolean as 1 or 0, and any nonzero value counts as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final void onBurstModeStart() {
        Parcel data = token();
        // The reply holds only the exception header, already consumed by call(), so it is recycled
        // at once; the other void methods below follow the same pattern.
        call(CameraControlStub.TRANSACTION_onBurstModeStart, data).recycle();
    }

    @Override
    public final void onBurstModeStop(String capturePath) {
        Parcel data = token();
        // A null path goes out in the Parcel's null-string form, and the stub's readString hands
        // it back as null.
        data.writeString(capturePath);
        call(CameraControlStub.TRANSACTION_onBurstModeStop, data).recycle();
    }

    @Override
    public final void onCameraStarted(String jsonString) {
        Parcel data = token();
        data.writeString(jsonString);
        call(CameraControlStub.TRANSACTION_onCameraStarted, data).recycle();
    }

    @Override
    public final void onCameraTerminated() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onCameraTerminated, data).recycle();
    }

    @Override
    public final void onCancelCapture() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onCancelCapture, data).recycle();
    }

    @Override
    public final void onCancelTimer() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onCancelTimer, data).recycle();
    }

    @Override
    public final void onCompleteQuickTakeRecording() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onCompleteQuickTakeRecording, data).recycle();
    }

    @Override
    public final void onError(String errorType) {
        Parcel data = token();
        data.writeString(errorType);
        call(CameraControlStub.TRANSACTION_onError, data).recycle();
    }

    @Override
    public final void onPauseRecording() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onPauseRecording, data).recycle();
    }

    @Override
    public final void onPictureTaken(String capturePath) {
        Parcel data = token();
        data.writeString(capturePath);
        call(CameraControlStub.TRANSACTION_onPictureTaken, data).recycle();
    }

    @Override
    public final void onPictureTakenCount(int count) {
        Parcel data = token();
        data.writeInt(count);
        call(CameraControlStub.TRANSACTION_onPictureTakenCount, data).recycle();
    }

    @Override
    public final void onPresentationInitialized() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onPresentationInitialized, data).recycle();
    }

    @Override
    public final void onQuickTakeRecordingLocked() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onQuickTakeRecordingLocked, data).recycle();
    }

    @Override
    public final void onResumeRecording() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onResumeRecording, data).recycle();
    }

    @Override
    public final void onSetCameraState(String modeName, int isSupported, int timestamp) {
        Parcel data = token();
        // The order modeName, isSupported, timestamp matches the stub's three reads. Swapping the
        // two ints would not fail, but it would swap their values.
        data.writeString(modeName);
        data.writeInt(isSupported);
        data.writeInt(timestamp);
        call(CameraControlStub.TRANSACTION_onSetCameraState, data).recycle();
    }

    @Override
    public final void onSetCurrentStates(String cameraState) {
        Parcel data = token();
        data.writeString(cameraState);
        call(CameraControlStub.TRANSACTION_onSetCurrentStates, data).recycle();
    }

    @Override
    public final void onSetDisplayRotation(int displayRotation) {
        Parcel data = token();
        data.writeInt(displayRotation);
        call(CameraControlStub.TRANSACTION_onSetDisplayRotation, data).recycle();
    }

    @Override
    public final void onSetFlashState(String flashState) {
        Parcel data = token();
        data.writeString(flashState);
        call(CameraControlStub.TRANSACTION_onSetFlashState, data).recycle();
    }

    @Override
    public final void onSetLensState(String lensState) {
        Parcel data = token();
        data.writeString(lensState);
        call(CameraControlStub.TRANSACTION_onSetLensState, data).recycle();
    }

    @Override
    public final void onSetOrientationState(int orientationState) {
        Parcel data = token();
        data.writeInt(orientationState);
        call(CameraControlStub.TRANSACTION_onSetOrientationState, data).recycle();
    }

    @Override
    public final void onSetPreviewState(int previewWidth, int previewHeight) {
        Parcel data = token();
        // Width goes before height, and the stub passes its two readInt results in that same
        // order.
        data.writeInt(previewWidth);
        data.writeInt(previewHeight);
        call(CameraControlStub.TRANSACTION_onSetPreviewState, data).recycle();
    }

    @Override
    public final void onSetSpecificStates(String specialState) {
        Parcel data = token();
        data.writeString(specialState);
        call(CameraControlStub.TRANSACTION_onSetSpecificStates, data).recycle();
    }

    @Override
    public final void onSetSupported(boolean isSupport) {
        Parcel data = token();
        // The boolean goes as the int 1 or 0, because the stub reads it with readInt and compares
        // the value with 0.
        data.writeInt(isSupport ? 1 : 0);
        call(CameraControlStub.TRANSACTION_onSetSupported, data).recycle();
    }

    @Override
    public final void onSetTimerState(String timerState) {
        Parcel data = token();
        data.writeString(timerState);
        call(CameraControlStub.TRANSACTION_onSetTimerState, data).recycle();
    }

    @Override
    public final void onSetZoomLevel(double zoomLevel) {
        Parcel data = token();
        // Written as a 64-bit double, so the stub must read it with readDouble to stay aligned
        // with the parcel.
        data.writeDouble(zoomLevel);
        call(CameraControlStub.TRANSACTION_onSetZoomLevel, data).recycle();
    }

    @Override
    public final void onSetZoomRange(double zoomMin, double zoomMax, double zoomStep) {
        Parcel data = token();
        // Three doubles in min, max, step order, matching the stub's left-to-right reads.
        data.writeDouble(zoomMin);
        data.writeDouble(zoomMax);
        data.writeDouble(zoomStep);
        call(CameraControlStub.TRANSACTION_onSetZoomRange, data).recycle();
    }

    @Override
    public final void onStartCapture() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onStartCapture, data).recycle();
    }

    @Override
    public final void onStartQuickTakeRecording() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onStartQuickTakeRecording, data).recycle();
    }

    @Override
    public final void onStartRecording() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onStartRecording, data).recycle();
    }

    @Override
    public final void onStopCapture() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onStopCapture, data).recycle();
    }

    @Override
    public final void onStopRecording(String recordingFilePath) {
        Parcel data = token();
        data.writeString(recordingFilePath);
        call(CameraControlStub.TRANSACTION_onStopRecording, data).recycle();
    }

    @Override
    public final void onSupportPhotoVideoModeChange() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onSupportPhotoVideoModeChange, data).recycle();
    }

    @Override
    public final void onTimerStart() {
        Parcel data = token();
        call(CameraControlStub.TRANSACTION_onTimerStart, data).recycle();
    }

    @Override
    public final void onUpdateThumbnail(Bitmap bitmap) {
        Parcel data = token();
        // Marker 1 tells the stub a Bitmap follows. A lone 0 stands for null, and the stub then
        // passes null to onUpdateThumbnail.
        if (bitmap != null) {
            data.writeInt(1);
            bitmap.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        call(CameraControlStub.TRANSACTION_onUpdateThumbnail, data).recycle();
    }

    @Override
    public final void onUpdateThumbnail2(Bitmap bitmap, int option) {
        Parcel data = token();
        if (bitmap != null) {
            data.writeInt(1);
            bitmap.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        // The option int follows the bitmap block, so the stub reads it only after parsing or
        // skipping the bitmap. Moving it ahead would corrupt both fields.
        data.writeInt(option);
        call(CameraControlStub.TRANSACTION_onUpdateThumbnail2, data).recycle();
    }

    @Override
    public final boolean registerCallback(CameraControlCallback cameraControlCallback) {
        Parcel data = token();
        // A null callback is sent as a null binder, which the stub turns back into a null
        // CameraControlCallback.
        data.writeStrongBinder(cameraControlCallback != null ? cameraControlCallback.asBinder() : null);
        Parcel reply = call(CameraControlStub.TRANSACTION_registerCallback, data);
        try {
            // True when the stub's registerCallback returned true, carried as 1 or 0.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final boolean unregisterCallback(CameraControlCallback cameraControlCallback) {
        Parcel data = token();
        // Sends the callback's asBinder(), the same binder registerCallback sends for that object;
        // null is handled the same way.
        data.writeStrongBinder(cameraControlCallback != null ? cameraControlCallback.asBinder() : null);
        Parcel reply = call(CameraControlStub.TRANSACTION_unregisterCallback, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }
}
