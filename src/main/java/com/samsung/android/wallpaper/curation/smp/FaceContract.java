/*
 * Names the content URI and the column projection used to query face records with their bounding
 * box edges, group id and person id.
 */
package com.samsung.android.wallpaper.curation.smp;

import android.net.Uri;

public abstract class FaceContract {
   public static final String[] FACE_COLUMNS = new String[]{"sec_media_id", "pos_left", "pos_top", "pos_right", "pos_bottom", "group_id", "person_id"};

   public static final Uri FACES_URI;

   static {
      // Parsed once in the static initializer when the class loads, then shared as a constant.
      Uri uri = Uri.parse("content://secmedia/cmh/faces");
      FACES_URI = uri;
   }
}
