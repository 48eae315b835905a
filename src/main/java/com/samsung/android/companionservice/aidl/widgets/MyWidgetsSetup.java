/*
 * Carries one widget's setup record across a Binder boundary as a Parcelable: widget, app, package
 * and class names, an image file name, a maximum count and a current count. writeToParcel and
 * readFromParcel walk the seven fields in one fixed order, and CREATOR rebuilds instances through
 * the Parcel constructor, which just calls readFromParcel. Any field added must go into both
 * methods at the same position. Static TAG_* strings and their getters expose fixed key names for
 * six of the fields.
 */
package com.samsung.android.companionservice.aidl.widgets;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWidgetsSetup implements Parcelable {
    /**
     * The Parcel machinery calls this to unmarshal instances, and createFromParcel leaves all
     * field reading to readFromParcel by way of the Parcel constructor.
     */
    public static final Creator<MyWidgetsSetup> CREATOR = new Creator<MyWidgetsSetup>() {
        @Override
        public MyWidgetsSetup createFromParcel(Parcel in) {
            MyWidgetsSetup info = new MyWidgetsSetup(in);
            return info;
        }

        @Override
        public MyWidgetsSetup[] newArray(int size) {
            return new MyWidgetsSetup[size];
        }
    };

    public static String getTagAppName() {
        return TAG_APP_NAME;
    }

    public static String getTagClassName() {
        return TAG_CLASS_NAME;
    }

    public static String getTagImageFileName() {
        return TAG_IMAGE_FILE_NAME;
    }

    public static String getTagMaxCount() {
        return TAG_MAX_COUNT;
    }

    public static String getTagPackageName() {
        return TAG_PACKAGE_NAME;
    }

    public static String getTagWidgetName() {
        return TAG_WIDGET_NAME;
    }

    private String mWidgetName;
    public String getmWidgetName() {
        return mWidgetName;
    }

    public void setmWidgetName(String mWidgetName) {
        this.mWidgetName = mWidgetName;
    }

    private String mAppName;
    public String getmAppName() {
        return mAppName;
    }

    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    private String mPackageName;
    public String getmPackageName() {
        return mPackageName;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    private String mClassName;
    public String getmClassName() {
        return mClassName;
    }

    public void setmClassName(String mClassName) {
        this.mClassName = mClassName;
    }

    private String mImageFileName;
    public String getmImageFileName() {
        return mImageFileName;
    }

    public void setmImageFileName(String mImageFileName) {
        this.mImageFileName = mImageFileName;
    }

    private int mMaxCount;
    public int getmMaxCount() {
        return mMaxCount;
    }

    public void setmMaxCount(int mMaxCount) {
        this.mMaxCount = mMaxCount;
    }

    /**
     * Travels as the last int in the parcel, after mMaxCount.
     */
    private int mCurrentCount;
    public int getmCurrentCount() {
        return mCurrentCount;
    }

    public void setmCurrentCount(int mCurrentCount) {
        this.mCurrentCount = mCurrentCount;
    }

    public static final String TAG_WIDGET_NAME = "WidgetName";
    public static final String TAG_APP_NAME = "AppName";
    public static final String TAG_PACKAGE_NAME = "PackageName";
    public static final String TAG_CLASS_NAME = "ClassName";
    public static final String TAG_IMAGE_FILE_NAME = "ImageFileName";
    public static final String TAG_MAX_COUNT = "MaxCount";


    /**
     * Fills every field except mCurrentCount, which keeps its default 0 until setmCurrentCount or
     * a parcel read assigns it.
     */
    public MyWidgetsSetup (String widgetName,
                           String appName,
                           String packageName,
                           String className,
                           String imageFileName,
                           int maxCount) {

        this.mWidgetName = widgetName;
        this.mAppName = appName;
        this.mPackageName = packageName;
        this.mClassName = className;
        this.mImageFileName = imageFileName;
        this.mMaxCount = maxCount;
    }

    /**
     * Leaves all strings null and both counts 0, so callers must fill it through the setters or
     * readFromParcel.
     */
    public  MyWidgetsSetup() {

    }

    public MyWidgetsSetup(Parcel source) {

        // The order of reading here should match writeToParcel()
        readFromParcel(source);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, then the two ints. readFromParcel must consume them in exactly this
        // order, or every field after the first mismatch receives another field's value.
        dest.writeString(mWidgetName);
        dest.writeString(mAppName);
        dest.writeString(mPackageName);
        dest.writeString(mClassName);
        dest.writeString(mImageFileName);
        dest.writeInt(mMaxCount);
        dest.writeInt(mCurrentCount);
    }

    /**
     * Overwrites all seven fields, starting at the parcel's current read position. A null string
     * written by writeString comes back as null from readString.
     */
    public void readFromParcel(Parcel dest) {
        mWidgetName = dest.readString();
        mAppName = dest.readString();
        mPackageName = dest.readString();
        mClassName = dest.readString();
        mImageFileName = dest.readString();
        mMaxCount = dest.readInt();
        mCurrentCount = dest.readInt();
    }
}
