/*
 * Class initialization stores a new BufferDefaults instance in the inherited static field a_3.
 */
package com.samsung.accessory.utils.buffer;

import com.samsung.android.sdk.accessory.j_2;

public class BufferDefaults extends j_2 {
  public static final int DEFAULT_CODE = 0;
  
  static {
    a_3 = new BufferDefaults();
  }
}
