/*
 * Shows a photo background on a 360x360 face and keeps it in step with a list of background
 * entries, each able to decode its own bitmap and report an identifier and an image format.
 * backgroundData holds the entries and backgroundDataCursor the index of the one shown.
 * replaceBackgroundData, replaceNextBackground and the observer merges lead to
 * prepareNextBackground, which sizes a new ImageWidget into backgroundNext and swaps it in through
 * applyNextBackground. Observer updates are merged by comparing identifiers, and the widget is
 * rebuilt only when the shown entry's identifier can no longer be found; an empty list falls back
 * to a bundled default image. Mode and lifecycle callbacks start or stop an animated background,
 * and the lock callback hides or shows it.
 */
package com.samsung.android.watchfaces.myphoto;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.event.EventSource;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageFileFormatChecker;
import com.samsung.android.watch.watchface.util.SquareBitmapDecoder;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.AnimatedImageWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.myphoto.util.BackgroundsPathUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * setBackgroundData must be called before onCreate, because onCreate builds the first widget from
 * backgroundData.
 */
public class MyPhotoBackgroundItem extends FaceItem {
    private static final String ID = "MyPhotoBackgroundItem";
    private static final String TAG = "MyPhotoBackgroundItem";
    private static final String DEFAULT_IMAGE_PATH = "photo_clock_default_bg.png";

    /**
     * background is the widget attached to the base widget; backgroundNext holds a prepared widget
     * until applyNextBackground moves it into background and clears this field.
     */
    private FaceWidget background;
    private FaceWidget backgroundNext;
    /**
     * Hidden child of the base widget where a GIF background waits under the NORMAL target until
     * resourceReadyListener reports it ready.
     */
    private FaceWidget loadingStage;

    private BitmapLoader imageLoader;
    private String backgroundDirectoryPath = "";

    /**
     * Entries in display order; the shown one is at backgroundDataCursor. The add path of an
     * observer merge caps the list at 19 entries.
     */
    private ArrayList<IBackgroundData> backgroundData;
    private EventSource listener;

    public MyPhotoBackgroundItem(@NonNull InstanceContext context, @NonNull Target target, String backgroundDirPath) {
        super(context, ID, target);
        backgroundDirectoryPath = backgroundDirPath;
    }

    /**
     * Merges an observer update with more entries than the current list. With an empty list there
     * is no current identifier, so the new first item is shown. Items already present keep their
     * order.
     */
    private void applyAddedBackgroundData(ArrayList<IBackgroundData> newBackgroundData) {
        boolean existingData;
        Log.d(TAG, "old background data : " + backgroundData.size() + " / " + backgroundDataCursor);
        // Captured before merging so the shown entry can be found again after new entries shift
        // the indices.
        String oldIdentifier = backgroundData.isEmpty() ? null : backgroundData.get(backgroundDataCursor).getIdentifer();
        // Each new entry whose identifier is not yet present is inserted at index 0, so new
        // entries end up first and in reverse of their order in newBackgroundData; current [X]
        // with new [A, B, X] gives [A, X], then [B, A, X].
        for(IBackgroundData idata : newBackgroundData){
            existingData = false;
            for(IBackgroundData odata : backgroundData){
                if(idata.getIdentifer().equals(odata.getIdentifer())){
                    existingData = true;
                    break;
                }
            }
            if(!existingData){
                Log.d(TAG, "new added background data : " + idata.getIdentifer());
                backgroundData.add(0, idata);
            }
        }
        // Keep at most 19 backgrounds
        if (backgroundData.size() > 19) {
            // Drops index 19 and up, the tail of the list; with 17 current and 4 added entries, 21
            // becomes 19 and the last two go. If the shown entry is among them, its identifier is
            // not found below and the widget is rebuilt at index 0.
            backgroundData.subList(19, backgroundData.size()).clear();
        }
        backgroundData.trimToSize();
        backgroundDataCursor = 0;
        for(int i = 0; i < backgroundData.size(); i++){
            if(backgroundData.get(i).getIdentifer().equals(oldIdentifier)){
                backgroundDataCursor = i;
                break;
            }
        }
        // Re-locates oldIdentifier; when it is absent, including the null of a previously empty
        // list, the cursor goes to 0 and the background is rebuilt.
        updateBackgroundIfIdentifierIsChanged(oldIdentifier);
    }

