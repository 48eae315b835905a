/*
 * Room entity, marked deprecated, for a locally stored quick command row. A row holds the quick
 * command and command texts, the locale, device data, an ordering value and read and quick-run
 * flags. Room builds rows through the public no-argument constructor, because the two-string
 * constructor carries @Ignore. The device type list is stored in one column through
 * StringTypeConverter, and clone returns a shallow copy.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("DeprecatedIsStillUsed")
@Deprecated
@Entity
public class QuickCommand implements Cloneable {
    /**
     * With autoGenerate, an unsaved row keeps 0 here and Room assigns the next key on insert.
     */
    @ColumnInfo(name = "local_id")
    @PrimaryKey(autoGenerate = true)
    private int mLocalId;

    @ColumnInfo(name = "quick_command")
    private String mQuickCommand;

    @ColumnInfo(name = "command")
    private String mCommand;

    @ColumnInfo(name = "timestamp")
    private long mTimestamp;

    @ColumnInfo(name = "time_offset")
    private int mTimeOffset;

    @ColumnInfo(name = "bixby_locale")
    private String mBixbyLocale;

    /**
     * unique_id, device_type and capsule_id start as "" rather than null. Rows built by either
     * constructor that never set them still store empty strings.
     */
    @ColumnInfo(name = "unique_id")
    private String mUniqueId = "";

    @ColumnInfo(name = "device_type")
    private String mDeviceType = "";

    /**
     * Room cannot store a List column directly, so StringTypeConverter converts the list to and
     * from a single column value. A row whose list was never set holds null here.
     */
    @ColumnInfo(name = "device_type_list")
    @TypeConverters(StringTypeConverter.class)
    private List<QuickCommandDeviceType> mDeviceTypeList;

    @ColumnInfo(name = "capsule_id")
    private String mCapsuleId = "";

    /**
     * Starts at 0 for new rows until setCommandOrder is called.
     */
    @ColumnInfo(name = "command_order")
    private int mCommandOrder = 0;

    @ColumnInfo(name = "isRead")
    private boolean mIsRead;

    @ColumnInfo(name = "should_run_quickly")
    private boolean mShouldRunQuickly;

    public QuickCommand() {
    }

    @Ignore
    public QuickCommand(String quickCommand, String command) {
        this.mQuickCommand = quickCommand;
        this.mCommand = command;
    }

    public int getLocalId() {
        return mLocalId;
    }

    public void setLocalId(int localId) {
        this.mLocalId = localId;
    }

    public String getQuickCommand() {
        return mQuickCommand;
    }

    public void setQuickCommand(String quickCommand) {
        this.mQuickCommand = quickCommand;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        this.mCommand = command;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public int getTimeOffset() {
        return mTimeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.mTimeOffset = timeOffset;
    }

    public String getBixbyLocale() {
        return mBixbyLocale;
    }

    public void setBixbyLocale(String bixbyLocale) {
        this.mBixbyLocale = bixbyLocale;
    }

    public String getUniqueId() {
        return mUniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.mUniqueId = uniqueId;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        this.mDeviceType = deviceType;
    }

    public List<QuickCommandDeviceType> getDeviceTypeList() {
        return mDeviceTypeList;
    }

    public void setDeviceTypeList(List<QuickCommandDeviceType> deviceTypeList) {
        this.mDeviceTypeList = deviceTypeList;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public void setCapsuleId(String capsuleId) {
        this.mCapsuleId = capsuleId;
    }

    public int getCommandOrder() {
        return mCommandOrder;
    }

    public void setCommandOrder(int commandOrder) {
        this.mCommandOrder = commandOrder;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setIsRead(boolean isRead) {
        this.mIsRead = isRead;
    }

    public boolean shouldRunQuickly() {
        return mShouldRunQuickly;
    }

    public void setShouldRunQuickly(boolean shouldRunQuickly) {
        this.mShouldRunQuickly = shouldRunQuickly;
    }

    /**
     * Object.clone copies fields one by one, so the copy shares the same mDeviceTypeList instance.
     * Changing that list through one object shows through the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // A null style makes ToStringBuilder use its default style. The newline at the start of
        // each field name puts each value on its own line. Only five fields are printed, and the
        // label on the last one covers mDeviceType alone.
        ToStringBuilder builder = new ToStringBuilder(this, null);
        builder.append("\nquickcommand", mQuickCommand);
        builder.append("\ncommand", mCommand);
        builder.append("\nbixbylocale", mBixbyLocale);
        builder.append("\nuniqueId", mUniqueId);
        builder.append("\ndeviceType;deviceIcon;deviceTypeName", mDeviceType);
        return builder.toString();
    }
}
