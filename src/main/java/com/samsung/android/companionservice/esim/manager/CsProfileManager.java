/*
 * Keeps each paired device's eSIM profile list as a JSON array string in that device's
 * "esim_activation" preference file, next to a stored profile count, and layers per-profile status
 * values over it that are stored by status key and profile id. Reads go from
 * getProfileListJsonArray through parseProfileList into fresh ProfileInfo objects, which getList
 * then fills with those status values. Every change to the list funnels into updateProfile or
 * updateList, which rebuild the whole array and rewrite the list and the count. Display names come
 * from the profile name, nickname, provider name and the last four characters of the profile id.
 */
package com.samsung.android.companionservice.esim.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.app.watchmanager.plugin.libfactory.util.DeviceInfo2;
import com.samsung.android.companionservice.HMApplication;
import com.samsung.android.companionservice.aidl.esim.EsimModuleData;
import com.samsung.android.companionservice.common.LogHelper;
import com.samsung.android.companionservice.esim.delta.CsEsimDeltaFactory;
import com.samsung.android.companionservice.esim.delta.CsEsimOperatorDelta;
import com.samsung.android.companionservice.esim.model.CsEsimDataInterface;
import com.samsung.android.companionservice.esim.model.ProfileInfo;
import com.samsung.android.companionservice.esim.test.CsEsimTestUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.esim.utils.CsEsimOperatorUtil;
import com.samsung.android.companionservice.esim.utils.CsEsimPrefUtils;
import com.samsung.android.companionservice.esim.utils.CsEsimUtil;
import com.samsung.android.companionservice.utils.CommonUtils;
import com.samsung.android.companionservice.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CsProfileManager {
    private static final String TAG = "CsProfileManager";

    private CsProfileManager() {
    }

    /**
     * Lazy holder idiom: INSTANCE is created when _Holder is first initialized, which the JVM does
     * once and thread-safely, so every caller shares one manager.
     */
    public static CsProfileManager getInstance() {
        return _Holder.INSTANCE;
    }

    /**
     * Returns ids in stored order and never null; a stored array that cannot be read yields an
     * empty list. An entry whose "profileId" cannot be read still reaches the list from
     * parseProfileList, so its id here is null.
     */
    public ArrayList<String> getIdList(String deviceID) {
        JSONArray profileList = getProfileListJsonArray(deviceID);
        ArrayList<ProfileInfo> profileInfoList;
        ArrayList<String> idList = new ArrayList<>();
        if (profileList != null) {
            profileInfoList = parseProfileList(profileList, deviceID);

            int size = profileInfoList.size();
            for (int i = 0; i < size; i++) {
                idList.add(profileInfoList.get(i).getProfileId());
            }
            CsEsimLog.d(TAG, "getIdList() - idList : " + idList);
        } else {
            CsEsimLog.e(TAG, "getIdList() - jsonProfileList is null!");
        }
        return idList;
    }

    /**
     * Scans getList in stored order and returns the first profile reporting enabled, or null when
     * none does or the list is empty.
     */
    public ProfileInfo getEnabledProfile(String deviceID) {
        ArrayList<ProfileInfo> profileList = getList(deviceID);
        for (ProfileInfo profileInfo : profileList) {
            if (profileInfo.isEnabled()) {
                return profileInfo;
            }
        }
        return null;
    }

    /**
     * Each call re-reads and re-parses the stored array, so the returned objects are new; changing
     * them stores nothing unless the data is passed back through an update method.
     */
    public ArrayList<ProfileInfo> getList(String deviceID) {
        JSONArray jsonProfileList = getProfileListJsonArray(deviceID);
        if (jsonProfileList != null) {
            ArrayList<ProfileInfo> profileList = parseProfileList(jsonProfileList, deviceID);

            int size = profileList.size();
            for (int i = 0; i < size; i++) {
                String pref;
                ProfileInfo profileInfo = profileList.get(i);
                // These status values are not part of the JSON entry; each is read by its key and
                // the profile id, as written by the update...State methods below.
                String esimOneNumberStatus = CsEsimPrefUtils.getString(
                        "esim_onenumber_status",
                        profileInfo.getProfileId());
                String esimSubscriptionStatus = CsEsimPrefUtils.getString(
                        "esim_subscription_status",
                        profileInfo.getProfileId());
                String esimActivatedStatus = CsEsimPrefUtils.getString(
                        "esim_activated_status",
                        profileInfo.getProfileId());
                String esimProvisioningStatus = CsEsimPrefUtils.getString(
                        "esim_provisioning_status",
                        profileInfo.getProfileId());
                String esimPrimaryIMSI = CsEsimPrefUtils.getString(
                        "esim_primary_device_IMSI",
                        profileInfo.getProfileId());

                boolean isKidsProfile = CsEsimPrefUtils.getBoolean(
                        "kids_profile_status",
                        profileInfo.getProfileId());

                profileInfo.setOneNumberState(esimOneNumberStatus);
                profileInfo.setKidsProfile(isKidsProfile);

                // An empty or missing subscription or activation status becomes "UNKNOWN".
                // One-number state, provisioning and primary IMSI are passed on as read, null
                // included.
                if (TextUtils.isEmpty(esimSubscriptionStatus)) {
                    pref = "UNKNOWN";
                } else {
                    pref = esimSubscriptionStatus;
                }
                profileInfo.setSubscriptionState(pref);

                if (TextUtils.isEmpty(esimActivatedStatus)) {
                    pref = "UNKNOWN";
                } else {
                    pref = esimActivatedStatus;
                }
                profileInfo.setNetworkActivated(pref);

                profileInfo.setProvisioning(esimProvisioningStatus);
                profileInfo.setPrimaryDeviceIMSI(esimPrimaryIMSI);
            }

            CsEsimLog.d(TAG, "getList() - profileList : " + profileList);
            return profileList;
        } else {
            CsEsimLog.e(TAG, "getList() - jsonProfileList is null");
            // A malformed stored list gives an empty result, the same as a list with no profiles.
            return new ArrayList<>();
        }
    }

    /**
     * Keeps only non-empty ids from getIdList, which drops the null ids that parseProfileList
     * yields for entries without a readable "profileId". For example, ids ["…0123", null] give
     * ["…0123"].
     */
    public ArrayList<String> getSecondaryICCID(String deviceId) {
        ArrayList<String> matchingIdList = new ArrayList<>();
        ArrayList<String> profileIdList = getIdList(deviceId);
        int profileIdListSize = profileIdList.size();

        for (int i = 0; i < profileIdListSize; i++) {
            String profileId = profileIdList.get(i);
            if (!TextUtils.isEmpty(profileId)) {
                matchingIdList.add(profileId);
            }
        }
        return matchingIdList;
    }

    /**
     * False both when the id is null and when no stored profile has that id.
     */
    public boolean isEnabledProfile(String deviceID, String profileId) {
        ProfileInfo profileInfo = getProfile(deviceID, profileId);
        boolean result;
        if (profileInfo == null) {
            result = false;
            CsEsimLog.e(TAG, "isEnabledProfile() - profileInfo is null");
        } else {
            result = profileInfo.isEnabled();
            LogHelper.logBooleanValue("isEnabledProfile() - result : ", TAG, result);
        }
        return result;
    }

    public boolean isExistedProfile(String deviceID, String profileId) {
        boolean result = getProfile(deviceID, profileId) != null;
        LogHelper.logBooleanValue("isExistedProfile() - result : ", TAG, result);
        return result;
    }

    /**
     * Only the exact, case-sensitive string "true" counts; null, "TRUE" or any other value gives
     * false.
     */
    public boolean isProvisioningProfile(String deviceID, String profileId) {
        boolean result;
        ProfileInfo profileInfo = getProfile(deviceID, profileId);
        if (profileInfo == null) {
            result = false;
            CsEsimLog.e(TAG, "isProvisioningProfile() - profileInfo is null");
        } else {
            String provisioning = profileInfo.getProvisioning();
            result = "true".equals(provisioning);
            LogHelper.logBooleanValue("isProvisioningProfile() - result : ", TAG, result);
        }
        return result;
    }

    /**
     * Passing a null profile makes updateProfile drop the matching entry. When no entry matches,
     * the list is rewritten unchanged and the count is set to its length.
     */
    public void removeProfile(String deviceId, String profileId) {
        CsEsimLog.d(TAG, "removeProfile()");
        updateProfile(profileId, null, false, deviceId);
    }

    /**
     * Clears only the list and count; status values stored by profile id are left in place.
     */
    public void resetProfile(String deviceId) {
        JSONArray profileList = new JSONArray();
        CsEsimPrefUtils.setPreference(CsEsimUtil.getSharedPreferenceFileName(deviceId, "esim_activation"),
                "esim_profile_list", profileList.toString());
        setProfileCount(0, deviceId);
    }

    /**
     * Unknown ids are ignored. Only "nickName" changes, and "displayName" keeps its stored value
     * until updateDisplayName runs.
     */
    public void renameProfile(String deviceID, String profileID, String nickname) {
        JSONObject profileJSON = getProfileJSON(profileID, deviceID);
        if (profileJSON != null) {
            profileJSON.remove("nickName");
            try {
                profileJSON.put("nickName", nickname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateProfile(profileID, profileJSON, false, deviceID);
        }
    }

    /**
     * Read back by getList, where an empty value shows as "UNKNOWN".
     */
    public void updateActivatedState(String id, String state) {
        LogHelper.logValue("updateActivatedState() - state : ", state, TAG);
        updatePreference("esim_activated_status", id, state);
    }

    /**
     * A null displayName means "use the stored nickname". If the entry has no "nickName" key,
     * getString throws, and the method returns without writing anything.
     */
    public void updateDisplayName(String deviceID, String profileID, String displayName) {
        JSONObject profileJSON = getProfileJSON(profileID, deviceID);
        if (profileJSON == null) {
            CsEsimLog.e(TAG, "updateDisplayName() - profile is null");
            return;
        }
        if (displayName == null) {
            try {
                displayName = profileJSON.getString("nickName");
            } catch (JSONException e) {
                displayName = null;
                e.printStackTrace();
            }

            if (displayName == null) {
                CsEsimLog.e(TAG, "updateDisplayName() - nickname is null");
                return;
            }
        }
        profileJSON.remove("displayName");
        try {
            profileJSON.put("displayName", displayName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateProfile(profileID, profileJSON, false, deviceID);
    }

    /**
     * Replaces the device's whole stored list with the received entries, each given a computed
     * "displayName", and reconciles the stored count with what actually parsed.
     */
    public void updateList(String deviceID, int profileCount, JSONArray jsonProfileList) {
        LogHelper.logIntValue(profileCount, "updateList() - count : ", TAG);
        if (jsonProfileList == null) return;
        int newProfileCount = jsonProfileList.length();
        JSONArray jsonArray = new JSONArray();
        int _profileCount = profileCount;
        String profileId;
        String profileName;
        String plmn;
        String providerName;
        String enabled;
        String nickName = null;
        String gid1 = "";
        String gid2 = "";
        JSONObject profileObject;

        // Entries that fail to parse are skipped and left out of the stored list.
        for (int i = 0; i < newProfileCount; i++) {
            try {
                profileObject = jsonProfileList.getJSONObject(i);
                profileId = profileObject.getString("profileId");
                profileName = profileObject.getString("profileName");
                plmn = profileObject.getString("plmn");
                providerName = profileObject.getString("providerName");
                enabled = profileObject.getString("enabled");
                int ppr = profileObject.getInt("ppr");
                if (profileObject.has("nickName")) {
                    nickName = profileObject.getString("nickName");
                }

                if (profileObject.has("gid1")) {
                    gid1 = profileObject.getString("gid1");
                }
                if (profileObject.has("gid2")) {
                    gid2 = profileObject.getString("gid2");
                }

                CsEsimLog.d(TAG,
                        "updateList() - profileID : " + CsEsimUtil.convertLog(profileId) +
                                ", profileName : " + CsEsimUtil.convertLog(profileName) +
                                ", plmn : " + plmn +
                                ", providerName : " + providerName +
                                ", enabled : " + enabled +
                                ", ppr : " + ppr +
                                ", gid1 : " + gid1 +
                                ", gid2 : " + gid2
                );

                // The first group id is also kept under the "gid" key per profile id, so
                // enableProfile can fall back to it when a parsed profile has no GID.
                CsEsimPrefUtils.setPreference("gid", profileId, gid1);

                String displayName = this.getDisplayName(profileName, nickName, providerName,
                        profileId);
                // Adds the key to the caller's own JSONObject, which is then stored as it is.
                profileObject.put("displayName", displayName);
                jsonArray.put(profileObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // parseProfileList gets only objects here, so its result always matches jsonArray in size,
        // and it also saves any icons the entries carry.
        ArrayList<ProfileInfo> profileInfoList = parseProfileList(jsonArray, deviceID);
        // Example: profileCount 3 and three entries, one lacking "ppr", leaves two parsed entries,
        // so the count becomes 0. Two entries that both parse with profileCount 3 give a count of
        // 2.
        if (profileCount != profileInfoList.size()) {
            if (newProfileCount != profileInfoList.size()) {
                CsEsimLog.e(TAG, "updateList() - parsing list failed");
                _profileCount = 0;
            } else {
                CsEsimLog.e(TAG, "updateList() - profile Count mismatch!");
                _profileCount = profileInfoList.size();
            }
        }

        String sharedPrefName = CsEsimUtil.getSharedPreferenceFileName(deviceID, "esim_activation");
        // The flag, the count and the list are written together. The stored count can differ from
        // the number of stored entries when parsing dropped any.
        CsEsimPrefUtils.setPreference(sharedPrefName, "key_profile_initialized", false);
        CsEsimPrefUtils.setPreference(sharedPrefName, "profile_count", Integer.toString(_profileCount));
        CsEsimPrefUtils.setPreference(sharedPrefName, "esim_profile_list", jsonArray.toString());
    }

    /**
     * For any state other than "SUPPORT", including null, the kids-profile status is worked out
     * from that state before the new state is stored.
     */
    public void updateOneNumberState(String deviceId, String id, String state) {
        CsEsimLog.d(TAG, "updateOneNumberState() - state : " + state);
        if (CsEsimPrefUtils.getString("esim_onenumber_status", id) != null) {
            CsEsimPrefUtils.removeValue("esim_onenumber_status", id);
        }

        if (!"SUPPORT".equals(state)) {
            this.setKidsProfile(deviceId, id, state);
        }

        CsEsimPrefUtils.setPreference("esim_onenumber_status", id, state);
    }

    public void updatePrimaryDeviceIMSI(String id, String IMSI) {
        LogHelper.logValue("updatePrimaryDeviceIMSI() - IMSI : ", IMSI, TAG);
        updatePreference("esim_primary_device_IMSI", id, IMSI);
    }

    /**
     * Central writer: builds a new array where entries matching profileID are replaced by profile
     * or dropped when it is null, other entries are kept, and unmatched input is appended. It then
     * stores the array and its length as the count. Example: [A enabled, B enabled] with id B,
     * newB and disableOtherProfiles true gives [A "disabled", newB]. Entries whose "profileId"
     * cannot be read throw inside the loop and are left out.
     */
    public void updateProfile(String profileID, JSONObject profile, boolean disableOtherProfiles,
                              String deviceId) {
        JSONArray jsonProfileList = getProfileListJsonArray(deviceId);
        if (jsonProfileList == null) {
            CsEsimLog.d(TAG, "updateProfile() - profileList is null");
            return;
        }

        // Checked after the list read, so a null id returns without writing even when the list is
        // readable.
        if (profileID == null) {
            CsEsimLog.e(TAG, "updateProfile() - profileId is null");
            return;
        }

        int size = jsonProfileList.length();
        JSONArray temp = new JSONArray();
        boolean isProfileExist = false;
        for (int i = 0; i < size; i++) {
            try {
                JSONObject _profile = jsonProfileList.getJSONObject(i);
                if (_profile != null && profileID.equals(_profile.getString("profileId"))) {
                    isProfileExist = true;
                    if (profile != null) {
                        CsEsimLog.d(TAG, "updateProfile() - profile exist : " + i);
                        temp.put(profile);
                    }
                } else if (_profile != null) {
                    if (disableOtherProfiles) {
                        _profile.remove("enabled");
                        _profile.put("enabled", "disabled");
                    }
                    temp.put(_profile);
                } else {
                    CsEsimLog.e(TAG, "updateProfile() - profile is null : " + i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Appending here is how enableProfile stores a profile that was not yet listed.
        if (!isProfileExist) {
            if (profile != null) {
                CsEsimLog.d(TAG, "updateProfile() - Add new Profile : " + size);
                temp.put(profile);
            } else {
                CsEsimLog.e(TAG, "updateProfile() - cannot find profile to remove");
            }
        }

        CsEsimPrefUtils.setPreference(CsEsimUtil.getSharedPreferenceFileName(deviceId, "esim_activation"),
                "esim_profile_list", temp.toString());

        setProfileCount(temp.length(), deviceId);
    }

    /**
     * Rebuilds the entry from the current profile's fields, with the given enable value and
     * profileType stored as "ppr", and stores it while marking every other entry "disabled". An
     * unknown id gives empty fields and an appended entry. The new object holds only the keys
     * createProfile writes, so it replaces any other keys the old entry had.
     */
    public void enableProfile(String deviceId, String profileID, String enable, int profileType) {
        EsimModuleData CsEsimData = CsEsimDataInterface.getInstance(deviceId);
        int mPhoneScenarioType = CsEsimData.getPhoneScenarioType();

        String profileName = "";
        String nickName = "";
        String profileProviderId = "";
        String profilePlmn = "";
        String profileGid = "";
        ProfileInfo profileObject = getProfile(deviceId, profileID);
        if (profileObject != null) {
            profileName = profileObject.getProfileName();
            nickName = profileObject.getProfileNickname();
            profileProviderId = profileObject.getCarrierName();
            profilePlmn = profileObject.getPlmn();

            // Falls back to the group id saved per profile by updateList when the parsed entry has
            // none.
            if (TextUtils.isEmpty(profileObject.getGID())) {
                profileGid = CsEsimPrefUtils.getString("gid",
                        profileObject.getProfileId());
            } else {
                profileGid = profileObject.getGID();
            }

            // The module data held for the device gets this profile's provider name as its carrier
            // name.
            CsEsimData.setCarrierName(profileProviderId);
        }

        LogHelper.logIntValue(mPhoneScenarioType, "enableProfile () - mPhoneScenarioType : ", TAG);

        JSONObject param = this.createProfile(profileID, profileName,
                nickName, profileProviderId, profilePlmn, enable, profileType, profileGid);

        this.updateProfile(profileID, param, true, deviceId);
    }

    /**
     * Unlike enableProfile, the other entries stay as they are and the entry keeps all its
     * existing keys.
     */
    public void disableProfile(String deviceID, String profileID) {
        JSONObject profileJSON = getProfileJSON(profileID, deviceID);
        if (profileJSON != null) {
            profileJSON.remove("enabled");
            try {
                profileJSON.put("enabled", "disabled");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateProfile(profileID, profileJSON, false, deviceID);
        }
    }

    /**
     * Builds an entry in the stored shape, with gid stored as "gid1" and displayName derived
     * through getDisplayName. With org.json, putting a null value removes the key, so a null
     * nickName leaves "nickName" absent.
     */
    public JSONObject createProfile(String profileId,
                                    String profileName,
                                    String nickName,
                                    String providerName,
                                    String plmn,
                                    String enabled,
                                    int ppr,
                                    String gid) {
        CsEsimLog.d(TAG, "createProfile() > profileId : " + CsEsimUtil.convertLog(profileId) +
                ", profileName : " + profileName +
                ", profileNickname : " + nickName +
                ", providerName : " + providerName +
                ", plmn : " + plmn +
                ", enabled : " + enabled +
                ", gid : " + gid);

        JSONObject param = new JSONObject();
        try {
            param.put("profileId", profileId);
            param.put("profileName", profileName);
            param.put("nickName", nickName);
            param.put("providerName", providerName);
            param.put("plmn", plmn);
            param.put("enabled", enabled);
            param.put("ppr", ppr);
            param.put("displayName", this.getDisplayName(profileName,
                    nickName, providerName, profileId));
            param.put("gid1", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }

    /**
     * Null when the id is null or not found; otherwise the parsed "providerName" value.
     */
    public String getProfileCarrierName(String deviceID, String profileId) {
        ProfileInfo profileInfo = getProfile(deviceID, profileId);
        String result;
        if (profileInfo == null) {
            result = null;
            CsEsimLog.e(TAG, "getProfileCarrierName() - profileInfo is null");
        } else {
            result = profileInfo.getCarrierName();
            LogHelper.logValue("getProfileCarrierName() - result : ", result, TAG);
        }
        return result;
    }

    /**
     * Stored by key and profile id; getList reads it back, showing an empty value as "UNKNOWN".
     */
    public void updateSubscriptionState(String id, String state) {
        LogHelper.logValue("updateSubscriptionState() - state : ", state, TAG);
        updatePreference("esim_subscription_status", id, state);
    }

    /**
     * getList reads this back, and isProvisioningProfile is true only for the exact value "true".
     */
    public void updateProvisioningState(String id, String state) {
        LogHelper.logValue("updateProvisioningState() - state : ", state, TAG);
        updatePreference("esim_provisioning_status", id, state);
    }

    /**
     * Stored by key and profile id like the other status values.
     */
    public void updateProvisioningType(String id, String type) {
        LogHelper.logValue("updateProvisioningType() - type : ", type, TAG);
        updatePreference("esim_provisioning_type", id, type);
    }

    /**
     * Each lookup runs a full getList, reading every status value for every profile, and returns
     * the first entry with an equal id.
     */
    public ProfileInfo getProfile(String deviceID, String profileId) {
        if (profileId == null) {
            return null;
        }
        ArrayList<ProfileInfo> profileList = getList(deviceID);
        for (ProfileInfo profileInfo : profileList) {
            if (profileId.equals(profileInfo.getProfileId())) {
                return profileInfo;
            }
        }
        return null;
    }

    /**
     * Returns an object from a freshly parsed array, so edits to it are stored only when it is
     * passed to updateProfile.
     */
    private JSONObject getProfileJSON(String profileID, String deviceId) {
        JSONArray jsonProfileList = getProfileListJsonArray(deviceId);
        if (jsonProfileList == null) {
            CsEsimLog.d(TAG, "getProfileJSON() - profileList is null");
            return null;
        }

        int size = jsonProfileList.length();
        for (int i = 0; i < size; i++) {
            try {
                JSONObject profileInfo = jsonProfileList.getJSONObject(i);
                if (profileInfo != null && profileID.equals(profileInfo.getString("profileId"))) {
                    return profileInfo;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Fields are read in a fixed order. The first missing or invalid one stops the rest, but the
     * partly filled object is still added. Only a position that is not a JSON object is skipped.
     * For example, an entry without "subscriptionType" keeps its id, names, plmn, enabled, ppr and
     * displayName, but gets no GID and no saved icon.
     */
    private ArrayList<ProfileInfo> parseProfileList(JSONArray jList, String deviceId) {
        int size = jList.length();
        ArrayList<ProfileInfo> profileList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            JSONObject profile = null;
            ProfileInfo profileObject = new ProfileInfo();
            try {
                profile = jList.getJSONObject(i);
                profileObject.setProfileId(profile.getString("profileId"));
                profileObject.setProfileName(profile.getString("profileName"));
                if (profile.has("nickName")) {
                    profileObject.setProfileNickname(profile.getString("nickName"));
                }
                profileObject.setCarrierName(profile.getString("providerName"));
                profileObject.setPlmn(profile.getString("plmn"));
                profileObject.setEnabled(profile.getString("enabled"));
                profileObject.setPpr(profile.getInt("ppr"));
                profileObject.setDisplayName(profile.getString("displayName"));
                profileObject.setSubscriptionType(profile.getString("subscriptionType"));
                profileObject.setGID(profile.getString("gid1"));

                // Saving the icon is a side effect of every parse, including those from plain
                // reads like getList. It runs only when all earlier fields read without error.
                if (profile.has("iconType")) {
                    saveProfileIconImg(profile.getString("profileId"),
                            profile.getString("iconType"),
                            profile.getString("imageData"), deviceId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (profile == null) {
                    CsEsimLog.e(TAG, "parseProfileList() - cannot get Profile Object");
                    continue;
                } else {
                    CsEsimLog.e(TAG, "parseProfileList() - profile object has wrong value");
                }
            }

            profileList.add(profileObject);
        }

        return profileList;
    }

    /**
     * In test mode the stored list is bypassed. A missing or empty string gives an empty array,
     * while a string that will not parse gives null, so callers can tell "no profiles" from
     * "unreadable".
     */
    public JSONArray getProfileListJsonArray(String deviceId) {
        if (CsEsimTestUtil.isTestMode()) {
            return CsEsimTestUtil.getTestProfileList(1);
        }
        String listString = CsEsimPrefUtils.getString(CsEsimUtil.getSharedPreferenceFileName(deviceId, "esim_activation"),
                "esim_profile_list");
        try {
            if (!TextUtils.isEmpty(listString)) {
                return new JSONArray(listString);
            } else {
                CsEsimLog.e(TAG, "getProfileListJsonArray() - listString is empty");
                return new JSONArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes any existing value before writing the new one under the same key and id.
     */
    private void updatePreference(String pref, String id, String state) {
        if (CsEsimPrefUtils.getString(pref, id) != null) {
            CsEsimPrefUtils.removeValue(pref, id);
        }
        CsEsimPrefUtils.setPreference(pref, id, state);
    }

    /**
     * Negative sizes are ignored; every caller in this class passes an array length or 0.
     */
    private void setProfileCount(int size, String deviceId) {
        LogHelper.logIntValue(size, "setProfileCount() - size : ", TAG);
        if (size < 0) {
            return;
        }
        CsEsimPrefUtils.setPreference(CsEsimUtil.getSharedPreferenceFileName(deviceId, "esim_activation"),
                "profile_count", Integer.toString(size));
    }

    /**
     * Maps the type to a file extension and to the file type code that saveImageFile takes, then
     * writes the decoded image as profileId plus that extension in the device's folder. "none" and
     * unknown types save nothing.
     */
    private void saveProfileIconImg(String profileID,
                                    String iconImgType,
                                    String imageData,
                                    String deviceId) {
        String fileExt;
        int fileType = -1;
        switch (iconImgType) {
            case "jpg":
                fileExt = ".jpg";
                fileType = 3;
                break;
            case "png":
                fileExt = ".png";
                fileType = 4;
                break;
            case "none":
                CsEsimLog.d(TAG, "saveProfileIconImg() - no icon image");
                return;
            default:
                CsEsimLog.e(TAG, "saveProfileIconImg() - iconType : " + iconImgType);
                return;
        }

        String fileName = profileID + fileExt;
        LogHelper.logValue("saveProfileIconImg() - fileName :", fileName, TAG);

        String folderPath = this.getGMDeviceFolderFullPath(HMApplication.INSTANCE.getAppContext(), deviceId);
        String fullPath = folderPath + fileName;

        // The canonical-path check rejects profile ids that would resolve outside the device
        // folder, for example ones containing "../".
        if (!isInsideFolder(new File(folderPath), new File(fullPath))) {
            CsEsimLog.e(TAG, "saveProfileIconImg() - invalid file name");
            return;
        }

        // An existing icon is never overwritten, so later image data for the same profile id and
        // type is not saved.
        if (FileUtils.isExistedFile(fullPath)) {
            CsEsimLog.e(TAG, "saveProfileIconImg() - image icon is existed.");
            return;
        }

        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught so that
            // a bad image does not stop the parse.
            byte[] resultBytes = Base64.decode(imageData, Base64.DEFAULT);
            Bitmap bitmap = CommonUtils.getBitmapFromBytearray(resultBytes);
            CommonUtils.saveImageFile(bitmap, fullPath, fileType);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appending the separator stops a sibling folder that shares the prefix from passing. Example:
     * folder /a/b gives "/a/b/", so /a/bc/x fails. An IOException while resolving a path counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Device folder is the app files directory plus the secondary device model name, ending with a
     * separator so a file name can be appended directly.
     */
    private String getGMDeviceFolderFullPath(Context context, String deviceId) {
        String modelname = CsEsimUtil.getSecondaryDeviceModelName(deviceId);
        String result = getGMFolderFullPath(context) + modelname + File.separator;

        LogHelper.logValue("GM_DEVICE_FOLDER_FULL_PATH:", result, TAG);
        return result;
    }

    /**
     * Ends with a separator so getGMDeviceFolderFullPath can append the model name.
     */
    private String getGMFolderFullPath(Context context) {
        String manufacturer = DeviceInfo2.DEVICE_MANUFACTURER;
        String result = _COROUTINE.a_2.r(context).getFilesDir() + File.separator;
        return result;
    }

    /**
     * Example: name "Data", provider "Acme", id ending "0123" and no nickname: the name has no "-"
     * part, so the result is "Acme-0123"; a nickname "Work" would win instead. Returns "" when
     * name and nickname are empty and the provider or id is empty too.
     */
    private String getDisplayName(String profileName, String nickName, String providerName, String profileId) {
        if (TextUtils.isEmpty(profileName) && TextUtils.isEmpty(nickName) &&
                (TextUtils.isEmpty(providerName) || TextUtils.isEmpty(profileId))) {
            return "";
        }

        boolean isICCIDExists = this.isICCIDAvailable(profileName, profileId);
        boolean isRemoveICCID = false;

        // A fixed operator's delta flag decides whether an existing id suffix is stripped instead
        // of added.
        CsEsimOperatorDelta operatorDelta = CsEsimDeltaFactory.Companion.operatorName("Turkcell");
        if (operatorDelta != null && operatorDelta.executor("REMOVE_ICCID_DISPLAY_NAME")) {
            isRemoveICCID = true;
        }

        // Only two of the four combinations change the name: no suffix and no stripping adds one,
        // and a suffix with stripping removes it. In the other two the name is kept.
        if (!isICCIDExists && !isRemoveICCID) {
            profileName = updateCarrierNameWithICCID(profileName, providerName, profileId);
        } else if (isICCIDExists && isRemoveICCID) {
            profileName = CsEsimOperatorUtil.updateDisplayNameRemovingICCID(profileName);
        }

        String displayName = TextUtils.isEmpty(nickName) ? profileName : nickName;
        LogHelper.logValue("The Profile name which will be used : ", displayName, TAG);
        return displayName;
    }

    /**
     * True when the part after the last "-" equals the id's last four characters, ignoring case.
     * "Acme-0123" with an id ending "0123" matches, while a name without "-" never does.
     */
    private boolean isICCIDAvailable(String profileName, String currentICCID) {
        if (TextUtils.isEmpty(profileName) || TextUtils.isEmpty(currentICCID)) {
            return false;
        }
        boolean isICCIDExists = false;
        String[] profileNameArray = profileName.split("-");
        if (profileNameArray.length > 1) {
            String iccid = profileNameArray[profileNameArray.length - 1];
            int len = currentICCID.length();
            String currentIccId = currentICCID.substring(len - 4, len);

            isICCIDExists = iccid.equalsIgnoreCase(currentIccId);
        }
        CsEsimLog.d(TAG, "Returning from isICCIDPresent profileName: " + CsEsimUtil.convertLog(profileName) + " , isICCIDExists: " + isICCIDExists);
        return isICCIDExists;
    }

    /**
     * The provider name is preferred as the base, and the profile name is used only when the
     * provider is empty. The result joins the base and the id's last four characters with "-".
     */
    private static String updateCarrierNameWithICCID(String profileName,
                                                     String providerName,
                                                     String ICCID) {
        if (TextUtils.isEmpty(providerName) && TextUtils.isEmpty(profileName)) return "";

        ICCID = ICCID.substring(ICCID.length() - 4);
        String name = TextUtils.isEmpty(providerName) ? profileName : providerName;
        String carrierName = name + "-" + ICCID;
        LogHelper.logValue("updateCarrierNameWithICCID() - displayName : ", carrierName, TAG);
        return carrierName;
    }

    /**
     * A profile already marked as a kids profile is not checked again and its true value is stored
     * again, so once stored as true it stays true. Otherwise setKidsProfileByES decides using the
     * device and the given one-number state.
     */
    private void setKidsProfile(String deviceID, String id, String oneNumberState) {
        ProfileInfo profile = getProfile(deviceID, id);
        if (profile == null) return;

        if (!profile.isKidsProfile()) {
            CsEsimLog.d(TAG, "Is checking for kids profile");
            profile.setKidsProfileByES(deviceID, oneNumberState);
        }

        CsEsimPrefUtils.setPreference("kids_profile_status", id, profile.isKidsProfile());
        CsEsimLog.d(TAG, "setKidsProfile >> profile id : " + CsEsimUtil.convertLog(id) + ", IsKidsProfile : " + profile.isKidsProfile());
    }

    /**
     * Holds the single CsProfileManager; its private constructor keeps other instances from being
     * made.
     */
    public static class _Holder {
        private static final CsProfileManager INSTANCE = new CsProfileManager();

        private _Holder() {
        }
    }
}
