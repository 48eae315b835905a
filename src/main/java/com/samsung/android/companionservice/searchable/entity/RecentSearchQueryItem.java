/*
 * Holds one recent search entry: the query text, a timestamp string and a view type. Until they
 * are set, these default to empty strings and 1001, so an unset item prints as a single space.
 */
package com.samsung.android.companionservice.searchable.entity;

import androidx.annotation.NonNull;

public class RecentSearchQueryItem {
    private String queryString = "";
    private String timestamp = "";
    private int viewType = 1001;

    public String getQueryString() {
        return this.queryString;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public int getViewType() {
        return this.viewType;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    @NonNull
    public String toString() {
        // With query "wifi" and timestamp "12" this yields "wifi 12". A field set to null prints
        // as "null" through string concatenation.
        return this.queryString + " " + this.timestamp;
    }
}
