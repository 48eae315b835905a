/*
 * Mutable holder for one capsule's data. The header is fixed at construction, while the other
 * parts are filled in through setters and stay null until then. Getters return the stored
 * references directly, so a returned list is the same object the setter received.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

import com.samsung.android.bixby.companion.utils.SuppressFBWarnings;

import java.util.List;

@SuppressFBWarnings("URF_UNREAD_FIELD")
public class Capsule {
    /**
     * The only final field, with no setter, so the header cannot be swapped after construction; it
     * is null if null was passed in.
     */
    private final Header mHeader;

    private About mAbout;
    /**
     * Stored as given, with no copy or null check, so the setter's caller and the getter's callers
     * share the same list.
     */
    private List<CompanionDevice> mDevicesForBuiltInDevicesGuide;
    /**
     * Null until set, unlike EnableStateBuilder.build, which returns UNDECIDED when its inputs are
     * missing.
     */
    private EnableState mEnableState;
    private Hint mHint;
    private LegalInfo mLegalInfo;
    private ManageInfo mManageInfo;
    private PreferenceProposal mPreferenceProposal;
    private ReviewSummary mReviewSummary;
    /**
     * Plain string with no default; it stays null until setPriorityLabel is called.
     */
    private String mPriorityLabel;

    public Capsule(Header header) {
        mHeader = header;
    }

    public About getAbout() {
        return mAbout;
    }

    public List<CompanionDevice> getDevicesForBuiltInDevicesGuide() {
        return mDevicesForBuiltInDevicesGuide;
    }

    public EnableState getEnableState() {
        return mEnableState;
    }

    public Header getHeader() {
        return mHeader;
    }

    public Hint getHint() {
        return mHint;
    }

    public LegalInfo getLegalInfo() {
        return mLegalInfo;
    }

    public ManageInfo getManageInfo() {
        return mManageInfo;
    }

    public PreferenceProposal getPreferenceProposal() {
        return mPreferenceProposal;
    }

    public String getPriorityLabel() {
        return mPriorityLabel;
    }

    public ReviewSummary getReviewSummary() {
        return mReviewSummary;
    }

    public void setAbout(About about) {
        mAbout = about;
    }

    public void setDevicesForBuiltInDevicesGuide(List<CompanionDevice> devicesForBuiltInDevicesGuide) {
        mDevicesForBuiltInDevicesGuide = devicesForBuiltInDevicesGuide;
    }

    public void setEnableState(EnableState enableState) {
        mEnableState = enableState;
    }

    public void setHint(Hint hint) {
        mHint = hint;
    }

    public void setLegalInfo(LegalInfo legalInfo) {
        mLegalInfo = legalInfo;
    }

    public void setManageInfo(ManageInfo manageInfo) {
        mManageInfo = manageInfo;
    }

    public void setPreferenceProposal(PreferenceProposal preferenceProposal) {
        mPreferenceProposal = preferenceProposal;
    }

    public void setPriorityLabel(String priorityLabel) {
        mPriorityLabel = priorityLabel;
    }

    public void setReviewSummary(ReviewSummary reviewSummary) {
        mReviewSummary = reviewSummary;
    }
}
