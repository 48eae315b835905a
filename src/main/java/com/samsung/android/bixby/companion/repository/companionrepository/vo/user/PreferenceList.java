package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A capsule's user preferences in the detail of a preference API response.
 */
public class PreferenceList {
    @SerializedName("preferenceList")
    @Expose
    private List<Preference> preferenceList;

    public List<Preference> getPreferenceList() {
        return preferenceList;
    }

    public void setPreferenceList(List<Preference> preferenceList) {
        this.preferenceList = preferenceList;
    }

}
