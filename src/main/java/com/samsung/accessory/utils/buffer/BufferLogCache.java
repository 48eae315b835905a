/*
 * Process-wide page bookkeeping and a tag-based logger, all held in static state. reservePage
 * records a page number in both pageIndex and pages under lock, and logMessage sends text to the
 * android.util.Log method that matches a priority code.
 */
package com.samsung.accessory.utils.buffer;

import android.util.Log;
import android.util.SparseArray;

import java.util.TreeMap;

public abstract class BufferLogCache {
  public static int firstPage;
  
  public static int maxPage;
  
  public static int lastPage;
  
  public static int pageCount;
  
  public static boolean enabled;
  
  public static String tag;
  
  public static final TreeMap pageIndex = new TreeMap<Object, Object>();
  
  public static final SparseArray pages = new SparseArray();
  
  public static final Object lock = new Object();
  
  /**
   * A page is added only if its number is at most maxPage and it is not already in pages, so a
   * repeated call for the same number does nothing. The lock makes this check and the two puts one
   * step.
   */
  public static void reservePage(int paramInt) {
    synchronized (lock) {
      if (paramInt <= maxPage && pages.indexOfKey(paramInt) < 0) {
        pageIndex.put(Integer.valueOf(paramInt), null);
        pages.put(paramInt, new CacheSlot());
      } 
      return;
    } 
  }
  
  public static void logMessage(int paramInt, String paramString) {
    // Codes 2 to 6 are Log.VERBOSE through Log.ERROR, so 2 logs verbose and 6 logs an error; any
    // other value writes nothing.
    if (paramInt != 2) {
      if (paramInt != 3) {
        if (paramInt != 4) {
          if (paramInt != 5) {
            if (paramInt == 6)
              Log.e(tag, paramString); 
          } else {
            Log.w(tag, paramString);
          } 
        } else {
          Log.i(tag, paramString);
        } 
      } else {
        Log.d(tag, paramString);
      } 
    } else {
      Log.v(tag, paramString);
    } 
  }
}
