package com.samsung.android.waterplugin.numbersync.eventhandler;

/**
 * The answers of the number sync terms and conditions dialog (numbersync.common.CustomDialog).
 */
public interface TermsAndConditionEventListener {
    void onClickAgreeButton();

    void onClickTermsAndConditionCancelButton();

    void onClickTermsAndConditionText();
}
