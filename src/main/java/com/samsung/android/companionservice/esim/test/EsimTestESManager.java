/*
 * Client for the test ES server that drives ODA scenarios: it registers this phone as a terminal,
 * selects a scenario number for it and deletes the terminal again. Each request is sent as JSON
 * with POST or DELETE on its own thread and reports only the HTTP status to mUrlCallback. The
 * registering calls hold this object's monitor and wait up to WAKE_UP_TIME for that callback,
 * which sets the matching flag and wakes them. registerTerminalDevice must run first because it
 * sets the terminal id and the per-device URL that the other calls use.
 */
package com.samsung.android.companionservice.esim.test;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.companionservice.esim.utils.CsEsimLog;
import com.samsung.android.companionservice.utils.CommonUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class EsimTestESManager {

    private static final String TAG = EsimTestESManager.class.getSimpleName();

    private static final String REGISTER_TYPE_DEVICE = "device";
    private static final String REGISTER_TYPE_SCENARIO = "scenario";
    private static final String UNREGISTER_TYPE_DEVICE = "undevice";

    /**
     * Expected status codes per request type; only the device and scenario success codes are
     * compared in httpURLCallback.
     */
    public interface UrlCallback {
        int RESP_DEVICE_SUCCESS = 201;
        int RESP_DEVICE_FAIL = 400;
        int RESP_UNDEVICE_SUCCESS = 204;
        int RESP_SCENARIO_SUCCESS = 204;
        int RESP_SCENARIO_FAIL = 404;
        int RESP_SCENARIO_JSON_FAIL = 500;

        void httpURLCallback(String type, int responseCode);
    }

    String mEsURL = "https://www.es-server.example/";
    /**
     * Per-device URL, set by registerTerminalDevice and used as the DELETE target; it is null
     * until then.
     */
    String mImeiURL= null;
    private Context mContext;
    /**
     * Both flags are set by the callback thread under this object's monitor, and the registering
     * methods read them after waiting.
     */
    private boolean isRegisterDevice;
    private boolean isRegisterScenario;
    private final int WAKE_UP_TIME = 500;
    private String mImei = null;

    public EsimTestESManager(Context context) {
        mContext = context;
        CsEsimLog.i(TAG,"EsimTestESManager() ");

        isRegisterDevice = false;
        isRegisterScenario = false;

    }

    public static String getTag() {
        return TAG;
    }

    UrlCallback mUrlCallback = new UrlCallback() {
        @Override
        public void httpURLCallback(String type, final int responseCode) {
            CsEsimLog.d(TAG, "httpURLCallback > type : " + type + ", responseCode : " + responseCode);
            // Each registering branch updates its flag and calls notifyAll inside the monitor,
            // waking the caller blocked in wait; an unregister reply changes nothing.
            switch (type) {
                case REGISTER_TYPE_DEVICE:
                    synchronized (EsimTestESManager.this) {
                        isRegisterDevice = (responseCode==UrlCallback.RESP_DEVICE_SUCCESS);
                        EsimTestESManager.this.notifyAll();
                    }
                    break;
                case REGISTER_TYPE_SCENARIO:
                    synchronized (EsimTestESManager.this) {
                        isRegisterScenario = (responseCode==UrlCallback.RESP_SCENARIO_SUCCESS);
                        EsimTestESManager.this.notifyAll();
                    }
                    break;
                case UNREGISTER_TYPE_DEVICE:
                    break;
            }
        }
    };

    private void urlConnectionRequest(final String type, final String sUrl,
                                      final Map<String, Object> params, final String method) {

        // A new thread for each request keeps network I/O off the calling thread.
        new Thread(new Runnable() {
            public void run() {
                HttpURLConnection conn = null;
                  try {
                    URL url = new URL(sUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod(method);
                    conn.setRequestProperty("Content-Type", "application/json; utf-8");
                    conn.setRequestProperty("Accept", "application/json");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    JSONObject jsonParam = new JSONObject();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        jsonParam.put(entry.getKey(), entry.getValue());
                    }

                    OutputStream os = conn.getOutputStream();
                    // getBytes uses the platform default charset, which on Android is UTF-8,
                    // matching the declared content type.
                    byte[] input = jsonParam.toString().getBytes();
                    os.write(input);
                    os.flush();
                    os.close();

                    int responseCode = conn.getResponseCode();
                    CsEsimLog.d(TAG, "Response Code : " + responseCode);

                      // The callback runs on this worker thread and only after a completed
                      // exchange. On an exception it is never called, so a waiting caller simply
                      // times out.
                      mUrlCallback.httpURLCallback(type, responseCode);
        		} catch (Exception e) {
                    try {
                        Log.e(TAG, "Exception e = "  + e);

                    } catch(Exception e1){
                        e1.printStackTrace();
                    }
				} finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public void deleteTerminalDevice() {
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        // Before registerTerminalDevice has set mImeiURL this URL is null, so the request fails
        // inside the thread, where it is only logged.
        urlConnectionRequest(UNREGISTER_TYPE_DEVICE, mImeiURL, param, "DELETE");
        // Cleared at once without waiting for the server, so the next registerTerminalDevice posts
        // again.
        isRegisterDevice = false;
    }

    /**
     * Posts the terminal id and scenario number, then waits up to 500 ms. wait releases the
     * monitor so the callback can set isRegisterScenario and notify. If the reply is slower, the
     * returned value is whatever the flag held before this call.
     */
    public boolean registerScenario(int value) {
        boolean registScenario = false;
        CsEsimLog.i(TAG,"EsimTestESManager() registerScenario :  " + isRegisterDevice);
        synchronized (this) {
            String url = mEsURL + "config/scenario/";
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("terminal_id", mImei);
            param.put("scenario_num", value);
            CsEsimLog.d(TAG, "URL : " + url + ", param : scenario_num " + Integer.toString(value));

            urlConnectionRequest(REGISTER_TYPE_SCENARIO, url, param, "POST");
            try {
                wait(WAKE_UP_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            registScenario = isRegisterScenario;
        }
        return registScenario;
    }

    public void registerTerminalDevice() {
        synchronized (this) {
            // The terminal id is the IMEI from TelephonyManager on Samsung devices and the
            // Settings ANDROID_ID elsewhere.
            if (CommonUtils.isSamsungDevice() == true) {
                mImei = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            } else {
                mImei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            mImeiURL = mEsURL + "config/device/" + mImei + "/";
            CsEsimLog.i(TAG,"mImeiURL >  " + mImeiURL);
            CsEsimLog.i(TAG,"EsimTestESManager() registerTerminalDevice :  " + isRegisterDevice);

            // Once a registration has succeeded, later calls only refresh the id and URL without
            // posting again.
            if (isRegisterDevice == false) {
                String url = mEsURL + "config/device/";
                Map<String, Object> param = new LinkedHashMap<>();
                param.put("terminal_id", mImei);
                CsEsimLog.d(TAG, "URL : " + url + ", param : terminal_id " + mImei);

                urlConnectionRequest(REGISTER_TYPE_DEVICE, url, param, "POST");

                try {
                    wait(WAKE_UP_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
