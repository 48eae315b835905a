/*
 * Runs each watch face through the phone-side preview under Robolectric, and adds a few checks for
 * single faces. For each face, writeSettings first writes an XML settings file under the app's
 * files directory from a compact "item=candidate" string, plus a result file when the face has a
 * stored result. The face's Maker then builds the face against that same root, and the test
 * creates it, shows it in a laid-out WatchfaceView, drains the main looper and draws it onto an
 * off-screen canvas. Failure is judged from the face's log and from the shadow canvas's record of
 * bitmaps and text. Two tests reach faces by array position: 0 is AnalogModular and 15 is
 * HealthModular.
 */
package com.samsung.android.watchfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.waterplugin.watchface.presentation.factory.WatchFaceFactory;
import com.samsung.android.waterplugin.watchface.presentation.factory.WatchFaceFactoryTask;
import com.samsung.android.watchfaces.analogmodular.AnalogModularColorStorage;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication;
import com.samsung.android.waterplugin.watchface.presentation.factory.WatchFaceFactory;
import com.samsung.android.waterplugin.watchface.presentation.factory.WatchFaceFactoryTask;
import com.google.android.gms.internal.wear_companion.XE;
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
import com.samsung.android.watchfaces.gradientfont.ColorStorage;
import com.samsung.android.watchfaces.gradientfont.GradientFontWatchface;
import com.samsung.android.watchfaces.healthmodular.HealthModularWatchface;
import com.samsung.android.watchfaces.infomodular.InfoModularWatchface;
import com.samsung.android.watchfaces.large.LargeWatchface;
import com.samsung.android.watchfaces.livewallpaper.LiveWallpaperWatchface;
import com.samsung.android.watchfaces.mypebble.MyPebbleWatchface;
import com.samsung.android.watchfaces.myphoto.MyPhotoWatchface;
import com.samsung.android.watchfaces.mystyle.MyStyleResultXmlData;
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
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLog;

import host.AppTestRunner;

/** The phone's preview: each face, made with its art from the app's assets, draws its preview. */
@RunWith(AppTestRunner.class)
public class FacePreviewTest {

    /** Makes a face in the preview's context, from the resource folder that holds its settings. */
    private interface Maker {
        /**
         * The root passed in ends with a separator. Each lambda in the table passes it on with a
         * trailing 0 argument, and MyPebble and MyPhoto also pass root + "gallery".
         */
        RealTimeInfo make(InstanceContext context, Target target, WatchFaceFactoryTask listener, String root);
    }

    /** A face: its package and service names (where its settings are kept), its settings, its maker. */
    private static final class Face {
        /**
         * A relative path of two folder levels under the root: the face's package name, then the
         * fully qualified service class name. writeSettings places the files inside it.
         */
        final String service;
        /**
         * Space-separated "item=candidate" pairs that writeSettings turns into one Item per pair.
         */
        final String settings;
        final Maker maker;
        /** The stored result's items, for a face whose choices are the user's own (else none). */
        String result;

        Face(String service, String settings, Maker maker) {
            this.service = service;
            this.settings = settings;
            this.maker = maker;
        }
    }

    /** settings: "item=candidate ..." in the face's item order, each candidate its default. */
    private static Face face(String pkg, String name, String settings, Maker maker) {
        // For pkg "large" and name "Large", p is the fixed prefix plus ".large", and the result is
        // p, a separator, then p + ".LargeWatchFaceService".
        String p = "com.samsung.android.watch.watchface." + pkg;
        return new Face(p + File.separator + p + "." + name + "WatchFaceService", settings, maker);
    }

