/*
 * Names the content URI and the three-column projection used to query media group membership rows.
 */
package com.samsung.android.wallpaper.curation.smp;

import android.net.Uri;

public abstract class GroupContract {
   public static final String[] GROUP_COLUMNS = new String[]{"sec_media_id", "group_id", "best_image"};

   public static final Uri GROUP_URI;

   static {
      // Parsed once at class load and shared as a constant.
      Uri uri = Uri.parse("content://secmedia/cmh/group");
      GROUP_URI = uri;
   }
}
