/*
 * Resolves a named avatar to the images a watch face draws: a preview or cover bitmap and
 * per-animation ambient backgrounds. The constructor stores the name, using default_female for
 * null or empty, and calls updatePath once. updatePath fixes pathType and previewPath, and
 * avatarPath for the two default figures and for custom avatars that are found. Every getter then
 * reads those fields. Built-in names map to bundled assets, while any other name is looked up
 * under resourceFolderPath, where a square cropped preview may be written to disk as a side
 * effect; if no preview file exists, the avatar becomes default_animation.
 */
package com.samsung.android.watchfaces.aremoji;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AREmojiAvatar {
    private static final String TAG = "AREmojiAvatar";
    public static final String DEFAULT_MALE = "default_male";
    public static final String DEFAULT_FEMALE = "default_female";
    public static final String DEFAULT_ANIMATION = "default_animation";
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.aremoji";
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService";
    public static final String ID = "id_";

    private static final String DEFAULT_MALE_PREVIEW_NAME = "AREmoji_male_preview.png";
    private static final String DEFAULT_FEMALE_PREVIEW_NAME = "AREmoji_female_preview.png";
    public static final String DEFAULT_ANIMATION_PREVIEW_NAME = "default_animation.png";

    private static final String AR_EMOJI_GALLERY_FOLDER_PATH = "galleryFolder/";
    private static final String AVATAR_ID_TEMP_PREFIX = "aremoji_resource_update/";
    private static final String AVATAR_MODEL_POSTFIX = "/model.gltf";
    private static final String AVATAR_PATH_POSTFIX = "_optimized";
    private static final String LARGE_AVATAR_PATH_POSTFIX = "_Large";
    private static final String AVATAR_DIR = "avatar/";
    private static final String AVATAR_TEMP_DIR = "avatar_temp/";
    private static final int PREVIEW_TARGET_WIDTH = 450;
    private static final int PREVIEW_TARGET_HEIGHT = 450;
    private static final int PREVIEW_SMALL_WIDTH = 144;
    /**
     * The large image is drawn 135 px left of the canvas origin, so on the 450x450 canvas a 720 px
     * wide source shows its columns 135 to 584, its central 450.
     */
    private static final int PREVIEW_CROP_OFFSET_LEFT = -135;
    private static final int PREVIEW_CROP_OFFSET_TOP = 0;

    private final BitmapLoader imageLoader;
    private final InstanceContext context;
    private String avatarName;
    private String avatarPath;
    /**
     * Lazy cache for getCoverImage; it stays null until the first successful load.
     */
    private Bitmap coverImage;
    /**
     * Chooses how previewPath is loaded and where ambient backgrounds live: ASSET names are
     * resolved through imageLoader, while FILE paths are opened directly.
     */
    private ResourcePathType pathType;
    private String previewPath;
    /**
     * Prefixed verbatim to generated paths, so it needs a trailing separator for them to nest.
     */
    private String resourceFolderPath;

    public static enum ResourcePathType {
        ASSET,
        FILE
    }

    public AREmojiAvatar(final InstanceContext context, final String s, final String resourceFolderPath) {
        this.context = context;
        this.resourceFolderPath = resourceFolderPath;
        this.imageLoader = new BitmapLoader(context);
        // Null or empty names fall back to the default female figure, so updatePath always
        // switches on a non-null string.
        if (s == null || s.isEmpty()) {
            this.avatarName = "default_female";
        }
        else {
            this.avatarName = s;
        }
        Log.d("AREmojiAvatar", "Name: " + s);
        // Resolves every derived field now; for custom names this reads and may write files, so
        // construction does disk I/O.
        this.updatePath();
    }

    /**
     * Returns the preview path for a custom avatar. When the large image exists and decodes, it
     * regenerates the cropped copy from it; otherwise it returns the cropped copy if present, else
     * the gallery path, which may not exist either.
     */
    private String preparePreviewImage(final String s, final String s2, final String s3) {
        WFLog.d("AREmojiAvatar", "preparePreviewImage(): filesDir: " + s + " baseDir:" + s2 + " avatarNameStripped:" + s3);
        // With filesDir F, baseDir B, favorite id 7 and name abc: the preview is
        // FBid_7/galleryFolder/abc.png, the large image is FBabc_Large.png, and the cropped copy
        // is FBid_7/galleryFolder/abc_optimized.png.
        String previewFilepath = s + s2 + "id_" + this.context.getFavoriteId() + File.separator + "galleryFolder/" + s3 + ".png";
        String largePreviewFilepath = s + s2 + s3 + "_Large.png";
        String previewCroppedFilepath = s + s2 + "id_" + this.context.getFavoriteId() + File.separator + "galleryFolder/" + s3 + "_optimized.png";
        WFLog.d("AREmojiAvatar", "preparePreviewImage(): previewFilepath: " + previewFilepath + " largePreviewFilepath: " + largePreviewFilepath + " previewCroppedFilepath: " + previewCroppedFilepath );
        final File previewImage = new File(previewCroppedFilepath);
        android.util.Log.i(TAG, "create preview image!!");
        final File file = new File(largePreviewFilepath);
        if (file.exists()) {
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(file.toString());
            } catch (Exception e) {
                Log.e("ImageLoader", "failed to load file!! file:" + file.toString());
            }
            // A large image that is present but cannot be decoded is treated like a missing one.
            if (bitmap == null) {
                return previewImage.exists() ? previewCroppedFilepath : previewFilepath;
            }
            final Bitmap bitmap2 = Bitmap.createBitmap(PREVIEW_TARGET_WIDTH, PREVIEW_TARGET_HEIGHT, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap2);
            Paint paint = new Paint();
            // Fills with opaque black, so any area the shifted source does not cover stays black
            // instead of transparent, for example the right edge when the source is under 585 px
            // wide.
            canvas.drawColor(-16777216);
            canvas.drawBitmap(bitmap, (float) PREVIEW_CROP_OFFSET_LEFT, (float) PREVIEW_CROP_OFFSET_TOP, paint);
            // Overwrites any earlier cropped file. The galleryFolder directory must already exist,
            // and a write failure is only logged while the cropped path is still returned below.
            try (FileOutputStream out = new FileOutputStream(previewImage)) {
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } catch (IOException e) {
                android.util.Log.i(TAG, e.toString());
            }
        }
        else {
            if (previewImage.exists()) {
                return previewCroppedFilepath;
            }
            android.util.Log.e(TAG, "preview image not found!!");
            return previewFilepath;
        }
        return previewCroppedFilepath;
    }

    private void updatePath() {
        android.util.Log.d(TAG, "updatePath()");
        // Built-in names take fixed bundled previews; every other name is treated as a custom
        // avatar on disk.
        switch (this.avatarName) {
            case "default_animation":
                this.pathType = ResourcePathType.ASSET;
                // Only pathType and previewPath are set here; avatarPath keeps its previous value,
                // which is null on first construction.
                this.previewPath = "default_animation.png";
                break;
            case "default_male":
                this.avatarPath = this.avatarName;
                this.pathType = ResourcePathType.ASSET;
                this.previewPath = "AREmoji_male_preview.png";
                break;
            case "default_female":
                this.avatarPath = this.avatarName;
                this.pathType = ResourcePathType.ASSET;
                this.previewPath = "AREmoji_female_preview.png";
                break;
            default: {
                final String absolutePath = this.resourceFolderPath;
                final StringBuilder sb = new StringBuilder();
                sb.append("com.samsung.android.watch.watchface.aremoji");
                final String value = File.separator;
                sb.append(value);
                sb.append("com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService");
                sb.append(value);
                String substring;
                // 0x18 is 24, the length of the aremoji_resource_update/ prefix, so
                // aremoji_resource_update/abc is stripped to abc.
                if (this.avatarName.startsWith("aremoji_resource_update/")) {
                    substring= this.avatarName.substring(0x18);
                }
                else {
                    substring = this.avatarName;
                }
                WFLog.d("AREmojiAvatar", "updatePath(): filesDir: " + absolutePath + " baseDir: " + sb + " avatarNameStripped: " +substring );
                final String previewImage = this.preparePreviewImage(absolutePath, sb.toString(), substring);

                WFLog.d("AREmojiAvatar", "updatePath(): previewFilepath: " + previewImage);
                // When no preview file exists, the avatar is replaced by default_animation, so
                // getAvatarName afterwards returns that name rather than the one passed in.
                if (!new File(previewImage).exists()) {
                    android.util.Log.e(TAG, "avatar[" + substring + "]  not found!!");
                    this.avatarName = "default_animation";
                    this.pathType = ResourcePathType.ASSET;
                    this.previewPath = "default_animation.png";
                }
                else {
                    // For custom avatars, avatarPath holds the same preview file path, which
                    // getAmbientBackgroundPath then extends.
                    this.avatarPath = previewImage;
                    this.pathType = ResourcePathType.FILE;
                    this.previewPath = previewImage;
                }
                break;
            }
        }
        android.util.Log.i(TAG, "avatarName[" + this.avatarName + "] pathType[" + this.pathType + "]");
        Log.d(TAG, "avatarPath:" + this.avatarPath);
    }

    /**
     * default_animation loads MP4/<s>.png through imageLoader. Other avatars use the file from
     * getAmbientBackgroundPath and fall back to the cover image when that file is absent.
     */
    public Bitmap getAmbientBackgroundImage(final String s) {
        if (this.avatarName.equals("default_animation")) {
            return this.imageLoader.loadBitmap("MP4/" + s + ".png");
        }
        final String ambientBackgroundPath = this.getAmbientBackgroundPath(s);
        File imagePath = new File(ambientBackgroundPath);
        if (imagePath.exists()) {
            WFLog.i(TAG, "ambient background found for animation:" + s);
            return BitmapLoader.loadBitmapFile(imagePath);
        }
        WFLog.i(TAG, "ambient background not found!! use cover image!!");
        return this.getCoverImage();
    }

    public String getAmbientBackgroundPath(final String s) {
        // For FILE avatars the name is appended beneath avatarPath; for example, avatarPath P and
        // s walk give P/ambient_bg_walk.png.
        if (this.pathType == ResourcePathType.FILE) {
            return this.avatarPath + File.separator + "ambient_bg_" + s + ".png";
        }
        // Asset avatars keep ambient backgrounds in filesDir/avatar/<avatarName>. The directory is
        // created here when missing, so even a lookup has this side effect, and the mkdirs result
        // is not checked.
        final String absolutePath = String.valueOf(this.context.getFilesDir());
        String format = absolutePath + File.separator + AVATAR_DIR + this.avatarName;
        File file = new File(format);
        if (!file.exists()) {
            file.mkdirs();
        }
        return format + File.separator + "ambient_bg_" + s + ".png";
    }

    public String getAvatarName() {
        return this.avatarName;
    }

    public String getAvatarPath() {
        return this.avatarPath;
    }

    public Bitmap getCoverImage() {
        // Cached after the first non-null load; a null result is retried on the next call.
        if (this.coverImage == null) {
            if (this.pathType == ResourcePathType.ASSET) {
                WFLog.d(TAG, "getCoverImage(): Asset");
                // The file under WatchUtils.baseDirectory, else the asset of that name.
                this.coverImage = this.imageLoader.loadBitmap(this.previewPath);
            }
            else {
                WFLog.d(TAG, "getCoverImage(): File");
                this.coverImage = BitmapLoader.loadBitmapFile(new File(this.previewPath));
            }
        }
        return this.coverImage;
    }

    public ResourcePathType getPathType() {
        return this.pathType;
    }
}
