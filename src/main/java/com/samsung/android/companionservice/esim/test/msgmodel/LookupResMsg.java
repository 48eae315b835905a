/*
 * Describes a lookup response as a Gson-mapped object: message ID, device ID, result text, integer
 * reason and a list of OperatorInfoResData entries. Each entry carries connection strings,
 * entitlement settings as URL lists and index/name/value lists, smdp and smds URL lists, status
 * integers, a SubscriptionPriority and a list of SupportedNetworkInfo. The nested types are inner
 * rather than static classes, so code that builds one with new needs an enclosing LookupResMsg
 * instance, as in outer.new SupportedNetworkInfo().
 */
package com.samsung.android.companionservice.esim.test.msgmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LookupResMsg implements XmlMsgModel {
    /**
     * Each annotation fixes the JSON key Gson uses for its field. Here every key equals the field
     * name, so a field can be renamed without changing the JSON only while its annotation keeps
     * the old key.
     */
    @SerializedName("msgId")
    private String msgId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("result")
    private String result;

    /**
     * An int, so a missing key leaves 0, which cannot be told apart from a sent 0.
     */
    @SerializedName("reason")
    private int reason;

    /**
     * Null when the key is missing and empty when the JSON holds "data":[], so readers should
     * check for both.
     */
    @SerializedName("data")
    private List<OperatorInfoResData> data;

    /**
     * Returns the held list itself, so changes made through it show up in this message.
     */
    public List<OperatorInfoResData> getData() {
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    /**
     * Stores the given list reference as is; later changes to that list are seen here.
     */
    public void setData(List<OperatorInfoResData> data) {
        this.data = data;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * One indexed name/value pair; index is an int and reads as 0 when absent.
     */
    public class EntitlementOptionalParam {
        @SerializedName("index")
        private int index;

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Has the same three fields as EntitlementOptionalParam but no setters, so its values come
     * only from Gson filling fields by reflection or from code inside this file.
     */
    public class EntitlementAuthentication {
        @SerializedName("index")
        private int index;

        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * All six fields are strings, so codes that look numeric keep leading zeros: "001" stays "001"
     * rather than becoming 1, and a missing key gives null.
     */
    public class SupportedNetworkInfo {
        @SerializedName("gid1")
        private String gid1;

        @SerializedName("gid2")
        private String gid2;

        @SerializedName("mcc")
        private String mcc;

        @SerializedName("mnc")
        private String mnc;

        @SerializedName("spn")
        private String spn;

        @SerializedName("subset")
        private String subset;

        public String getGid1() {
            return gid1;
        }

        public String getGid2() {
            return gid2;
        }

        public String getMcc() {
            return mcc;
        }

        public String getMnc() {
            return mnc;
        }

        public String getSpn() {
            return spn;
        }

        public String getSubset() {
            return subset;
        }

        public void setGid1(String gid1) {
            this.gid1 = gid1;
        }

        public void setGid2(String gid2) {
            this.gid2 = gid2;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setMnc(String mnc) {
            this.mnc = mnc;
        }

        public void setSpn(String spn) {
            this.spn = spn;
        }

        public void setSubset(String subset) {
            this.subset = subset;
        }
    }

    /**
     * Four int fields; any key missing from the JSON reads as 0.
     */
    public class SubscriptionPriority {
        @SerializedName("offline")
        private int offline;

        @SerializedName("online")
        private int online;

        @SerializedName("qrCode")
        private int qrCode;

        @SerializedName("wpc")
        private int wpc;

        public int getOffline() {
            return offline;
        }

        public int getOnline() {
            return online;
        }

        public int getQrCode() {
            return qrCode;
        }

        public int getWpc() {
            return wpc;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setQrCode(int qrCode) {
            this.qrCode = qrCode;
        }

        public void setWpc(int wpc) {
            this.wpc = wpc;
        }
    }

    /**
     * One operator's settings inside the data list, filled field by field from the JSON object by
     * Gson.
     */
    public class OperatorInfoResData {

        /**
         * The JSON key starts with a capital letter like the field, and Gson matches keys by exact
         * case, so "cnbHttpPort" in the JSON would leave this null. The port is kept as a string,
         * not a number.
         */
        @SerializedName("CnbHttpPort")
        private String CnbHttpPort;

        @SerializedName("CnbIPInsert")
        private String CnbIPInsert;

        @SerializedName("carrierId")
        private String carrierId;

        @SerializedName("entitlementAuthentication")
        private List<EntitlementAuthentication> entitlementAuthentication;

        /**
         * Booleans here read as false when their keys are absent.
         */
        @SerializedName("entitlementAuthenticationGenericParam")
        private boolean entitlementAuthenticationGenericParam;

        /**
         * Each URL field is a list, which is null when the key is missing rather than empty.
         */
        @SerializedName("entitlementLabUrl")
        private List<String> entitlementLabUrl;

        @SerializedName("entitlementOptionalParam")
        private List<EntitlementOptionalParam> entitlementOptionalParam;

        /**
         * Int settings such as this one and id read as 0 when their keys are missing.
         */
        @SerializedName("entitlementServer")
        private int entitlementServer;

        @SerializedName("entitlementSupported")
        private boolean entitlementSupported;

        @SerializedName("entitlementUrl")
        private List<String> entitlementUrl;

        @SerializedName("entitlementVersion")
        private String entitlementVersion;

        @SerializedName("esSenderId")
        private String esSenderId;

        @SerializedName("extendedPath")
        private String extendedPath;

        @SerializedName("id")
        private int id;

        @SerializedName("issuerIdentifierNumbers")
        private List<String> issuerIdentifierNumbers;

        @SerializedName("name")
        private String name;

        @SerializedName("oneNumberSupported")
        private boolean oneNumberSupported;

        @SerializedName("smdpTestUrl")
        private List<String> smdpTestUrl;

        @SerializedName("smdpUrl")
        private List<String> smdpUrl;

        @SerializedName("smdsUrl")
        private List<String> smdsUrl;

        /**
         * Four int status values, each 0 when absent; this class gives them no further meaning.
         */
        @SerializedName("statusCallFork")
        private int statusCallFork;

        @SerializedName("statusLogSync")
        private int statusLogSync;

        @SerializedName("statusMsgSync")
        private int statusMsgSync;

        @SerializedName("statusSSOperation")
        private int statusSSOperation;

        @SerializedName("subscriptionIdPolicy")
        private String subscriptionIdPolicy;

        /**
         * A nested object, null if the key is missing, so callers must check before reading its
         * priorities.
         */
        @SerializedName("subscriptionPriority")
        private SubscriptionPriority subscriptionPriority;

        /**
         * One entry for each network object in the JSON array.
         */
        @SerializedName("supportedNetworkInfo")
        private List<SupportedNetworkInfo> supportedNetworkInfo;


        public String getCarrierId() {
            return carrierId;
        }
        public String getCnbHttpPort() {
            return CnbHttpPort;
        }

        public String getCnbIPInsert() {
            return CnbIPInsert;
        }

        public List<EntitlementAuthentication> getEntitlementAuthentication() {
            return entitlementAuthentication;
        }

        public List<String> getEntitlementLabUrl() {
            return entitlementLabUrl;
        }

        public List<EntitlementOptionalParam> getEntitlementOptionalParam() {
            return entitlementOptionalParam;
        }

        public int getEntitlementServer() {
            return entitlementServer;
        }

        public List<String> getEntitlementUrl() {
            return entitlementUrl;
        }

        public String getEntitlementVersion() {
            return entitlementVersion;
        }

        public String getEsSenderId() {
            return esSenderId;
        }

        public String getExtendedPath() {
            return extendedPath;
        }

        public int getId() {
            return id;
        }

        public List<String> getIssuerIdentifierNumbers() {
            return issuerIdentifierNumbers;
        }

        public String getName() {
            return name;
        }

        public List<String> getSmdpTestUrl() {
            return smdpTestUrl;
        }

        public List<String> getSmdpUrl() {
            return smdpUrl;
        }

        public List<String> getSmdsUrl() {
            return smdsUrl;
        }

        public int getStatusCallFork() {
            return statusCallFork;
        }

        public int getStatusLogSync() {
            return statusLogSync;
        }

        public int getStatusMsgSync() {
            return statusMsgSync;
        }

        public int getStatusSSOperation() {
            return statusSSOperation;
        }

        public String getSubscriptionIdPolicy() {
            return subscriptionIdPolicy;
        }

        public SubscriptionPriority getSubscriptionPriority() {
            return subscriptionPriority;
        }

        public List<SupportedNetworkInfo> getSupportedNetworkInfo() {
            return supportedNetworkInfo;
        }

        public boolean isEntitlementAuthenticationGenericParam() {
            return entitlementAuthenticationGenericParam;
        }

        public boolean isEntitlementSupported() {
            return entitlementSupported;
        }

        public boolean isOneNumberSupported() {
            return oneNumberSupported;
        }

        public void setCarrierId(String carrierId) {
            this.carrierId = carrierId;
        }

        /**
         * The parameter name differs from the field only in case, so the bare assignment reaches
         * the field without this.
         */
        public void setCnbHttpPort(String cnbHttpPort) {
            CnbHttpPort = cnbHttpPort;
        }

        public void setCnbIPInsert(String cnbIPInsert) {
            CnbIPInsert = cnbIPInsert;
        }

        public void setEntitlementAuthentication(List<EntitlementAuthentication> entitlementAuthentication) {
            this.entitlementAuthentication = entitlementAuthentication;
        }

        public void setEntitlementAuthenticationGenericParam(boolean entitlementAuthenticationGenericParam) {
            this.entitlementAuthenticationGenericParam = entitlementAuthenticationGenericParam;
        }

        public void setEntitlementLabUrl(List<String> entitlementLabUrl) {
            this.entitlementLabUrl = entitlementLabUrl;
        }

        public void setEntitlementOptionalParam(List<EntitlementOptionalParam> entitlementOptionalParam) {
            this.entitlementOptionalParam = entitlementOptionalParam;
        }


        public void setEntitlementServer(int entitlementServer) {
            this.entitlementServer = entitlementServer;
        }

        public void setEntitlementSupported(boolean entitlementSupported) {
            this.entitlementSupported = entitlementSupported;
        }

        public void setEntitlementUrl(List<String> entitlementUrl) {
            this.entitlementUrl = entitlementUrl;
        }

        public void setEntitlementVersion(String entitlementVersion) {
            this.entitlementVersion = entitlementVersion;
        }

        public void setEsSenderId(String esSenderId) {
            this.esSenderId = esSenderId;
        }

        public void setExtendedPath(String extendedPath) {
            this.extendedPath = extendedPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIssuerIdentifierNumbers(List<String> issuerIdentifierNumbers) {
            this.issuerIdentifierNumbers = issuerIdentifierNumbers;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOneNumberSupported(boolean oneNumberSupported) {
            this.oneNumberSupported = oneNumberSupported;
        }

        public void setSmdpTestUrl(List<String> smdpTestUrl) {
            this.smdpTestUrl = smdpTestUrl;
        }

        public void setSmdpUrl(List<String> smdpUrl) {
            this.smdpUrl = smdpUrl;
        }

        public void setSmdsUrl(List<String> smdsUrl) {
            this.smdsUrl = smdsUrl;
        }

        public void setStatusCallFork(int statusCallFork) {
            this.statusCallFork = statusCallFork;
        }

        public void setStatusLogSync(int statusLogSync) {
            this.statusLogSync = statusLogSync;
        }

        public void setStatusMsgSync(int statusMsgSync) {
            this.statusMsgSync = statusMsgSync;
        }

        public void setStatusSSOperation(int statusSSOperation) {
            this.statusSSOperation = statusSSOperation;
        }

        public void setSubscriptionIdPolicy(String subscriptionIdPolicy) {
            this.subscriptionIdPolicy = subscriptionIdPolicy;
        }

        public void setSubscriptionPriority(SubscriptionPriority subscriptionPriority) {
            this.subscriptionPriority = subscriptionPriority;
        }

        public void setSupportedNetworkInfo(List<SupportedNetworkInfo> supportedNetworkInfo) {
            this.supportedNetworkInfo = supportedNetworkInfo;
        }
    }
}
