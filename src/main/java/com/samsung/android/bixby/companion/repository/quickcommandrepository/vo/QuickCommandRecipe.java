/*
 * Room entity for a quick command recipe: it adds category, category tag, description and tpo
 * columns to what QuickCommand holds, and reads the title, command, locale, timestamp and device
 * values through QuickCommand's getters. Room builds rows through the no-argument constructor and
 * the setters, because the other two constructors carry @Ignore. App code can use those two
 * constructors to fill the title and command in one call. toString writes every value on its own
 * line for logging.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Entity
@Deprecated
public class QuickCommandRecipe extends QuickCommand {

    /**
     * Takes all four recipe values; the category tag and description keep their defaults, "" and
     * null.
     */
    @Ignore
    public QuickCommandRecipe(String category, String quickCommandTitle, String command, String tpo) {
        super(quickCommandTitle, command);
        this.mCategory = category;
        this.mTpo = tpo;
    }

    @Ignore
    public QuickCommandRecipe(String quickCommandTitle, String command) {
        super(quickCommandTitle, command);
        // Sets tpo to "" so getTpo() does not return null here; the category stays null.
        this.mTpo = "";
    }

    public QuickCommandRecipe() {
        this.mTpo = "";
    }

    @ColumnInfo(name = "category")
    private String mCategory;

    /**
     * The initializer runs after every constructor's super call, so the tag starts as "" whichever
     * constructor is used.
     */
    @ColumnInfo(name = "category_tag")
    private String mCategoryTag = "";

    @ColumnInfo(name = "description")
    private String mDescription;

    @ColumnInfo(name = "tpo")
    private String mTpo;

    public String getCategory() {
        return mCategory;
    }

    public String getCategoryTag() {
        return mCategoryTag;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getTpo() {
        return mTpo;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public void setCategoryTag(String categoryTag) {
        mCategoryTag = categoryTag;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setTpo(String tpo) {
        this.mTpo = tpo;
    }

    @Override
    public String toString() {
        // A null style makes the builder use its default style. Each label starts with a newline,
        // so every value prints on its own line, in the order appended below.
        final ToStringBuilder builder = new ToStringBuilder(this, null);
        builder.append("\nquickcommand", getQuickCommand());
        builder.append("\ncommand", getCommand());
        builder.append("\nbixbylocale", getBixbyLocale());
        long timestamp = getTimestamp();
        ToStringStyle style = builder.getStyle();
        StringBuffer buffer = builder.getStringBuffer();
        // Timestamp, time offset and command order are written straight into the builder's buffer
        // through its style, between the locale and the category.
        style.append(buffer, "\ntimestamp", timestamp);
        style.append(buffer, "\ntimeoffset", getTimeOffset());
        style.append(buffer, "\ncommandOrder", getCommandOrder());
        builder.append("\ncategory title", mCategory);
        builder.append("\ndescription", mDescription);
        builder.append("\ntpo", mTpo);
        builder.append("\ndeviceType;deviceIcon;deviceTypeName", getDeviceType());
        builder.append("\ndeviceTypeList", getDeviceTypeList());
        return builder.toString();
    }
}
