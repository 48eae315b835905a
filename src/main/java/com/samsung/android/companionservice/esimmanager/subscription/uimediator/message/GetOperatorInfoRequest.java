/*
 * Holds a slot index and primary MCC and MNC strings, with setters that let callers change any of
 * them after construction. isValidRequest checks the values in a fixed order (slot, then MCC, then
 * MNC), logs the first problem it finds and returns false. Callers should check it before relying
 * on the getters.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;

public class GetOperatorInfoRequest
{
    private int    mSlotIndex;
    private String mPrimaryMcc;
    private String mPrimaryMnc;

    public GetOperatorInfoRequest(int slotIndex, String primaryMcc, String primaryMnc)
    {
        this.mSlotIndex   = slotIndex;
        this.mPrimaryMcc = primaryMcc;
        this.mPrimaryMnc = primaryMnc;
    }

    public String getPrimaryMcc()
    {
        return mPrimaryMcc;
    }

    public String getPrimaryMnc()
    {
        return mPrimaryMnc;
    }

    public int getSlotIndex()
    {
        return mSlotIndex;
    }

    public boolean isValidRequest()
    {
        // Only slots 0 and 1 pass. For example, slot 2 or -1 skips both string checks and logs the
        // bad index.
        if ((mSlotIndex == 0) || (mSlotIndex == 1))
        {
            // Null and empty strings are both rejected, but a string of spaces still passes.
            if ((mPrimaryMcc == null) || mPrimaryMcc.isEmpty())
            {
                SubsLog.d("incorrect primaryMcc");
                return false;
            }
            if ((mPrimaryMnc == null) || mPrimaryMnc.isEmpty())
            {
                SubsLog.d("incorrect primaryMnc");
                return false;
            }
            return true;
        }
        SubsLog.d("incorrect slotIndex : " + mSlotIndex);
        return false;
    }

    public void setPrimaryMcc(String primaryMcc)
    {
        this.mPrimaryMcc = primaryMcc;
    }

    public void setPrimaryMnc(String primaryMnc)
    {
        this.mPrimaryMnc = primaryMnc;
    }

    public void setSlotIndex(int slotIndex)
    {
        this.mSlotIndex = slotIndex;
    }

}
