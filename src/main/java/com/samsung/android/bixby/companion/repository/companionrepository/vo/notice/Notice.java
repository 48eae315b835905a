/*
 * Holds one notice both as a record that Gson maps from server JSON and as a Room row in the
 * "notices" table. Server data arrives through the @Expose/@SerializedName fields. isRead, recall,
 * syncTime and bixbyLocale carry extra state that the JSON keys do not name. Rows are keyed by
 * recordId together with bixbyLocale, so one server id can be stored once per locale. Plain
 * getters and setters give Room and callers access to every field, and toString renders a
 * multi-line text dump.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.notice;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Two rows collide only when both recordId and bixbyLocale match; for example, id 7 stored under
 * two different locales gives two separate rows.
 */
@Entity(primaryKeys = {"recordId", "bixbyLocale"},
        tableName = "notices")
public class Notice {

    @Expose
    @SerializedName("actionUri")
    private String actionUri;

    @Expose
    @SerializedName("buttonName")
    private String buttonName;

    @Expose
    @SerializedName("buttonType")
    private int buttonType;

    @Expose
    @SerializedName("contentUrl")
    private String contentUrl;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("endTime")
    private long endTime;

    @Expose
    @SerializedName("noticeText")
    private String noticeText;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("languageCode")
    private String languageCode;

    // The JSON key is "id", but the field and column are named recordId, which is the name the
    // primaryKeys list above refers to.
    @Expose
    @SerializedName("id")
    private int recordId;

    @Expose
    @SerializedName("startTime")
    private long startTime;

    // This is a boxed Boolean, so a response without "test" leaves it null rather than false, and
    // any caller that unboxes getTest must allow for that.
    @Expose
    @SerializedName("test")
    private Boolean test;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("priority")
    private int priority;

    // This field and the three after it have no @Expose, so Room persists them but a Gson instance
    // built to exclude unexposed fields neither reads nor writes them.
    @ColumnInfo(name = "isRead")
    private boolean isRead;

    @ColumnInfo(name = "recall")
    private boolean recall;

    @ColumnInfo(name = "syncTime")
    private long syncTime;

    // This field is part of the primary key, so it must not be null; starting it as an empty
    // string keeps the NOT NULL key column satisfied until setBixbyLocale assigns a locale.
    @NonNull
    private String bixbyLocale = "";

    public String getActionUri() {
        return actionUri;
    }

    @NonNull
    public String getBixbyLocale() {
        return bixbyLocale;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getButtonType() {
        return buttonType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getNoticeText() {
        return noticeText;
    }

    public int getPriority() {
        return priority;
    }

    public int getRecordId() {
        return recordId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public Boolean getTest() {
        return test;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isRecall() {
        return recall;
    }

    public void setActionUri(String actionUri) {
        this.actionUri = actionUri;
    }

    // Callers must pass a non-null value, since it becomes part of the primary key.
    public void setBixbyLocale(@NonNull String bixbyLocale) {
        this.bixbyLocale = bixbyLocale;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRecall(boolean recall) {
        this.recall = recall;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setTest(Boolean test) {
        this.test = test;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds one label and value line per field, opened by a newline and a ========= separator
        // so that consecutive dumps stay apart. buttonType, description, imageUrl, type and
        // syncTime are not included. Null strings and a null test print as "null"; for example, a
        // notice with id 7 and no title shows "recordId:\t7" followed by "title:\tnull".
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        sb.append("=========");
        sb.append("\n");
        sb.append("recordId:\t");
        sb.append(getRecordId());
        sb.append("\n");
        sb.append("title:\t");
        sb.append(getTitle());
        sb.append("\n");
        sb.append("contentUrl:");
        sb.append(getContentUrl());
        sb.append("\n");
        sb.append("startTime:");
        sb.append(getStartTime());
        sb.append("\n");
        sb.append("endTime:\t");
        sb.append(getEndTime());
        sb.append("\n");
        sb.append("test:\t");
        sb.append(getTest());
        sb.append("\n");
        sb.append("languageCode:");
        sb.append(getLanguageCode());
        sb.append("\n");
        sb.append("noticeText:");
        sb.append(getNoticeText());
        sb.append("\n");
        sb.append("buttonName:");
        sb.append(getButtonName());
        sb.append("\n");
        sb.append("actionUri:\t");
        sb.append(getActionUri());
        sb.append("\n");
        sb.append("recall:\t");
        sb.append(isRecall());
        sb.append("\n");
        sb.append("priority:");
        sb.append(getPriority());
        sb.append("\n");
        sb.append("isRead:");
        sb.append(getIsRead());
        sb.append("\n");
        sb.append("bixbyLocale:");
        // The last entry has no trailing newline, so the text ends right after the locale value.
        sb.append(getBixbyLocale());
        return sb.toString();
    }
}
