/*
 * Wraps the list of category pairings found under the capsuleCategoryRelation JSON key. The list
 * stays null until Gson fills it or the setter is called.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserCategoryList {

    @SerializedName("capsuleCategoryRelation")
    @Expose
    private List<UserCategory> mUserCategory = null;

    public List<UserCategory> getCategoryList() {
        return this.mUserCategory;
    }

    public void setCategoryList(List<UserCategory> list) {
        this.mUserCategory = list;
    }
}
