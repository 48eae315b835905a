/*
 * Pairs two fixed server result codes with a completion flag: DELETE_COMPLETE reports true and
 * DELETE_IN_PROGRESS reports false, so a caller can tell a finished deletion from one still
 * running.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory;

public enum DeletionState {
    DELETE_COMPLETE("API.BCH_0000.200", true),
    DELETE_IN_PROGRESS("API.BCH_2001.200", false);

    private String mCode;
    private Boolean mCompleted;

    DeletionState(String code, Boolean completed) {
        mCode = code;
        mCompleted = completed;
    }

    public String getCode() {
        return mCode;
    }

    public Boolean getCompleted() {
        return mCompleted;
    }
}
