/*
 * Gson model of one recipe category read from JSON: an id, a title kept as the category tag, and a
 * list of per-language display entries, each giving a name, a description and a language code.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.utils.SuppressFBWarnings;

import java.util.List;

@SuppressFBWarnings("URF_UNREAD_FIELD")
public class QuickCommandRecipeCategory {

    @Expose
    @SerializedName("id")
    public String categoryId;

    /**
     * Stays "" when the JSON has no title key, since Gson keeps the initializer's value for keys
     * that are absent.
     */
    @Expose
    @SerializedName("title")
    public String categoryTag = "";

    @Expose
    @SerializedName("displayInfo")
    public List<CategoryData> categoryData;

    public static class CategoryData {
        @Expose
        @SerializedName("description")
        public String categoryDescription;

        @Expose
        @SerializedName("languageCode")
        public String locale;

        @Expose
        @SerializedName("name")
        public String categoryTitle;
    }
}
