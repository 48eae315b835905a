/*
 * Keeps a list of image file paths and turns it into six path-backed units tied to numbered image
 * slots, or into the inherited drawable units when the list is empty. The constructor or
 * setPebbles fills the list, then createUnitList rebuilds the units and updateUnitList gives each
 * unit a path, using distinct paths before any repeat. Both unit calls read this list, so it must
 * be filled first.
 */
package com.samsung.android.watchfaces.mypebble;

import android.animation.Animator;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watchfaces.mypebble.unit.IUnit;
import com.samsung.android.watchfaces.mypebble.unit.UnitFilePath;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;

/**
 * Manage animation using file images.
 * `createFilePathUnitList()` used for actual file paths.
 * When `setPebbles()` is called, `resultImageList` list will have real file paths.
 */
public class MyPebbleFileImageItem extends MyPebbleItem {

    private static final String ID = "MyPebbleFileImageItem";
    private static final String TAG = "MyPebbleFileImageItem";

    /**
     * Its emptiness decides between path units and drawable units, and when it is non-empty its
     * first entry always goes to the first unit.
     */
    private final ArrayList<String> resultImageList = new ArrayList<>();

    /**
     * Constructor
     *
     * @param newContext    InstanceContext instance
     * @param newTarget     Target instance
     * @param newImageFilePathList The list of image file paths
     */
    public MyPebbleFileImageItem(@NonNull InstanceContext newContext, @NonNull Target newTarget, ArrayList<String> newImageFilePathList) {
        super(newContext, ID, newTarget);

        // Handle the image file path list if provided
        if (newImageFilePathList.size() > 0) {
            clearSourceList();
            if (newImageFilePathList.size() > 0) {
                resultImageList.addAll(newImageFilePathList);
            }
            // Units must exist before updateUnitList assigns paths to them; with an empty list the
            // constructor builds no units.
            createUnitList();
            updateUnitList();
        }
    }

    /**
     * Only createUnitList calls this, and only with a non-empty list, so every random index is in
     * range. Consecutive units share a slot number (image_1 of one, image_0 of the next), and
     * unit_2 also takes slot 6, which closes the chain with unit_14.
     */
    private void createFilePathUnitList(ArrayList<String> srcList) {
        IUnit unit_2 = new UnitFilePath(context, "unit_2", srcList.get(MyPebbleItem.randomRange(0, srcList.size() - 1)), 260, 236);
        createUnit(unit_2, new Pair<Integer, String>(0, "image_0"), new Pair<Integer, String>(1, "image_1"), new Pair<Integer, String>(6, "image_0"));

        IUnit unit_5 = new UnitFilePath(context, "unit_5", srcList.get(MyPebbleItem.randomRange(0, srcList.size() - 1)), 256, 258);
        createUnit(unit_5, new Pair<Integer, String>(1, "image_0"), new Pair<Integer, String>(2, "image_1"));

        IUnit unit_7 = new UnitFilePath(context, "unit_7", srcList.get(MyPebbleItem.randomRange(0, srcList.size() - 1)), 262, 240);
        createUnit(unit_7, new Pair<Integer, String>(2, "image_0"), new Pair<Integer, String>(3, "image_1"));

        IUnit unit_9 = new UnitFilePath(context, "unit_9", srcList.get(MyPebbleItem.randomRange(0, srcList.size() - 1)), 250, 230);
        createUnit(unit_9, new Pair<Integer, String>(3, "image_0"), new Pair<Integer, String>(4, "image_1"));

        IUnit unit_12 = new UnitFilePath(context, "unit_12", srcList.get(MyPebbleItem.randomRange(0, srcList.size() - 1)), 242, 252);
        createUnit(unit_12, new Pair<Integer, String>(4, "image_0"), new Pair<Integer, String>(5, "image_1"));

        IUnit unit_14 = new UnitFilePath(context, "unit_14", srcList.get(MyPebbleItem.randomRange(0, srcList.size() - 1)), 266, 230);
        createUnit(unit_14, new Pair<Integer, String>(5, "image_0"), new Pair<Integer, String>(6, "image_1"));
    }

    /**
     * Every pair is registered before the unit is appended, so list order is creation order, which
     * updateUnitList relies on when it indexes units by position.
     */
    private final void createUnit(IUnit unit, Pair<Integer, String> ... args) {
        for(Pair<Integer, String> pair : args) {
            unit.setMatchedId(pair.first, pair.second);
        }
        getUnitList().add(unit);
    }

    @Override
    public void clearSourceList() {
        resultImageList.clear();
    }

    @Override
    public void createUnitList() {
        // The emptiness check picks the unit kind: any paths give path units, none give drawable
        // units.
        boolean whichOne = resultImageList.size() > 0;
        clearUnitList();
        if(whichOne) {
            createFilePathUnitList(resultImageList);
        } else {
            createDrawableUnitList();
        }
    }

    @Override
    public int getSourceListsize() {
        return resultImageList.size();
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode, boolean burnInProtectionBit, ArrayList<Animator> arrayAnimatorList) {
        super.onAmbientModeChanged(ambientMode, burnInProtectionBit, arrayAnimatorList);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WFLog.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WFLog.i(TAG, "onDestroy");
    }

    @Override
    public void onDeviceLockedChanged(boolean locked) {
        super.onDeviceLockedChanged(locked);
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void setPebbles(ArrayList<String> strings) {
        // Records whether paths were present before the swap; setupPlayLottieList runs unless the
        // list is non-empty both before and after, e.g. 0 to 3 paths or 3 to 0 triggers it, 3 to 5
        // does not.
        boolean whichOne = resultImageList.size() > 0;
        clearSourceList();
        if(strings.size() > 0) {
            resultImageList.addAll(strings);
        }
        createUnitList();
        updateUnitList();
        if(!whichOne || resultImageList.size() == 0) {
            setupPlayLottieList();
        }
    }

    @Override
    public void updateUnitList() {
        if(resultImageList.size() > 0) {
            ArrayList<String> copiedList = new ArrayList<>(resultImageList);
            ArrayList<String> originalList = resultImageList;

            // Draws without replacement from the copy so units get distinct paths until it runs
            // out, then draws from the full list with repeats; e.g. paths [a, b, c] and six units
            // give a to unit 0, b and c to units 1 and 2 in random order, and random picks to
            // units 3 to 5.
            for (int j = 0; j < getUnitCount(); j++) {
                ArrayList<String> currentList;
                int itemIndex;
                if (copiedList.isEmpty()) {
                    currentList = originalList;
                    itemIndex = MyPebbleItem.randomRange(0, originalList.size() - 1);
                } else {
                    currentList = copiedList;
                    itemIndex = MyPebbleItem.randomRange(0, copiedList.size() - 1);
                }
                // On this first pass the copy is untouched, so index 0 is the first source path,
                // and the removal below drops it from the copy.
                if (j == 0) {
                    itemIndex = 0;
                }

                getUnitList().get(j).setResource(currentList.get(itemIndex));

                if (!copiedList.isEmpty()) {
                    copiedList.remove(itemIndex);
                }
            }
        }
    }
}
