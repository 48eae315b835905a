/*
 * Makes scaled-down temporary copies of gallery images in a folder under the app files directory,
 * and records the copy's path and its scale factor in instance fields. resizeImage is the entry
 * point. If the local file is missing but a content URI exists, it hands off to resizeByUri.
 * Otherwise it reads only the image bounds, picks a power-of-two sample size plus a fractional
 * scale, decodes, scales with a Matrix, compresses to PNG or JPEG and copies EXIF tags back. Call
 * getResizedImagePath and getScaledRate on the same instance after resizeImage. deleteTempFile and
 * deleteTempDir remove the copies.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;

import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class SAGalleryResizeUtil {
  /**
   * Target for the shorter side of a panorama-shaped image. Both size tests add a 10 pixel margin,
   * so an image within 10 pixels of its target keeps its size.
   */
  private static final int PANORAMA_RESIZE_WIDTH_HEIGHT = 360;
  /**
   * Target for the longer side of an image that is not panorama-shaped.
   */
  private static final int RESIZE_WIDTH_HEIGHT = 720;          // 360 * 2
  /**
   * Folder appended to the app files directory; every resized copy is written here, and
   * deleteTempFile only acts on paths that contain it.
   */
  private static final String TEMP_DIR_NAME = "/sagallery_resize_image_tmp/";
  private static final String TAG = "ResizeUtil";

  /**
   * Returned by getResizedImagePath; each resize call on this instance overwrites it.
   */
  private String mResizedImagePath = "";
  /**
   * Output size divided by source size, set by the size calculation and cleared back to 1 by
   * resizeImage when a local resize fails.
   */
  private float mScaledRate = 1;
  /**
   * Set by each size calculation; resizeImage stops and returns false when it is false.
   */
  private boolean canResize = true;

  /**
   * Works from a bounds-only decode. A power-of-two inSampleSize shrinks the decode, and a
   * fractional desiredScale then brings the controlling side to its target. If bounds could not be
   * read (width and height 0 or -1), every test fails through to a small branch and canResize
   * becomes false.
   */
  private Pair<Integer, Float> calculateInSampleSizeAndDesiredScale(BitmapFactory.Options options) {
    final int srcWidth = options.outWidth;
    final int srcHeight = options.outHeight;
    int inSampleSize = 1;

    Log.i(TAG, "calculateInSampleSize: srcWidth=" + srcWidth + ", srcHeight=" + srcHeight);

    float desiredScale = 1.0f;

    canResize = true;
    // For a panorama the shorter side is matched to 360, so the long side stays at more than twice
    // that.
    if (isSimilarPanorama(srcWidth, srcHeight)) {
      if (srcWidth > srcHeight && srcHeight > PANORAMA_RESIZE_WIDTH_HEIGHT + 10) { // horizontal panorama image
        final int halfHeight = srcHeight;

        int computedHeight = halfHeight;
        // Halves while the half still exceeds 360. For height 1500: 750 (sample 2), then 375
        // (sample 4); 187 stops the loop, so desiredScale is 360/375 = 0.96 and the final height
        // is 1500/4*0.96 = 360.
        while ((computedHeight / 2) > PANORAMA_RESIZE_WIDTH_HEIGHT) {
          computedHeight /= 2;
          inSampleSize *= 2;
        }
        desiredScale = (float) PANORAMA_RESIZE_WIDTH_HEIGHT / computedHeight;
      } else if (srcWidth < srcHeight && srcWidth > PANORAMA_RESIZE_WIDTH_HEIGHT + 10) { // vertical panorama image
        final int halfWidth = srcWidth;

        int computedWidth = halfWidth;
        while ((computedWidth / 2) > PANORAMA_RESIZE_WIDTH_HEIGHT) {
          computedWidth /= 2;
          inSampleSize *= 2;
        }
        desiredScale = (float) PANORAMA_RESIZE_WIDTH_HEIGHT / computedWidth;
      } else {  // small size panorama image
        Log.i(TAG, "Image size is small");
        desiredScale = 1.0f;
        inSampleSize = 1;
        canResize = false;
      }
    } else if (srcWidth > RESIZE_WIDTH_HEIGHT + 10 || srcHeight > RESIZE_WIDTH_HEIGHT + 10) {
      // The longer side controls. For 4000x3000 the width halves to 2000 then 1000 (sample 4) and
      // stops at 500, giving scale 720/1000 = 0.72 and width 720.
      if (srcWidth >= srcHeight) {
        final int halfWidth = srcWidth;

        int computedWidth = halfWidth;
        while ((computedWidth / 2) > RESIZE_WIDTH_HEIGHT) {
          computedWidth /= 2;
          inSampleSize *= 2;
        }
        desiredScale = (float) RESIZE_WIDTH_HEIGHT / computedWidth;
      } else {
        final int halfHeight = srcHeight;

        int computedHeight = halfHeight;
        while ((computedHeight / 2) > RESIZE_WIDTH_HEIGHT) {
          computedHeight /= 2;
          inSampleSize *= 2;
        }
        desiredScale = (float) RESIZE_WIDTH_HEIGHT / computedHeight;
      }
    } else {
      Log.i(TAG, "Image size is small");
      desiredScale = 1.0f;
      inSampleSize = 1;
      canResize = false;
    }
    // Combined factor from source to output; for the 4000x3000 example, 0.72/4 = 0.18.
    mScaledRate = desiredScale / inSampleSize;

    return new Pair(inSampleSize, desiredScale);
  }


  private String getFileFormat(String filePath) {
    // check file format
    String fileFormat = filePath.substring(filePath.lastIndexOf(".") + 1);
    if (!"jpg".equalsIgnoreCase(fileFormat) && !"jpeg".equalsIgnoreCase(fileFormat)
        && !"png".equalsIgnoreCase(fileFormat) && !"heic".equalsIgnoreCase(fileFormat)
        && !"dng".equalsIgnoreCase(fileFormat) && !"gif".equalsIgnoreCase(fileFormat)) {
      fileFormat = "png";
    }
    return fileFormat;
  }

  /**
   * Same two-pass decode as resizeImage, but it never checks canResize, so small images come back
   * at scale 1. Returns null for a null descriptor or an undecodable image.
   */
  private Bitmap getResizeBitmap(FileDescriptor fileDescriptor) {
    if (fileDescriptor == null) {
      return null;
    }
    BitmapFactory.Options justBoundsOpts = new BitmapFactory.Options();
    justBoundsOpts.inJustDecodeBounds = true;
    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, justBoundsOpts);
    final Pair<Integer, Float> inSampleSizeAndDesiredScale =
        calculateInSampleSizeAndDesiredScale(justBoundsOpts);
    Log.i(TAG, "getResizeBitmap:inSampleSize=" + inSampleSizeAndDesiredScale.first
        + ", desiredScale=" + inSampleSizeAndDesiredScale.second);
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inDither = false;
    options.inSampleSize = inSampleSizeAndDesiredScale.first.intValue();
    options.inScaled = false;
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

    options.inJustDecodeBounds = false;
    final Bitmap srcBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    if (srcBitmap == null) {
      return null;
    }

    final Matrix matrix = new Matrix();
    matrix.postScale(inSampleSizeAndDesiredScale.second.floatValue(),
        inSampleSizeAndDesiredScale.second.floatValue());
    Bitmap resizedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(),
        matrix, true);
    // Bitmap.createBitmap can return the source itself when nothing changes, so recycling it then
    // would also destroy the result.
    if (resizedBitmap != srcBitmap) {
      srcBitmap.recycle();
    }
    return resizedBitmap;
  }

  /**
   * True when one side is more than twice the other. 1001x500 counts as a panorama, 1000x500 does
   * not.
   */
  private boolean isSimilarPanorama(int width, int height) {
    if (width > height * 2 || height > width * 2) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Path for images reachable only through a content URI. It writes the copy to the temp folder
   * and copies only the orientation tag from the source. Any exception, including from a title
   * with no dot or a null bitmap at compress, ends in false.
   */
  private boolean resizeByUri(SAGalleryLocalImage localImage) {
    boolean isResize = false;
    FileOutputStream out = null;
    ParcelFileDescriptor parcelFileDescriptor = null;
    Bitmap resizedBitmap = null;
    try {
      SAGallerySameNameCheckUtil sameNameCheckUtil = new SAGallerySameNameCheckUtil();
      // The size value is appended to the copy's name: title "a.jpg" with size 1234 gives
      // "a_1234.jpg" in the temp folder.
      long imageId = localImage.size;
      String imageTitle = localImage.title.substring(0, localImage.title.lastIndexOf("."));

      String fileFormat = getFileFormat(localImage.title);
      if ("gif".equalsIgnoreCase(fileFormat)) {
        Log.i(TAG, "resizeByUri not support gif image : " + Log.getEncodedString(localImage.path));
        return false;
      }

      String dirPath = SAGalleryAppFeatures.getApplicationContext()
          .getFilesDir().toString() + TEMP_DIR_NAME;
      String fileName = dirPath + imageTitle + "_" + imageId + "." + fileFormat;

      parcelFileDescriptor = SAGalleryAppFeatures.getApplicationContext()
          .getContentResolver().openFileDescriptor(localImage.fileUri, "r", null);
      // The descriptor stays open until the finally block because updateExifInfo reads EXIF from
      // it after the copy is written.
      resizedBitmap = getResizeBitmap(parcelFileDescriptor.getFileDescriptor());
      Log.i(TAG, "resizeByUri: resizedBitmap= " + (resizedBitmap != null));

      File dir = new File(dirPath);
      if (!dir.isDirectory()) {
        try {
          dir.mkdirs();
        } catch (Exception e) {
          Log.e(TAG, "mkdirs: Exception caught while creating directory ", e);
          return false;
        }
      }

      out = new FileOutputStream(fileName);

      // Only a "png" extension selects PNG; every other accepted format, heic and dng included, is
      // encoded as JPEG at quality 100.
      if ("png".equalsIgnoreCase(fileFormat)) {
        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      } else {
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      }

      // The name returned here, not fileName, is the path recorded and given EXIF data.
      String resultName = sameNameCheckUtil.checkSameName(fileName);
      if (!"png".equalsIgnoreCase(fileFormat)) {
        updateExifInfo(parcelFileDescriptor.getFileDescriptor(), resultName);
      }
      mResizedImagePath = resultName;
      isResize = true;
      Log.i(TAG, "resizeByUri Success: " + Log.getEncodedString(resultName));
    } catch (Exception e) {
      Log.e(TAG, "resizeByUri: fail " + e.getMessage());
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (Exception e) {
          Log.e(TAG, "resizeByUri: close FileOutputStream fail " + e.getMessage());
        }
      }
      if (parcelFileDescriptor != null) {
        try {
          parcelFileDescriptor.close();
        } catch (Exception e) {
          Log.e(TAG, "resizeByUri: close parcelFileDescriptor fail " + e.getMessage());
        }
      }
      if (resizedBitmap != null && !resizedBitmap.isRecycled()) {
        resizedBitmap.recycle();
      }
    }
    return isResize;
  }

  /**
   * Writes each tag captured in exifInfo that is non-null into the file at filePath;
   * saveAttributes then rewrites that file. Exceptions go to the caller, which treats them as a
   * failed resize.
   */
  private void saveImageInfo(String filePath, ExifInformation exifInfo) throws Exception {
    ExifInterface exif = new ExifInterface(filePath);

    if (exifInfo.dateTime != null) {
      exif.setAttribute(ExifInterface.TAG_DATETIME, exifInfo.dateTime);
    }
    if (exifInfo.orientation != null) {
      exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifInfo.orientation);
    }
    if (exifInfo.gpsAltitude != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, exifInfo.gpsAltitude);
    }
    if (exifInfo.gpsAltitudeRef != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, exifInfo.gpsAltitudeRef);
    }
    if (exifInfo.gpsDateStamp != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, exifInfo.gpsDateStamp);
    }
    if (exifInfo.gpsLatitude != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, exifInfo.gpsLatitude);
    }
    if (exifInfo.gpsLatitudeRef != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, exifInfo.gpsLatitudeRef);
    }
    if (exifInfo.gpsLongitude != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, exifInfo.gpsLongitude);
    }
    if (exifInfo.gpsLongitudeRef != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, exifInfo.gpsLongitudeRef);
    }
    if (exifInfo.gpsProcessMethod != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, exifInfo.gpsProcessMethod);
    }
    if (exifInfo.gpsTimeStamp != null) {
      exif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, exifInfo.gpsTimeStamp);
    }
    exif.saveAttributes();
  }

  /**
   * Copies only the orientation tag, and only when the source has one. Errors are logged and
   * swallowed, so resizeByUri still reports success.
   */
  private void updateExifInfo(FileDescriptor srcFd, String targetFilePath) {
    String orientation = null;
    try {
      ExifInterface srcExif = new ExifInterface(srcFd);
      orientation = srcExif.getAttribute(ExifInterface.TAG_ORIENTATION);
      if (!TextUtils.isEmpty(orientation)) {
        ExifInterface resultExif = new ExifInterface(targetFilePath);
        resultExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
        resultExif.saveAttributes();
      }
    } catch (Exception e) {
        Log.e(TAG, "updateExifInfo fail " + e.getMessage());
    }
  }

  /**
   * Snapshot of date, orientation and GPS tags read from the source before decoding, because the
   * compressed copy starts with no metadata from the source.
   */
  public static class ExifInformation {
    String dateTime;
    String orientation;
    String gpsAltitude;
    String gpsAltitudeRef;
    String gpsDateStamp;
    String gpsLatitude;
    String gpsLatitudeRef;
    String gpsLongitude;
    String gpsLongitudeRef;
    String gpsProcessMethod;
    String gpsTimeStamp;

    public ExifInformation(String filePath) {
      try {
        ExifInterface exif = new ExifInterface(filePath);
        dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
        orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
        gpsAltitude = exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE);
        gpsAltitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF);
        gpsDateStamp = exif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP);
        gpsLatitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        gpsLatitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        gpsLongitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        gpsLongitudeRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        gpsProcessMethod = exif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD);
        gpsTimeStamp = exif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Depth-first delete, because File.delete fails on a directory that still holds entries. The
   * results of child deletes are ignored. If path is a plain file, listFiles returns null and the
   * file itself is deleted.
   */
  public boolean deleteDir(String path) {
    File file = new File(path);
    //now returns an array of all files.
    File[] files = file.listFiles();
    if (files != null) {
      for (File f : files) {
        if (f.isDirectory()) {
          deleteDir(f.getAbsolutePath()); //call the function again recursively.
        } else { //subfile
          try {
            f.delete();
          } catch (Exception e) {
            e.printStackTrace();
            return false;
          }
        }
      }
    }
    // Result reflects only the top entry, so it is false if any child was left behind.
    return file.delete();
  }

  public boolean deleteTempDir() {
    Log.i(TAG, "deleteTempDir");
    boolean deleteResult = false;

    // With no application context the temp folder cannot be located, so nothing is deleted.
    if (SAGalleryAppFeatures.getApplicationContext() == null) {
      return deleteResult;
    }

    final String dirPath = SAGalleryAppFeatures.getApplicationContext().getFilesDir().toString()
        + TEMP_DIR_NAME;
    deleteResult = deleteDir(dirPath);

    return deleteResult;
  }

  public boolean deleteTempFile(String filePath) {
    Log.i(TAG, "deleteTempFile : " + Log.getEncodedString(filePath));

    if (SAGalleryAppFeatures.getApplicationContext() == null) {
      return false;
    }

    boolean deleteResult = false;

    final String dirPath = SAGalleryAppFeatures.getApplicationContext().getFilesDir().toString()
        + TEMP_DIR_NAME;
    // Deletes only paths containing the temp folder path. A fallback path holding the original
    // image, as set by resizeImage, is therefore left alone.
    if (filePath != null && filePath.contains(dirPath)) {
      File file = new File(filePath);
      deleteResult = file.delete();
    }

    return deleteResult;
  }

  /**
   * After a local resize, this is the copy's path on success or the original path on failure. A
   * failed URI resize leaves the earlier value.
   */
  public String getResizedImagePath() {
    return mResizedImagePath;
  }

  /**
   * Multiply source coordinates by this to map them onto the resized image, for example 0.18 for a
   * 4000x3000 source.
   */
  public float getScaledRate() {
    return mScaledRate;
  }

  public boolean resizeImage(SAGalleryLocalImage image) {
    String imagePath = image.path;
    File imageFile = new File(imagePath);

    // A URI resize is attempted only when the file is absent, a URI exists and resizing is
    // supported. A missing file without that path falls to the else branch and returns false.
    if (!imageFile.exists() && image.fileUri != null) {
      if (SAGalleryAppFeatures.isSupportResize()) {
        return resizeByUri(image);
      }
    }

    SAGallerySameNameCheckUtil sameNameCheckUtil = new SAGallerySameNameCheckUtil();
    boolean isResize = false;

    // Defaults are set first, so every local failure leaves the caller with the original path and
    // scale 1.
    mResizedImagePath = imagePath;
    mScaledRate = 1.0f;

    if (SAGalleryAppFeatures.isSupportResize() && imageFile.exists()) {
      Bitmap srcBitmap = null;
      Bitmap resizeBitmap = null;
      FileOutputStream out = null;

      try {
        String convertFileName;
        // Shared-album images take their name and extension from the title rather than from the
        // file on disk.
        if (image.isSharedAlbum) {
          convertFileName = image.title;
        } else {
          convertFileName = imageFile.getName();
        }
        long imageId = image.size;
        String imageTitle = convertFileName.substring(0, convertFileName.lastIndexOf("."));

        String fileFormat = getFileFormat(convertFileName);
        if ("gif".equalsIgnoreCase(fileFormat)) {
          Log.i(TAG, "Failed resize - gif image : " + Log.getEncodedString(imagePath));
          return false;
        }

        ExifInformation exif = new ExifInformation(imagePath);
        String dirPath = SAGalleryAppFeatures.getApplicationContext()
            .getFilesDir().toString() + TEMP_DIR_NAME;
        String fileName = dirPath + imageTitle + "_" + imageId + "." + fileFormat;

        BitmapFactory.Options justBoundsOpts = new BitmapFactory.Options();
        justBoundsOpts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, justBoundsOpts);
        final Pair<Integer, Float> inSampleSizeAndDesiredScale =
            calculateInSampleSizeAndDesiredScale(justBoundsOpts);
        // Small images return false here, before any full decode, and keep the default original
        // path.
        if (!canResize) {
          return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inSampleSize = inSampleSizeAndDesiredScale.first.intValue();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        srcBitmap = BitmapFactory.decodeFile(imagePath, options);
        if (srcBitmap == null) {
          Log.i(TAG, "Failed resize - srcBtimap is null. : " + Log.getEncodedString(imagePath));
          return false;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(inSampleSizeAndDesiredScale.second.floatValue(),
            inSampleSizeAndDesiredScale.second.floatValue());
        // srcBitmap and resizeBitmap can be the same object, which is why the finally block checks
        // isRecycled before each recycle.
        resizeBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(),
            matrix, true);

        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
          try {
            dir.mkdirs();
          } catch (Exception e) {
            Log.e(TAG, "mkdirs: Exception caught while creating directory ", e);
            return false;
          }
        }

        out = new FileOutputStream(fileName);

        if ("png".equalsIgnoreCase(fileFormat)) {
            resizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } else {
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // EXIF is written to the resolved name after the bitmap is written, since saveAttributes
        // rewrites an existing file.
        String resultName = sameNameCheckUtil.checkSameName(fileName);
        if (!"png".equalsIgnoreCase(fileFormat)) {
          saveImageInfo(resultName, exif);
        }
        mResizedImagePath = resultName;
        isResize = true;
        Log.i(TAG, "Success resize : " + Log.getEncodedString(resultName));
      } catch (Exception e) {
        Log.i(TAG, "Failed resize - exception occurred : " + Log.getEncodedString(imagePath));
        e.printStackTrace();
      } finally {
        // An exception thrown after the size calculation has left mScaledRate below 1, so it is
        // reset to match the original path.
        if (!isResize) {
          mScaledRate = 1.0f;
        }
        if (out != null) {
          try {
            out.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
          srcBitmap.recycle();
        }

        if (resizeBitmap != null && !resizeBitmap.isRecycled()) {
          resizeBitmap.recycle();
        }
      }
    } else {
      Log.i(TAG, "Failed resize - resize not support or file not exist : " +
          Log.getEncodedString(imagePath));
      return false;
    }
    return isResize;
  }
}
