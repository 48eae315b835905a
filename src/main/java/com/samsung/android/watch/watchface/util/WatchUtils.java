/*
 * Static helpers for image-format detection, drawable-to-bitmap conversion, value clamping, arc
 * paths, color parsing and blending, complication lookups and receiver removal. detectImageType
 * reads a file's leading bytes, and detectImageTypeFromBytes matches them against the signature
 * arrays filled by the static block. The class also holds process-wide mutable state: the
 * directory strings and bitmapCache. BitmapLoader uses baseDirectory as the folder for image
 * files.
 */
package com.samsung.android.watch.watchface.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.wear.watchface.complications.data.ComplicationText;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.util.BoundaryChecker.ValuePosition;
import com.samsung.android.watch.watchface.util.ImageFileFormatChecker.ImageType;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;

import unnamed.StringFormatter;

public abstract class WatchUtils {
    /**
     * Signature arrays, filled in the static block, that detectImageTypeFromBytes matches against
     * the start of a file's header.
     */
    public static final byte[] BMP_SIGNATURE;
    public static final byte[] GIF89A_SIGNATURE;
    public static final byte[] GIF87A_SIGNATURE;
    public static final byte[] JPEG_SIGNATURE;
    public static final byte[] PNG_SIGNATURE;
    /**
     * Read by BitmapLoader as the folder searched before the assets; nothing in this class assigns
     * it, so it is null until a caller does.
     */
    public static String baseDirectory;
    /** Bitmaps of the faces' files, read once by BitmapLoader.getCachedBitmap. */
    public static final java.util.HashMap<String, Bitmap> bitmapCache = new java.util.HashMap<>();
    public static String cacheDirectory;
    public static String tempDirectory;

    static {
        BMP_SIGNATURE = new byte[]{(byte) 66, (byte) 77};
        PNG_SIGNATURE = new byte[]{(byte) -119, (byte) 80, (byte) 78, (byte) 71, (byte) 13, (byte) 10, (byte) 26, (byte) 10};
        GIF87A_SIGNATURE = new byte[]{(byte) 71, (byte) 73, (byte) 70, (byte) 56, (byte) 55, (byte) 97};
        GIF89A_SIGNATURE = new byte[]{(byte) 71, (byte) 73, (byte) 70, (byte) 56, (byte) 57, (byte) 97};
        JPEG_SIGNATURE = new byte[]{(byte) 255, (byte) 216, (byte) 255};
    }

