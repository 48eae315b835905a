/*
 * Tracks RCS chat capability for one SIM slot, both for this phone and for the remote recipients
 * that connected watch nodes ask about, and sends results to those nodes through
 * WearClientManager. onCreate starts the chain: a background task builds the
 * CapabilityManagerWrapper and reads own capability from a content provider, then the main thread
 * registers a capability listener. isAvailable stores the asking device's recipient list in
 * mRemoteRequestMap, queries each recipient synchronously and caches the answers in
 * mCapabilityCache. Later change callbacks run background tasks that match the changed number
 * against every stored list and push the updated list or own flag back to each matching or
 * connected node.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.wear_companion.zt;
import com.google.common.collect.V2;
import com.samsung.android.companionapps.message.common.RcsConstants;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.util.AddressUtil;
import com.samsung.android.companionapps.message.common.util.MultiSimUtils;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.rcs.RequestCapabilityModel;
import com.samsung.android.companionapps.message.dbutil.ims.ImsUtil;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringFormatter;

/**
 * The listener fields are created lazily and reused, so unregistering removes the same object that
 * was registered. mRemoteRequestMap maps a device ID to the recipients it asked about.
 * mCapabilityCache holds one entry per phone number, matched by PhoneNumberUtils.compare.
 */
public class RcsCapabilityManager {
    private static final String TAG = "WMP/RcsCapabilityManager";

    private CapabilityListenerWrapper mCapabilityListener;
    private CapabilityManagerWrapper.ConnectionListener mConnectionListener;
    private Context mContext;
    private CapabilityManagerWrapper mImsCapabilityManager;
    private boolean mOwnAvailability = false;
    private int mSimSlot;
    private final ConcurrentHashMap<String, RecipientList> mRemoteRequestMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, CapabilitiesWrapper> mCapabilityCache = new ConcurrentHashMap<>();

    /**
     * Per-device recipient set with one capability flag per address; every flag starts false, and
     * mAllCapable stays false until updateRecipient first runs.
     */
    public class RecipientList {
        private HashMap<String, Boolean> mRecipientsMap = new HashMap<>();
        private boolean mAllCapable;

        public RecipientList(ArrayList<String> recipientList) {
            for (String address : recipientList) {
                this.mRecipientsMap.put(address, false);
            }
        }

        /**
         * mAllCapable becomes true only when no value is false, so an empty map also yields true.
         */
        private void updateCapability() {
            for (Boolean capable : this.mRecipientsMap.values()) {
                if (!capable.booleanValue()) {
                    this.mAllCapable = false;
                    return;
                }
            }
            this.mAllCapable = true;
        }

        public boolean getAllCapable() {
            return this.mAllCapable;
        }

        public ArrayList<String> getRecipientList() {
            return V2.M(this.mRecipientsMap.keySet());
        }

        /**
         * Loops over a copy of the key set because the map is changed inside the loop. Each stored
         * key that PhoneNumberUtils.compare matches is replaced by the incoming spelling of the
         * number, so later keys take the form the IMS side reports.
         */
        public void updateRecipient(String recipient, boolean capability) {
            for (String key : new ArrayList<>(this.mRecipientsMap.keySet())) {
                if (PhoneNumberUtils.compare(key, recipient)) {
                    this.mRecipientsMap.remove(key);
                    this.mRecipientsMap.put(recipient, capability);
                }
            }
            updateCapability();
        }
    }

