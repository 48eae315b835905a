/*
 * Holds the categories returned for one service, with Gson mapping "categoryList" and "serviceId"
 * onto the two fields. toString shows the category list only, printing each element through
 * Category.toString.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class CategoryList {

    @Expose
    @SerializedName("categoryList")
    private List<Category> mCategoryList = null;

    @Expose
    @SerializedName("serviceId")
    private String mServiceId;

    public List<Category> getCategoryList() {
        return mCategoryList;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public void setCategoryList(List<Category> categoryList) {
        mCategoryList = categoryList;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, null);
        // mServiceId is left out of the text, so lists for different services can print alike.
        toStringBuilder.append("categoryList", mCategoryList);
        return toStringBuilder.toString();
    }
}
