/*
 * Gson fills the one list from the JSON key noticeList. When the key is absent, the getter returns
 * null, not an empty list.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The notices in the detail of a notice API response.
 */
public class NoticeList {
    @SerializedName("noticeList")
    @Expose
    private List<Notice> noticeList;

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

}
