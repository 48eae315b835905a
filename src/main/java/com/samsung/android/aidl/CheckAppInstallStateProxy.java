package com.samsung.android.aidl;

import android.os.IBinder;
import java.util.List;
import android.net.Uri;
import android.os.RemoteException;
import android.os.Parcel;

public final class CheckAppInstallStateProxy implements CheckAppInstallState {
  /**
   * Set by CheckAppInstallStateStub.asInterface; it must be non-null before any method runs,
   * because each method calls transact on it and asBinder returns it as it is.
   */
  public IBinder remote;
  
  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

    /**
     * Transaction 4, the stub's TRANSACTION_cancelInstall: sends the package string and then the
     * callback's binder. The service side rebuilds the callback through
     * CancelInstallCallbackStub.asInterface.
     */
    @Override
    public final void cancelInstall(String paramString, CancelInstallCallback paramCancelInstallCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            // asBinder is called only on a non-null callback; a null callback is sent as a null
            // binder and does not cause a NullPointerException here.
            data.writeStrongBinder(paramCancelInstallCallback != null ? paramCancelInstallCallback.asBinder() : null);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 16 sends only the interface token. The int result is read only after
     * readException has confirmed that the service reported no exception.
     */
    @Override
    public final int checkGMState() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            this.remote.transact(16, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 22 sends two strings and then the callback binder. The stub reads them back in
     * the same order, so swapping the two writeString calls would swap the service's arguments.
     */
    @Override
    public final void checkGearState(String paramString1, String paramString2, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(22, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 6 sends one string and receives one string; readString gives null if the service
     * wrote a null string.
     */
    @Override
    public final String checkInstalledWGTVersion(String paramString) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 21 has the same one-string-in, one-string-out shape as checkInstalledWGTVersion,
     * but its own code routes it to checkInstalledWGTVersionName in the stub.
     */
    @Override
    public final String checkInstalledWGTVersionName(String paramString) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            this.remote.transact(21, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 15: the boolean goes out as an int, 1 for true and 0 for false, which the stub
     * decodes with readInt() != 0. The service's int result is returned unchanged.
     */
    @Override
    public final int executeApp(String paramString, boolean paramBoolean) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            data.writeInt(paramBoolean ? 1 : 0);
            this.remote.transact(15, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 17: the reply array is rebuilt with createByteArray. That gives null when the
     * service wrote a null array and otherwise a new array of the written length.
     */
    @Override
    public final byte[] getImageByteArray(String paramString) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            this.remote.transact(17, data, reply, 0);
            reply.readException();
            return reply.createByteArray();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 2 sends one string argument, and the service's int is returned exactly as read
     * from the reply.
     */
    @Override
    public final int getInstalledResult(String paramString) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 9 sends no arguments. The stub answers with writeStringList, so the reply is
     * rebuilt here as an ArrayList of String, or null if the service returned a null list.
     */
    @Override
    public final List getInstalledWGTPackageInfo() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            return reply.createStringArrayList();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 1 is the lowest call code, and the stub handles it after its switch instead of
     * inside a case. It sends one string and receives one int.
     */
    @Override
    public final int getInstallingState(String paramString) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 11: the only method in this interface whose single argument is an int. The reply
     * carries one string, possibly null.
     */
    @Override
    public final String getWearableInfo(int paramInt) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeInt(paramInt);
            this.remote.transact(11, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 5 sends a string followed by the callback binder. The void reply carries nothing
     * but the exception status, which readException checks.
     */
    @Override
    public final void installViaPackageName(String paramString, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 7 has the same string-then-callback layout as installViaPackageName, but its
     * different code sends it to installWGT on the service side.
     */
    @Override
    public final void installWGT(String paramString, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 19: the Uri is preceded by a presence flag, and the callback binder follows it.
     */
    @Override
    public final void installWGTOverN(Uri paramUri, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            // For a Uri, 1 is written followed by the Uri's own parcel form; for null, only 0 is
            // written. This matches the stub's readInt check before Uri.CREATOR.
            if (paramUri != null) {
                data.writeInt(1);
                paramUri.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(19, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 8 sends two strings and then the callback binder, and the stub reads them in
     * that same order.
     */
    @Override
    public final void installWGTinAPK(String paramString1, String paramString2, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 10 sends three strings and then the callback. All three strings are sent as
     * given, nulls included, because writeString accepts null.
     */
    @Override
    public final void installWGTinAPKFromGearStore(String paramString1, String paramString2, String paramString3, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeString(paramString3);
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 20: the string comes first, then the Uri presence flag and body, then the
     * callback binder. The stub reads the string before the flag, so this order must be kept.
     */
    @Override
    public final void installWGTinAPKOverN(String paramString, Uri paramUri, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            if (paramUri != null) {
                data.writeInt(1);
                paramUri.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(20, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 14: both the boolean argument and the boolean result travel as ints, and any
     * nonzero value in the reply counts as true.
     */
    @Override
    public final boolean isAppExecutable(String paramString, boolean paramBoolean) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            data.writeInt(paramBoolean ? 1 : 0);
            this.remote.transact(14, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 12 sends two strings. The result stays an int rather than a boolean, so callers
     * receive whatever code the service returned.
     */
    @Override
    public final int isAppRemovable(String paramString1, String paramString2) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 3 sends one string and returns no value. The call still waits for the reply, so
     * a service-side exception is rethrown here.
     */
    @Override
    public final void prepareInstall(String paramString) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 13 takes the uninstall callback type instead of the install one, and the stub
     * rebuilds it with CheckAppUnInstallStateCallbackStub.asInterface.
     */
    @Override
    public final void removeApp(String paramString1, String paramString2, CheckAppUnInstallStateCallback paramCheckAppUnInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeStrongBinder(paramCheckAppUnInstallStateCallback != null ? paramCheckAppUnInstallStateCallback.asBinder() : null);
            this.remote.transact(13, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 18 sends a string and a boolean encoded as 1 or 0, and reads nothing back beyond
     * the exception status.
     */
    @Override
    public final void skipCompanionDeeplinkPopup(String paramString, boolean paramBoolean) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            data.writeInt(paramBoolean ? 1 : 0);
            this.remote.transact(18, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 34 sends a string, a byte array and the callback binder, in that order. A null
     * array is written as length -1 and is read back as null by the stub's createByteArray.
     */
    @Override
    public final void wrAppStatusCheck(String paramString, byte[] paramArrayOfbyte, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            data.writeByteArray(paramArrayOfbyte);
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(34, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 35 sends two strings and then the cancel callback: cancelInstall's layout with
     * one extra leading string and its own code.
     */
    @Override
    public final void wrCancelInstall(String paramString1, String paramString2, CancelInstallCallback paramCancelInstallCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeStrongBinder(paramCancelInstallCallback != null ? paramCancelInstallCallback.asBinder() : null);
            this.remote.transact(35, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 32 sends one string and returns the service's int as read; it differs from
     * checkGMState, code 16, which sends no arguments.
     */
    @Override
    public final int wrCheckGMState(String paramString) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            this.remote.transact(32, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 24 sends two strings and receives one string, which is null if the service
     * returned null.
     */
    @Override
    public final String wrCheckInstalledAppVersion(String paramString1, String paramString2) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            this.remote.transact(24, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 25 has the same two-string layout as wrCheckInstalledAppVersion; only the code
     * differs.
     */
    @Override
    public final String wrCheckInstalledAppVersionName(String paramString1, String paramString2) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            this.remote.transact(25, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 31 sends two strings and a boolean encoded as 1 or 0, and returns the service's
     * int unchanged.
     */
    @Override
    public final int wrExecuteApp(String paramString1, String paramString2, boolean paramBoolean) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeInt(paramBoolean ? 1 : 0);
            this.remote.transact(31, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 33 sends two strings; the byte array is rebuilt with createByteArray and may be
     * null.
     */
    @Override
    public final byte[] wrGetImageByteArray(String paramString1, String paramString2) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            this.remote.transact(33, data, reply, 0);
            reply.readException();
            return reply.createByteArray();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 29: the reply is read as a typed list with AppInfo.CREATOR, so the element
     * layout the service writes must match what that creator reads.
     */
    @Override
    public final List wrGetInstalledAppPackageInfo(String paramString) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString);
            this.remote.transact(29, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(com.samsung.android.companionservice.aidl.common.AppInfo.CREATOR);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 23 sends no arguments, and each element of the reply list is rebuilt through
     * WearableDeviceInfo.CREATOR.
     */
    @Override
    public final List wrGetWearableInfo() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            this.remote.transact(23, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(WearableDeviceInfo.CREATOR);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 26 sends two strings, a byte array and the callback binder, and the stub reads
     * them back in the same sequence.
     */
    @Override
    public final void wrInstallApp(String paramString1, String paramString2, byte[] paramArrayOfbyte, CheckAppInstallStateCallback paramCheckAppInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeByteArray(paramArrayOfbyte);
            data.writeStrongBinder(paramCheckAppInstallStateCallback != null ? paramCheckAppInstallStateCallback.asBinder() : null);
            this.remote.transact(26, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 30 sends two strings plus a boolean encoded as 1 or 0; a nonzero int in the
     * reply becomes true.
     */
    @Override
    public final boolean wrIsAppExecutable(String paramString1, String paramString2, boolean paramBoolean) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeInt(paramBoolean ? 1 : 0);
            this.remote.transact(30, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 27 sends three strings, and the int result is returned as it is.
     */
    @Override
    public final int wrIsAppRemovable(String paramString1, String paramString2, String paramString3) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeString(paramString3);
            this.remote.transact(27, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 28 sends three strings and the uninstall callback binder, or a null binder if no
     * callback is given.
     */
    @Override
    public final void wrRemoveApp(String paramString1, String paramString2, String paramString3, CheckAppUnInstallStateCallback paramCheckAppUnInstallStateCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            data.writeString(paramString3);
            data.writeStrongBinder(paramCheckAppUnInstallStateCallback != null ? paramCheckAppUnInstallStateCallback.asBinder() : null);
            this.remote.transact(28, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 37 is the highest code in this interface; it sends two strings and returns no
     * value.
     */
    @Override
    public final void wrRemoveAppStatusCheckObeserver(String paramString1, String paramString2) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeString(paramString2);
            this.remote.transact(37, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 36 sends a string, an int, a byte array and a MessageDeliveryCallback binder, in
     * that order. The stub decodes the binder with MessageDeliveryCallbackStub.asInterface.
     */
    @Override
    public final void wrSendMessageDeliveryReq(String paramString1, int paramInt, byte[] paramArrayOfbyte, MessageDeliveryCallback paramMessageDeliveryCallback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallState");
            data.writeString(paramString1);
            data.writeInt(paramInt);
            data.writeByteArray(paramArrayOfbyte);
            data.writeStrongBinder(paramMessageDeliveryCallback != null ? paramMessageDeliveryCallback.asBinder() : null);
            this.remote.transact(36, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
