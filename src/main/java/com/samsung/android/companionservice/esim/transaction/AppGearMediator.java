/*
 * Exposes eSIM watch operations to other processes as a binder service, answering for the device
 * the user last selected through WRCompanionServiceInterface. Device, connection and initial eSIM
 * Manager configuration queries look up that device on each call. Listener registration, bypass
 * status and message sending are handed to the EsimWatchTransaction singleton, and outgoing
 * messages first pass through EsimLegacyMessageConverter. Every remote method catches any
 * exception, logs it and returns null or false instead of throwing. One shared instance is created
 * lazily through getInstance.
 */
package com.samsung.android.companionservice.esim.transaction;

import android.content.Context;
import android.os.Process;
import android.os.RemoteException;

import com.samsung.android.companionapps.contacts.utils.ApplicationUtil;
import com.samsung.android.companionservice.aidl.esim.IAppGearMediatorInterface;
import com.samsung.android.companionservice.aidl.esim.IAppGearMediatorListener;
import com.samsung.android.companionservice.esim.manager.CsEsimManager;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.service.WRCompanionServiceInterface;

public class AppGearMediator extends IAppGearMediatorInterface.Stub {
    private static final String TAG = AppGearMediator.class.getSimpleName();
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static AppGearMediator mIAppGearMediator;
    private Context mContext;

    private AppGearMediator() {
        mContext = ApplicationUtil.getAppContext();
    }

    public static AppGearMediator getInstance() {
        // The object is created only on the first call, and later calls return the same one. The
        // process ID is logged on every call, so it is logged twice on the first call.
        if (mIAppGearMediator == null) {
            mIAppGearMediator = new AppGearMediator();
            CsEsimLog.d(TAG, "IAppGearMediator, getInstance processId:"+ Process.myPid());
        }
        CsEsimLog.d(TAG, "IAppGearMediator, getInstance processId:"+ Process.myPid());
        CsEsimLog.d(TAG, "value mIAppGearMediator:  " + mIAppGearMediator);
        return mIAppGearMediator;
    }

    /**
     * Returns the ID of the last selected gear device.
     */
    @Override
    public String getConnectedGearID() throws RemoteException {
        try {
            // Returns whatever the last-selected lookup yields, or null when the lookup throws.
            return getActiveDeviceId();
        } catch(Exception e){
            CsEsimLog.e(TAG, "Exception while getConnectedGearID");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the initial configuration needed to initialize the eSIM Manager app.
     */
    @Override
    public String getInitialConfiguration() throws RemoteException {
        try {
            String deviceId = getActiveDeviceId();
            // The device ID is passed on even when it is null. An exception from the lookup or
            // from the manager yields null.
            return CsEsimManager.getInstance().getInitialConfigurationForeSIMManagerApp(deviceId);
        }catch(Exception e){
            CsEsimLog.e(TAG, "Exception while getInitialConfiguration");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Bypass mode is on while an AppGear mediator listener is registered.
     */
    @Override
    public boolean isBypassModeOn() throws RemoteException {
        try {
            // True exactly while the transaction layer reports a registered mediator listener; an
            // exception reads as bypass off.
            return EsimWatchTransaction.getInstance().isAppGearMediatorListenerRegistered();
        } catch (Exception e) {
            CsEsimLog.e(TAG, "Exception while registerListener");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns whether the active gear device is connected.
     */
    @Override
    public boolean isGearConnected() throws RemoteException {
        try {
            String deviceId = getActiveDeviceId();
            // With no selected device, the connection service is not queried and the answer is
            // false.
            if (deviceId != null) {
                // isConnected returns a status object, and its flag gives the answer.
                return WRCompanionServiceInterface.INSTANCE.isConnected(deviceId).isConnected();
            } else {
                CsEsimLog.e(TAG, "DeviceID is null. Return false.");
            }
        }catch(Exception e){
            CsEsimLog.e(TAG, "Exception while isGearConnected");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Registers the AppGear mediator listener.
     */
    @Override
    public boolean registerListener(IAppGearMediatorListener listener) throws RemoteException {
        try {
            // Returns the transaction layer's own success flag, and false also covers an
            // exception.
            return EsimWatchTransaction.getInstance().registerListenerAppGearMediator(listener);
        } catch (Exception e) {
            CsEsimLog.e(TAG, "Exception while registerListener");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts a legacy JSON message and sends it to the gear.
     */
    @Override
    public boolean sendJSONMessageToGear(String msgJSON) throws RemoteException {
        try {
            String deviceId = getActiveDeviceId();
            // The legacy message is rewritten for the selected device before sending. A failure in
            // either step returns false, and nothing further is sent.
            String convertedMsg = EsimLegacyMessageConverter.getInstance().convertFromLegacyJSONMessage(deviceId,msgJSON);
            return EsimWatchTransaction.getInstance().sendJSONMessageAppGearMediator(convertedMsg);
        } catch (Exception e) {
            CsEsimLog.e(TAG, "Exception while sendJSONMessageToGear");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unregisters the AppGear mediator listener.
     */
    @Override
    public boolean unRegisterListener() throws RemoteException {
        try {
            return EsimWatchTransaction.getInstance().unregisterListenerAppGearMediator();
        } catch (Exception e){
            CsEsimLog.e(TAG, "Exception while unRegisterListener");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Used by every device-specific method, so each one acts on whichever device is last selected
     * at the time of its call.
     */
    private String getActiveDeviceId() {
        return WRCompanionServiceInterface.INSTANCE.getUserLastSelectedDevice();
    }
}
