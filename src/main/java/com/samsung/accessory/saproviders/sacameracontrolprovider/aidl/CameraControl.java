/*
 * Declares the camera-control calls shared by CameraControlStub, which receives them from other
 * processes, and CameraControlProxy, which sends them. Arguments are strings, ints, doubles, a
 * boolean, a Bitmap or a callback. All but four methods return void; getVersion,
 * isSupportWatchApi, registerCallback and unregisterCallback return a value read back from the
 * reply. No method declares RemoteException, so a proxy must turn transport failures into
 * unchecked exceptions. Every method has its own transaction code in CameraControlStub.
 */
package com.samsung.accessory.saproviders.sacameracontrolprovider.aidl;

import android.graphics.Bitmap;
import android.os.IInterface;

public interface CameraControl extends IInterface {
    int getVersion();

    boolean isSupportWatchApi(int i);

    void onBurstModeStart();

    void onBurstModeStop(String str);

    void onCameraStarted(String str);

    void onCameraTerminated();

    void onCancelCapture();

    void onCancelTimer();

    void onCompleteQuickTakeRecording();

    void onError(String str);

    void onPauseRecording();

    void onPictureTaken(String str);

    void onPictureTakenCount(int i);

    void onPresentationInitialized();

    void onQuickTakeRecordingLocked();

    void onResumeRecording();

    void onSetCameraState(String str, int i, int i2);

    void onSetCurrentStates(String str);

    void onSetDisplayRotation(int i);

    void onSetFlashState(String str);

    void onSetLensState(String str);

    void onSetOrientationState(int i);

    void onSetPreviewState(int i, int i2);

    void onSetSpecificStates(String str);

    void onSetSupported(boolean z);

    void onSetTimerState(String str);

    void onSetZoomLevel(double d);

    void onSetZoomRange(double d, double d2, double d3);

    void onStartCapture();

    void onStartQuickTakeRecording();

    void onStartRecording();

    void onStopCapture();

    void onStopRecording(String str);

    void onSupportPhotoVideoModeChange();

    void onTimerStart();

    void onUpdateThumbnail(Bitmap bitmap);

    void onUpdateThumbnail2(Bitmap bitmap, int i);

    boolean registerCallback(CameraControlCallback cameraControlCallback);

    boolean unregisterCallback(CameraControlCallback cameraControlCallback);
}
