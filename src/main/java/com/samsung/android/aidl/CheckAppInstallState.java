/*
 * Declares the operations that CheckAppInstallStateProxy sends over Binder and that a
 * CheckAppInstallStateStub subclass implements, each tied to a fixed transaction code in the stub.
 * Query methods return their answer directly as an int, boolean, String, byte array or List. The
 * install, remove, cancel, status-check and message methods return nothing and take a callback
 * object whose binder travels with the call. No method declares RemoteException, so the proxy
 * turns a binder failure into IllegalStateException.
 */
package com.samsung.android.aidl;

import android.net.Uri;
import android.os.IInterface;

import java.util.List;

public interface CheckAppInstallState extends IInterface {
  /**
   * The callback may be null; the proxy then sends a null binder, and the stub's asInterface turns
   * it back into null.
   */
  void cancelInstall(String paramString, CancelInstallCallback paramCancelInstallCallback);
  
  int checkGMState();
  
  void checkGearState(String paramString1, String paramString2, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  String checkInstalledWGTVersion(String paramString);
  
  String checkInstalledWGTVersionName(String paramString);
  
  int executeApp(String paramString, boolean paramBoolean);
  
  byte[] getImageByteArray(String paramString);
  
  int getInstalledResult(String paramString);
  
  /**
   * The result travels as a list of strings: the stub writes it with writeStringList, and the
   * proxy rebuilds it with createStringArrayList.
   */
  List getInstalledWGTPackageInfo();
  
  int getInstallingState(String paramString);
  
  String getWearableInfo(int paramInt);
  
  void installViaPackageName(String paramString, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  void installWGT(String paramString, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  /**
   * A null Uri is allowed; it is sent as a 0 flag with no Uri body after it.
   */
  void installWGTOverN(Uri paramUri, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  void installWGTinAPK(String paramString1, String paramString2, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  void installWGTinAPKFromGearStore(String paramString1, String paramString2, String paramString3, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  void installWGTinAPKOverN(String paramString, Uri paramUri, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  /**
   * The boolean argument and the boolean result both travel as ints, 1 for true and 0 for false.
   */
  boolean isAppExecutable(String paramString, boolean paramBoolean);
  
  int isAppRemovable(String paramString1, String paramString2);
  
  void prepareInstall(String paramString);
  
  void removeApp(String paramString1, String paramString2, CheckAppUnInstallStateCallback paramCheckAppUnInstallStateCallback);
  
  void skipCompanionDeeplinkPopup(String paramString, boolean paramBoolean);
  
  void wrAppStatusCheck(String paramString, byte[] paramArrayOfbyte, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  void wrCancelInstall(String paramString1, String paramString2, CancelInstallCallback paramCancelInstallCallback);
  
  int wrCheckGMState(String paramString);
  
  String wrCheckInstalledAppVersion(String paramString1, String paramString2);
  
  String wrCheckInstalledAppVersionName(String paramString1, String paramString2);
  
  int wrExecuteApp(String paramString1, String paramString2, boolean paramBoolean);
  
  byte[] wrGetImageByteArray(String paramString1, String paramString2);
  
  /**
   * The wr-prefixed list methods return typed Parcelable lists: AppInfo elements here and
   * WearableDeviceInfo elements for wrGetWearableInfo.
   */
  List wrGetInstalledAppPackageInfo(String paramString);
  
  List wrGetWearableInfo();
  
  void wrInstallApp(String paramString1, String paramString2, byte[] paramArrayOfbyte, CheckAppInstallStateCallback paramCheckAppInstallStateCallback);
  
  boolean wrIsAppExecutable(String paramString1, String paramString2, boolean paramBoolean);
  
  int wrIsAppRemovable(String paramString1, String paramString2, String paramString3);
  
  void wrRemoveApp(String paramString1, String paramString2, String paramString3, CheckAppUnInstallStateCallback paramCheckAppUnInstallStateCallback);
  
  void wrRemoveAppStatusCheckObeserver(String paramString1, String paramString2);
  
  void wrSendMessageDeliveryReq(String paramString1, int paramInt, byte[] paramArrayOfbyte, MessageDeliveryCallback paramMessageDeliveryCallback);
}
