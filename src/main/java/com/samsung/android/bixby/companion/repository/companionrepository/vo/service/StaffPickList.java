/*
 * Holds a page of staff picks from the server: a list of StaffPick and a total count, both filled
 * by Gson from exposed fields. Equality, hashing and the text form look only at the list.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class StaffPickList {

    @Expose
    @SerializedName("staffPickList")
    private List<StaffPick> staffPickList = null;

    /**
     * Gson leaves it 0 when the key is absent, and no code here ties it to the list's size.
     */
    @Expose
    @SerializedName("totalCount")
    private int totalCount;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof StaffPickList)) {
            return false;
        }

        StaffPickList rhs = (StaffPickList) other;
        EqualsBuilder eb = new EqualsBuilder();
        // EqualsBuilder compares the two lists with List.equals, which defers to StaffPick.equals
        // element by element. A differing totalCount, or picks that differ only by locale, do not
        // break equality.
        eb.append(this.staffPickList, rhs.staffPickList);
        return eb.isEquals();
    }

    public List<StaffPick> getStaffPickList() {
        return staffPickList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.staffPickList);
        return hashCodeBuilder.toHashCode();
    }

    public void setStaffPickList(List<StaffPick> staffPickList) {
        this.staffPickList = staffPickList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, null);
        toStringBuilder.append("staffPickList", this.staffPickList);
        return toStringBuilder.toString();
    }
}
