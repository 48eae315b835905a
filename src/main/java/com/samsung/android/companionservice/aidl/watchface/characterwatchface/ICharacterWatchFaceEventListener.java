/*
 * Defines a Binder callback contract through which one process tells another that an avatar list
 * changed, that the avatar with a given id was updated, or that binding failed. A sender turns the
 * receiver's IBinder into this interface with Stub.asInterface. In the same process that yields
 * the receiver object itself; otherwise it yields a Proxy that packs each call into a Parcel and a
 * numbered transaction. On the receiving side, Stub.onTransact checks the interface token, maps
 * the number back to its method and writes an empty success reply. Default supplies no-op methods.
 */
package com.samsung.android.companionservice.aidl.watchface.characterwatchface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICharacterWatchFaceEventListener extends IInterface {
    /**
     * Proxy writes this string as the interface token and Stub checks it. A caller and a receiver
     * built with different values fail the enforceInterface check in onTransact.
     */
    public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchface.characterwatchface.ICharacterWatchFaceEventListener";

    void onArEmojiAvatarListChanged() throws RemoteException;

    void onArEmojiAvatarUpdated(String avatarId) throws RemoteException;

    void onAremojiBindingFailed() throws RemoteException;

    public static abstract class Stub extends Binder implements ICharacterWatchFaceEventListener {
        /**
         * These numbers are the wire contract. onTransact and Proxy use the literals 1, 2 and 3
         * for the same methods, so changing one side alone routes calls to the wrong method.
         */
        static final int TRANSACTION_onArEmojiAvatarListChanged = 1;
        static final int TRANSACTION_onArEmojiAvatarUpdated = 2;
        static final int TRANSACTION_onAremojiBindingFailed = 3;

        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface find this object, so
            // in-process callers get it directly instead of through a Proxy.
            attachInterface(this, ICharacterWatchFaceEventListener.DESCRIPTOR);
        }

        public static ICharacterWatchFaceEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(ICharacterWatchFaceEventListener.DESCRIPTOR);
            // If no local interface is attached, or it is of another type, the binder is treated
            // as remote and calls go through a Proxy that parcels them.
            if (iin == null || !(iin instanceof ICharacterWatchFaceEventListener)) {
                return new Proxy(obj);
            }
            return (ICharacterWatchFaceEventListener) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only ordinary call codes (1 to 0xFFFFFF) carry an interface token. System codes such
            // as INTERFACE_TRANSACTION arrive without one, so they skip the check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(ICharacterWatchFaceEventListener.DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(ICharacterWatchFaceEventListener.DESCRIPTOR);
                return true;
            } else if (code == 1) {
                onArEmojiAvatarListChanged();
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                // A null avatarId written by the Proxy is read back as null and passed to the
                // implementation unchanged.
                onArEmojiAvatarUpdated(data.readString());
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                return super.onTransact(code, data, reply, flags);
            } else {
                onAremojiBindingFailed();
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements ICharacterWatchFaceEventListener {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return ICharacterWatchFaceEventListener.DESCRIPTOR;
            }

            public void onArEmojiAvatarListChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICharacterWatchFaceEventListener.DESCRIPTOR);
                    // Flags 0 makes the call synchronous: this thread waits until the receiver's
                    // onTransact has run and replied.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows, in this process, an exception the receiver recorded in the reply.
                    // After writeNoException it finds none and simply returns.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onArEmojiAvatarUpdated(String avatarId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICharacterWatchFaceEventListener.DESCRIPTOR);
                    _data.writeString(avatarId);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onAremojiBindingFailed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(ICharacterWatchFaceEventListener.DESCRIPTOR);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A listener that ignores every event. Its asBinder returns null, so writing it into a Parcel
     * sends a null binder.
     */
    public static class Default implements ICharacterWatchFaceEventListener {
        public IBinder asBinder() {
            return null;
        }

        public void onArEmojiAvatarListChanged() throws RemoteException {
        }

        public void onArEmojiAvatarUpdated(String avatarId) throws RemoteException {
        }

        public void onAremojiBindingFailed() throws RemoteException {
        }
    }
}
