/*
 * Holds the string keys under which CscCarrierFeatureLoader stores and reads feature values.
 * CscMessage keys are read from the CSC feature store, CarrierMessage keys label the per-SIM
 * values loaded on SDK 31 and above, and CscRil holds the eSIM support key. Getters must pass the
 * constant that matches the SDK branch that stored the value, or they get the default.
 */
package com.samsung.android.companionapps.message.common.feature;

/**
 * CscCarrierFeatureTag
 *
 * This class used to save tag name for CscCarrierFeatureLoader
 */
public final class CscCarrierFeatureTag {

    /**
     * interface for CscFeature_Message_TAG
     *
     * Support Target : All
     */
    public interface CscMessage {

        /**
         * CscFeature_Message_TAG
         */
        String TAG_CSCFEATURE_MESSAGE_CONFIGOPGROUPMSG                 = "CscFeature_Message_ConfigOpGroupMsg";
        /**
         * Read from the CSC store only on SDK 30 and below; on later versions the loader stores
         * false under this key.
         */
        String TAG_CSCFEATURE_MESSAGE_DISABLELOGS                       = "CscFeature_Message_DisableLogs";
        /**
         * Stored per SIM on SDK 30 and in the SIM1 map below 30, but never on SDK 31+, where the
         * CarrierMessage key is filled instead.
         */
        String TAG_CSCFEATURE_MESSAGE_DISABLEMMS                        = "CscFeature_Message_DisableMMS";
        String TAG_CSCFEATURE_MESSAGE_DISPLAYMMSTIMEAS                  = "CscFeature_Message_DisplayMmsTimeAs";
        String TAG_CSCFEATURE_MESSAGE_ENABLECPM                         = "CscFeature_Message_EnableCpm";
        String TAG_CSCFEATURE_MESSAGE_ENABLEMMSUNICODEFILENAMEENCODING  = "CscFeature_Message_EnableMmsUnicodeFilenameEncoding";
        String TAG_CSCFEATURE_MESSAGE_ENABLEOMA13NAMEENCODING           = "CscFeature_Message_EnableOMA13NameEncoding";
    }

    /**
     * interface for CarrierFeature_Message_TAG
     *
     * Support Target : SDK level 31 and above.
     */
    public interface CarrierMessage {

        /**
         * CarrierFeature_Message_TAG
         */
        String TAG_CARRIERFEATURE_MESSAGE_CONFIGOPGROUPMSG = "CarrierFeature_Message_ConfigOpGroupMsg";
        /**
         * Filled only on SDK 31+, per SIM slot.
         */
        String TAG_CARRIERFEATURE_MESSAGE_DISABLEMMS       = "CarrierFeature_Message_DisableMMS";
    }

    /**
     * interface for CscFeature_RIL_TAG
     *
     * Support Target : All
     */
    public static final class CscRil {

        /**
         * CscFeature_RIL_TAG
         */
        public static final String TAG_CSCFEATURE_RIL_SUPPORTESIM = "CscFeature_RIL_SupportEsim";
    }
}
