/*
 * Names the content URI and two-column projection used to query person records.
 */
package com.samsung.android.wallpaper.curation.smp;

import android.net.Uri;

public abstract class PersonContract {
   public static final String[] PERSON_COLUMNS = new String[]{"_id", "name"};

   public static final Uri PERSONS_URI;

   static {
      // Parsed once at class load and shared as a constant.
      Uri uri = Uri.parse("content://secmedia/cmh/persons");
      PERSONS_URI = uri;
   }
}
