/*
 * Reasons the setup wizard can end, each mapped onto the SetupWizardActivity.OOBEFailType constant
 * of the same name. The mapping is an abstract method overridden per constant, so a new constant
 * fails to compile until it supplies its own mapping. Callers pass these to
 * SuwSetupApi.exitSetupWizard and convert them with toOOBEFailType.
 */
package com.samsung.android.companionservice.oobe

enum class SuwSetupFailReason {
    /**
     * NONE maps to the NONE fail type rather than null, so every constant yields a value.
     */
    NONE {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.NONE
        }
    },
    /**
     * SetupWizardSetupStepManager.processUnknownSetupStep passes this reason when it receives a
     * non-null step it cannot handle.
     */
    ERROR_RESET {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_RESET
        }
    },
    ERROR_UNPAIR {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_UNPAIR
        }
    },
    ERROR_DISCONNECTED {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_DISCONNECTED
        }
    },
    ERROR_BLUETOOTH_PERMISSION_DENIED {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_BLUETOOTH_PERMISSION_DENIED
        }
    },
    ERROR_FOTA_CANCEL {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_FOTA_CANCEL
        }
    },
    ERROR_GOOGLE_ACCOUNT_NETWORK {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_GOOGLE_ACCOUNT_NETWORK
        }
    },
    ERROR_FRP_RESET {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_FRP_RESET
        }
    },
    ERROR_NO_LTE_MODEL {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_NO_LTE_MODEL
        }
    },
    ERROR_NO_WEAROS_SUPPORT {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.ERROR_NO_WEAROS_SUPPORT
        }
    },
    DECLINE_SAMSUNG_TNC {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.DECLINE_SAMSUNG_TNC
        }
    },
    DECLINE_GOOGLE_TNC {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.DECLINE_GOOGLE_TNC
        }
    },
    DECLINE_CHINA_TNC {
        override fun toOOBEFailType(): SetupWizardActivity.OOBEFailType {
            return SetupWizardActivity.OOBEFailType.DECLINE_CHINA_TNC
        }
    };

    /**
     * Each constant must override this; the mapping keeps no state and returns the same constant
     * on every call.
     */
    abstract fun toOOBEFailType(): SetupWizardActivity.OOBEFailType
}
