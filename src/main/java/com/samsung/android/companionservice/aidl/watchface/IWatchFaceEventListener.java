/*
 * Carries watch face events from one process to another over Binder: uninstall results, favorite
 * and available list changes, order and editor state, resource and photo transfers, emoji sending
 * progress and recommendation lists. A holder of an IBinder gets an implementation through
 * Stub.asInterface, which returns the local object when one is registered in this process and a
 * Proxy otherwise. Each Proxy method writes the interface token and its arguments into a Parcel,
 * then makes a blocking transact with a fixed code. Stub.onTransact checks the token, reads the
 * arguments back in the same order and calls the receiving object. The two sides share only
 * DESCRIPTOR and the TRANSACTION_ codes, so their write order and read order must stay in step.
 */
package com.samsung.android.companionservice.aidl.watchface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel;
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState;
import java.util.List;

/**
 * Binder callback for the watch face screens: lists, order, editing, resources, photos and emoji transfer.
 */
public interface IWatchFaceEventListener extends IInterface {
    /**
     * Interface token written first into every outgoing call Parcel and compared by
     * enforceInterface on arrival; Stub also registers itself under this key so asInterface can
     * find a local object. Changing it on one side only makes every call fail the token check.
     */
    String DESCRIPTOR = "com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener";

    /**
     * Sent as code 1: the package name string, then the flag as an int of 1 or 0; the receiver
     * turns any nonzero int into true.
     */
    void onUninstallComplete(String packageName, boolean isCompleted) throws RemoteException;

    /**
     * Sent as code 2 as a typed list; a null list travels as a length of -1 and arrives as null,
     * while an empty list arrives empty, so implementations can see either.
     */
    void onReceiveWatchFacePermission(List<CustomPermissionModel> permissions) throws RemoteException;

    /**
     * Code 3 with no payload beyond the token; nothing in the call says which entries changed.
     */
    void onFavoriteWatchFaceListChanged() throws RemoteException;

    /**
     * Code 4, no arguments, encoded the same way as the favorite-list notice.
     */
    void onAvailableWatchFaceListChanged() throws RemoteException;

    /**
     * Code 5; the order type is preceded by a presence int, so a null argument is delivered as
     * null rather than as an empty object.
     */
    void onOrderTypeChanged(WatchFaceOrderType orderType) throws RemoteException;

    /**
     * Code 6, a bare notification with no arguments.
     */
    void onWatchfaceOrderUpdated() throws RemoteException;

    /**
     * Code 7, a bare notification with no arguments.
     */
    void onWatchfaceDotInformationUpdated() throws RemoteException;

    /**
     * Code 8, a bare notification with no arguments.
     */
    void onFrequentlyUsedComplicationsUpdated() throws RemoteException;

    /**
     * Code 9 carrying the reason as a raw int; the meaning of each value is not defined in this
     * file.
     */
    void onCompanionEditorError(int reason) throws RemoteException;

    /**
     * Code 10 with two strings in this order; both are strings, so swapping them on one side would
     * go unnoticed on the wire.
     */
    void onCompanionCustomizeStylingDataReceived(String packageName, String className) throws RemoteException;

    /**
     * Code 11 with the flag encoded as an int of 1 or 0.
     */
    void onSettingAndResultFileReceived(boolean versionChanged) throws RemoteException;

    /**
     * Code 12 with a typed list of ExWatchFace, written and read through ExWatchFace.CREATOR.
     */
    void onResourceReceivedCompleted(List<ExWatchFace> list) throws RemoteException;

    /**
     * Code 13 with the package name, then the class name.
     */
    void onResourceFileReceived(String packageName, String className) throws RemoteException;

    /**
     * Code 14: package name, class name, then the boolean as an int; onTransact reads them in
     * exactly this order.
     */
    void onCompanionCustomizeComplicationDataReceived(String packageName, String classeName, boolean isEmptyIconExisted) throws RemoteException;

    /**
     * Code 15, no arguments.
     */
    void onCustomizePreviewImageReceived() throws RemoteException;

    /**
     * Code 16 with two ints, favoriteId first and result second; since both are ints, a mismatch
     * in order on either side would not be detected.
     */
    void onGalleryImageListAdded(int favoriteId, int result) throws RemoteException;

    /**
     * Code 17: favoriteId as an int, then the file name string.
     */
    void onGalleryImageAddComplete(int favoriteId, String fileName) throws RemoteException;

    /**
     * Code 18: class name, then file name.
     */
    void onPhotoComplicationAddComplete(String className, String fileName) throws RemoteException;

