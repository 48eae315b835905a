/*
 * Gson model of a quick command in its compact JSON form: a title, an on/off flag read from
 * isQuickCmdOn, a list of command sets, a timestamp and a locale. Only the @SerializedName keys
 * tie it to the JSON, so renaming the Java fields keeps the format.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickCommandSimple {
    @SerializedName("quickCommand")
    @Expose
    private String mQuickCommand;
    /**
     * A primitive flag, so it reads false when the JSON lacks isQuickCmdOn; shouldRunQuickly() is
     * its getter.
     */
    @SerializedName("isQuickCmdOn")
    @Expose
    private boolean mShouldRunQuickly;
    @SerializedName("commandset")
    @Expose
    private List<CommandSet> mCommandSets;
    /**
     * Reads 0 when the JSON has no timestamp.
     */
    @SerializedName("timestamp")
    @Expose
    private long mTimeStamp;
    @SerializedName("bixbyLocale")
    @Expose
    private String mBixbyLocale;

    public String getBixbyLocale() {
        return mBixbyLocale;
    }

    public List<CommandSet> getCommandSets() {
        return mCommandSets;
    }

    public String getQuickCommand() {
        return mQuickCommand;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setBixbyLocale(String bixbyLocale) {
        mBixbyLocale = bixbyLocale;
    }

    public void setCommandSets(List<CommandSet> commandSets) {
        mCommandSets = commandSets;
    }

    public void setQuickCommand(String quickCommand) {
        mQuickCommand = quickCommand;
    }

    public void setShouldRunQuickly(boolean shouldRunQuickly) {
        mShouldRunQuickly = shouldRunQuickly;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public boolean shouldRunQuickly() {
        return mShouldRunQuickly;
    }
}