    /**
     * Swaps the prepared backgroundNext in as the shown background, so callers must have set
     * backgroundNext first. An outgoing animated widget is stopped and recycled before it is
     * detached, and the incoming one is hidden at once when the device is locked.
     */
    private void applyNextBackground() {
        if(background != null){
            if(background instanceof AnimatedImageWidget) {
                AnimatedImageWidget animatedImageWidget = (AnimatedImageWidget)background;
                animatedImageWidget.stop();
                animatedImageWidget.recycle();
            }
            background.unparent();
            background = null;
        }
        background = backgroundNext;
        backgroundNext = null;
        getBaseWidget().add(background);
        if(isDeviceLocked()){
            background.setVisible(false);
        }
    }

    /**
     * Handles an observer update with fewer entries: each current entry whose identifier is
     * missing from newBackgroundData is removed, while entries found only in the new list are not
     * added. The current list holds at least one entry here, since it is larger than the new one.
     */
    private void applyRemovedBackgroundData(ArrayList<IBackgroundData> newBackgroundData) {
        boolean existingData;
        String oldIdentifier = backgroundData.get(backgroundDataCursor).getIdentifer();
        Log.d(TAG, "old background data : " + backgroundData.size() + " / " + backgroundDataCursor);
        Iterator<IBackgroundData> iterator = backgroundData.iterator();
        while (iterator.hasNext()) {
            IBackgroundData odata = iterator.next();
            existingData = false;
            for(IBackgroundData ndata : newBackgroundData){
                if(odata.getIdentifer().equals(ndata.getIdentifer())){
                    existingData = true;
                    break;
                }
            }
            if(!existingData){
                Log.d(TAG, "removed background data : " + odata.getIdentifer());
                // Iterator.remove lets entries be dropped during the walk without the
                // ConcurrentModificationException that removing through the list inside a for-each
                // would raise.
                iterator.remove();
            }
        }
        // If the shown entry was removed, the cursor resets to 0 and the widget is rebuilt; if the
        // list is now empty, that rebuild shows the default image.
        updateBackgroundIfIdentifierIsChanged(oldIdentifier);
    }

    /**
     * Handles an observer update with the same count: it only checks whether some current
     * identifier is absent from the new list, stopping at the first such entry.
     */
    private void applySameSizeBackgroundData(ArrayList<IBackgroundData> newBackgroundData) {
        boolean existingData;
        boolean needUpdate = false;
        // An empty current list with an equal count means the new list is empty too, so there is
        // nothing to compare.
        if(backgroundData.isEmpty()) {
            return;
        }
        String oldIdentifier = backgroundData.get(backgroundDataCursor).getIdentifer();
        for(IBackgroundData odata : backgroundData){
            existingData = false;
            for(IBackgroundData ndata : newBackgroundData){
                if(odata.getIdentifer().equals(ndata.getIdentifer())){
                    existingData = true;
                    break;
                }
            }
            if(!existingData){
                needUpdate = true;
                break;
            }
        }
        if(needUpdate){
            updateBackgroundIfIdentifierIsChanged(oldIdentifier);
        }
    }

    /**
     * Detaches the shown widget and, for an animated one, stops and recycles it and removes
     * resourceReadyListener from it; the tap listener held in listener is removed and cleared as
     * well. backgroundNext is not touched.
     */
    private void cleanBackground() {
        if (background != null) {
            background.unparent();
            if (background instanceof AnimatedImageWidget) {
                AnimatedImageWidget animatedImageWidget = (AnimatedImageWidget)background;
                animatedImageWidget.stop();
                animatedImageWidget.recycle();
                background.deleteResourceReadyListener(resourceReadyListener);
            }
        }
        background = null;
        getBaseWidget().removeTapListener(listener);
        listener = null;
    }