    /**
     * Code 19: class name, then file name, the same layout as the add notice.
     */
    void onPhotoComplicationDeleteComplete(String className, String fileName) throws RemoteException;

    /**
     * Code 20 with the result as an int of 1 or 0.
     */
    void onCustomizeDataSaveComplete(boolean result) throws RemoteException;

    /**
     * Code 21; the editing state is preceded by a presence int so null survives the trip.
     */
    void onCompanionEditingStateReceived(SECEditingState companionEditingState) throws RemoteException;

    /**
     * Code 22; the progress int is passed through unchanged, with no range check on either side.
     */
    void onAREmojiSendingProgressUpdate(int progress) throws RemoteException;

    /**
     * Code 23: package name, then device id.
     */
    void onCharacterEmojiSendingComplete(String packageName, String deviceId) throws RemoteException;

    /**
     * Code 24: favoriteId as an int, then the file name, mirroring the gallery add notice.
     */
    void onGalleryImageDeleteComplete(int favoriteId, String fileName) throws RemoteException;

    /**
     * Code 25 with the class name; a null string is carried as null.
     */
    void onIdleWatchFaceChanged(String className) throws RemoteException;

    /**
     * Code 26 with the state as a free-form string.
     */
    void onWatchfaceRestoreStateUpdate(String state) throws RemoteException;

    /**
     * Code 27, no arguments.
     */
    void onChangeIdleWatchfaceFail() throws RemoteException;

    /**
     * Code 28 with the status as a raw int.
     */
    void onWatchFaceCustomizedDataSyncStatusUpdated(int status) throws RemoteException;

    /**
     * Code 29, no arguments.
     */
    void onCategoryRefreshRequested() throws RemoteException;

    /**
     * Code 30; the watch face is preceded by a presence int, so null arrives as null.
     */
    void onResourceReceived(ExWatchFace watch) throws RemoteException;

    /**
     * Code 31; the photo info is preceded by a presence int and built through
     * DWFPhotoInfo.CREATOR.
     */
    void onSyncedPhotoUpdated(DWFPhotoInfo photoInfo) throws RemoteException;

    /**
     * Code 32; the favorite entry uses the same presence-marked layout as onResourceReceived.
     */
    void onFavoriteWatchFaceAdd(ExWatchFace favoriteWatchFace) throws RemoteException;

    /**
     * Code 33 with the flag as an int of 1 or 0.
     */
    void onStopEditFinished(boolean isTerminate) throws RemoteException;

    /**
     * Code 34 with a typed list of FavoriteItemForRecommend; null and empty lists stay distinct.
     */
    void onReceiveRecommendList(List<FavoriteItemForRecommend> items) throws RemoteException;

    /**
     * Code 35, the highest in use; a new method takes the next free number in Stub and in the
     * matching Proxy method.
     */
    void onFavoriteItemsForRecommendUpdated(List<FavoriteItemForRecommend> items) throws RemoteException;

