/*
 * Wraps the response list of proposals that Gson reads from the preferenceProposalList key.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProposalPreferenceList {

    @SerializedName("preferenceProposalList")
    @Expose
    private List<ProposalPreference> preferenceProposalList = null;

    /**
     * There is no setter. Gson fills the field by reflection, and it stays null if the key is
     * absent.
     */
    public List<ProposalPreference> getPreferenceProposalList() {
        return preferenceProposalList;
    }
}
