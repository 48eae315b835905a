/*
 * Wraps one message exchanged with the in-call UI. A header of UI version, message id, message
 * type and device id is fixed at construction, and a payload of type T is stored under the JSON
 * key "data". Subclasses choose the payload type and only pass the header through. The payload is
 * the only field that can change after construction, through setData. Equality needs the exact
 * same runtime class, then compares every header field and the payload, using the payload's own
 * equals.
 */
package com.samsung.android.companionapps.incallui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CompanionMessage<T> {
    /**
     * Values for the constructor's message type argument; the constructor does not check that a
     * passed type is one of these five.
     */
    public static final int MSG_TYPE_GET = 0;
    public static final int MSG_TYPE_SET = 1;
    public static final int MSG_TYPE_EXCHANGE = 2;
    public static final int MSG_TYPE_RESPONSE = 3;
    public static final int MSG_TYPE_NOTIFICATION = 4;

    @SerializedName("inCallUiVersion")
    @NonNull
    private final String mInCallUiVer;
    @SerializedName("msgId")
    @NonNull
    private final String mMessageId;
    @SerializedName("msgType")
    private final int mMessageType;
    @SerializedName("deviceId")
    @NonNull
    private final String mDeviceId;
    /**
     * Null until setData is called, so getData may return null on a freshly built message.
     */
    @SerializedName("data")
    @Nullable
    private T mData;

    public CompanionMessage(@NonNull String inCallUiVer, @NonNull String msgId, int msgType, @NonNull String deviceId) {
        mInCallUiVer = inCallUiVer;
        mMessageId = msgId;
        mMessageType = msgType;
        mDeviceId = deviceId;
    }

    @Nullable
    public T getData() {
        return mData;
    }

    @NonNull
    public String getDeviceId() {
        return mDeviceId;
    }

    @NonNull
    public String getInCallUiVer() {
        return mInCallUiVer;
    }

    @NonNull
    public String getMessageId() {
        return mMessageId;
    }

    public int getMessageType() {
        return mMessageType;
    }

    public void setData(@Nullable T data) {
        mData = data;
    }

    @Override
    @NonNull
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ", mMessageId: " + mMessageId
                + ", mMessageType: " + mMessageType + ", mDeviceId: " + mDeviceId + ", mInCallUiVer: " + mInCallUiVer
                + ", mData: " + mData;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }
        // Compares runtime classes instead of using instanceof, so a CallVolumeInfoData never
        // equals a plain CompanionMessage or another subclass, even with an identical header and
        // payload.
        if (this.getClass() != o.getClass()) {
            return false;
        }
        CompanionMessage<?> obj = (CompanionMessage<?>) o;
        // The payload goes through Objects.equals, so two null payloads match, and a
        // CompanionCallTranslationInfoData payload is compared by its three flags.
        return Objects.equals(this.mMessageId, obj.getMessageId())
                && Integer.valueOf(this.mMessageType).equals(obj.getMessageType())
                && Objects.equals(this.mDeviceId, obj.getDeviceId())
                && Objects.equals(this.mInCallUiVer, obj.getInCallUiVer())
                && Objects.equals(this.mData, obj.getData());
    }
}