    /**
     * This is an instance field, and JUnit 4 makes a new test-class instance for each test method,
     * so the reload test's edits to a Face's result never reach another test. The order matters
     * because faces[0] and faces[15] are used by position.
     */
    private final Face[] faces = {
        face("analogmodular", "AnalogModular",
                "bg_color=color_0 dial=dial_1 complication_color=color_0 complication-top=none "
                + "complication-bottom=none complication-left=none complication-right=none",
                (c, t, l, r) -> new AnalogModularWatchface(c, t, l, r, 0)),
        face("analoguefont", "AnalogueFont",
                "clockdial=clockdial_1 clockhands=clockhands_1",
                (c, t, l, r) -> new AnalogueFontWatchface(c, t, l, r, 0)),
        face("animal", "Animal",
                "hand_color=color_0 second_hand_color=color_0 character=character_1 "
                + "complication-tl-edge=none complication-tr-edge=none complication-bl-edge=none "
                + "complication-br-edge=none",
                (c, t, l, r) -> new AnimalWatchface(c, t, l, r, 0)),
        face("aremoji", "AREmoji",
                "background=background_1 complication-tl-edge=none complication-tr-edge=none "
                + "complication-bl-edge=none complication-br-edge=none complication-line=none "
                + "clocktype=Clock_bottom clockfont=Simple",
                (c, t, l, r) -> new AREmojiWatchface(c, t, l, r, 0)),
        face("basicclock", "BasicClock",
                "color=color_0",
                (c, t, l, r) -> new BasicClockWatchface(c, t, l, r, 0)),
        face("basicdashboard", "BasicDashboard",
                "bg_color=color_0 color=color_0 complication-lt=none complication-rt=none "
                + "complication-lb=none complication-rb=none",
                (c, t, l, r) -> new BasicDashboardWatchFace(c, t, l, r, 0)),
        face("bespoke", "Bespoke",
                "bg_color=color_0 hand_color=color_0 second_hand_color=color_0 "
                + "complication-bottom=none",
                (c, t, l, r) -> new BespokeWatchface(c, t, l, r, 0)),
        face("bitmoji", "Bitmoji",
                "background=background_1 clocktype=Clock_bottom clockfont=Simple",
                (c, t, l, r) -> new BitmojiWatchface(c, t, l, r, 0)),
        face("boldindex", "BoldIndex",
                "hands=hands_1 indexes=indexes_1 color=color_1 complication-gauge=none "
                + "complication-line=none complication-bottom=none",
                (c, t, l, r) -> new BoldIndexWatchface(c, t, l, r, 0)),
        face("digitalfont", "DigitalFont",
                "color=color_1 complication-right=none",
                (c, t, l, r) -> new DigitalFontWatchface(c, t, l, r, 0)),
        face("digitalmodular", "DigitalModular",
                "fonttype=fonttype_1 color=color_1 complication-tl-edge=none "
                + "complication-tr-edge=none complication-bl-edge=none complication-br-edge=none "
                + "complication-box=none",
                (c, t, l, r) -> new DigitalModularWatchface(c, t, l, r, 0)),
        face("dynamicfont", "DynamicFont",
                "color=color_0 clockfont=Simple complication-type=none "
                + "complication-left-edge=none complication-right-edge=none "
                + "complication-left-circle=none complication-right-circle=none",
                (c, t, l, r) -> new DynamicFontWatchface(c, t, l, r, 0)),
        face("endangeredanimal", "EndangeredAnimal",
                "bg_image=bg_image_1 dial=dial_1 hand_color=color_0 second_hand_color=color_0",
                (c, t, l, r) -> new EndangeredAnimalWatchface(c, t, l, r, 0)),
        face("flowergarden", "FlowerGarden",
                "background=background_1",
                (c, t, l, r) -> new FlowerGardenWatchface(c, t, l, r, 0)),
        face("gradientfont", "GradientFont",
                "color=color_0 font_color=color_0 hand_color=color_0 second_hand_color=color_0 "
                + "complication-left-edge=none complication-right-edge=none",
                (c, t, l, r) -> new GradientFontWatchface(c, t, l, r, 0)),
        face("healthmodular", "HealthModular",
                "bg_color=color_0 color=color_0 font=font_01 complication-top=none "
                + "complication-bottom=none complication-box=none complication-left-edge=none "
                + "complication-right-edge=none",
                (c, t, l, r) -> new HealthModularWatchface(c, t, l, r, 0)),
        face("infomodular", "InfoModular",
                "bg_color=color_0 clocktype=Clock_bottom clockfont=Simple",
                (c, t, l, r) -> new InfoModularWatchface(c, t, l, r, 0)),
        face("large", "Large",
                "color=color_0 complication-top=none complication-bottom=none",
                (c, t, l, r) -> new LargeWatchface(c, t, l, r, 0)),
        face("livewallpaper", "LiveWallpaper",
                "clocktype=Clock_bottom clockfont=Simple",
                (c, t, l, r) -> new LiveWallpaperWatchface(c, t, l, r, 0)),
        face("mypebble", "MyPebble",
                "complication-left-edge=none complication-right-edge=none "
                + "complication-line=none clocktype=Clock_bottom clockfont=Simple "
                + "background=background_1",
                (c, t, l, r) -> new MyPebbleWatchface(c, t, l, r, 0, r + "gallery")),
        face("myphoto", "MyPhoto",
                "background=background_1 clock_color=color_0 complication_color=color_0 "
                + "complication-tl=none complication-tr=none complication-bl=none "
                + "complication-br=none complication-line=none clocktype=Clock_bottom "
                + "clockfont=Simple",
                (c, t, l, r) -> new MyPhotoWatchface(c, t, l, r, 0, r + "gallery")),
        withResult(face("mystyle", "MyStyle",
                "color_picking_background=none clocktype=Clock_bottom clockfont=Simple",
                (c, t, l, r) -> new MyStyleWatchface(c, t, l, r, 0)),
                // the background the user made: its id chosen, its three colours
                "<Item name=\"color_picking_background\"><Selection id=\"bg_1\"/>"
                + "<ColorPickingBackgroundSelections><ColorPickingBackgroundSelection id=\"bg_1\">"
                + "<Color color_name=\"color_picking_color1\" r=\"200\" g=\"40\" b=\"60\" a=\"255\"/>"
                + "</ColorPickingBackgroundSelection></ColorPickingBackgroundSelections></Item>"),
        face("premiumanalog", "PremiumAnalog",
                "dial=dial_1 clockhands=clockhands_1 complication-bottom=none "
                + "complication-left=none complication-right=none",
                (c, t, l, r) -> new PremiumAnalogWatchface(c, t, l, r, 0)),
        face("dualwatch", "DualWatch",
                "bg_color=color_0 color=color_0",
                (c, t, l, r) -> new DualWatchWatchface(c, t, l, r, 0)),
        face("simpleanalogue", "SimpleAnalogue",
                "dial=dial_1 bg_color=black hands=hands_1 hand_color=color_1 "
                + "second_hands_color=color_1 duo_color=duo_color_1 complication-top=none "
                + "complication-bottom=none",
                (c, t, l, r) -> new SimpleAnalogueWatchface(c, t, l, r, 0)),
        face("simpleclassic", "SimpleClassic",
                "dial=dial_1 hands=hands_1 hand_color=color_0 second_hand_color=color_0 "
                + "complication_bg_color=color_0 bg_color=color_0 complication-bottom=none",
                (c, t, l, r) -> new SimpleClassicWatchface(c, t, l, r, 0)),
        face("simplecomplication", "SimpleComplication",
                "clocktype=Clock_bottom complication-top=none complication-line=none",
                (c, t, l, r) -> new SimpleComplicationWatchface(c, t, l, r, 0)),
        face("superfiction", "Superfiction",
                "clocktype=Clock_bottom clockfont=Simple character=character_1 "
                + "complication-tl-edge=none complication-tr-edge=none complication-bl-edge=none "
                + "complication-br-edge=none complication-line=none",
                (c, t, l, r) -> new SuperfictionWatchface(c, t, l, r, 0)),
        face("together", "Together",
                "complication_color=color_0 hand_color=color_0 second_hand_color=color_0 "
                + "complication=none",
                (c, t, l, r) -> new TogetherWatchface(c, t, l, r, 0)),
        face("typography", "Typography",
                "color=color_0 hand_color=color_0 second_hands_color=color_0",
                (c, t, l, r) -> new TypographyWatchface(c, t, l, r, 0)),
        face("weather", "Weather",
                "fonttype=fonttype_1 complication=none",
                (c, t, l, r) -> new WeatherWatchface(c, t, l, r, 0)),
    };

