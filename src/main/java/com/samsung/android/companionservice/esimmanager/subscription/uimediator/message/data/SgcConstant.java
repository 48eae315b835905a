/*
 * String constants in two groups: ES_OPTION_* option keys and ES_AUTH_* authentication method
 * labels. The class holds only static final strings and has no behaviour. Changing a literal
 * changes what every user of the constant sends or matches, and all of those users still compile.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public class SgcConstant {
    /**
     * The option key literals follow no single spelling rule. Most are all lowercase with no
     * separators, but some are camelCase and some use underscores, so copy a key's exact text
     * instead of deriving it from the constant name.
     */
    public static final String ES_OPTION_USE_TS43_APP_NAME_VERSION = "usets43appnameversion";
    public static final String ES_OPTION_NON_SAMSUNG_AKA_SUPPORT = "nonsamsungakasupport";
    public static final String ES_OPTION_COMPANION_ICCID_NOT_SUPPORT = "companioniccidnotsupport";
    public static final String ES_OPTION_SERVICE_CONFIG_OFFLINE_SUPPORT = "serviceconfigofflinesupport";
    public static final String ES_OPTION_NO_ZERO_PREFIX_IMSI_EAP = "nozeroprefiximsieap";
    public static final String ES_OPTION_TS43_CUSTOM_APP_NAME = "ts43customappname";
    public static final String ES_OPTION_KIDS_USE_DIFFNUM = "kidsusediffnum";
    public static final String ES_OPTION_USE_STRINGCOOKIE = "usestringcookie";
    public static final String ES_OPTION_MOBILE_DATA_ONLY = "mobiledataonly";
    public static final String ES_OPTION_UNSUBSCRIBE_SUPPORT = "unsubscribesupport";


    public static final String ES_OPTION_MANAGE_SUBSCRIPTION_SUPPORT = "managesubscriptionsupport";
    public static final String ES_OPTION_CUSTOM_REALM = "customrealm";
    public static final String ES_OPTION_TS43_TERMINALVENDOR = "ts43terminalvendor";
    public static final String ES_OPTION_ALTERNATIVE_AUTH_SUPPORT = "alternativeauthsupport";
    public static final String ES_OPTION_CUSTOM_COMPANION_DEVICE_SERVICE = "customcompaniondeviceservice";
    public static final String ES_OPTION_SUPPORT_TS43 = "supportts43";
    public static final String ES_OPTION_INCREASE_TIMEOUT = "increasetimeout";
    public static final String ES_OPTION_OAUTH_USING_IPAUTH = "oauthusingipauth";
    /**
     * One example of the mismatch: this constant holds "usePostHttpApi" in camelCase, while the
     * next holds "exclude_unspecified_params" with underscores.
     */
    public static final String ES_OPTION_USE_POST_HTTP_API = "usePostHttpApi";
    public static final String ES_OPTION_EXCLUDE_UNSPECIFIED_PARAMS = "exclude_unspecified_params";
    public static final String ES_OPTION_ONLY_NUMBER_FOR_USER_DATA = "onlyNumberForUserData";
    public static final String ES_OPTION_TS43_PROVISIONING_VERSION = "ts43provisioningversion";
    public static final String ES_OPTION_NORMALIZED_ICCID = "normalizediccid";

    public static final String ES_OPTION_SERVICE_CONFIG_SUPPORT = "serviceconfigsupport";


    public static final String ES_OPTION_TS43_IMSI_FORMAT = "ts43imsiformat";
    public static final String ES_OPTION_TS43_USERAGENT = "ts43useragent";
    /**
     * Differs from ES_OPTION_TS43_USERAGENT only by the trailing "V2", whose V is capitalised
     * unlike the rest of the literal.
     */
    public static final String ES_OPTION_TS43_USERAGENT_V2 = "ts43useragentV2";

    public static final String ES_OPTION_COMPANION_SERVICE_NOT_SUPPORT_FOR_MANAGE_SUBSCRIPTION = "companionServiceNotSupportForManageSubscription";
    public static final String ES_OPTION_USER_AGENT_FOR_MANAGE_SUBSCRIPTION = "userAgentForManageSubscription";

    public static final String ES_OPTION_ONENUMBER_QUERY_ALLOWED = "onenumberqueryallowed";
    public static final String ES_OPTION_INCREASE_TIMEOUT_INTERVAL = "increaseTimeoutInterval";
    public static final String ES_OPTION_CUSTOM_POLLING_INTERVAL = "customPollingInterval";

    public static final String ES_OPTION_MANDATORY_COMPANION_FRIENDLY_NAME = "mandatory_companion_friendly_name";


    /**
     * Unlike the option keys, the ES_AUTH_* values are display-style names with capitals, spaces
     * and punctuation such as "OAuth2.0" and "EAP-AKA". Any comparison against them depends on
     * exact case, spacing and dots.
     */
    public static final String ES_AUTH_OPEN_ID = "OpenID Connect";
    public static final String ES_AUTH_CELLULAR_NW_BASED = "Cellular Network Based";
    public static final String ES_AUTH_SMS_OTP = "SMS OTP";
    public static final String ES_AUTH_EAP_AKA = "EAP-AKA";
    public static final String ES_AUTH_OAUTH2 = "OAuth2.0";
    public static final String ES_AUTH_IP_AUTH = "IP Auth";

}
