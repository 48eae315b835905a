/*
 * Holds one view together with two integer tags, a category and a view type, which callers read
 * and change through the getters and setters. The category codes are the constants in
 * ViewCategory.
 */
package com.samsung.android.waterplugin.searchable.model;

import android.view.View;

public class ViewData {

    /**
     * Represent different sections of the app. Ex: Watch faces
     * */
    public interface ViewCategory {
        int WATCH_FACE = 1;
        int GALAXY_WEARABLE = 2;
        int SETTINGS = 3;
        int APPS = 4;
        int TIPS = 5;
        int APP_STORE = 6;
        int QUERY_SUGGESTIONS = 7;
    }

    /**
     * Starts at 0, which matches no ViewCategory constant, and changes only through
     * setViewCategory.
     */
    private int mViewCategory;
    private View mView;

    /**
     * Represent different view types.
     * */
    private int mViewType;

    public ViewData(View viewTitle, int viewCategory) {
        mView = viewTitle;
        mViewType = viewCategory;
    }

    public View getView() {
        return mView;
    }

    public int getViewCategory() {
        return mViewCategory;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setView(View view) {
        mView = view;
    }

    public void setViewCategory(int listingsViewType) {
        mViewCategory = listingsViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

}
