/*
 * Builds preview faces for the watch-face packages listed in FACES and keeps a process-wide,
 * ordered list of the views that show them. create checks the package with holds, picks the face's
 * Maker by the package suffix and builds it for Target.CUSTOMIZATION. It then reads the
 * favourite's stored result XML to set the face's public complication status. show registers a
 * view in previews and hands it the face, and release drops it. The numbered update hooks redraw
 * by position in that list, and the default hook redraws every live view; previews is guarded by
 * its own monitor, and view methods are called only outside that lock.
 */
package com.samsung.android.waterplugin.watchface.presentation.factory;

import android.content.Context;
import android.util.Log;

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil;
import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watchfaces.analogmodular.AnalogModularWatchface;
import com.samsung.android.watchfaces.analoguefont.AnalogueFontWatchface;
import com.samsung.android.watchfaces.animal.AnimalWatchface;
import com.samsung.android.watchfaces.aremoji.AREmojiWatchface;
import com.samsung.android.watchfaces.basicclock.BasicClockWatchface;
import com.samsung.android.watchfaces.basicdashboard.BasicDashboardWatchFace;
import com.samsung.android.watchfaces.bespoke.BespokeWatchface;
import com.samsung.android.watchfaces.bitmoji.BitmojiWatchface;
import com.samsung.android.watchfaces.boldIndex.BoldIndexWatchface;
import com.samsung.android.watchfaces.digitalfont.DigitalFontWatchface;
import com.samsung.android.watchfaces.digitalmodular.DigitalModularWatchface;
import com.samsung.android.watchfaces.dynamicfont.DynamicFontWatchface;
import com.samsung.android.watchfaces.endangeredanimal.EndangeredAnimalWatchface;
import com.samsung.android.watchfaces.flowergarden.FlowerGardenWatchface;
import com.samsung.android.watchfaces.gradientfont.GradientFontWatchface;
import com.samsung.android.watchfaces.healthmodular.HealthModularWatchface;
import com.samsung.android.watchfaces.infomodular.InfoModularWatchface;
import com.samsung.android.watchfaces.large.LargeWatchface;
import com.samsung.android.watchfaces.livewallpaper.LiveWallpaperWatchface;
import com.samsung.android.watchfaces.mypebble.MyPebbleWatchface;
import com.samsung.android.watchfaces.myphoto.MyPhotoWatchface;
import com.samsung.android.watchfaces.mystyle.MyStyleWatchface;
import com.samsung.android.watchfaces.premiumanalog.PremiumAnalogWatchface;
import com.samsung.android.watchfaces.roamingClock.DualWatchWatchface;
import com.samsung.android.watchfaces.simpleanalogue.SimpleAnalogueWatchface;
import com.samsung.android.watchfaces.simpleclassic.SimpleClassicWatchface;
import com.samsung.android.watchfaces.simplecomplication.SimpleComplicationWatchface;
import com.samsung.android.watchfaces.superfiction.SuperfictionWatchface;
import com.samsung.android.watchfaces.together.TogetherWatchface;
import com.samsung.android.watchfaces.typography.TypographyWatchface;
import com.samsung.android.watchfaces.weather.WeatherWatchface;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Makes the faces the engine holds for the phone's preview, puts face instances into the preview
 * views and redraws a preview when its face asks for an update. The previews are kept in the order
 * they were shown in: the first, second ... seventh face update hooks redraw the preview at that
 * place, the default hook redraws all of them.
 */
public final class WatchFaceFactory {
    private static final String TAG = "WatchFaceFactory";
    /**
     * Weak references, so an entry here does not keep its view from being collected. The order is
     * the order in which views were first shown, and show and release drop cleared entries, which
     * moves later views down a place.
     */
    private static final List<WeakReference<WatchfaceView>> previews = new ArrayList<>();
    /**
     * holds and create cut this prefix off, and the rest of the package name is the FACES key.
     */
    private static final String FACE_PACKAGE = "com.samsung.android.watch.watchface.";

    /** Makes one of the engine's faces: context, target, listener, face folder, favourite id. */
    private interface Maker {
        RealTimeInfo make(InstanceContext context, Target target, WatchfaceUpdateListener listener, String folder, int favoriteId);
    }

    /** The engine's faces, by their package on the watch (after FACE_PACKAGE). */
    private static final Map<String, Maker> FACES = new HashMap<>();