    /**
     * Sets the result on the Face and returns that same object, so the call can sit inline in the
     * array initializer; MyStyle is the only face given one.
     */
    private static Face withResult(Face face, String items) {
        face.result = items;
        return face;
    }

    private static void write(File file, String xml) throws IOException {
        // Creates the service folder, and id_0 for a result file, on first use; it simply returns
        // false when they already exist.
        file.getParentFile().mkdirs();
        // FileWriter truncates any existing file, so a second write replaces the earlier content,
        // which the reload test relies on.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(xml);
        }
    }

    private static void writeSettings(String root, Face face) throws IOException {
        // The text after the first separator is the service class name, e.g. p +
        // ".LargeWatchFaceService", which names both files. This holds only because p itself
        // contains no separator.
        String name = face.service.substring(face.service.indexOf(File.separatorChar) + 1);
        if (face.result != null) {
            // The stored result goes in an id_0 subfolder, named after the service class with a
            // "_result.xml" suffix and wrapped in revision 1.
            write(new File(root + face.service + File.separator + "id_0" + File.separator + name + "_result.xml"),
                    "<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Result>" + face.result + "</Result></WatchFace>");
        }
        File file = new File(root + face.service + File.separator + name + "_settings.xml");
        StringBuilder xml = new StringBuilder("<WatchFace><XMLRevisionVersion>1</XMLRevisionVersion><Settings>");
        // The split is on single spaces, and each token must contain "=", because pair[1] is read;
        // an empty token from a doubled space would have no second part.
        for (String item : face.settings.split(" ")) {
            String[] pair = item.split("=");
            // Each candidate becomes the item's only Selection and is marked default, e.g.
            // "color=color_0" gives <Item name="color"><Selection id="color_0"
            // default="true"/></Item>.
            xml.append("<Item name=\"").append(pair[0]).append("\"><Selection id=\"").append(pair[1])
                    .append("\" default=\"true\"/></Item>");
        }
        write(file, xml.append("</Settings></WatchFace>").toString());
    }

    /**
     * Builds, shows and draws every face in turn and collects the failures, so one run reports all
     * broken faces rather than stopping at the first.
     */
    @Test
    public void eachFaceDrawsItsPreview() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The trailing separator lets writeSettings and the makers join paths by plain
        // concatenation.
        String root = app.getFilesDir() + File.separator;
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < faces.length; i++) {
            // Clearing the log per face means the onCreate check below sees only this face's
            // messages.
            ShadowLog.clear();
            writeSettings(root, faces[i]);
            // Each face gets its own instance id, wf_1 for the first, wf_2 for the next, and so
            // on.
            InstanceContext context = new InstanceContext(app, "wf_" + (i + 1), Target.CUSTOMIZATION);
            RealTimeInfo face = faces[i].maker.make(context, Target.CUSTOMIZATION, new WatchFaceFactoryTask(0), root);
            // The face is created before it is shown or drawn.
            face.create();
            WatchfaceView view = new WatchfaceView(app);
            // The view is laid out at 360 by 360 so it has real bounds before the face is
            // attached; this matches the bitmap drawn into below.
            view.layout(0, 0, 360, 360);
            WatchFaceFactory.show(view, face);
            // Runs the work that show and create posted to the main looper, so the draw sees the
            // finished setup.
            shadowOf(Looper.getMainLooper()).idle();

            // A fresh bitmap canvas per face, so the shadow's record holds only this face's
            // drawing.
            Canvas canvas = new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888));
            face.draw(canvas);

            // create() logs and swallows what onCreate throws; the art drawn is bitmaps and text
            // (the description's first line is the canvas's own bitmap).
            boolean createFailed = ShadowLog.getLogsForTag("[WF]_UI_Watchface").stream()
                    .anyMatch(log -> log.msg.startsWith("onCreate() exception"));
            ShadowCanvas drawn = shadowOf(canvas);
            // A face that draws two bitmaps and one text run counts 3; any count above zero
            // passes.
            long art = Arrays.stream(drawn.getDescription().split("\n")).skip(1)
                    .filter(line -> line.startsWith("Bitmap")).count() + drawn.getTextHistoryCount();
            // A create failure is reported even if something was drawn, and "(create)" takes
            // precedence in the label.
            if (createFailed || art == 0) {
                failed.add(face.getClass().getSimpleName() + (createFailed ? " (create)" : " (nothing drawn)"));
            }
        }
        // Comparing against an empty list makes a failure message name every failing face.
        assertEquals("faces whose preview failed", new ArrayList<String>(), failed);
    }

    /** The host hands AnalogModular the public circle complication of one of its slots (201). */
    @Test
    public void analogModularTakesItsPublicComplication() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        writeSettings(root, faces[0]);
        InstanceContext context = new InstanceContext(app, "wf_public", Target.CUSTOMIZATION);
        RealTimeInfo face = faces[0].maker.make(context, Target.CUSTOMIZATION, new WatchFaceFactoryTask(0), root);
        face.create();
        // This passes as long as create and setCanvasComplication throw nothing. The complication
        // is built for slot 201 and item complication-top, with an empty Rect.
        face.setCanvasComplication(new CirclePublicComplication(context, Target.CUSTOMIZATION,
                new XE(201, "complication-top", "none", new Size(96, 96), new Rect()),
                new CircleComplicationStyle(context)));
    }

    /** With AnalogModular's first colour set chosen, an icon colour asked with two colours is the set's own. */
    @Test
    public void analogModularColorSetGivesItsIconColor() {
        Context app = RuntimeEnvironment.getApplication();
        AnalogModularColorStorage colors = new AnalogModularColorStorage(app);
        // Selects colour set 1; the expected value is entry 2 of that set's complication_colors_1
        // array, whatever the two colours passed in.
        colors.getColorIndex().setValue(1);
        assertEquals(app.getResources().getIntArray(R.array.complication_colors_1)[2],
                colors.getIconColor(Color.WHITE, Color.BLACK));
    }

    /** The gradient font face's random colour draws from every font colour set, the last one too. */
    @Test
    public void gradientFontRandomColourReachesTheLastSet() {
        ColorStorage colors = new ColorStorage();
        // The last valid index of the font colour sets, which the random draw must be able to
        // reach.
        int last = ColorStorage.getFontColorSets().length - 1;
        // The starting value counts too, so a store that already begins on the last set passes
        // without a redraw.
        boolean drawn = colors.getRandomColorSetIndex() == last;
        // Up to 200 redraws, stopping at the first that lands on the last index.
        for (int i = 0; i < 200 && !drawn; i++) {
            colors.setRandomColorSetIndex();
            drawn = colors.getRandomColorSetIndex() == last;
        }
        assertTrue(drawn);
    }

    /**
     * Checks that once a public complication is attached, choosing circle_battery for
     * complication-top makes the face's CircleComplicationItem hold that very object.
     */
    @Test
    public void healthModularShowsThePublicComplicationAttachedToItsTopCircle() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        // Position 15 in the table is HealthModular.
        Face health = faces[15];
        writeSettings(root, health);
        // the user may also pick the battery for the top circle
        File settings = new File(root + health.service + File.separator
                + health.service.substring(health.service.indexOf(File.separatorChar) + 1) + "_settings.xml");
        String xml = new String(java.nio.file.Files.readAllBytes(settings.toPath()));
        // replace() changes every match, so each HealthModular item that defaults to none gains
        // circle_battery: top, bottom, box, left-edge and right-edge.
        write(settings, xml.replace("<Selection id=\"none\" default=\"true\"/>",
                "<Selection id=\"none\" default=\"true\"/><Selection id=\"circle_battery\"/>"));
        // Unlike the preview tests, this face runs with Target.NORMAL, and the same target is used
        // for the complication.
        InstanceContext context = new InstanceContext(app, "wf_hm", Target.NORMAL);
        // The constructor is called directly rather than through the Maker, so the result can be
        // typed as HealthModularWatchface.
        HealthModularWatchface face = new HealthModularWatchface(context, Target.NORMAL, new WatchFaceFactoryTask(0), root, 0);
        face.create();

        CirclePublicComplication attached = new CirclePublicComplication(context, Target.NORMAL,
                new XE(HealthModularWatchface.HEALTH_MODULAR_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID, "complication-top",
                        "none", CircleComplicationItem.SIZE_96, new Rect(0, 0, 96, 96)), null);
        // The complication is attached before the candidate is chosen, so the item made for
        // circle_battery has to pick up the one already attached.
        face.setCanvasComplication(attached);
        face.setStylizeSelectionCandidate("complication-top", "circle_battery");

        // assertSame checks identity, not equality: the item must hold the exact object attached
        // above.
        assertSame(attached, ((CircleComplicationItem) face.findFaceItem("CircleComplicationItem")).publicComplication);
    }

    /** A reload whose chosen background is no longer among the user's backgrounds leaves none chosen. */
    @Test
    public void myStyleReloadDropsAChoiceNoLongerListed() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        String root = app.getFilesDir() + File.separator;
        // MyStyle is the only face in the table with a result, so this finds it.
        Face face = Arrays.stream(faces).filter(f -> f.result != null).findFirst().get();
        // The closing </Item> ends the Item that each result's prefix opens.
        String backgrounds = "<ColorPickingBackgroundSelections><ColorPickingBackgroundSelection id=\"bg_1\"/>"
                + "<ColorPickingBackgroundSelection id=\"bg_2\"/></ColorPickingBackgroundSelections></Item>";
        // bg_2 is chosen from the list bg_1, bg_2, so the zero-based index expected below is 1.
        face.result = "<Item name=\"color_picking_background\"><Selection id=\"bg_2\"/>" + backgrounds;
        writeSettings(root, face);
        InstanceContext context = new InstanceContext(app, "wf_reload", Target.CUSTOMIZATION);
        MyStyleWatchface watchface = (MyStyleWatchface) face.maker.make(context, Target.CUSTOMIZATION, new WatchFaceFactoryTask(0), root);
        watchface.create();
        // data is fetched once here, so the second assertion passes only if the reload updates
        // this same object.
        MyStyleResultXmlData data = (MyStyleResultXmlData) watchface.getSimpleResultXmlData();
        assertEquals(1, data.getBackgroundSelectedIndex());

        // bg_3 is not among the listed backgrounds, so after the reload no background is chosen
        // and the index reads -1.
        face.result = "<Item name=\"color_picking_background\"><Selection id=\"bg_3\"/>" + backgrounds;
        writeSettings(root, face);
        // The result file has been rewritten by now, so the reload reads the bg_3 choice.
        watchface.onReloadRequested();
        assertEquals(-1, data.getBackgroundSelectedIndex());
    }
}