    /**
     * Builds the background for the current cursor: with no entries, a 360x360 ImageWidget holding
     * the bundled default image is attached directly; otherwise prepareNextBackground does the
     * work. It needs imageLoader, which onCreate sets before its own call here.
     */
    private void createBackgroundWidget() {
        if(backgroundData.size() == 0) {
            if(background != null) {
                background.unparent();
                background = null;
            }
            ImageWidget imageBackground = new ImageWidget();
            imageBackground.setImage(imageLoader.loadBitmap(DEFAULT_IMAGE_PATH));
            imageBackground.setGeometry(0, 0, 360, 360);
            background = imageBackground;
            getBaseWidget().add(background);
            return;
        }
        prepareNextBackground(this.backgroundDataCursor);
    }

    /**
     * Brings an animated background in line with normalAnimationShouldPlay: stopped when it should
     * not play, started when it should and is not already running. Other widget types are left
     * alone. Called after ambient, preview and visibility changes and when a staged widget becomes
     * ready.
     */
    private void playAnimateImageWidget() {
        if (background instanceof AnimatedImageWidget) {
            AnimatedImageWidget animatedImageWidget = (AnimatedImageWidget)background;

            if (!normalAnimationShouldPlay()) {
                animatedImageWidget.stop();
            } else if (!animatedImageWidget.isRunning()) {
                animatedImageWidget.start();
            }
        }
    }

    private void prepareNextBackground(int position) {
        IBackgroundData data = backgroundData.get(position);
        ImageFileFormatChecker.ImageType type = data.getImageFormat();
        Log.d(TAG, "prepareNextBackground() :" + data.getDataTypeInfo() + " / Format : " + type);
        // A GIF under the NORMAL target is staged in the hidden loadingStage and this method
        // returns; the swap is left to resourceReadyListener, which calls applyNextBackground once
        // that widget reports ready.
        if(type == ImageFileFormatChecker.ImageType.GIF && target == Target.NORMAL) {
            loadingStage.add(backgroundNext);
            return;
        }
        ImageWidget tempNext = new ImageWidget();
        Bitmap image = data.getBitmap();
        // A bitmap that fails to decode clears all entries, which rebuilds the background with the
        // default image.
        if(image == null) {
            replaceBackgroundData(new ArrayList<>());
            return;
        }
        tempNext.setImage(image);
        int w = image.getWidth();
        int h = image.getHeight();
        int bgW = 360;
        int bgH = 360;
        int bgX = 0;
        int bgY = 0;
        // Fill the square face, centering the longer side
        if (w == h) {
            bgW = bgH;
        } else if (w < h) {
            bgH = (int) (bgW * ((float) h / (float) w));
            bgY = (bgW - bgH) / 2;
        } else {
            bgW = (int) (bgH * ((float) w / (float) h));
            bgX = (bgH - bgW) / 2;
        }
        Log.i(TAG, "backgroundImage at (" + bgX + "," + bgY
                + ") size:" + bgW + "x" + bgH);
        tempNext.setGeometry(bgX, bgY, bgW, bgH);
        backgroundNext = tempNext;
        applyNextBackground();
    }

    /**
     * Looks for oldIdentifier in the current list and points the cursor at it, redrawing nothing
     * in that case. When it is absent, including a null identifier, the cursor stays 0 and the
     * widget is torn down and rebuilt from entry 0, or from the default image when the list is
     * empty.
     */
    private void updateBackgroundIfIdentifierIsChanged(String oldIdentifier) {
        boolean found = false;
        backgroundDataCursor = 0;
        for(int i = 0; i < backgroundData.size(); i++){
            if(backgroundData.get(i).getIdentifer().equals(oldIdentifier)){
                backgroundDataCursor = i;
                found = true;
                break;
            }
        }
        if(!found) {
            cleanBackground();
            createBackgroundWidget();
        }
        Log.d(TAG, "update background data : " + backgroundData.size() + " / " + backgroundDataCursor);
    }

    /**
     * Returns the list reference held by this item, so changes the caller makes to it are seen
     * here.
     */
    public ArrayList<IBackgroundData> getBackGroundData() {
        return backgroundData;
    }

