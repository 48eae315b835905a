/*
 * Server side of CheckAppInstallState: a subclass supplies the 37 interface methods. onTransact
 * decodes each incoming call by code, reads the arguments in the order CheckAppInstallStateProxy
 * wrote them, calls the matching method, and writes writeNoException followed by any result.
 * asInterface gives callers either a local object registered under the descriptor or a proxy
 * around a remote binder. Callback arguments arrive as binders and are turned back into callback
 * objects through the matching stubs' asInterface.
 */
package com.samsung.android.aidl;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class CheckAppInstallStateStub extends Binder implements CheckAppInstallState {
  /**
   * Transaction codes run from 1 to 37 with no gaps, one per interface method, and equal the
   * numbers CheckAppInstallStateProxy passes to transact. onTransact's switch uses the same
   * numbers as literals rather than these constants, so a change must be made in all three places.
   */
  static final int TRANSACTION_cancelInstall = 4;
  
  static final int TRANSACTION_checkGMState = 16;
  
  static final int TRANSACTION_checkGearState = 22;
  
  static final int TRANSACTION_checkInstalledWGTVersion = 6;
  
  static final int TRANSACTION_checkInstalledWGTVersionName = 21;
  
  static final int TRANSACTION_executeApp = 15;
  
  static final int TRANSACTION_getImageByteArray = 17;
  
  static final int TRANSACTION_getInstalledResult = 2;
  
  static final int TRANSACTION_getInstalledWGTPackageInfo = 9;
  
  static final int TRANSACTION_getInstallingState = 1;
  
  static final int TRANSACTION_getWearableInfo = 11;
  
  static final int TRANSACTION_installViaPackageName = 5;
  
  static final int TRANSACTION_installWGT = 7;
  
  static final int TRANSACTION_installWGTOverN = 19;
  
  static final int TRANSACTION_installWGTinAPK = 8;
  
  static final int TRANSACTION_installWGTinAPKFromGearStore = 10;
  
  static final int TRANSACTION_installWGTinAPKOverN = 20;
  
  static final int TRANSACTION_isAppExecutable = 14;
  
  static final int TRANSACTION_isAppRemovable = 12;
  
  static final int TRANSACTION_prepareInstall = 3;
  
  static final int TRANSACTION_removeApp = 13;
  
  static final int TRANSACTION_skipCompanionDeeplinkPopup = 18;
  
  static final int TRANSACTION_wrAppStatusCheck = 34;
  
  static final int TRANSACTION_wrCancelInstall = 35;
  
  static final int TRANSACTION_wrCheckGMState = 32;
  
  static final int TRANSACTION_wrCheckInstalledAppVersion = 24;
  
  static final int TRANSACTION_wrCheckInstalledAppVersionName = 25;
  
  static final int TRANSACTION_wrExecuteApp = 31;
  
  static final int TRANSACTION_wrGetImageByteArray = 33;
  
  static final int TRANSACTION_wrGetInstalledAppPackageInfo = 29;
  
  static final int TRANSACTION_wrGetWearableInfo = 23;
  
  static final int TRANSACTION_wrInstallApp = 26;
  
  static final int TRANSACTION_wrIsAppExecutable = 30;
  
  static final int TRANSACTION_wrIsAppRemovable = 27;
  
  static final int TRANSACTION_wrRemoveApp = 28;
  
  static final int TRANSACTION_wrRemoveAppStatusCheckObeserver = 37;
  
  static final int TRANSACTION_wrSendMessageDeliveryReq = 36;
  
  /**
   * Returns the stub itself, so the binder handed out and the implementing object are the same
   * instance.
   */
  @Override
  public IBinder asBinder() {
    return this;
  }
  
  /**
   * If the binder has a local object registered under this descriptor that implements the
   * interface, that object is returned as it is. Otherwise a new CheckAppInstallStateProxy wraps
   * the binder. A null binder gives null.
   */
  public static CheckAppInstallState asInterface(IBinder paramIBinder) {
    if (paramIBinder == null)
      return null; 
    IInterface iInterface = paramIBinder.queryLocalInterface("com.samsung.android.aidl.ICheckAppInstallState");
    if (iInterface != null && iInterface instanceof CheckAppInstallState)
      return (CheckAppInstallState)iInterface; 
    CheckAppInstallStateProxy proxy = new CheckAppInstallStateProxy();
    proxy.remote = paramIBinder;
    return proxy;
  }
  
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
    // Locals shared across the cases; each holds a method's result until it is written to the
    // reply.
    String str;
    List list;
    byte[] bytes;
    Uri uri;
    // Codes 1 to 16777215 are the user-call range, FIRST_CALL_TRANSACTION to
    // LAST_CALL_TRANSACTION. For these, enforceInterface checks the caller's token before any
    // argument is read and throws SecurityException on a mismatch.
    if (paramInt1 >= 1 && paramInt1 <= 16777215)
      paramParcel1.enforceInterface("com.samsung.android.aidl.ICheckAppInstallState"); 
    // 1598968902 is IBinder.INTERFACE_TRANSACTION, the descriptor query. It is answered with the
    // descriptor string and lies outside the range checked above.
    if (paramInt1 == 1598968902) {
      paramParcel2.writeString("com.samsung.android.aidl.ICheckAppInstallState");
      return true;
    } 
    switch (paramInt1) {
      default:
        // Codes not handled here go to Binder.onTransact, which returns false for codes it does
        // not recognize.
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      case 37:
        // Each case reads its arguments with the same calls and in the same order the proxy wrote
        // them. Java evaluates argument expressions left to right, so these inline reads consume
        // the parcel in sequence.
        wrRemoveAppStatusCheckObeserver(paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        return true;
      case 36:
        // The byte array is read with createByteArray, which gives null if the proxy sent null.
        // The callback binder goes through MessageDeliveryCallbackStub.asInterface.
        wrSendMessageDeliveryReq(paramParcel1.readString(), paramParcel1.readInt(), paramParcel1.createByteArray(), MessageDeliveryCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 35:
        wrCancelInstall(paramParcel1.readString(), paramParcel1.readString(), CancelInstallCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 34:
        wrAppStatusCheck(paramParcel1.readString(), paramParcel1.createByteArray(), CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 33:
        // writeNoException must come before the result, because the proxy calls readException
        // before it reads the value.
        bytes = wrGetImageByteArray(paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeByteArray(bytes);
        return true;
      case 32:
        paramInt1 = wrCheckGMState(paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 31:
        paramInt1 = wrExecuteApp(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt() != 0);
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 30:
        // The boolean result is sent as 1 or 0, and the proxy turns it back into a boolean with
        // readInt() != 0.
        paramInt1 = wrIsAppExecutable(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt() != 0) ? 1 : 0;
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 29:
        list = wrGetInstalledAppPackageInfo(paramParcel1.readString());
        paramParcel2.writeNoException();
        // The list and the reply parcel are passed to com.bumptech.glide.c.a after
        // writeNoException. The proxy reads this reply with createTypedArrayList and
        // AppInfo.CREATOR.
        com.bumptech.glide.c.a(paramParcel2, list);
        return true;
      case 28:
        // Removal callbacks go through CheckAppUnInstallStateCallbackStub.asInterface rather than
        // the install callback stub, matching the parameter type of removeApp and wrRemoveApp.
        wrRemoveApp(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readString(), CheckAppUnInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 27:
        paramInt1 = wrIsAppRemovable(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 26:
        wrInstallApp(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.createByteArray(), CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 25:
        str = wrCheckInstalledAppVersionName(paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeString(str);
        return true;
      case 24:
        str = wrCheckInstalledAppVersion(paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeString(str);
        return true;
      case 23:
        list = wrGetWearableInfo();
        paramParcel2.writeNoException();
        // Same handoff as case 29; the proxy reads these elements back with
        // WearableDeviceInfo.CREATOR.
        com.bumptech.glide.c.a(paramParcel2, list);
        return true;
      case 22:
        checkGearState(paramParcel1.readString(), paramParcel1.readString(), CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 21:
        str = checkInstalledWGTVersionName(paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeString(str);
        return true;
      case 20:
        str = paramParcel1.readString();
        // A nonzero flag means a Uri follows, and it is rebuilt with Uri.CREATOR. A 0 means the
        // proxy sent null, and nothing more is read before the callback binder.
        if (paramParcel1.readInt() != 0) {
          uri = Uri.CREATOR.createFromParcel(paramParcel1);
        } else {
          uri = null;
        } 
        installWGTinAPKOverN(str, uri, CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 19:
        if (paramParcel1.readInt() != 0) {
          uri = Uri.CREATOR.createFromParcel(paramParcel1);
        } else {
          uri = null;
        } 
        installWGTOverN(uri, CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 18:
        skipCompanionDeeplinkPopup(paramParcel1.readString(), paramParcel1.readInt() != 0);
        paramParcel2.writeNoException();
        return true;
      case 17:
        bytes = getImageByteArray(paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeByteArray(bytes);
        return true;
      case 16:
        paramInt1 = checkGMState();
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 15:
        paramInt1 = executeApp(paramParcel1.readString(), paramParcel1.readInt() != 0);
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 14:
        paramInt1 = isAppExecutable(paramParcel1.readString(), paramParcel1.readInt() != 0) ? 1 : 0;
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 13:
        removeApp(paramParcel1.readString(), paramParcel1.readString(), CheckAppUnInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 12:
        paramInt1 = isAppRemovable(paramParcel1.readString(), paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 11:
        str = getWearableInfo(paramParcel1.readInt());
        paramParcel2.writeNoException();
        paramParcel2.writeString(str);
        return true;
      case 10:
        installWGTinAPKFromGearStore(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readString(), CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 9:
        list = getInstalledWGTPackageInfo();
        paramParcel2.writeNoException();
        // A plain string list, written with writeStringList so that the proxy's
        // createStringArrayList can rebuild it.
        paramParcel2.writeStringList(list);
        return true;
      case 8:
        installWGTinAPK(paramParcel1.readString(), paramParcel1.readString(), CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 7:
        installWGT(paramParcel1.readString(), CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 6:
        str = checkInstalledWGTVersion(paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeString(str);
        return true;
      case 5:
        installViaPackageName(paramParcel1.readString(), CheckAppInstallStateCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 4:
        cancelInstall(paramParcel1.readString(), CancelInstallCallbackStub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case 3:
        prepareInstall(paramParcel1.readString());
        paramParcel2.writeNoException();
        return true;
      case 2:
        paramInt1 = getInstalledResult(paramParcel1.readString());
        paramParcel2.writeNoException();
        paramParcel2.writeInt(paramInt1);
        return true;
      case 1:
        // Code 1 breaks out of the switch instead of returning, so it reaches the
        // getInstallingState call below the switch.
        break;
    } 
    paramInt1 = getInstallingState(paramParcel1.readString());
    paramParcel2.writeNoException();
    paramParcel2.writeInt(paramInt1);
    return true;
  }
}
