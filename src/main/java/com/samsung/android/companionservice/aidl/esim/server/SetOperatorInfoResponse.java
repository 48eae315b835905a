/*
 * Carries the reply to an operator-info request between processes as a Parcelable. It holds a
 * result string and code, the operator's capability flags, three address lists, an operator name
 * and a GM feature string. Each capability is a nullable Boolean, so "unset" stays distinct from
 * true and false, and the Parcel constructor and writeToParcel each encode it as one byte. Both
 * walk the same fixed field order, so inserting, removing or reordering a field in one without the
 * other corrupts every field read after it. toString gathers all fields into one readable line.
 */
package com.samsung.android.companionservice.aidl.esim.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SetOperatorInfoResponse implements Parcelable {
    private String mResult;
    private int mResultCode;

    /**
     * Every Boolean field here has three states (null, true or false), and the null state survives
     * parceling.
     */
    private Boolean mEsSupport;
    private Boolean mOnlineSupport;
    private Boolean mQrSupport;
    private Boolean mOfflineSupport;
    /**
     * Any of the three address lists may be null; the constructor and setters store the reference
     * without copying it.
     */
    private ArrayList<String> mSmdpAddress;
    private ArrayList<String> mSmdsAddress;
    private Boolean mCallforking;
    private ArrayList<String> mEsAddress;
    private Boolean mExtendedAuthSupport;
    private String mOperatorName;
    private Boolean mOneNumberQueryAllowed;
    private Boolean mManageSubscriptionSupport;
    private Boolean mUnSubscribeSupport;
    private String mGmFeature;
    private Boolean mServiceConfigOfflineSupport;

    /**
     * There is no empty constructor, so an instance comes either from this one or from a Parcel.
     */
    public SetOperatorInfoResponse(String result, int resultCode,

                                   Boolean es_support, Boolean online_support,
                                   Boolean QR_support, Boolean offline_support,
                                   ArrayList<String> smdp_address, ArrayList<String> smds_address,
                                   Boolean callforking, ArrayList<String> ES_Address,
                                   Boolean extended_auth_support, String operator_name,
                                   Boolean one_number_query_allowed,
                                   Boolean manage_subscription_support,
                                   Boolean unsubscribe_support,
                                   String gm_feature, Boolean service_config_offline_support) {
        mResult = result;
        mResultCode = resultCode;

        mEsSupport = es_support;
        mOnlineSupport = online_support;
        mQrSupport = QR_support;
        mOfflineSupport = offline_support;
        mSmdpAddress = smdp_address;
        mSmdsAddress = smds_address;
        mCallforking = callforking;
        mEsAddress = ES_Address;
        mExtendedAuthSupport = extended_auth_support;
        mOperatorName = operator_name;
        mOneNumberQueryAllowed = one_number_query_allowed;
        mManageSubscriptionSupport = manage_subscription_support;
        mUnSubscribeSupport = unsubscribe_support;
        mGmFeature = gm_feature;
        mServiceConfigOfflineSupport = service_config_offline_support;
    }

    /**
     * Rebuilds an instance in the order writeToParcel wrote it. Each flag byte decodes as 0 to
     * null, 1 to true and anything else to false. For example, a flag written as false arrives as
     * byte 2, which is neither 0 nor 1, so it becomes Boolean.FALSE.
     */
    public SetOperatorInfoResponse(Parcel src) {
        mResult = src.readString();
        mResultCode = src.readInt();

        byte es_support = src.readByte();
        mEsSupport = (es_support == 0) ? null : (es_support == 1);
        byte online_support = src.readByte();
        mOnlineSupport = (online_support == 0) ? null : (online_support == 1);
        byte QR_support = src.readByte();
        mQrSupport = (QR_support == 0) ? null : (QR_support == 1);
        byte offline_support = src.readByte();
        mOfflineSupport = (offline_support == 0) ? null : (offline_support == 1);
        // createStringArrayList gives back null when writeStringList was given null, so a null
        // list stays distinct from an empty one.
        mSmdpAddress = src.createStringArrayList();
        mSmdsAddress = src.createStringArrayList();
        byte callforking = src.readByte();
        mCallforking = (callforking == 0) ? null : (callforking == 1);
        mEsAddress = src.createStringArrayList();
        byte extended_auth_support = src.readByte();
        mExtendedAuthSupport = (extended_auth_support == 0) ? null : (extended_auth_support == 1);
        mOperatorName = src.readString();
        byte one_number_query_allowed = src.readByte();
        mOneNumberQueryAllowed = (one_number_query_allowed == 0) ? null :
                (one_number_query_allowed == 1);
        byte manage_subscription_support = src.readByte();
        mManageSubscriptionSupport = (manage_subscription_support == 0) ? null :
                (manage_subscription_support == 1);
        byte unsubscribe_support = src.readByte();
        mUnSubscribeSupport = (unsubscribe_support == 0) ? null : (unsubscribe_support == 1);
        mGmFeature = src.readString();
        byte service_config_offline_support = src.readByte();
        mServiceConfigOfflineSupport = (service_config_offline_support == 0) ? null :
                (service_config_offline_support == 1);
    }

    /**
     * Lets the platform unmarshal this type: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of the given size.
     */
    public static final Creator<SetOperatorInfoResponse> CREATOR =
            new Creator<SetOperatorInfoResponse>() {
                @Override
                public SetOperatorInfoResponse createFromParcel(Parcel in) {
                    return new SetOperatorInfoResponse(in);
                }

                @Override
                public SetOperatorInfoResponse[] newArray(int size) {
                    return new SetOperatorInfoResponse[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; the flags argument i is
     * unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mResult);
        parcel.writeInt(mResultCode);

        // Encodes null as 0, true as 1 and false as 2 so the reader can restore null. Writing a
        // plain 0 or 1 here would turn every false into null on the other side.
        parcel.writeByte((byte) ((mEsSupport == null) ? 0 : (mEsSupport ? 1 : 2)));
        parcel.writeByte((byte) ((mOnlineSupport == null) ? 0 : (mOnlineSupport ? 1 : 2)));
        parcel.writeByte((byte) ((mQrSupport == null) ? 0 : (mQrSupport ? 1 : 2)));
        parcel.writeByte((byte) ((mOfflineSupport == null) ? 0 : (mOfflineSupport ? 1 : 2)));
        parcel.writeStringList(mSmdpAddress);
        parcel.writeStringList(mSmdsAddress);
        parcel.writeByte((byte) ((mCallforking == null) ? 0 : (mCallforking ? 1 : 2)));
        parcel.writeStringList(mEsAddress);
        // Each flag is unboxed only after its null check, so a null flag is written as 0 instead
        // of throwing NullPointerException.
        parcel.writeByte((byte) ((mExtendedAuthSupport == null) ? 0 : (mExtendedAuthSupport ? 1
                : 2)));
        parcel.writeString(mOperatorName);
        parcel.writeByte(
                (byte) ((mOneNumberQueryAllowed == null) ? 0 : (mOneNumberQueryAllowed ? 1 : 2)));
        parcel.writeByte((byte) ((mManageSubscriptionSupport == null) ? 0 :
                (mManageSubscriptionSupport ? 1 : 2)));
        parcel.writeByte(
                (byte) ((mUnSubscribeSupport == null) ? 0 : (mUnSubscribeSupport ? 1 : 2)));
        parcel.writeString(mGmFeature);
        parcel.writeByte((byte) ((mServiceConfigOfflineSupport == null) ? 0 :
                (mServiceConfigOfflineSupport ? 1 : 2)));
    }

    /**
     * String concatenation prints null fields as "null" and prints each list through
     * ArrayList.toString, showing its elements.
     */
    public String toString() {
        return "{Result : " + mResult + ", ResultCode : " + mResultCode
                + ", EsSupport : " + mEsSupport
                + ", OnlineSupport : " + mOnlineSupport
                + ", QrSupport : " + mQrSupport
                + ", OfflineSupport : " + mOfflineSupport
                + ", SmdpAddress : " + mSmdpAddress
                + ", SmdsAddress : " + mSmdsAddress
                + ", Callforking : " + mCallforking
                + " , EsAddress : " + mEsAddress
                + ", ExtendedAuthSupport : " + mExtendedAuthSupport
                + " OperatorName : " + mOperatorName
                + ", OneNumberQueryAllowed : " + mOneNumberQueryAllowed
                + ", ManageSubscriptionSupport : " + mManageSubscriptionSupport
                + ", UnSubscribeSupport : " + mUnSubscribeSupport
                + ", GmFeature : " + mGmFeature
                + ", ServiceConfigOfflineSupport : " + mServiceConfigOfflineSupport
                + "}";
    }

    /**
     * Setters store the given value directly, including null and list references, with no checks.
     * A later writeToParcel sends whatever is held at that moment.
     */
    public void setResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }

    /**
     * The result code is fixed when the object is constructed or unparceled, because there is no
     * setter for it.
     */
    public int getResultCode() {
        return mResultCode;
    }

    public void setEsSupport(Boolean es_support) {
        mEsSupport = es_support;
    }

    public Boolean getEsSupport() {
        return mEsSupport;
    }

    public void setOnlineSupport(Boolean online_support) {
        mOnlineSupport = online_support;
    }

    public Boolean getOnlineSupport() {
        return mOnlineSupport;
    }

    public void setQrSupport(Boolean QR_support) {
        mQrSupport = QR_support;
    }

    public Boolean getQrSupport() {
        return mQrSupport;
    }

    public void setOfflineSupport(Boolean offline_support) {
        mOfflineSupport = offline_support;
    }

    public Boolean getOfflineSupport() {
        return mOfflineSupport;
    }

    public void setSmdpAddress(ArrayList<String> smdp_address) {
        mSmdpAddress = smdp_address;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it also changes
     * this response.
     */
    public ArrayList<String> getSmdpAddress() {
        return mSmdpAddress;
    }

    public ArrayList<String> getSmdsAddress() {
        return mSmdsAddress;
    }

    public void setCallforking(Boolean callforking) {
        mCallforking = callforking;
    }

    public Boolean getCallforking() {
        return mCallforking;
    }

    public void setESAddress(ArrayList<String> ES_address) {
        mEsAddress = ES_address;
    }

    public ArrayList<String> getESAddress() {
        return mEsAddress;
    }

    public void setExtendedAuthSupport(Boolean extended_auth_support) {
        mExtendedAuthSupport = extended_auth_support;
    }

    public Boolean getExtendedAuthSupport() {
        return mExtendedAuthSupport;
    }

    public void setOperatorName(String operator_name) {
        mOperatorName = operator_name;
    }

    public String getOperatorName() {
        return mOperatorName;
    }

    public void setOneNumberQueryAllowed(Boolean one_number_query_allowed) {
        mOneNumberQueryAllowed = one_number_query_allowed;
    }

    public Boolean getOneNumberQueryAllowed() {
        return mOneNumberQueryAllowed;
    }

    public void setManageSubscriptionSupport(Boolean manage_subscription_support) {
        mManageSubscriptionSupport = manage_subscription_support;
    }

    public Boolean getManageSubscriptionSupport() {
        return mManageSubscriptionSupport;
    }

    public void setUnSubscribeSupport(Boolean unsubscribe_support) {
        mUnSubscribeSupport = unsubscribe_support;
    }

    public Boolean getUnSubscribeSupport() {
        return mUnSubscribeSupport;
    }

    public void setGmFeature(String gm_feature) {
        mGmFeature = gm_feature;
    }

    public String getGmFeature() {
        return mGmFeature;
    }

    /**
     * A null result means the flag was never set rather than false, and unboxing it directly
     * throws NullPointerException.
     */
    public Boolean getServiceConfigOfflineSupport() {
        return mServiceConfigOfflineSupport;
    }

}