    public static boolean startsWithBytes(byte[] bytes, byte[] prefix) {
        // A buffer shorter than the prefix cannot match, and an empty prefix matches any buffer.
        if (bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    public static Bitmap drawableToSquareBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable is cropped straight from its bitmap: a 300x200 bitmap gives a 200x200
        // square starting at (50, 0).
        if (drawable instanceof BitmapDrawable) {
            AppLog.debug("DrawableToBitmap", "data loaded: instanceof BitmapDrawable");
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int min = Math.min(width, height);
            return Bitmap.createBitmap(bitmap, (width - min) / 2, (height - min) / 2, min, min);
        }
        AppLog.debug("DrawableToBitmap", "data loaded: instanceof " + drawable);
        // Other drawables need a positive intrinsic size, since Bitmap.createBitmap rejects a
        // width or height of zero or less.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int min = Math.min(intrinsicWidth, intrinsicHeight);
        // Shift the drawable so its center lands in the square bitmap
        int offsetX = (intrinsicWidth - min) / 2;
        int offsetY = (intrinsicHeight - min) / 2;
        Bitmap createBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // For a 120x80 drawable, min is 80 and offsetX is 20, so the bounds (-20, 0, 100, 80) put
        // its middle 80 columns into the bitmap.
        drawable.setBounds(-offsetX, -offsetY, intrinsicWidth - offsetX, intrinsicHeight - offsetY);
        drawable.draw(canvas);
        return createBitmap;
    }

    public static float clampToRange(float fNumberF, float fNumberT, float fNumber) {
        ValuePosition position = ValuePosition.VALUE_POSITION_BETWEEN_FROM_TO;
        // The bounds may come in either order, and each side snaps to its own bound: with from =
        // 10 and to = 0, 12 gives 10, -3 gives 0 and 5 stays 5. Float.compare ranks NaN above
        // every number, so with from < to a NaN value returns to.
        if (Float.compare(fNumberF, fNumberT) < 0) {
            if (Float.compare(fNumber, fNumberF) < 0) {
                position = ValuePosition.VALUE_POSITION_OUTSIDE_FROM;
            } else if (Float.compare(fNumber, fNumberT) > 0) {
                position = ValuePosition.VALUE_POSITION_OUTSIDE_TO;
            }
        } else if (Float.compare(fNumber, fNumberF) > 0) {
            position = ValuePosition.VALUE_POSITION_OUTSIDE_FROM;
        } else if (Float.compare(fNumber, fNumberT) < 0) {
            position = ValuePosition.VALUE_POSITION_OUTSIDE_TO;
        }
        switch (position) {
            case VALUE_POSITION_OUTSIDE_FROM:
                return fNumberF;
            case VALUE_POSITION_OUTSIDE_TO:
                return fNumberT;
            case VALUE_POSITION_BETWEEN_FROM_TO:
            default:
                return fNumber;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            AppLog.debug("DrawableToBitmap", "data loaded: instanceof BitmapDrawable");
            // Returns the drawable's own bitmap, not a copy, so changing or recycling it affects
            // the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        AppLog.debug("DrawableToBitmap", "data loaded: instanceof " + drawable);
        // Other drawables are drawn at their intrinsic size, which must be positive for
        // createBitmap to succeed.
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Arc of a circle centered at (centerX, centerY) with the given radius, starting at startAngle and sweeping sweepAngle
     * degrees. For example, center (100, 100) and radius 50 give the oval (50, 50)-(150, 150).
     */
    public static final Path createArcPath(float centerX, float centerY, float radius, float startAngle, float sweepAngle) {
        Path path = new Path();
        RectF rectF = new RectF(0.0f, 0.0f, 2.0f * radius, 2.0f * radius);
        rectF.offset(centerX - radius, centerY - radius);
        // Angles are in degrees, with 0 at the positive x axis, and positive sweeps turn clockwise
        // on screen.
        path.addArc(rectF, startAngle, sweepAngle);
        return path;
    }

    public static Object getLastElement(ArrayList list) {
        Object lastElement;
        Object result = null;
        // A null or empty list gives null, as does a list whose last element is null.
        if (list == null || list.isEmpty()) {
            lastElement = null;
        } else {
            lastElement = list.get(list.size() - 1);
        }
        if (lastElement != null) {
            result = lastElement;
        }
        return result;
    }

    public static long getNextChangeTimeMillis(ComplicationText complicationText, Instant instant) {
        Instant nextChangeTime = complicationText.getNextChangeTime(instant);
        // Instant.MAX and any instant too far out for toEpochMilli, which throws
        // ArithmeticException on overflow, both map to Long.MAX_VALUE.
        if (nextChangeTime.equals(Instant.MAX)) {
            return Long.MAX_VALUE;
        }
        try {
            return nextChangeTime.toEpochMilli();
        } catch (ArithmeticException unused) {
            return Long.MAX_VALUE;
        }
    }

    public static ServiceInfo getPublicComplicationServiceInfo(Context context, ComponentName componentName) {
        // The component is logged before the null checks, so even a null context or component
        // leaves a log line.
        Log.d("PublicComplicationNameUtil", "getPublicCompServiceInfo: componentName = [" + componentName + "]");
        if (context == null) {
            return null;
        }
        if (componentName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getServiceInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("PublicComplicationNameUtil", "getPublicCompServiceInfo: exception message = [" + e.getMessage() + "]");
            return null;
        }
    }

    public static ImageType detectImageType(FileDescriptor fileDescriptor) {
        byte[] header = new byte[24];
        byte[] trailer = new byte[2];
        try {
            FileInputStream fileInputStream = new FileInputStream(fileDescriptor);
            try {
                // Read the header bytes and the last two bytes of the file
                long remoteSize = fileInputStream.getChannel().size();
                // For a 1000-byte file the header read leaves the position at 24. The skip of 1000
                // - 24 - 2 = 974 moves it to 998, and the trailer gets bytes 998 and 999.
                fileInputStream.read(header, 0, header.length);
                fileInputStream.skip((remoteSize - header.length) - ((long) trailer.length));
                fileInputStream.read(trailer, 0, trailer.length);
                // Only the header decides the type; the trailer is used only in the failure log.
                ImageType fromBytes = detectImageTypeFromBytes(header, trailer);
                fileInputStream.close();
                return fromBytes;
            } catch (Throwable th) {
                fileInputStream.close();
                throw th;
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers do not declare IOException.
            throw new RuntimeException(e);
        }
    }

    public static ImageType detectImageTypeFromBytes(byte[] header, byte[] trailer) {
        // Checks run in a fixed order (GIF, PNG, BMP, then JPG) and the first prefix match wins;
        // no match is logged and gives UNKNOWN.
        if (startsWithBytes(header, GIF87A_SIGNATURE) || startsWithBytes(header, GIF89A_SIGNATURE)) {
            return ImageType.GIF;
        }
        if (startsWithBytes(header, PNG_SIGNATURE)) {
            return ImageType.PNG;
        }
        if (startsWithBytes(header, BMP_SIGNATURE)) {
            return ImageType.BMP;
        }
        if (startsWithBytes(header, JPEG_SIGNATURE)) {
            return ImageType.JPG;
        }
        Log.e("ImageFileFormatChecker", "It is not normal image file");
        Log.e("ImageFileFormatChecker", String.format("start byte : " + header));
        Log.e("ImageFileFormatChecker", String.format("end byte : " + trailer));
        return ImageType.UNKNOWN;
    }

    public static ImageType getImageTypeFromMimeType(String mimeType) {
        // Matching is exact and case-sensitive. A null mimeType throws NullPointerException, and
        // any unlisted type is logged and mapped to RAW.
        if (mimeType.equals("image/gif")) {
            return ImageType.GIF;
        }
        if (mimeType.equals("image/png")) {
            return ImageType.PNG;
        }
        if (mimeType.equals("image/jpeg")) {
            return ImageType.JPG;
        }
        if (mimeType.equals("image/bmp")) {
            return ImageType.BMP;
        }
        if (mimeType.equals("image/webp")) {
            return ImageType.GIF;
        }
        Log.e("ImageFileFormatChecker", "mimeType: " + mimeType);
        return ImageType.RAW;
    }

    public static final boolean isSamsungDevice() {
        String model = Build.MODEL;
        // Models starting with either listed prefix report false whatever their manufacturer.
        // Otherwise the manufacturer is compared ignoring case, and a null manufacturer gives
        // false.
        if (model != null && (model.startsWith("SM-G900FG") || Build.MODEL.startsWith("GT-I9505G"))) {
            Log.i("JDOE", "SamsungGEDModel : " + model);
            return false;
        }
        String manufacturer = Build.MANUFACTURER;
        return "SAMSUNG".equalsIgnoreCase(manufacturer);
    }

    public static int multiplyColors(int c1, int c2) {
        // Each channel, alpha included, is scaled to 0..1 and multiplied with its partner, then
        // toArgb rounds back to 0..255. For 0xFF808080 times 0xFFFF0000, red is 128/255 x 1, which
        // rounds to 128; green and blue become 0 and alpha stays 255, giving 0xFF800000.
        float cr1 = Color.red(c1) / 255.0f;
        float cg1 = Color.green(c1) / 255.0f;
        float cb1 = Color.blue(c1) / 255.0f;
        float ca1 = Color.alpha(c1) / 255.0f;
        float cr2 = Color.red(c2) / 255.0f;
        float cg2 = Color.green(c2) / 255.0f;
        float cb2 = Color.blue(c2) / 255.0f;
        float ca2 = Color.alpha(c2) / 255.0f;
        return Color.valueOf(cr1 * cr2, cg1 * cg2, cb1 * cb2, ca1 * ca2).toArgb();
    }

    public static int multiplyArgb(int c1, int c2) {
        // Same per-channel product as multiplyColors, so the example there holds here too.
        float cr1 = Color.red(c1) / 255.0f;
        float cg1 = Color.green(c1) / 255.0f;
        float cb1 = Color.blue(c1) / 255.0f;
        float ca1 = Color.alpha(c1) / 255.0f;
        float cr2 = Color.red(c2) / 255.0f;
        float cg2 = Color.green(c2) / 255.0f;
        float cb2 = Color.blue(c2) / 255.0f;
        float ca2 = Color.alpha(c2) / 255.0f;
        return Color.valueOf(cr1 * cr2, cg1 * cg2, cb1 * cb2, ca1 * ca2).toArgb();
    }

    public static int parseHexColor(String color) {
        // The string must start with '#' or an IllegalArgumentException is thrown; an empty string
        // fails earlier, in charAt(0), with StringIndexOutOfBoundsException.
        if (color.charAt(0) != '#') {
            throw new IllegalArgumentException("Unknown color: ".concat(color));
        }
        // "#RRGGBBnn%" form: alpha given as a percentage
        if (StringFormatter.charAt(1, color) == '%') {
            // Characters 1 to 6 are the RGB hex digits, and the rest minus the last character is a
            // percentage scaled into the alpha byte. For #FF000050%, rgb is 0xFF0000 and alpha is
            // 255 x 50 / 100 = 127, giving 0x7FFF0000.
            long rgb = Long.parseLong(color.substring(1, 7), 16);
            return (((255 * Integer.parseInt(color.substring(7, color.length() - 1))) / 100) & 255) << 24 | (((int) rgb) & 16777215);
        }
        // Any other form goes to Color.parseColor, which accepts #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException otherwise.
        return Color.parseColor(color);
    }

    public static int parseHexColorWithAlpha(String hexString) {
        // Parses exactly as parseHexColor does, including the percentage-alpha branch and its
        // errors.
        if (hexString.charAt(0) != '#') {
            throw new IllegalArgumentException("Unknown color: ".concat(hexString));
        }
        if (StringFormatter.charAt(1, hexString) == '%') {
            long color = Long.parseLong(hexString.substring(1, 7), 16);
            return (((255 * Integer.parseInt(hexString.substring(7, hexString.length() - 1))) / 100) & 255) << 24 | (((int) color) & 16777215);
        }
        return Color.parseColor(hexString);
    }

    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        try {
            // Any exception, such as the IllegalArgumentException for a receiver that is not
            // registered, is logged and swallowed, so callers can unregister without checking
            // first.
            context.unregisterReceiver(receiver);
        } catch (Exception exception) {
            AppLog.error("BroadcastReceiverUtil", "failed to unregisterReceiver!!", exception);
        }
    }
}
