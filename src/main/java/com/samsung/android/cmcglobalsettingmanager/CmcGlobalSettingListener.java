package com.samsung.android.cmcglobalsettingmanager;

/**
 * Receives one CMC setting per call. The callers pass an empty string rather than null when a
 * setting is absent. A callback fires only when the new value differs from the one the manager has
 * stored.
 */
public interface CmcGlobalSettingListener {

    /**
     * Notified when device_id is changed.
     *
     * @param deviceId Updated device_id value
     */
    void onChangedCmcDeviceId(String deviceId);

    /**
     * Notified when watch_device_id is changed.
     *
     * @param watchDeviceId Updated watch_device_id value
     */
    void onChangedCmcWatchDeviceId(String watchDeviceId);

    /**
     * Notified when lines is changed.
     *
     * @param lines Updated lines value
     */
    void onChangedCmcLines(String lines);

    /**
     * Notified when devices is changed.
     *
     * @param devices Updated devices value
     */
    void onChangedCmcDevices(String devices);

    /**
     * Notified when samsung_user_id is changed.
     *
     * @param samsungUserId Updated samsung_user_id value
     */
    void onChangedCmcSamsungUserId(String samsungUserId);

    /**
     * Notified when access_token is changed.
     *
     * @param accessToken Updated access_token
     */
    void onChangedCmcAccessToken(String accessToken);

    /**
     * Notified when oobe_history is changed.
     *
     * @param oobeHistory Updated Oobe history
     */
    void onChangedCmcOobeHistory(String oobeHistory);
}