    /**
     * Index of the shown entry in backgroundData. replaceBackgroundData and setBackgroundData
     * reset it to 0, replaceNextBackground advances it with wrap-around, and observer merges
     * re-locate it by identifier.
     */
    private int backgroundDataCursor = 0;

    /**
     * Completes a deferred swap: only a widget equal to backgroundNext is swapped in, then its
     * animation is started or stopped to match the current mode.
     */
    private FaceWidget.ResourceReadyListener resourceReadyListener = new FaceWidget.ResourceReadyListener() {
        @Override
        public void onResourceReady(FaceWidget tar) {
            if (tar == backgroundNext) {
                applyNextBackground();
                playAnimateImageWidget();
            }
        }
    };

    @Override
    public void onAmbientModeChanged(boolean ambientModeState,boolean burnInMode,ArrayList<Animator> result) {
        super.onAmbientModeChanged(ambientModeState, burnInMode, result);
        playAnimateImageWidget();
    }

    @Override
    public void onCreate() {
        // Sets up the 360x360 base, the hidden loadingStage and imageLoader, then builds the first
        // background; backgroundData must already be set, since createBackgroundWidget reads its
        // size.
        FaceWidget base = getBaseWidget();
        base.setGeometry(0, 0, 360, 360);

        loadingStage = new FaceWidget();
        loadingStage.setVisible(false);
        base.add(loadingStage);

        this.imageLoader = new BitmapLoader(this.context);
        createBackgroundWidget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an animated background is stopped and recycled here; any other widget is left
        // attached.
        if (background instanceof AnimatedImageWidget) {
            AnimatedImageWidget animatedImageWidget = (AnimatedImageWidget)background;
            animatedImageWidget.stop();
            animatedImageWidget.recycle();
        }
    }

    @Override
    public void onDeviceLockedChanged(boolean deviceLockedState) {
        // While locked, the background is hidden only when entries exist, so the default image
        // stays visible; a pending backgroundNext is hidden too. Unlocking shows both.
        if (deviceLockedState) {
            if (background != null && backgroundData.size() > 0) {
                background.setVisible(false);
            }
            if (backgroundNext != null) {
                backgroundNext.setVisible(false);
            }
        } else {
            if (background != null) {
                background.setVisible(true);
            }
            if (backgroundNext != null) {
                backgroundNext.setVisible(true);
            }
        }
    }

    @Override
    public void onPreviewModeChanged(boolean previewModeState) {
        super.onPreviewModeChanged(previewModeState);
        playAnimateImageWidget();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        playAnimateImageWidget();
    }

    /**
     * Takes the list as the new entries, resets the cursor to 0 and fully rebuilds the background;
     * an empty list shows the default image.
     */
    public void replaceBackgroundData(ArrayList<IBackgroundData> newBackgroundData) {
        backgroundData = newBackgroundData;
        backgroundDataCursor = 0;
        cleanBackground();
        createBackgroundWidget();
    }

    /**
     * Picks the merge by size alone: a larger list goes to the add path, a smaller one to the
     * remove path, an equal one to the identifier check. backgroundData must already be set.
     */
    public void replaceBackgroundDataByObserver(ArrayList<IBackgroundData> newBackgroundData) {
        if(newBackgroundData.size() > backgroundData.size()) {
            applyAddedBackgroundData(newBackgroundData);
        } else if(newBackgroundData.size() < backgroundData.size()) {
            applyRemovedBackgroundData(newBackgroundData);
        } else {
            applySameSizeBackgroundData(newBackgroundData);
        }
    }

    /**
     * Nothing happens with zero or one entry. Otherwise the cursor advances and wraps: with 3
     * entries, cursor 2 becomes 3 and wraps to 0.
     */
    public void replaceNextBackground() {
        if (backgroundData.size() > 1) {
            backgroundDataCursor++;
            if (backgroundDataCursor >= backgroundData.size()) {
                backgroundDataCursor = 0;
            }
            Log.i(TAG, "backgroundDataCursor:" + backgroundDataCursor + " / " + backgroundData.size());
            prepareNextBackground(backgroundDataCursor);
        }
    }

