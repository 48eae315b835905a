/*
 * Holds the pdu, part and address data for one set of MMS ids, filled by a single load call that
 * runs the three loaders in that order.
 */
package com.samsung.android.companionapps.message.common.mms.pdu.item;

import android.content.Context;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.google.android.mms.MmsException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemLoader {
  private final Context mContext;
  private final Set<Long> mMmsIdSet;
  private Map<Long, List<AddrItem>> mAddrItemMap;
  private Map<Long, List<PartItem>> mPartItemMap;
  private Map<Long, PduItem> mPduItemMap;

  public ItemLoader(Set<Long> set) {
    this.mMmsIdSet = set;
    // The context is taken once from MessageCompanion when the loader is built.
    this.mContext = MessageCompanion.getContext();
  }

  public Map<Long, List<AddrItem>> getAddrItemMap() {
    return this.mAddrItemMap;
  }

  public Map<Long, List<PartItem>> getPartItemMap() {
    return this.mPartItemMap;
  }

  public Map<Long, PduItem> getPduItemMap() {
    return this.mPduItemMap;
  }

  public boolean isLoadFailed() {
    // Each loader shown returns a new map, so this is true only before load runs or when load
    // threw partway and left the later maps null.
    return this.mPduItemMap == null || this.mPartItemMap == null || this.mAddrItemMap == null;
  }

  public void load() throws MmsException {
    this.mPduItemMap = PduItemLoader.load(this.mContext, this.mMmsIdSet);
    this.mPartItemMap = PartItemLoader.load(this.mContext, this.mMmsIdSet);
    this.mAddrItemMap = AddrItemLoader.load(this.mContext, this.mMmsIdSet);
  }
}