    static {
        // Keys are matched exactly and are lower case: a package ending in .boldindex is found,
        // one ending in .boldIndex is not.
        FACES.put("analogmodular", (c, t, l, f, id) -> new AnalogModularWatchface(c, t, l, f, id));
        FACES.put("analoguefont", (c, t, l, f, id) -> new AnalogueFontWatchface(c, t, l, f, id));
        FACES.put("animal", (c, t, l, f, id) -> new AnimalWatchface(c, t, l, f, id));
        FACES.put("aremoji", (c, t, l, f, id) -> new AREmojiWatchface(c, t, l, f, id));
        FACES.put("basicclock", (c, t, l, f, id) -> new BasicClockWatchface(c, t, l, f, id));
        FACES.put("basicdashboard", (c, t, l, f, id) -> new BasicDashboardWatchFace(c, t, l, f, id));
        FACES.put("bespoke", (c, t, l, f, id) -> new BespokeWatchface(c, t, l, f, id));
        FACES.put("bitmoji", (c, t, l, f, id) -> new BitmojiWatchface(c, t, l, f, id));
        FACES.put("boldindex", (c, t, l, f, id) -> new BoldIndexWatchface(c, t, l, f, id));
        FACES.put("digitalfont", (c, t, l, f, id) -> new DigitalFontWatchface(c, t, l, f, id));
        FACES.put("digitalmodular", (c, t, l, f, id) -> new DigitalModularWatchface(c, t, l, f, id));
        FACES.put("dynamicfont", (c, t, l, f, id) -> new DynamicFontWatchface(c, t, l, f, id));
        FACES.put("endangeredanimal", (c, t, l, f, id) -> new EndangeredAnimalWatchface(c, t, l, f, id));
        FACES.put("flowergarden", (c, t, l, f, id) -> new FlowerGardenWatchface(c, t, l, f, id));
        FACES.put("gradientfont", (c, t, l, f, id) -> new GradientFontWatchface(c, t, l, f, id));
        FACES.put("healthmodular", (c, t, l, f, id) -> new HealthModularWatchface(c, t, l, f, id));
        FACES.put("infomodular", (c, t, l, f, id) -> new InfoModularWatchface(c, t, l, f, id));
        FACES.put("large", (c, t, l, f, id) -> new LargeWatchface(c, t, l, f, id));
        FACES.put("livewallpaper", (c, t, l, f, id) -> new LiveWallpaperWatchface(c, t, l, f, id));
        // These two faces take one more argument, a gallery folder path worked out from the
        // context and the favourite id.
        FACES.put("mypebble", (c, t, l, f, id) -> new MyPebbleWatchface(c, t, l, f, id,
                WatchFaceSharedUtil.getMyPebbleGalleryFolderPath(c, id)));
        FACES.put("myphoto", (c, t, l, f, id) -> new MyPhotoWatchface(c, t, l, f, id,
                WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(c, id)));
        FACES.put("mystyle", (c, t, l, f, id) -> new MyStyleWatchface(c, t, l, f, id));
        FACES.put("premiumanalog", (c, t, l, f, id) -> new PremiumAnalogWatchface(c, t, l, f, id));
        FACES.put("dualwatch", (c, t, l, f, id) -> new DualWatchWatchface(c, t, l, f, id));
        FACES.put("simpleanalogue", (c, t, l, f, id) -> new SimpleAnalogueWatchface(c, t, l, f, id));
        FACES.put("simpleclassic", (c, t, l, f, id) -> new SimpleClassicWatchface(c, t, l, f, id));
        FACES.put("simplecomplication", (c, t, l, f, id) -> new SimpleComplicationWatchface(c, t, l, f, id));
        FACES.put("superfiction", (c, t, l, f, id) -> new SuperfictionWatchface(c, t, l, f, id));
        FACES.put("together", (c, t, l, f, id) -> new TogetherWatchface(c, t, l, f, id));
        FACES.put("typography", (c, t, l, f, id) -> new TypographyWatchface(c, t, l, f, id));
        FACES.put("weather", (c, t, l, f, id) -> new WeatherWatchface(c, t, l, f, id));
    }

    /**
     * Only static members are used; no instance is ever made.
     */
    private WatchFaceFactory() {
    }

    /** Whether the engine holds the face of this package. */
    public static boolean holds(String packageName) {
        // Example: com.samsung.android.watch.watchface.weather cuts to weather, which is a FACES
        // key, so the result is true; a package without the prefix is false without a map lookup.
        return packageName.startsWith(FACE_PACKAGE) && FACES.containsKey(packageName.substring(FACE_PACKAGE.length()));
    }

    /**
     * A face the engine holds, made for the customisation preview (preview mode) from its settings
     * and the choices stored for the favourite in the watch's face folder; null for another face.
     * Its stored choices tell whether it shows a public complication (a provider's component,
     * "package/class", as a complication item's selection), which only the watch draws.
     */
    public static RealTimeInfo create(Context context, String packageName, String className, int favoriteId) {
        // Any other package gets null, so callers must handle a null face.
        if (!holds(packageName)) {
            return null;
        }
        // Each favourite gets its own instance name: favourite id 3 gives wf_3.
        InstanceContext instance = new InstanceContext(context, "wf_" + favoriteId, Target.CUSTOMIZATION);
        // holds has just checked the key, so get returns a Maker here. The face starts with a new
        // WatchFaceFactoryTask(0) as its listener, and show sets its own listener on the face
        // afterwards.
        RealTimeInfo face = FACES.get(packageName.substring(FACE_PACKAGE.length())).make(instance, Target.CUSTOMIZATION,
                new WatchFaceFactoryTask(0), WatchFaceSharedUtil.getWatchFaceFolderPath(context), favoriteId);
        face.create();
        face.setPreview(true);
        // The file is className_result.xml in the favourite's result folder: class Foo gives
        // Foo_result.xml.
        face.setPublicComplicationStatus(namesPublicComplication(new File(
                WatchFaceSharedUtil.getResultXmlFilePath(context, packageName, className, favoriteId), className + "_result.xml")));
        return face;
    }

