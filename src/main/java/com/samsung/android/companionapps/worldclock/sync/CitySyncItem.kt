/*
 * Holds a city id with a timestamp. Equality compares ids only, so items with ids 3 and 3 are
 * equal even when their timestamps differ.
 */
package com.samsung.android.companionapps.worldclock.sync

class CitySyncItem(mId: Int, mTimeStamp: Long) {
   var mTimeStamp: Long = 0

   var mId = 0

   init {
      this.mId = mId
      this.mTimeStamp = mTimeStamp
   }

   override fun equals(other: Any?): Boolean {
      // A bare city id matches the item carrying that id
      if (other is Int) {
         return mId.toInt() == other.toInt()
      } else if (other !is CitySyncItem) {
         return false
      }
      return mId.toInt() == other.mId.toInt()
   }

   override fun toString(): String {
      // Id 7 with timestamp 1500 renders as "7#1500".
      return "" + mId + "#" + mTimeStamp
   }
}
