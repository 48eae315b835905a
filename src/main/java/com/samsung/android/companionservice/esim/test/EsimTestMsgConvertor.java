/*
 * Loads an operator's eSIM test XML into a RootXmlModel and keeps one subscription's part of it as
 * a JSON object, which later message lookups read. Callers set operator and subscription with
 * setCovertorInfo, then call loadXML. loadXML starts the background XmlToJsonConvertor and waits
 * on a shared lock until onPostExecute notifies it or the timeout passes. The task reads the file
 * from external storage when it exists, otherwise from assets, and records the outcome in
 * checkError. getJSONArray, getJSONObjectMsg and getMsgModel then serve data from subsJsonObject
 * and model.
 */
package com.samsung.android.companionservice.esim.test;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.companionservice.aidl.esim.constant.EsimTestConstants;
import com.samsung.android.companionservice.esim.test.msgmodel.LookupResMsg;
import com.samsung.android.companionservice.esim.test.msgmodel.RootXmlModel;
import com.samsung.android.companionservice.esim.test.msgmodel.XmlMsgModel;
import com.samsung.android.companionservice.esim.utils.CsSimCardUtil;
import com.stanfy.gsonxml.GsonXml;
import com.stanfy.gsonxml.GsonXmlBuilder;
import com.stanfy.gsonxml.XmlParserCreator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class EsimTestMsgConvertor {
    public static final String TAG = "EsimTestMsgConvertor";
    private Context mContext;
    private RootXmlModel model;
    /**
     * Starts true and becomes false only after a load completes; volatile because the background
     * task writes it while the loadXML caller reads it.
     */
    private volatile boolean checkError = true;
    /**
     * Static, so all instances share one lock; loadXML waits on it and onPostExecute notifies it.
     */
    private final static Object mLock = new Object();
    private static final int WAKE_UP_TIME = 500; // 0.5sec
    private String mOperator;
    private String mSubscription;
    private JSONObject subsJsonObject;

    /**
     * Serializes the current model with Jackson and takes the key named by mSubscription. Returns
     * false and leaves subsJsonObject as it was if any step fails, for example on a null model
     * (Jackson writes "null", which JSONObject rejects) or on a missing subscription key.
     */
    public boolean reloadRootModel() {
        boolean result = false;
        ObjectMapper mapper = new ObjectMapper();
        try {
            String writeJsonValues = mapper.writer().withDefaultPrettyPrinter().writeValueAsString(model);
            JSONObject modelJson = new JSONObject(writeJsonValues);
            subsJsonObject = modelJson.getJSONObject(mSubscription);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Expects two arguments, operator then subscription, and writes the outer instance's model,
     * subsJsonObject and checkError.
     */
    public class XmlToJsonConvertor extends AsyncTask<String, Void, Void> {

        private static final String ROOT_FOLDER_NAME = "callforward";
        private String operator;
        private String subscription;
        private String storageText;

        private XmlToJsonConvertor() {}

        @Override
        public Void doInBackground(String... strings) {
            operator = strings[0];
            subscription = strings[1];

            // Set before any work and cleared only once the load below has succeeded.
            checkError = true;
            String fileName = "esimTest_" + operator + ".xml";
            String rootFilePath = File.separator + ROOT_FOLDER_NAME + File.separator + fileName;
            String assetFilePath = "esimtest" + File.separator + fileName;
            Log.d(TAG, "mOperator : " + mOperator + ", mSubscription : " + mSubscription);
            Log.d(TAG, "Start to convert : fileName> " + fileName);
            BufferedReader reader = null;
            try {
                File rootFile;
                // From Android 11 (R) the app-specific documents directory is used; below that,
                // the shared external storage root is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    rootFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + rootFilePath);
                } else {
                    rootFile = new File(Environment.getExternalStorageDirectory() + rootFilePath);
                }
                if (rootFile.exists()) {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(rootFile), "UTF-8"));
                    storageText = "external storage";
                    Log.d(TAG, "load xmlfile from external storage");
                } else {
                    // A missing asset throws IOException, and the catch turns that into a failed
                    // load.
                    InputStream inputStream = mContext.getAssets().open(assetFilePath);
                    reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    storageText = "asset";
                    Log.d(TAG, "load xmlfile from asset");
                }
                Type rootXmlModel = new TypeToken<RootXmlModel>() {}.getType();
                model = (RootXmlModel) GsonXml().fromXml(reader, rootXmlModel);
                // Must run after model is assigned because it reads the lookup response from it.
                initSubscription(subscription);

                ObjectMapper mapper = new ObjectMapper();
                String writeJsonValues = mapper.writer().withDefaultPrettyPrinter().writeValueAsString(model);
                JSONObject modelJson = new JSONObject(writeJsonValues);
                // The serialized model must hold a key equal to the subscription; otherwise
                // getJSONObject throws and the load counts as failed.
                subsJsonObject = modelJson.getJSONObject(subscription);
                checkError = false;
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
                checkError = true;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d(TAG, "onPostExecute() checkError > " + checkError);
            if (checkError) {
                Log.e(TAG, "please check subscription in config");
            } else {
                Log.d(TAG, "load xmlfile from " + storageText);
            }
            synchronized (mLock) {
                mLock.notifyAll();
            }
        }

        public GsonXml GsonXml () {
            XmlParserCreator parserCreator = new XmlParserCreator() {
                @Override
                public XmlPullParser createParser() {
                    try {
                        // A failure to create the parser is rethrown unchecked, so
                        // doInBackground's catch records it as a failed load.
                        return XmlPullParserFactory.newInstance().newPullParser();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
            // Skips the root element and turns repeated same-named elements into lists, so the
            // root's children map onto RootXmlModel fields.
            return new GsonXmlBuilder()
                    .wrap(new GsonBuilder())
                    .setXmlParserCreator(parserCreator)
                    .setPrimitiveArrays(true)
                    .setSkipRoot(true)
                    .setSameNameLists(true)
                    .create();
        }
    }

    /**
     * Tags the model with the subscription. It then passes the MCC and MNC of the first supported
     * network of the first operator entry in the lookup response to CsSimCardUtil. An empty list
     * or a missing message throws, which fails the load.
     */
    private void initSubscription(String subscription) {
        model.setSubscription(subscription);

        // map the test MCC/MNC from the lookup response
        LookupResMsg lookupResMsg = (LookupResMsg) getMsgModel("mgr_esim2SGCServer_res");
        List<LookupResMsg.OperatorInfoResData> mccList = lookupResMsg.getData();
        String testMcc = ((LookupResMsg.SupportedNetworkInfo) mccList.get(0).getSupportedNetworkInfo().get(0)).getMcc();
        String testMnc = ((LookupResMsg.SupportedNetworkInfo) mccList.get(0).getSupportedNetworkInfo().get(0)).getMnc();
        Log.d(TAG,"initSubscription() - testMcc : " + testMcc);
        CsSimCardUtil.setMobileCode(testMcc, testMnc);
    }

    public EsimTestMsgConvertor(Context context) {
        mContext = context;
        Log.d(TAG, "EsimTestMsgConverter");
    }

    /**
     * Searches the array under msgReq's tag for the element whose indexTag equals the argument.
     * The loop does not stop at a match, so among duplicates the last one wins, and an element
     * without indexTag reads as an empty string. Returns null if nothing matches, the tag is
     * unknown or nothing is loaded.
     */
    public JSONObject getJSONArray(String msgReq, String indexTag) throws JSONException {
        JSONObject retJsonObject = null;
        String msgTag = EsimTestConstants.MsgGroup.getMsgTag(msgReq);
        Log.d(TAG, "msgTag > " + msgTag);
        if (subsJsonObject != null && msgTag != null) {
            JSONArray subsJsonArray = subsJsonObject.getJSONArray(msgTag);
            for (int i = 0; i < subsJsonArray.length(); i++) {
                String tagValue = subsJsonArray.getJSONObject(i).optString("indexTag");
                if (tagValue.equals(indexTag)) {
                    retJsonObject = subsJsonArray.getJSONObject(i);
                }
            }
        } else {
            Log.e(TAG, "subsJson == null");
        }
        return retJsonObject;
    }

    /**
     * Throws JSONException if the loaded subscription has no key for the tag; returns null if
     * nothing is loaded or the tag is unknown.
     */
    public JSONObject getJSONObjectMsg(String msgReq) throws JSONException {
        JSONObject retJsonObject = null;
        String msgTag = EsimTestConstants.MsgGroup.getMsgTag(msgReq);
        Log.d(TAG, "msgTag > " + msgTag);
        if (subsJsonObject != null && msgTag != null) {
            retJsonObject = subsJsonObject.getJSONObject(msgTag);
        } else {
            Log.e(TAG, "subsJson == null");
        }
        return retJsonObject;
    }

    /**
     * Lookups return null after this until another load succeeds.
     */
    public void destroyData() {
        model = null;
        subsJsonObject = null;
    }

    /**
     * Returns true on error. Holding mLock across execute means the notify in onPostExecute cannot
     * arrive before the wait starts. If the task has not finished within 500 ms, true is returned
     * even if the load later succeeds.
     */
    public boolean loadXML() {
        synchronized (mLock) {
            checkError = true;
            new XmlToJsonConvertor().execute(mOperator, mSubscription);
            try {
                mLock.wait(WAKE_UP_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "isError() : " + checkError);
            return checkError;
        }
    }

    /**
     * Null before any load assigns model, and after destroyData.
     */
    public XmlMsgModel getMsgModel(String msgReq) {
        if (model == null) {
            Log.e(TAG, "model is null");
            return null;
        }
        return model.getMsgModel(msgReq);
    }

    /**
     * Read by loadXML and reloadRootModel, so it must be set before either is called.
     */
    public void setCovertorInfo(String operator, String subsription) {
        mOperator = operator;
        mSubscription = subsription;
    }

    public void setSubsJsonObject(JSONObject subsJsonObject) {
        this.subsJsonObject = subsJsonObject;
    }

    /**
     * Together with the setters around it, sets the loaded state directly without running loadXML.
     */
    public void setCheckError(boolean checkError) {
        this.checkError = checkError;
    }

    public void setModel(RootXmlModel model) {
        this.model = model;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }
}
