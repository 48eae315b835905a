package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The category list fetch's detail: one CategoryList for each target device asked for.
 */
public class CategoryListByTarget {

    @Expose
    @SerializedName("categoryList")
    private List<CategoryList> mCategoryList = null;

    public List<CategoryList> getCategoryList() {
        return mCategoryList;
    }
}
