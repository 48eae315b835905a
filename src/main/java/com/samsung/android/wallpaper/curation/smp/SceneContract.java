/*
 * Names the content URI and projection used to query scene rows, each with a scene name and its
 * parent name.
 */
package com.samsung.android.wallpaper.curation.smp;

import android.net.Uri;

public abstract class SceneContract {
   public static final String[] SCENE_COLUMNS = new String[]{"sec_media_id", "scene_name", "parent_name"};

   public static final Uri SCENE_URI;

   static {
      // Parsed once at class load and shared as a constant.
      Uri uri = Uri.parse("content://secmedia/cmh/scene");
      SCENE_URI = uri;
   }
}