    /**
     * Receiving side: a concrete subclass implements the callbacks, and Binder hands each incoming
     * transaction to onTransact, which decodes it and calls the subclass. For a remote sender
     * these methods run on a Binder thread of the receiving process, not on the thread that made
     * the call.
     */
    abstract class Stub extends Binder implements IWatchFaceEventListener {
        /**
         * Codes start at 1, the value of FIRST_CALL_TRANSACTION, and run without gaps to 35; the
         * Proxy sends these constants and onTransact switches on them, so each number has to stay
         * tied to one method on both sides.
         */
        static final int TRANSACTION_onUninstallComplete = 1;
        static final int TRANSACTION_onReceiveWatchFacePermission = 2;
        static final int TRANSACTION_onFavoriteWatchFaceListChanged = 3;
        static final int TRANSACTION_onAvailableWatchFaceListChanged = 4;
        static final int TRANSACTION_onOrderTypeChanged = 5;
        static final int TRANSACTION_onWatchfaceOrderUpdated = 6;
        static final int TRANSACTION_onWatchfaceDotInformationUpdated = 7;
        static final int TRANSACTION_onFrequentlyUsedComplicationsUpdated = 8;
        static final int TRANSACTION_onCompanionEditorError = 9;
        static final int TRANSACTION_onCompanionCustomizeStylingDataReceived = 10;
        static final int TRANSACTION_onSettingAndResultFileReceived = 11;
        static final int TRANSACTION_onResourceReceivedCompleted = 12;
        static final int TRANSACTION_onResourceFileReceived = 13;
        static final int TRANSACTION_onCompanionCustomizeComplicationDataReceived = 14;
        static final int TRANSACTION_onCustomizePreviewImageReceived = 15;
        static final int TRANSACTION_onGalleryImageListAdded = 16;
        static final int TRANSACTION_onGalleryImageAddComplete = 17;
        static final int TRANSACTION_onPhotoComplicationAddComplete = 18;
        static final int TRANSACTION_onPhotoComplicationDeleteComplete = 19;
        static final int TRANSACTION_onCustomizeDataSaveComplete = 20;
        static final int TRANSACTION_onCompanionEditingStateReceived = 21;
        static final int TRANSACTION_onAREmojiSendingProgressUpdate = 22;
        static final int TRANSACTION_onCharacterEmojiSendingComplete = 23;
        static final int TRANSACTION_onGalleryImageDeleteComplete = 24;
        static final int TRANSACTION_onIdleWatchFaceChanged = 25;
        static final int TRANSACTION_onWatchfaceRestoreStateUpdate = 26;
        static final int TRANSACTION_onChangeIdleWatchfaceFail = 27;
        static final int TRANSACTION_onWatchFaceCustomizedDataSyncStatusUpdated = 28;
        static final int TRANSACTION_onCategoryRefreshRequested = 29;
        static final int TRANSACTION_onResourceReceived = 30;
        static final int TRANSACTION_onSyncedPhotoUpdated = 31;
        static final int TRANSACTION_onFavoriteWatchFaceAdd = 32;
        static final int TRANSACTION_onStopEditFinished = 33;
        static final int TRANSACTION_onReceiveRecommendList = 34;
        static final int TRANSACTION_onFavoriteItemsForRecommendUpdated = 35;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
         * returns it directly when the caller is in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself for a binder registered locally under
         * DESCRIPTOR, and otherwise a new Proxy on each call. On the local path no Parcel is
         * built, so arguments reach the implementation as the very same references the caller
         * passed.
         */
        public static IWatchFaceEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps a local object registered under this descriptor but not
            // implementing the interface from being cast; such a binder falls through to a Proxy.
            if (iin != null && iin instanceof IWatchFaceEventListener) {
                return (IWatchFaceEventListener) iin;
            }
            return new Proxy(obj);
        }

