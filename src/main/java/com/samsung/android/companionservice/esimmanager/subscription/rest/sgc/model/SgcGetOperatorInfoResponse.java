/*
 * Models one operator-info entry from the JSON array and controls how it is decoded. The
 * deserializer parses each entry with SgcArray's Gson, so extendedParam goes through SgcArray's
 * filtering. It then calls applyExtendedParams, which copies extended name/value pairs into
 * same-named fields that the top-level JSON left null, parsing each value as JSON of that field's
 * type. If parsing fails, the entry comes back as null. Getters expose the fields, and gmFeature
 * is turned into a string on read.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.sgc.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SgcGetOperatorInfoResponse {

    /**
     * Has no setters or annotations, so Gson fills it from the JSON keys index, name and value,
     * which match the field names.
     */
    public static class EntitlementOptionalParam {
        private int index;
        private String name;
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

        @Override
        public String toString() {
            return "EntitlementOptionalParam{"
                    + "index=" + index
                    + ", name='" + name + '\''
                    + ", value='" + value + '\''
                    + '}';
        }
    }

    /**
     * Each field is filled from the JSON key of the same name. A key that is absent leaves its
     * field null.
     */
    public static class SupportedNetworkInfo {
        private String mcc;
        private String mnc;
        private String gid1;
        private String gid2;
        private String spn;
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

        @Override
        public String toString() {
            return "SupportedNetworkInfo{"
                    + "mcc='" + mcc + '\''
                    + ", mnc='" + mnc + '\''
                    + ", gid1='" + gid1 + '\''
                    + ", gid2='" + gid2 + '\''
                    + ", spn='" + spn + '\''
                    + ", subset='" + subset + '\''
                    + '}';
        }
    }

    /**
     * Absent keys leave a priority at 0.
     */
    public static class SubscriptionPriority {
        @Expose @SerializedName("offline")
        private int offline;
        @Expose @SerializedName("online")
        private int online;
        @Expose @SerializedName("qrCode")
        private int qrCode;

        public int getOffline() {
            return offline;
        }

        public int getOnline() {
            return online;
        }

        public int getQrCode() {
            return qrCode;
        }

        @Override
        public String toString() {
            return "SubscriptionPriority{"
                    + "offline=" + offline
                    + ", online=" + online
                    + ", qrCode=" + qrCode
                    + '}';
        }
    }

    /**
     * Kept as a raw JsonObject. No getter returns it; it only appears in toString.
     */
    @Expose @SerializedName("header")
    private JsonObject header;

    /**
     * The JSON key differs from the field name and must match the server's key exactly as it is
     * written here.
     */
    @Expose @SerializedName("entiltmentServer")
    private int entitlementServerVendor;

    @Expose @SerializedName("smdpUrl")
    private List<String> smdpUrl;

    @Expose @SerializedName("smdpTestUrl")
    private List<String> smdpTestUrl;

    /**
     * Primitive fields like this one are never filled by applyExtendedParams. field.get boxes them
     * into a non-null value, so its null check skips them.
     */
    @Expose @SerializedName("entitlementSupported")
    private boolean entitlementSupported;

    @Expose @SerializedName("entitlementUrl")
    private List<String> entitlementUrl;

    @Expose @SerializedName("entitlementLabUrl")
    private List<String> entitlementLabUrl;

    @Expose @SerializedName("statusCallFork")
    private int statusCallFork;

    @Expose @SerializedName("statusMsgSync")
    private int statusMsgSync;

    @Expose @SerializedName("statusLogSync")
    private int statusLogSync;

    @Expose @SerializedName("statusSSOperation")
    private int statusSSOperation;

    @Expose @SerializedName("carrierId")
    private String carrierId;

    @Expose @SerializedName("subscriptionIdPolicy")
    private String subscriptionIdPolicy;

    @Expose @SerializedName("subscriptionPriority")
    private SubscriptionPriority subscriptionPriority;

    @Expose @SerializedName("esSenderId")
    private String esSenderId;

    @Expose @SerializedName("oneNumberSupported")
    private boolean oneNumberSupported;

    @Expose @SerializedName("name")
    private String name;

    /**
     * Declared as JsonElement so it can hold either an object or a primitive. getGmFeature turns
     * it into a string.
     */
    @Expose @SerializedName("gmFeature")
    private JsonElement gmFeature;

    /**
     * Has no annotation, so it maps from the key "entitlementAuthentication". Each element reads
     * its used flag from "value".
     */
    private List<EntitlementAuthentication> entitlementAuthentication;

    private List<EntitlementOptionalParam> entitlementOptionalParam;

    @Expose @SerializedName("id")
    private int id;

    @Expose @SerializedName("entitlementAuthenticationGenericParam")
    private boolean entitlementAuthenticationGenericParam;

    /**
     * This field and the unannotated fields below map from JSON keys equal to their field names.
     * Because they are objects, they can also be filled from extendedParam when the key is absent.
     */
    private String entitlementVersion;

    private String b2bSupport;

    private List<SupportedNetworkInfo> supportedNetworkInfo;

    private List<String> issuerIdentifierNumbers;

    private List<String> smdsUrl;

    private String extendedPath;

    /**
     * Decoded through SgcArray's deserializer when the Gson in use has it registered, as the one
     * in createJsonDeserializer does. It is the source for applyExtendedParams.
     */
    private SgcArray extendedParam;

    /**
     * The capitalised field name is also the JSON key, and it is the name an extended parameter
     * must use to fill this field.
     */
    private String CnbHttpPort;

    private String CnbIPInsert;

    private List<String> targetModels;

    /**
     * Returns a Gson that routes this class through the deserializer below. Each list element
     * decoded with it then goes through the same parse and fill steps.
     */
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(
                SgcGetOperatorInfoResponse.class,
                createJsonDeserializer());
        return gsonBuilder.create();
    }

    public static JsonDeserializer<SgcGetOperatorInfoResponse> createJsonDeserializer() {
        return new JsonDeserializer<SgcGetOperatorInfoResponse>() {
            @Override
            public SgcGetOperatorInfoResponse deserialize(
                    JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {

                if (json == null) {
                    return null;
                }

                SgcGetOperatorInfoResponse rslt = null;
                try {
                    // Parsing with SgcArray's Gson instead of the context avoids re-entering this
                    // deserializer, because that Gson has no adapter for this class. It still
                    // decodes extendedParam with SgcArray's filtering.
                    SgcGetOperatorInfoResponse parsed = SgcArray.createGson()
                            .fromJson(json, SgcGetOperatorInfoResponse.class);
                    // The fill runs after the full parse, so values from the top-level JSON take
                    // precedence over same-named extended parameters.
                    parsed.applyExtendedParams();
                    rslt = parsed;
                } catch (Exception e) {
                    // Any failure is printed and swallowed, and null is returned, so the caller
                    // can get null in place of this entry.
                    e.printStackTrace();
                }

                return rslt;
            }
        };
    }

    /**
     * Fills fields that are still unset from the extended parameters, matched by field name.
     */
    public void applyExtendedParams() {
        // With no extended parameters there is nothing to fill.
        if (this.extendedParam == null) {
            return;
        }

        // asMap has already dropped entries missing an index, name or value, and later duplicates
        // have replaced earlier ones.
        Map<String, String> paramMap = extendedParam.asMap();
        for (String key : paramMap.keySet()) {
            Field field = null;
            try {
                // getDeclaredField looks only at this class's own fields, private ones included.
                // An unknown name throws NoSuchFieldException, which is printed, and the key is
                // skipped.
                field = this.getClass().getDeclaredField(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (field == null) {
                continue;
            }
            // Needed because every field of this class is private.
            field.setAccessible(true);
            try {
                // Only null fields are filled, which means object fields absent from the top-level
                // JSON. For example, key "smdsUrl" with value ["a","b"] fills an unset smdsUrl
                // with a two-item list.
                if (field.get(this) == null) {
                    Gson gson = new Gson();
                    String jsonStr = paramMap.get(key);
                    // getGenericType keeps the element type, such as List<String>, so the text is
                    // parsed into the field's declared type. A value that fails to parse is
                    // printed, and the field stays null.
                    field.set(this, gson.fromJson(jsonStr, field.getGenericType()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getB2bSupport() {
        return b2bSupport;
    }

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

    public int getEntitlementServerVendor() {
        return entitlementServerVendor;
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

    public SgcArray getExtendedParam() {
        return extendedParam;
    }

    public String getExtendedPath() {
        return extendedPath;
    }

    /**
     * Returns an object feature as its JSON text, any other value as a string.
     */
    public String getGmFeature() {
        if (this.gmFeature == null) {
            return null;
        }

        Gson gson = new Gson();
        if (this.gmFeature.isJsonObject()) {
            // An object is returned as its JSON text; for example {"a":1} becomes "{\"a\":1}".
            return gson.toJson(this.gmFeature);
        } else {
            // A primitive comes back as its string form, so 1 becomes "1" and true becomes "true".
            // A JSON array here makes Gson throw.
            return gson.fromJson(this.gmFeature, String.class);
        }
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

    public List<String> getTargetModels() {
        return targetModels;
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

    /**
     * Values set after parsing are not null, so a later applyExtendedParams call will not replace
     * them.
     */
    public void setCnbHttpPort(String cnbHttpPort) {
        CnbHttpPort = cnbHttpPort;
    }

    public void setEntitlementLabUrl(List<String> entitlementLabUrl) {
        this.entitlementLabUrl = entitlementLabUrl;
    }

    public void setExtendedPath(String extendedPath) {
        this.extendedPath = extendedPath;
    }

    @Override
    public String toString() {
        // Prints gmFeature as the raw element, not the string that getGmFeature returns.
        return "SgcGetOperatorInfoResponse{"
                + "header=" + header
                + ", entitlementServerVendor=" + entitlementServerVendor
                + ", smdpUrl=" + smdpUrl
                + ", smdpTestUrl=" + smdpTestUrl
                + ", entitlementSupported=" + entitlementSupported
                + ", entitlementUrl=" + entitlementUrl
                + ", entitlementLabUrl=" + entitlementLabUrl
                + ", statusCallFork=" + statusCallFork
                + ", statusMsgSync=" + statusMsgSync
                + ", statusLogSync=" + statusLogSync
                + ", statusSSOperation=" + statusSSOperation
                + ", carrierId='" + carrierId + '\''
                + ", subscriptionIdPolicy='" + subscriptionIdPolicy + '\''
                + ", subscriptionPriority=" + subscriptionPriority
                + ", esSenderId='" + esSenderId + '\''
                + ", oneNumberSupported=" + oneNumberSupported
                + ", name='" + name + '\''
                + ", gmFeature=" + gmFeature
                + ", entitlementAuthentication=" + entitlementAuthentication
                + ", entitlementOptionalParam=" + entitlementOptionalParam
                + ", id=" + id
                + ", entitlementAuthenticationGenericParam=" + entitlementAuthenticationGenericParam
                + ", entitlementVersion='" + entitlementVersion + '\''
                + ", supportedNetworkInfo=" + supportedNetworkInfo
                + ", issuerIdentifierNumbers=" + issuerIdentifierNumbers
                + ", smdsUrl=" + smdsUrl
                + ", extendedPath='" + extendedPath + '\''
                + ", extendedParam=" + extendedParam
                + ", CnbHttpPort='" + CnbHttpPort + '\''
                + ", CnbIPInsert='" + CnbIPInsert + '\''
                + '}';
    }
}
