/*
 * Gson model of a remote quick command payload: a category id, a test flag, device types and a
 * list of recipes, each recipe holding a title, a locale, a tpo and its utterances. The Java field
 * names differ from the JSON keys, so only the @SerializedName values must match the payload.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.utils.SuppressFBWarnings;

import java.util.List;

@SuppressFBWarnings("URF_UNREAD_FIELD")
public class QuickCommandRecipeRemoteData {

    /**
     * Stays 0 when the JSON has no test key.
     */
    @Expose
    @SerializedName("test")
    public int testFlag = 0;

    @Expose
    @SerializedName("categoryId")
    public String categoryId;

    @Expose
    @SerializedName("utteranceGroups")
    public List<Recipe> recipes;

    @Expose
    @SerializedName("deviceTypes")
    public List<QuickCommandDeviceType> deviceTypes;

    public static class Recipe {
        @Expose
        @SerializedName("title")
        public String quickCommand;

        @Expose
        @SerializedName("utterances")
        public List<Command> commands;

        @Expose
        @SerializedName("languageCode")
        public String bixbyLocale;

        @Expose
        @SerializedName("tpo")
        public String tpo;
    }

    public static class Command {
        @Expose
        @SerializedName("id")
        public int commandOrder;

        @Expose
        @SerializedName("utterance")
        public String command;
    }
}
