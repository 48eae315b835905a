/*
 * Constants for network calls: HTTP header names, query parameter names, sort and filter values,
 * throttle settings and keys, error messages and codes, fixed values such as the JSON content type
 * and timeout, and report types. Nested interfaces serve only as namespaces of implicitly public
 * static final fields; there is no logic here.
 */
package com.samsung.android.bixby.companion.repository.common.utils;

public class NetContract {

    /**
     * HTTP header names are case-insensitive, so the lowercase spellings match however the server
     * writes them. The _CNV variants are separate header names, not aliases.
     */
    public interface Header {
        String CONTENT_TYPE = "Content-Type";
        String SALES_CODE = "x-csc";
        String BIXBY_LANGUAGE_CODE = "x-bixby-language-code";
        String SETTING_LANGUAGE_CODE = "x-device-language-code";
        String COUNTRY_CODE = "x-country-code";
        String DEVICE_ID = "x-deviceid";
        String DEVICE_ID_CNV = "x-device-id";
        String DEVICE_TYPE = "x-device-type";
        String DEVICE_SUBTYPE = "x-device-subtype";
        String USER_ID = "x-ssp-userid";
        String USER_ID_CNV = "x-user-id";
        String USER_TYPE = "x-user-type";
        String SERVICE_ID = "x-bixby-service-id";
        String BIXBY_VERSION = "x-bixby-version";
        String BIXBY_TYPE = "x-bixby-type";
        String DEVICE_MODEL_NAME = "x-device-model-name";
        String DEVICE_API_LEVEL = "x-device-api-level";
        String OS_VERSION = "x-device-os-version";
        String OS_TYPE = "x-device-os-type";
        String IS_BIXBY3 = "x-is-bixby3";
        String IS_CHILD = "x-is-child";
        String CSC_ISO = "x-csc-iso";
        String REQUEST_TRACK_ID = "x-request-track-id";

        String MCC = "x-mcc";

        String MNC = "x-mnc";

        String AUTH_SERVER_URL = "x-ssp-server-url";

        String ACCESS_TOKEN = "x-ssp-access-token";
        String AUTHORIZATION = "Authorization";
    }

    /**
     * CAN_REVISION's value "revision" is the name under which ParamForProposal's revision, from
     * BixbyUtil.getCanRevision, is expected.
     */
    public interface Param {
        String CAN_REVISION = "revision";
        String STATE = "state";
        String COMMENT = "comment";
        String RATING = "rating";
        String DEVICE_TYPE = "deviceType";
        String ISENABLE = "isEnabled";
        String PROVIDER_ID = "providerId";
        String ID = "id";
        String SERVICE_ID = "serviceId";
        String VERSION = "version";
        String USERNAME = "userName";
        String VERIFICATION_CODE = "verificationCode";
        String CAPSULE_ID = "capsuleId";
    }

    /**
     * CREATION_TIME matches the value ParamForActivity sets when a capsule id is given.
     */
    public interface SortBy {
        String CREATION_TIME = "CREATION_TIME";
        String NAME = "NAME";
    }

    public interface Throttle {
        /**
         * No unit is stated here for this interval.
         */
        long MIN_REQ_INTERVAL = 1500;

        String LAST_FETCHED_TIME = "lastFetchedTime";
        /**
         * The constant name and its stored key differ: the key text is "lastTriedTime".
         */
        String LAST_REQUEST_TIME = "lastTriedTime";
    }

    /**
     * Mixes readable messages with code strings of the same API.* form used in
     * BixbyContract.ProvisionResultCode.
     */
    public interface Error {
        String RESULT_RESOURCE_NULL = "resultResource of observer is null";

        String DEVICE_CONFIG_NOT_FOUND = "device config not found";

        String TIME_OUT = "timeout";

        @Deprecated
        String CONFIGURATION_ALREADY_EXISTS = "configuration already exists";

        String UNKNOWN = "UNKNOWN";

        String HEADER_MISSING = "API.MKP_1002.400";

        String SA_TOKEN_REFRESH_FAILED = "SaHelper.requestToken failed";

        String SA_TOKEN_EXPIRED_MSF = "API.MKP_1011.403";

        String SA_TOKEN_EXPIRED_MEMBER = "API.BXB_1011.403";

        @Deprecated
        String CREATE_DEVICE_CONFLICT = "API.MKP_1100.409";
    }

    public interface Value {
        /**
         * Includes the charset, so it is a complete value for the CONTENT_TYPE header.
         */
        String APPLICATION_JSON = "application/json; charset=utf-8";

        String CONNECTED_DEVICE_CLIENT_TYPE = "bixby.statistics.connected-device";
        String DUMMY_URL = "https://dummmmmmy.com";

        /**
         * Distinct from Error.TIME_OUT, which is a message string; this one is a number with no
         * unit stated here.
         */
        int TIME_OUT = 10;
    }

    public interface CapsuleIdListDetailType {
        String ALL = "ALL";
        /**
         * The value is "REMOVE", not "REMOVABLE", so the text sent differs from the constant name.
         */
        String REMOVABLE = "REMOVE";
    }

    public interface SectionType {
        int SECTION = 0;
    }

    /**
     * categoryFilterType : String
     * enum {CATEGORYID, CAPSULEID}
     */
    public interface CategoryFilterType {
        String CATEGORY_ID = "CATEGORYID";
        String CAPSULE_ID = "CAPSULEID";
    }

    public interface StaffPickValue {
        int NUM_OF_CAPSULE_FOR_VIEWALL = 0;
    }

    public interface CONTENT_SELECT_TYPE {
        // Contain only picked contents
        String PICKED = "PICKED";

        // all contents inc picked and unpicked.
        String ALL = "ALL";
    }


    public interface ReportType {
        String VIOLENCE = "VIOLENCE";
        String INSULTING_CONTENT = "INSULTING_CONTENT";
        String SEXUAL_CONTENT = "SEXUAL_CONTENT";
        String REPULSIVE_CONTENT = "REPULSIVE_CONTENT";
        String ADVERTISING = "ADVERTISING";
        String COPYRIGHT_INFRINGEMENT = "COPYRIGHT_INFRINGEMENT";
        String OTHER = "OTHER";
    }
}
