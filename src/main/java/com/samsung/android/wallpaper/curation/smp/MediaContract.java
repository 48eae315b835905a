/*
 * Names the media content URI and its column projection, and turns a comma-separated crop string
 * read from a cursor into a RectF.
 */
package com.samsung.android.wallpaper.curation.smp;

import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;

import java.util.List;

import kotlin.text.StringsKt;

public abstract class MediaContract {
   public static final Uri MEDIA_URI;

   public static final String[] MEDIA_COLUMNS = new String[]{"_id", "media_id", "width", "height", "datetime", "localtime", "smartcrop_rect_ratio", "_data"};

   // Parses a "left,top,right,bottom" string from the given column; an empty rect when absent or incomplete.
   public static RectF parseSmartCropRect(int columnIndex, Cursor cursor) {
      RectF empty = new RectF();
      // Cursor.getColumnIndex returns -1 for an unknown column, so a missing column yields an
      // empty rect instead of an exception.
      if (columnIndex < 0) {
         return empty;
      } else {
         String value = cursor.getString(columnIndex);
         if (value == null) {
            return empty;
         } else {
            String[] delimiters = new String[]{","};
            // A limit of 0 keeps every piece, including empty ones, so "1,,3,4" splits into four
            // parts with an empty second part.
            List parts = StringsKt.split(value, delimiters, false, 0);
            // Parts beyond the fourth are ignored, so "0.1,0.2,0.9,0.8,x" still parses.
            if (parts.size() < 4) {
               return empty;
            } else {
               for(int i = 0; i < 4; ++i) {
                  // An empty piece would make parseFloat throw, so it returns the empty rect
                  // instead; non-empty text that is not a number still throws
                  // NumberFormatException.
                  if (((CharSequence)parts.get(i)).length() == 0) {
                     return empty;
                  }
               }

               // Values go into the rect in left, top, right, bottom order with no reordering or
               // range check, so "0.1,0.2,0.9,0.8" becomes RectF(0.1, 0.2, 0.9, 0.8).
               float left = Float.parseFloat((String)parts.get(0));
               float top = Float.parseFloat((String)parts.get(1));
               float right = Float.parseFloat((String)parts.get(2));
               float bottom = Float.parseFloat((String)parts.get(3));
               return new RectF(left, top, right, bottom);
            }
         }
      }
   }

   static {
      Uri uri = Uri.parse("content://secmedia/media");
      MEDIA_URI = uri;
   }
}