        /**
         * The Stub is its own binder, so handing it to another process exposes this object for
         * incoming calls.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming call and returns true when it was handled here; unknown codes go to
         * Binder's default handling. Each case reads exactly what the matching Proxy method wrote,
         * calls the implementation, then writes the no-exception header that the Proxy's
         * readException consumes.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range carry the token; enforceInterface throws
            // SecurityException when the token is not DESCRIPTOR, so a Parcel meant for another
            // interface never reaches the switch.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION lies outside the call range and skips the token check; it
            // answers a descriptor query by writing DESCRIPTOR into the reply.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onUninstallComplete: {
                    // Reads must follow the Proxy's writes: the string first, then the int.
                    String _arg0 = data.readString();
                    // Only 0 maps to false; a sender writing 2 would still produce true.
                    boolean _arg1 = (data.readInt() != 0);
                    this.onUninstallComplete(_arg0, _arg1);
                    // Reached only when the implementation returns normally; this header lets the
                    // Proxy's readException return without throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveWatchFacePermission: {
                    // createTypedArrayList reads the length first; a length of -1 yields null
                    // instead of an empty list, and each element is built through
                    // CustomPermissionModel.CREATOR.
                    List<CustomPermissionModel> _arg0 = data.createTypedArrayList(CustomPermissionModel.CREATOR);
                    this.onReceiveWatchFacePermission(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFavoriteWatchFaceListChanged: {
                    // No-argument cases read nothing after the token and go straight to the
                    // implementation.
                    this.onFavoriteWatchFaceListChanged();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAvailableWatchFaceListChanged: {
                    this.onAvailableWatchFaceListChanged();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onOrderTypeChanged: {
                    // The leading int is the Proxy's presence marker: 0 yields null without
                    // reading further, any other value lets CREATOR read the object from the
                    // remaining bytes.
                    WatchFaceOrderType _arg0 = ((0 != data.readInt()) ? WatchFaceOrderType.CREATOR.createFromParcel(data) : null);
                    this.onOrderTypeChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWatchfaceOrderUpdated: {
                    this.onWatchfaceOrderUpdated();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWatchfaceDotInformationUpdated: {
                    this.onWatchfaceDotInformationUpdated();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFrequentlyUsedComplicationsUpdated: {
                    this.onFrequentlyUsedComplicationsUpdated();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCompanionEditorError: {
                    // The reason int is handed over as is; no validation happens at this layer.
                    int _arg0 = data.readInt();
                    this.onCompanionEditorError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCompanionCustomizeStylingDataReceived: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onCompanionCustomizeStylingDataReceived(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSettingAndResultFileReceived: {
                    // Decoded the same way as every boolean here: nonzero means true.
                    boolean _arg0 = (data.readInt() != 0);
                    this.onSettingAndResultFileReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResourceReceivedCompleted: {
                    // Each ExWatchFace in the list is rebuilt through its CREATOR; a null list
                    // stays null.
                    List<ExWatchFace> _arg0 = data.createTypedArrayList(ExWatchFace.CREATOR);
                    this.onResourceReceivedCompleted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResourceFileReceived: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onResourceFileReceived(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCompanionCustomizeComplicationDataReceived: {
                    // Three reads in the order packageName, classeName, flag, matching the Proxy's
                    // three writes.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    boolean _arg2 = (data.readInt() != 0);
                    this.onCompanionCustomizeComplicationDataReceived(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCustomizePreviewImageReceived: {
                    this.onCustomizePreviewImageReceived();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGalleryImageListAdded: {
                    // favoriteId is read before result; the two ints are told apart only by
                    // position.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.onGalleryImageListAdded(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGalleryImageAddComplete: {
                    // Mixed layout: an int, then a string, the same order the Proxy writes them.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onGalleryImageAddComplete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPhotoComplicationAddComplete: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onPhotoComplicationAddComplete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPhotoComplicationDeleteComplete: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onPhotoComplicationDeleteComplete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCustomizeDataSaveComplete: {
                    boolean _arg0 = (data.readInt() != 0);
                    this.onCustomizeDataSaveComplete(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCompanionEditingStateReceived: {
                    // Same presence-marker rule as the order type: 0 gives null, otherwise
                    // SECEditingState.CREATOR reads the object.
                    SECEditingState _arg0 = ((0 != data.readInt()) ? SECEditingState.CREATOR.createFromParcel(data) : null);
                    this.onCompanionEditingStateReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onAREmojiSendingProgressUpdate: {
                    // Progress is forwarded without clamping, so out-of-range values reach the
                    // implementation unchanged.
                    int _arg0 = data.readInt();
                    this.onAREmojiSendingProgressUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCharacterEmojiSendingComplete: {
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.onCharacterEmojiSendingComplete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGalleryImageDeleteComplete: {
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onGalleryImageDeleteComplete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onIdleWatchFaceChanged: {
                    // readString returns null when the sender wrote a null string, so
                    // implementations can receive null here.
                    String _arg0 = data.readString();
                    this.onIdleWatchFaceChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWatchfaceRestoreStateUpdate: {
                    // The restore state is an arbitrary string chosen by the sender; no format is
                    // checked.
                    String _arg0 = data.readString();
                    this.onWatchfaceRestoreStateUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onChangeIdleWatchfaceFail: {
                    this.onChangeIdleWatchfaceFail();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWatchFaceCustomizedDataSyncStatusUpdated: {
                    int _arg0 = data.readInt();
                    this.onWatchFaceCustomizedDataSyncStatusUpdated(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCategoryRefreshRequested: {
                    this.onCategoryRefreshRequested();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResourceReceived: {
                    // Presence-marked ExWatchFace, decoded like the other single parcelable
                    // arguments.
                    ExWatchFace _arg0 = ((0 != data.readInt()) ? ExWatchFace.CREATOR.createFromParcel(data) : null);
                    this.onResourceReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSyncedPhotoUpdated: {
                    // Presence-marked photo info; a 0 marker delivers null to the implementation.
                    DWFPhotoInfo _arg0 = ((0 != data.readInt()) ? DWFPhotoInfo.CREATOR.createFromParcel(data) : null);
                    this.onSyncedPhotoUpdated(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFavoriteWatchFaceAdd: {
                    // Same encoding as onResourceReceived, but dispatched to the favorite-add
                    // callback.
                    ExWatchFace _arg0 = ((0 != data.readInt()) ? ExWatchFace.CREATOR.createFromParcel(data) : null);
                    this.onFavoriteWatchFaceAdd(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStopEditFinished: {
                    // The flag arrives as an int; any nonzero value is true.
                    boolean _arg0 = (data.readInt() != 0);
                    this.onStopEditFinished(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReceiveRecommendList: {
                    // Recommendation items are rebuilt through FavoriteItemForRecommend.CREATOR;
                    // null and empty lists remain different.
                    List<FavoriteItemForRecommend> _arg0 = data.createTypedArrayList(FavoriteItemForRecommend.CREATOR);
                    this.onReceiveRecommendList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFavoriteItemsForRecommendUpdated: {
                    // Same list layout as the recommend-list case, dispatched to the update
                    // callback.
                    List<FavoriteItemForRecommend> _arg0 = data.createTypedArrayList(FavoriteItemForRecommend.CREATOR);
                    this.onFavoriteItemsForRecommendUpdated(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes with no case here, including any number above 35, fall back to Binder,
                    // which handles its own system codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side that wraps a remote IBinder; every method blocks in transact until the
         * receiver finishes, because each call passes flags of 0 rather than the one-way flag.
         */
        private static class Proxy implements IWatchFaceEventListener {
            /**
             * The remote binder every call is sent to; fixed at construction and never replaced.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, so passing this Proxy on to another process hands
                // over the original remote object rather than the wrapper.
                return mRemote;
            }

            /**
             * Not part of the interface; reports the same DESCRIPTOR that each call writes as its
             * token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onUninstallComplete(String packageName, boolean isCompleted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first because enforceInterface reads it before any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Booleans go out as 1 or 0, since the reader decodes them with a nonzero
                    // test.
                    _data.writeInt(((isCompleted) ? (1) : (0)));
                    // Blocks until the receiver's onTransact returns; a dead remote process
                    // surfaces here as a RemoteException.
                    mRemote.transact(Stub.TRANSACTION_onUninstallComplete, _data, _reply, 0);
                    // Reads the header written by the receiver; a reported exception is rethrown
                    // in this thread, after which the finally block still runs.
                    _reply.readException();
                } finally {
                    // Both Parcels return to the pool even when transact or readException throws;
                    // without the finally they would never be recycled on those paths.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceiveWatchFacePermission(List<CustomPermissionModel> permissions) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the size and then each element; a null list is written
                    // as -1 so the receiver gets null back.
                    _data.writeTypedList(permissions);
                    mRemote.transact(Stub.TRANSACTION_onReceiveWatchFacePermission, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFavoriteWatchFaceListChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No-argument calls send only the token; the code alone identifies the event.
                    mRemote.transact(Stub.TRANSACTION_onFavoriteWatchFaceListChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAvailableWatchFaceListChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onAvailableWatchFaceListChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onOrderTypeChanged(WatchFaceOrderType orderType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the object, or just 0 for null, so the receiver can
                    // tell the two apart before reading anything else.
                    if ((orderType != null)) {
                        _data.writeInt(1);
                        // Flags of 0 ask for a plain write of the object with no return-value
                        // handling.
                        orderType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onOrderTypeChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWatchfaceOrderUpdated() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onWatchfaceOrderUpdated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWatchfaceDotInformationUpdated() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onWatchfaceDotInformationUpdated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFrequentlyUsedComplicationsUpdated() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onFrequentlyUsedComplicationsUpdated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCompanionEditorError(int reason) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The reason travels as a raw int, exactly as given.
                    _data.writeInt(reason);
                    mRemote.transact(Stub.TRANSACTION_onCompanionEditorError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCompanionCustomizeStylingDataReceived(String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Both strings are written in declared order; onTransact reads the first
                    // string as packageName and the second as className.
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_onCompanionCustomizeStylingDataReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSettingAndResultFileReceived(boolean versionChanged) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag goes out as 1 or 0.
                    _data.writeInt(((versionChanged) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onSettingAndResultFileReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResourceReceivedCompleted(List<ExWatchFace> list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The ExWatchFace list is written element by element through each item's
                    // writeToParcel.
                    _data.writeTypedList(list);
                    mRemote.transact(Stub.TRANSACTION_onResourceReceivedCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResourceFileReceived(String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_onResourceFileReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCompanionCustomizeComplicationDataReceived(String packageName, String classeName, boolean isEmptyIconExisted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Order packageName, classeName, then the flag, matching the three reads in
                    // onTransact.
                    _data.writeString(packageName);
                    _data.writeString(classeName);
                    _data.writeInt(((isEmptyIconExisted) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onCompanionCustomizeComplicationDataReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCustomizePreviewImageReceived() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCustomizePreviewImageReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGalleryImageListAdded(int favoriteId, int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // favoriteId is written before result; swapping these writes would swap the
                    // values on arrival without any error.
                    _data.writeInt(favoriteId);
                    _data.writeInt(result);
                    mRemote.transact(Stub.TRANSACTION_onGalleryImageListAdded, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGalleryImageAddComplete(int favoriteId, String fileName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // An int, then a string, in the order onTransact reads them.
                    _data.writeInt(favoriteId);
                    _data.writeString(fileName);
                    mRemote.transact(Stub.TRANSACTION_onGalleryImageAddComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPhotoComplicationAddComplete(String className, String fileName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // className first, fileName second; both are strings, so order is the only
                    // thing that distinguishes them.
                    _data.writeString(className);
                    _data.writeString(fileName);
                    mRemote.transact(Stub.TRANSACTION_onPhotoComplicationAddComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPhotoComplicationDeleteComplete(String className, String fileName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(className);
                    _data.writeString(fileName);
                    mRemote.transact(Stub.TRANSACTION_onPhotoComplicationDeleteComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCustomizeDataSaveComplete(boolean result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The save result is encoded as 1 for true and 0 for false.
                    _data.writeInt(((result) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onCustomizeDataSaveComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCompanionEditingStateReceived(SECEditingState companionEditingState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same presence-marker encoding as the order type.
                    if ((companionEditingState != null)) {
                        _data.writeInt(1);
                        companionEditingState.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onCompanionEditingStateReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onAREmojiSendingProgressUpdate(int progress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Progress is written unchanged; no range is enforced before sending.
                    _data.writeInt(progress);
                    mRemote.transact(Stub.TRANSACTION_onAREmojiSendingProgressUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCharacterEmojiSendingComplete(String packageName, String deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // packageName then deviceId, read back in that order.
                    _data.writeString(packageName);
                    _data.writeString(deviceId);
                    mRemote.transact(Stub.TRANSACTION_onCharacterEmojiSendingComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGalleryImageDeleteComplete(int favoriteId, String fileName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same int-then-string layout as the gallery add notice.
                    _data.writeInt(favoriteId);
                    _data.writeString(fileName);
                    mRemote.transact(Stub.TRANSACTION_onGalleryImageDeleteComplete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onIdleWatchFaceChanged(String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null class name is written as a null string and arrives as null.
                    _data.writeString(className);
                    mRemote.transact(Stub.TRANSACTION_onIdleWatchFaceChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWatchfaceRestoreStateUpdate(String state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The state string is sent as is.
                    _data.writeString(state);
                    mRemote.transact(Stub.TRANSACTION_onWatchfaceRestoreStateUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onChangeIdleWatchfaceFail() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries only the token and the code.
                    mRemote.transact(Stub.TRANSACTION_onChangeIdleWatchfaceFail, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onWatchFaceCustomizedDataSyncStatusUpdated(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The status int is passed through without checks.
                    _data.writeInt(status);
                    mRemote.transact(Stub.TRANSACTION_onWatchFaceCustomizedDataSyncStatusUpdated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCategoryRefreshRequested() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onCategoryRefreshRequested, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResourceReceived(ExWatchFace watch) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null watch face is sent as a single 0; otherwise 1 and then the object.
                    if ((watch != null)) {
                        _data.writeInt(1);
                        watch.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onResourceReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSyncedPhotoUpdated(DWFPhotoInfo photoInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Presence marker followed by the photo info when it is not null.
                    if ((photoInfo != null)) {
                        _data.writeInt(1);
                        photoInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onSyncedPhotoUpdated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFavoriteWatchFaceAdd(ExWatchFace favoriteWatchFace) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same encoding as onResourceReceived, sent under the favorite-add code.
                    if ((favoriteWatchFace != null)) {
                        _data.writeInt(1);
                        favoriteWatchFace.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onFavoriteWatchFaceAdd, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStopEditFinished(boolean isTerminate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag goes out as 1 or 0.
                    _data.writeInt(((isTerminate) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onStopEditFinished, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReceiveRecommendList(List<FavoriteItemForRecommend> items) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null item list is sent as -1, an empty one as size 0, and the receiver
                    // keeps that distinction.
                    _data.writeTypedList(items);
                    mRemote.transact(Stub.TRANSACTION_onReceiveRecommendList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFavoriteItemsForRecommendUpdated(List<FavoriteItemForRecommend> items) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same typed-list encoding as the recommend list, sent under code 35.
                    _data.writeTypedList(items);
                    mRemote.transact(Stub.TRANSACTION_onFavoriteItemsForRecommendUpdated, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