    private static boolean namesPublicComplication(File result) {
        // The first matching Item decides. Items are taken in document order, nested ones
        // included, because getElementsByTagName searches all descendants.
        try {
            NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(result).getElementsByTagName("Item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                NodeList selections = item.getElementsByTagName("Selection");
                // Example: an Item named complication2 whose first Selection has id pkg/Provider
                // counts. An id of steps, an Item named background, or an Item with no Selection
                // does not.
                if (item.getAttribute("name").startsWith("complication") && selections.getLength() > 0
                        && ((Element) selections.item(0)).getAttribute("id").contains("/")) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A missing or unreadable file, bad XML or a node that is not an element all end here
            // and count as no public complication.
            Log.w(TAG, "no stored choices read: " + e);
        }
        return false;
    }

    /**
     * Shows the face in the view and has each update the face asks for redraw that view.
     */
    public static void show(WatchfaceView view, RealTimeInfo watchface) {
        // Cleared references are swept out while the view is looked for, so the list does not grow
        // with collected views.
        synchronized (previews) {
            boolean known = false;
            for (Iterator<WeakReference<WatchfaceView>> it = previews.iterator(); it.hasNext(); ) {
                WatchfaceView shown = it.next().get();
                if (shown == null) {
                    it.remove();
                } else if (shown == view) {
                    known = true;
                }
            }
            // A view shown again keeps its first place, so the numbered hook that redraws it does
            // not change.
            if (!known) {
                previews.add(new WeakReference<>(view));
            }
        }
        // The view gets its face and the face gets its update listener outside the lock; the
        // invalidate below needs the view's UI thread.
        view.setWatchface(watchface);
        watchface.setWatchfaceUpdateListener(new WatchFaceViewUpdateCallback(view, 0));
        view.invalidate();
    }

    /**
     * Stops showing the view's face; the view's later updates are no longer asked for.
     */
    public static void release(WatchfaceView view) {
        // Removing the view also sweeps cleared entries, and later views move down. Example: A, B
        // and C are shown and B is released; C is now at index 1 and is redrawn by
        // onSecondFaceUpdate.
        synchronized (previews) {
            for (Iterator<WeakReference<WatchfaceView>> it = previews.iterator(); it.hasNext(); ) {
                WatchfaceView shown = it.next().get();
                if (shown == null || shown == view) {
                    it.remove();
                }
            }
        }
    }

    /** Redraws the view; called on the thread that draws it. */
    public static void redraw(WatchfaceView view) {
        view.invalidate();
    }

    /** Redraws the view from any thread. */
    public static void postRedraw(WatchfaceView view) {
        view.postInvalidate();
    }

    /**
     * The numbered hooks pass a zero-based place: first is 0 and seventh is 6. A view at index 7
     * or later is redrawn only by onDefaultFaceUpdate.
     */
    public static void onFirstFaceUpdate() {
        redrawPreview(0);
    }

    public static void onSecondFaceUpdate() {
        redrawPreview(1);
    }

    public static void onThirdFaceUpdate() {
        redrawPreview(2);
    }

    public static void onFourthFaceUpdate() {
        redrawPreview(3);
    }

    public static void onFifthFaceUpdate() {
        redrawPreview(4);
    }

    public static void onSixthFaceUpdate() {
        redrawPreview(5);
    }

    public static void onSeventhFaceUpdate() {
        redrawPreview(6);
    }

    public static void onDefaultFaceUpdate() {
        // The live views are copied under the lock and invalidated after it is released, so no
        // view call runs while the lock is held; postInvalidate lets this run from any thread.
        List<WatchfaceView> shown = new ArrayList<>();
        synchronized (previews) {
            for (WeakReference<WatchfaceView> ref : previews) {
                WatchfaceView view = ref.get();
                if (view != null) {
                    shown.add(view);
                }
            }
        }
        for (WatchfaceView view : shown) {
            view.postInvalidate();
        }
    }

    private static void redrawPreview(int index) {
        WatchfaceView view = null;
        synchronized (previews) {
            // An index at or past the list's size, or an entry whose view was collected, leaves
            // view null. A collected entry stays in the list until the next show or release.
            if (index < previews.size()) {
                view = previews.get(index).get();
            }
        }
        if (view == null) {
            Log.d(TAG, "no preview " + index + " to redraw");
            return;
        }
        // postInvalidate works from any thread, so the hooks need not run on the UI thread.
        view.postInvalidate();
    }
}