    /**
     * Stores the list and resets the cursor but builds no widget; onCreate or a later replace call
     * does that.
     */
    public final void setBackgroundData(@NonNull ArrayList<IBackgroundData> data) {
        this.backgroundData = data;
        this.backgroundDataCursor = 0;
    }

    /**
     * Entry backed by a numeric id; every read goes through a ParcelFileDescriptor obtained for
     * that id.
     */
    public static final class UriTypeBackgroundData implements IBackgroundData {
        private long id = -1;
        private InstanceContext instanceContext;
        private ImageFileFormatChecker.ImageType type;

        public UriTypeBackgroundData(InstanceContext context, long id, ImageFileFormatChecker.ImageType type) {
            this.instanceContext = context;
            this.id = id;
            this.type = type;
        }

        /**
         * Detects the format from the content instead of using the stored type. JPG and RAW are
         * decoded square for the display size with an EXIF-based rotation; anything else,
         * including UNKNOWN when no descriptor comes back, goes to BitmapFactory. Each pass opens
         * a fresh descriptor because each try-with-resources closes its own, and a null descriptor
         * leaves the bitmap null.
         */
        public Bitmap getBitmap() {
            ImageFileFormatChecker.ImageType type = ImageFileFormatChecker.ImageType.UNKNOWN;
            try (ParcelFileDescriptor parcelFileDescriptor = kotlin.reflect.full.a_2.n(instanceContext, this.id)) {
                if (parcelFileDescriptor != null) {
                    type = WatchUtils.detectImageType(parcelFileDescriptor.getFileDescriptor());
                }
            } catch (IOException e) {
                // An IOException from opening or closing becomes an unchecked RuntimeException,
                // which prepareNextBackground does not catch.
                throw new RuntimeException(e);
            }
            Bitmap bitmap = null;
            if (type == ImageFileFormatChecker.ImageType.JPG || type == ImageFileFormatChecker.ImageType.RAW) {
                Matrix m = new Matrix();
                try (ParcelFileDescriptor parcelFileDescriptor2 = kotlin.reflect.full.a_2.n(instanceContext, id)) {
                    if (parcelFileDescriptor2 != null) {
                        FileDescriptor fileDescriptor = parcelFileDescriptor2.getFileDescriptor();
                        int ori;
                        try {
                            ori = new ExifInterface(fileDescriptor)
                                    .getAttributeInt("Orientation", ExifInterface.ORIENTATION_UNDEFINED);
                            Log.d("ImageUtil", "Orientation : " + ori);
                        } catch (IOException e2) {
                            throw new RuntimeException(e2);
                        }
                        int rotation;
                        // ROTATE_90 and TRANSPOSE give 90 degrees, ROTATE_180 and FLIP_VERTICAL
                        // give 180, ROTATE_270 and TRANSVERSE give -90, and any other value,
                        // ORIENTATION_UNDEFINED included, gives 0.
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                            case ExifInterface.ORIENTATION_TRANSPOSE:
                                rotation = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                                rotation = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                            case ExifInterface.ORIENTATION_TRANSVERSE:
                                rotation = -90;
                                break;
                            default:
                                rotation = 0;
                                break;
                        }
                        m.setRotate(rotation);
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                try (ParcelFileDescriptor parcelFileDescriptor2 = kotlin.reflect.full.a_2.n(instanceContext, id)) {
                    if (parcelFileDescriptor2 != null) {
                        bitmap = SquareBitmapDecoder.decodeSquareBitmap(parcelFileDescriptor2, m, instanceContext.getResources().getDisplayMetrics().widthPixels, instanceContext.getResources().getDisplayMetrics().heightPixels);
                    }
                } catch (IOException e22) {
                    throw new RuntimeException(e22);
                }
            } else {
                try (ParcelFileDescriptor parcelFileDescriptor = kotlin.reflect.full.a_2.n(instanceContext, id)) {
                    if (parcelFileDescriptor != null) {
                        bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    }
                } catch (IOException e4) {
                    throw new RuntimeException(e4);
                }
            }
            return bitmap;
        }

        public long getId() {
            return this.id;
        }

        @Override
        public String getIdentifer() {
            // For example, id 42 gives "42"; this string is what observer merges compare.
            return Long.toString(getId());
        }

        public String getDataTypeInfo() {
            return "URI [" + getId() + "]";
        }

        /**
         * Returns the type given at construction; getBitmap detects its own.
         */
        @Override
        public ImageFileFormatChecker.ImageType getImageFormat() {
            return this.type;
        }

    }