    /**
     * The order matters: the background step must create mImsCapabilityManager before
     * onPostExecute registers on it. Registering earlier would hit a null manager, whose
     * NullPointerException is only logged.
     */
    public class CreateTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            Log.d(RcsCapabilityManager.this.getTag(), "CreateTask: doInBackground");
            RcsCapabilityManager.this.setupImsCapabilityManager();
            RcsCapabilityManager.this.updateOwnCapability();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            Log.d(RcsCapabilityManager.this.getTag(), "CreateTask: onPostExecute");
            RcsCapabilityManager.this.registerCapabilityListener();
        }
    }

    /**
     * Sends to nodes only when updateOwnCapability reports a change. Each node gets the new flag
     * together with its own capability-retry preference.
     */
    public class UpdateOwnCapabilitiesTask extends AsyncTask<Void, Void, Void> {
        private UpdateOwnCapabilitiesTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            Log.d(RcsCapabilityManager.this.getTag(), "UpdateOwnCapabilitiesTask updateOwnCapa");
            if (RcsCapabilityManager.this.updateOwnCapability()) {
                for (String nodeId : WearClientManager.getInstance().getConnectedNodeIdSet()) {
                    WearClientManager.getInstance().sendDataToOneDevice(nodeId, new RequestCapabilityModel("own", RcsCapabilityManager.this.mOwnAvailability, RcsCapabilityManager.this.mSimSlot, RcsCapabilityManager.this.isSupportCapabilityRetry(RcsCapabilityManager.this.mContext, nodeId)));
                }
            }
            return null;
        }
    }

    /**
     * Runs for one changed remote number and fans the result out to every device whose stored list
     * holds a matching address.
     */
    public class UpdateRemoteCapInfoTask extends AsyncTask<Void, Void, Void> {
        private CapabilitiesWrapper mCapa;
        private ImsUriWrapper mUri;

        public UpdateRemoteCapInfoTask(ImsUriWrapper imsUri, CapabilitiesWrapper cap) {
            this.mCapa = cap;
            this.mUri = imsUri;
        }

        @Override
        public Void doInBackground(Void... params) {
            Log.d(RcsCapabilityManager.this.getTag(), "updateRemoteCapInfoTask");
            // A SIP URI is used whole as the address; otherwise only its MSISDN is used, and that
            // string is what later replaces matching keys in each RecipientList.
            String msisdn = this.mUri.isSipUri() ? this.mUri.toString() : this.mUri.getMsisdn();
            // Chat availability is computed once and reused for every device in the loop below.
            boolean isChatAvailable = RcsCapabilityCheckUtil.isChatAvailable(RcsCapabilityManager.this.mContext, this.mCapa, RcsCapabilityManager.this.mSimSlot);
            for (String deviceId : RcsCapabilityManager.this.getRequestedDeviceIdList(msisdn)) {
                RecipientList recipientList = RcsCapabilityManager.this.mRemoteRequestMap.get(deviceId);
                recipientList.updateRecipient(msisdn, isChatAvailable);
                // Each device gets back its whole recipient list with the all-capable flag, the
                // SIM slot and that slot's IMSI, not just the single changed number.
                WearClientManager.getInstance().sendDataToOneDevice(deviceId, new RequestCapabilityModel("remote", recipientList.getRecipientList(), recipientList.getAllCapable(), RcsCapabilityManager.this.mSimSlot, MultiSimUtils.getSimImsiBySimSlot(RcsCapabilityManager.this.mContext, RcsCapabilityManager.this.mSimSlot)));
            }
            Log.i(RcsCapabilityManager.this.getTag(), "updateRemoteCapInfoTask recipient : " + AddressUtil.encryptAddress(msisdn) + ", capability : " + isChatAvailable);
            return null;
        }
    }

    public RcsCapabilityManager(Context context, int simSlot) {
        this.mContext = context;
        this.mSimSlot = simSlot;
    }

    @NonNull
    private CapabilityListenerWrapper createCapabilityListener() {
        Log.d(getTag(), "createCapabilityListener");
        // Both callbacks hand their work to AsyncTasks, so the provider query and node sends run
        // off the callback thread.
        return new CapabilityListenerWrapper() {
            @Override
            public void onCapabilitiesChangedWrapper(ImsUriWrapper imsUriWrapper, CapabilitiesWrapper capabilitiesWrapper) {
                Log.d(RcsCapabilityManager.this.getTag(), "CapabilityListener: onCapabilitiesChanged");
                if (capabilitiesWrapper != null) {
                    Log.v(RcsCapabilityManager.this.getTag(), "CapabilityListener: onCapabilitiesChanged, " + capabilitiesWrapper.toString());
                } else {
                    Log.d(RcsCapabilityManager.this.getTag(), "CapabilityListener: onCapabilitiesChanged, cap is null");
                }
                // The task still runs when capabilitiesWrapper is null, and that null goes on to
                // RcsCapabilityCheckUtil.isChatAvailable.
                new UpdateRemoteCapInfoTask(imsUriWrapper, capabilitiesWrapper).execute(new Void[0]);
            }

            @Override
            public void onOwnCapabilitiesChangedWrapper() {
                Log.d(RcsCapabilityManager.this.getTag(), "CapabilityListener: onOwnCapabilitiesChanged");
                new UpdateOwnCapabilitiesTask().execute(new Void[0]);
            }
        };
    }

    /**
     * Returns false when no capability could be fetched; otherwise it caches the result first. For
     * group chat with open group chat enabled, file transfer over HTTP is checked instead of chat.
     */
    private boolean getAvailability(String recipient, boolean isGroupChat) {
        CapabilitiesWrapper requestCapability = requestCapability(recipient);
        if (requestCapability == null) {
            return false;
        }
        addCapabilityCache(recipient, requestCapability);
        if (isGroupChat && RcsFeature.getEnableNaOpenGroupChat()) {
            return RcsCapabilityCheckUtil.isFtHttpAvailable(requestCapability);
        }
        return RcsCapabilityCheckUtil.isChatAvailable(this.mContext, requestCapability, this.mSimSlot);
    }

    private CapabilityListenerWrapper getOrCreateCapabilityListener() {
        if (this.mCapabilityListener == null) {
            this.mCapabilityListener = createCapabilityListener();
        }
        return this.mCapabilityListener;
    }

    private CapabilityManagerWrapper.ConnectionListener getOrCreateConnectionListener() {
        Log.d(getTag(), "getOrCreateConnectionListener");
        if (this.mConnectionListener == null) {
            // Reconnecting registers the capability listener again and disconnecting unregisters
            // it, so change callbacks arrive only while the service is connected.
            this.mConnectionListener = new CapabilityManagerWrapper.ConnectionListener() {
                @Override
                public void onConnectedWrapper() {
                    Log.d(RcsCapabilityManager.this.getTag(), "CapabilityManager.ConnectionListener: onConnected");
                    RcsCapabilityManager.this.registerCapabilityListener();
                }

                @Override
                public void onDisconnectedWrapper() {
                    Log.d(RcsCapabilityManager.this.getTag(), "CapabilityManager.ConnectionListener: onDisconnected");
                    RcsCapabilityManager.this.unregisterCapabilityListener();
                }
            };
        }
        return this.mConnectionListener;
    }

    private String getTag() {
        return StringFormatter.build(new StringBuilder("WMP/RcsCapabilityManager<"), ">", this.mSimSlot);
    }

    /**
     * With dual RCS support the slot is chosen by a URI fragment, for example slot 1 gives
     * fragment "simslot1".
     */
    private boolean queryOwnCapability() {
        Uri uri = RcsConstants.CapabilityProviderContract.OWN_CAPS_URI;
        if (Feature.isSupportDualRCS()) {
            uri = uri.buildUpon().fragment("simslot" + this.mSimSlot).build();
        }
        boolean available = false;
        try (Cursor cursor = this.mContext.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Every row is visited, and each enabled matching row sets the result again. So
                // the last such row wins: a clean row followed by one with "local_offline;" gives
                // false. Disabled or other tags leave the value as it is.
                while (true) {
                    String featureTag = cursor.getString(cursor.getColumnIndex("feature_tag"));
                    int enabled = cursor.getInt(cursor.getColumnIndex("is_enabled"));
                    Log.v(getTag(), "queryOwnCapability, getTag()=" + featureTag + ", enabled=" + enabled);
                    // An enabled chat feature tag marks own chat as available unless it is flagged local_offline
                    if (enabled > 0 && (featureTag.equals("+g.3gpp.iari-ref=\"urn%3Aurn-7%3A3gpp-application.ims.iari.rcse.im\"") || featureTag.equals("+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.oma.cpm.msg,urn%3Aurn-7%3A3gpp-service.ims.icsi.oma.cpm.largemsg\""))) {
                        available = true;
                        int columnIndex = cursor.getColumnIndex("additional_info");
                        if (columnIndex >= 0) {
                            String additionalInfo = cursor.getString(columnIndex);
                            if (additionalInfo != null && additionalInfo.contains("local_offline;")) {
                                available = false;
                            }
                        }
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            } else {
                // An empty cursor also lands here, leaving the result false.
                Log.e(getTag(), "queryOwnCapability, cursor null");
            }
            return available;
        } catch (Exception e) {
            e.printStackTrace();
            return available;
        }
    }

    private void registerCapabilityListener() {
        try {
            Log.d(getTag(), "registerCapabilityListener");
            this.mImsCapabilityManager.registerListener(getOrCreateCapabilityListener());
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        Log.d(getTag(), "registerCapabilityListener, mCapabilityListener=" + this.mCapabilityListener);
    }

    private void registerConnectionListener() {
        this.mImsCapabilityManager.setConnectionListener(getOrCreateConnectionListener());
    }

    /**
     * Returns null when the service is disconnected, when the recipient is empty, when no IMS
     * number is found, when the manager returns null, or on RemoteException. The refresh strategy
     * is passed by its ordinal, with delay set to false.
     */
    private CapabilitiesWrapper requestCapability(String recipient) {
        if (!isConnected()) {
            Log.i(getTag(), "requestCapability() : Disconnected");
            return null;
        } else if (TextUtils.isEmpty(recipient)) {
            Log.i(getTag(), "requestCapability() : recipient is empty");
            return null;
        } else {
            String imsPhoneNumber = ImsUtil.getImsPhoneNumber(this.mContext, recipient);
            CapabilityRefreshTypeWrapper refreshStrategy = RcsCapabilityCheckUtil.getRefreshStrategy();
            try {
                if (!TextUtils.isEmpty(imsPhoneNumber)) {
                    CapabilitiesWrapper capabilitiesByNumber = this.mImsCapabilityManager.getCapabilitiesByNumber(imsPhoneNumber, refreshStrategy.ordinal(), false);
                    if (capabilitiesByNumber != null) {
                        Log.i(getTag(), "requestCapability() : mFeature = " + capabilitiesByNumber.getFeature() + ", latched = " + capabilitiesByNumber.getLegacyLatching());
                        return capabilitiesByNumber;
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            Log.i(getTag(), "requestCapability() : capabilities is null, imsRecipient : " + AddressUtil.encryptAddress(imsPhoneNumber) + ", refreshType : " + refreshStrategy);
            return null;
        }
    }

    private void setupImsCapabilityManager() {
        // The connection listener is given both to the constructor and through
        // registerConnectionListener.
        this.mImsCapabilityManager = new CapabilityManagerWrapper(this.mContext, getOrCreateConnectionListener(), this.mSimSlot);
        registerConnectionListener();
        Log.d(getTag(), "setupImsCapabilityManager, mImsCapabilityManager : " + this.mImsCapabilityManager + ", mConnectionListener=" + this.mConnectionListener);
    }

    private void unregisterCapabilityListener() {
        // Skipped when no listener was ever created. mCapabilityListener is kept afterwards, so a
        // later reconnect registers the same object again.
        if (this.mCapabilityListener == null) {
            return;
        }
        try {
            this.mImsCapabilityManager.unregisterListener(this.mCapabilityListener);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the queried value differs from mOwnAvailability. Since the field
     * starts false, a first query that also returns false reports no change.
     */
    private boolean updateOwnCapability() {
        boolean queryOwnCapability = queryOwnCapability();
        zt.y("updateOwnCapability, ownCapability = ", getTag(), queryOwnCapability);
        if (this.mOwnAvailability == queryOwnCapability) {
            return false;
        }
        this.mOwnAvailability = queryOwnCapability;
        return true;
    }

    /**
     * Removes every key that matches under PhoneNumberUtils.compare, then stores the entry under
     * the given spelling, leaving one entry per number. Removing while iterating is allowed
     * because the map is a ConcurrentHashMap.
     */
    public synchronized void addCapabilityCache(String recipient, CapabilitiesWrapper capabilities) {
        for (Map.Entry<String, CapabilitiesWrapper> entry : this.mCapabilityCache.entrySet()) {
            String key = entry.getKey();
            if (PhoneNumberUtils.compare(key, recipient)) {
                this.mCapabilityCache.remove(key);
            }
        }
        this.mCapabilityCache.put(recipient, capabilities);
    }

    /**
     * Replaces any earlier list for this device, so all of its flags restart at false.
     */
    public synchronized void addRequestedDeviceId(String deviceId, ArrayList<String> recipientList) {
        this.mRemoteRequestMap.put(deviceId, new RecipientList(recipientList));
    }

    /**
     * Does nothing if setup never ran.
     */
    public void disconnectImsCapabilityManager() {
        if (this.mImsCapabilityManager != null) {
            unregisterCapabilityListener();
            this.mImsCapabilityManager.disconnect();
            Log.d(getTag(), "disconnectImsCapabilityManager");
        }
    }

    /**
     * Looks up by exact key rather than by number comparison, so the address must be spelled as it
     * was stored.
     */
    public synchronized CapabilitiesWrapper getCapabilityCache(String recipient) {
        return this.mCapabilityCache.get(recipient);
    }

    public boolean getOwnAvailability() {
        return this.mOwnAvailability;
    }

    public synchronized ArrayList<String> getRequestedDeviceIdList(String recipient) {
        ArrayList<String> deviceIdList = new ArrayList<>();
        for (Map.Entry<String, RecipientList> next : this.mRemoteRequestMap.entrySet()) {
            for (String address : next.getValue().getRecipientList()) {
                if (PhoneNumberUtils.compare(address, recipient)) {
                    deviceIdList.add(next.getKey());
                }
            }
        }
        return deviceIdList;
    }

    /**
     * The device's list is recorded before any check, so later change callbacks can reach it even
     * when this call returns false.
     */
    public boolean isAvailable(ArrayList<String> recipientList, String deviceId) {
        addRequestedDeviceId(deviceId, recipientList);
        // A single recipient needs own availability, plus that recipient's chat availability
        // unless the mode is OWN_RCS. In that case only own availability counts.
        if (recipientList.size() == 1) {
            Log.i(TAG, "own capability : " + this.mOwnAvailability);
            if (RcsCapabilityCheckUtil.getCapaMode() == CapaMode.OWN_RCS) {
                return this.mOwnAvailability;
            }
            if (this.mOwnAvailability && getAvailability(recipientList.get(0), false)) {
                return true;
            }
            return false;
        } else if (recipientList.size() <= 1) {
            return false;
        } else {
            // Each recipient is queried and cached before own availability is read. The loop stops
            // at the first failure: with three recipients where the second fails, the third is
            // never queried.
            for (String recipient : recipientList) {
                if (!getAvailability(recipient, true)) {
                    return false;
                }
            }
            return this.mOwnAvailability;
        }
    }

    public boolean isChatBotFromCache(String recipient) {
        CapabilitiesWrapper capabilityCache = getCapabilityCache(recipient);
        if (capabilityCache != null) {
            return RcsCapabilityCheckUtil.isChatBot(capabilityCache);
        }
        return false;
    }

    /**
     * Also returns false when the manager has not been created yet.
     */
    public boolean isConnected() {
        boolean connected;
        try {
            connected = this.mImsCapabilityManager.isConnected();
        } catch (NullPointerException e) {
            e.printStackTrace();
            connected = false;
        }
        return connected;
    }

    public boolean isSupportCapabilityRetry(Context context, String deviceId) {
        return WatchSyncPreference.getPref(context, deviceId).getSupportCapabilityRetry();
    }

    /**
     * Entry point; the IMS setup and provider query run on the AsyncTask's background thread.
     */
    public void onCreate() {
        new CreateTask().execute(new Void[0]);
    }
}
