/*
 * Gson model of the top-level recommendation response: a list of categories, a list of quick
 * command payloads, and the two counts sent with them. Both list element types carry a categoryId
 * field. The getters return the stored lists themselves, so any change a caller makes to a
 * returned list shows in this object.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickCommandRecommendation {
    @SerializedName("categories")
    @Expose
    private List<QuickCommandRecipeCategory> mCategories;

    /**
     * The counts are Integer, not int, so a missing key leaves null. Unboxing getCategoryCount()
     * or getQuickCommandCount() into an int then throws a NullPointerException.
     */
    @SerializedName("categoryCount")
    @Expose
    private Integer mCategoryCount;

    @SerializedName("quickCommandCount")
    @Expose
    private Integer mQuickCommandCount;

    @SerializedName("quickCommands")
    @Expose
    private List<QuickCommandRecipeRemoteData> mQuickCommands;

    public List<QuickCommandRecipeCategory> getCategories() {
        return mCategories;
    }

    public Integer getCategoryCount() {
        return mCategoryCount;
    }

    public Integer getQuickCommandCount() {
        return mQuickCommandCount;
    }

    public List<QuickCommandRecipeRemoteData> getQuickCommands() {
        return mQuickCommands;
    }

    public void setCategories(List<QuickCommandRecipeCategory> categories) {
        mCategories = categories;
    }

    public void setCategoryCount(Integer categoryCount) {
        mCategoryCount = categoryCount;
    }

    public void setQuickCommandCount(Integer quickCommandCount) {
        mQuickCommandCount = quickCommandCount;
    }

    public void setQuickCommands(List<QuickCommandRecipeRemoteData> quickCommands) {
        mQuickCommands = quickCommands;
    }
}
