/*
 * Immutable record of one backup or restore outcome, assembled through the nested Builder. The
 * Builder fixes action, source and session time at construction and defaults the error code to 3,
 * the request size to 0 and the result to 1; chained setters override those three. build() passes
 * the Builder to the private constructor, which reads each value through the static accessors into
 * final fields, so later setter calls on the same Builder do not change a result already built.
 */
package com.samsung.android.companionapps.messagebnr.common;

public class BnRResult {
    private final String mAction;
    private final int mErrorCode;
    private final int mReqSize;
    private final int mResult;
    private final String mSessionTime;
    private final String mSource;

    public static class Builder {
        private final String mActionName;
        private int mErrorCode = 3;
        private int mReqSize = 0;
        private int mResult = 1;
        private final String mSessionTime;
        private final String mSource;

        public Builder(String actionName, String source, String sessionTime) {
            this.mActionName = actionName;
            this.mSource = source;
            this.mSessionTime = sessionTime;
        }

        /**
         * Static accessors let the outer class read the Builder's private fields; the private
         * constructor below is their only caller in this code.
         */
        public static String getActionName(Builder builder) {
            return builder.mActionName;
        }

        public static int getErrorCode2(Builder builder) {
            return builder.mErrorCode;
        }

        public static int getReqSize2(Builder builder) {
            return builder.mReqSize;
        }

        public static int getResult2(Builder builder) {
            return builder.mResult;
        }

        public static String getSessionTime2(Builder builder) {
            return builder.mSessionTime;
        }

        public static String getSource2(Builder builder) {
            return builder.mSource;
        }

        public BnRResult build() {
            return new BnRResult(this);
        }

        public Builder setErrorCode(int errorCode) {
            this.mErrorCode = errorCode;
            return this;
        }

        public Builder setReqSize(int reqSize) {
            this.mReqSize = reqSize;
            return this;
        }

        /**
         * BnRUtil.getResult derives values for this field from an error code: 0 when the code is
         * 0, and 1 otherwise.
         */
        public Builder setResult(int result) {
            this.mResult = result;
            return this;
        }
    }

    /**
     * The int argument is ignored; this only delegates to the private constructor.
     */
    public BnRResult(Builder builder, int unused) {
        this(builder);
    }

    private BnRResult(Builder builder) {
        this.mAction = Builder.getActionName(builder);
        this.mResult = Builder.getResult2(builder);
        this.mErrorCode = Builder.getErrorCode2(builder);
        this.mReqSize = Builder.getReqSize2(builder);
        this.mSource = Builder.getSource2(builder);
        this.mSessionTime = Builder.getSessionTime2(builder);
    }

    public String getAction() {
        return this.mAction;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public int getReqSize() {
        return this.mReqSize;
    }

    public int getResult() {
        return this.mResult;
    }

    public String getSessionTime() {
        return this.mSessionTime;
    }

    public String getSource() {
        return this.mSource;
    }
}