    /**
     * Entry backed by an image file in the backgrounds directory, identified by its file name
     * alone.
     */
    public static final class FileTypeBackgroundData implements IBackgroundData {
        private InstanceContext instanceContext;
        private String id;
        private String type;
        private String backgroundsDirPath;
        private String imageName;

        public FileTypeBackgroundData(InstanceContext context, String id, String type, String imagePath, String dirPath) {
            this.instanceContext = context;
            this.id = id;
            this.type = type;
            // Keeps only the text after the last '/': "a/b/c.jpg" gives "c.jpg", and a name with
            // no slash is kept whole since lastIndexOf returns -1. Two paths ending in the same
            // file name therefore share one identifier.
            this.imageName = imagePath.substring(imagePath.lastIndexOf('/') + 1);
            this.backgroundsDirPath = dirPath;
        }

        /**
         * Resolves the directory through BackgroundsPathUtil; BitmapFactory.decodeFile returns
         * null when it cannot decode, which sends prepareNextBackground to the default image.
         */
        @Override public Bitmap getBitmap() {
            File dir = BackgroundsPathUtil.getBackgroundsDirFile(backgroundsDirPath);
            Bitmap bitmap = BitmapFactory.decodeFile(new File(dir, getImageName()).toString());
            return bitmap;
        }

        public String getId() {
            return id;
        }

        @Override
        public String getIdentifer() {
            return getImageName();
        }

        public String getImageName() {
            return this.imageName;
        }

        public String getType() {
            return type;
        }

        @Override
        public String getDataTypeInfo() {
            return "FILE [" + getImageName() + "]";
        }

        @Override
        public ImageFileFormatChecker.ImageType getImageFormat() {
            byte[] headerData;
            byte[] footerData;
            // The directory string and name are joined with no separator, e.g. "/x/bg/" + "c.jpg"
            // gives "/x/bg/c.jpg", so this lookup needs dirPath to end with its separator.
            String filePath = this.backgroundsDirPath + getImageName();
            File imageFile = new File(filePath);
            headerData = new byte[24];
            footerData = new byte[2];
            // File.length is 0 for a missing file, so a missing file or one shorter than 24 bytes
            // returns UNKNOWN before any read.
            if (imageFile.length() < headerData.length) {
                Log.e("ImageFileFormatChecker", "It is not normal image file : "+filePath);
                return ImageFileFormatChecker.ImageType.UNKNOWN;
            }
            try (FileInputStream inputStream = new FileInputStream(imageFile)) {
                inputStream.read(headerData, 0, headerData.length);
                // Moves to the last two bytes: for a 1000-byte file, 24 bytes are read, 974
                // skipped, and bytes 998 and 999 fill footerData.
                inputStream.skip(imageFile.length() - headerData.length - footerData.length);
                inputStream.read(footerData, 0, footerData.length);
                ImageFileFormatChecker.ImageType type = WatchUtils.detectImageTypeFromBytes(headerData, footerData);
                return type;
            } catch (FileNotFoundException e) {
                Log.e("ImageFileFormatChecker", "File not found : "+filePath);
                return ImageFileFormatChecker.ImageType.UNKNOWN;
            } catch (IOException e2) {
                Log.e("ImageFileFormatChecker", "I/O error : "+filePath);
                return ImageFileFormatChecker.ImageType.UNKNOWN;
            }
        }

    }

    /**
     * Common view of a background entry: getIdentifer is what observer merges compare,
     * getImageFormat selects the GIF staging path, getBitmap gives the image or null on failure,
     * and getDataTypeInfo is only logged.
     */
    public interface IBackgroundData {
        Bitmap getBitmap();

        String getDataTypeInfo();

        ImageFileFormatChecker.ImageType getImageFormat();

        String getIdentifer();
    }
}
