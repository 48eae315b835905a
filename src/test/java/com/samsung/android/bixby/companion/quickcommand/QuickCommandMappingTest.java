/*
 * Checks the mapping chain without a running app. Gson parses server JSON into remote value
 * objects, QuickCommandUtils turns those into V2 rows, and DataMappersKt turns rows into screen
 * models and an edited form into a posted QuickCommandSimple. Each test feeds one hand-written
 * JSON or form through the chain and asserts field by field. Gson skips unknown keys, so a renamed
 * JSON key shows up as a missing or default field rather than a parse failure. QuickCommandUtils
 * is reached both through INSTANCE and statically, and isKeywordEqual is checked on its own.
 */
package com.samsung.android.bixby.companion.quickcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.utils.QuickCommandUtils;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandDetail;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeCategory;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeRemoteData;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandSimple;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Quick commands as the repository turns them around: the server's JSON (read with Gson) becomes
 * the stored V2 rows (QuickCommandUtils) and those become the models the screens show (DataMappers);
 * an edited form becomes the body that is posted.
 */
public class QuickCommandMappingTest {

    /**
     * A fixed epoch-millisecond instant, so the timestamp and the time-zone offset derived from it
     * can be compared exactly.
     */
    private static final long TIMESTAMP = 1_700_000_000_000L;

    @Test
    public void serverQuickCommandBecomesTheModelShown() {
        // The two commands carry commandOrder 0 and 1 and are listed in that order. The expected
        // commands keep that order, each built from its command text and capsuleId.
        String json = "[{\"id\":\"qc-1\",\"deviceType\":\"Watch\",\"deviceTypeName\":\"Galaxy Watch\","
                + "\"deviceIcon\":\"i1\",\"deviceIconV2\":\"i2\",\"deviceDarkIcon\":\"d\",\"deviceLightIcon\":\"l\","
                + "\"quickCmd\":{\"quickCommand\":\"Good night\",\"isQuickCmdOn\":true,\"timestamp\":" + TIMESTAMP + ","
                + "\"bixbyLocale\":\"en-US\",\"commandset\":["
                + "{\"command\":\"Turn off the lights\",\"capsuleId\":\"lights\",\"commandOrder\":0},"
                + "{\"command\":\"Set an alarm for 7\",\"capsuleId\":\"clock\",\"commandOrder\":1}]}}]";
        // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
        // QuickCommandDetail objects rather than generic maps.
        List<QuickCommandDetail> details =
                new Gson().fromJson(json, new TypeToken<List<QuickCommandDetail>>() { }.getType());

        // One detail gives exactly one V2 row.
        List<QuickCommandV2> rows = QuickCommandUtils.INSTANCE.getQuickCommands(details);
        assertEquals(1, rows.size());
        // The test passes true here and then expects isRead to be true on the result.
        QuickCommand quickCommand = DataMappersKt.toQuickCommand(rows.get(0), true);

        assertEquals("qc-1", quickCommand.getUniqueId());
        assertEquals("Good night", quickCommand.getQuickCommand());
        assertEquals(Arrays.asList(new CommandSet("Turn off the lights", "lights"),
                new CommandSet("Set an alarm for 7", "clock")), quickCommand.getCommands());
        // The device type key is kept in lower case; its icon is the V2 one.
        assertEquals(new QuickCommandDeviceType("watch", "Galaxy Watch", "i2"), quickCommand.getDeviceType());
        assertEquals("en-US", quickCommand.getLocale());
        assertEquals(TIMESTAMP, quickCommand.getTimestamp());
        // The expected offset is the default zone's offset at that instant, so the assertion holds
        // in whatever zone the machine runs, daylight saving included.
        assertEquals(TimeZone.getDefault().getOffset(TIMESTAMP), quickCommand.getTimeOffset());
        // isQuickCmdOn true in the JSON is expected to come out as shouldRunQuickly.
        assertTrue(quickCommand.getShouldRunQuickly());
        assertTrue(quickCommand.isRead());
    }

    @Test
    public void recipesTakeTheirCategoryTitleForTheLocaleAndSkipTestOnes() {
        // The first recipe has two device types and one en-US group whose utterances are listed
        // with id 2 before id 1. The second recipe has test set to 1 and is expected to be
        // dropped.
        String recipesJson = "[{\"categoryId\":\"home\",\"deviceTypes\":[{\"deviceType\":\"Watch\","
                + "\"deviceTypeName\":\"Galaxy Watch\"," + icons("w") + "},{\"deviceType\":\"Phone\","
                + "\"deviceTypeName\":\"Phone\"," + icons("p") + "}],"
                + "\"utteranceGroups\":[{\"title\":\"I'm home\",\"languageCode\":\"en-US\",\"utterances\":["
                + "{\"id\":2,\"utterance\":\"Play music\"},{\"id\":1,\"utterance\":\"Turn on the lights\"}]}]},"
                + "{\"test\":1,\"categoryId\":\"home\",\"deviceTypes\":[{\"deviceType\":\"Watch\"}],"
                + "\"utteranceGroups\":[{\"title\":\"Test only\",\"languageCode\":\"en-US\",\"utterances\":[]}]}]";
        // The category has the tag title HOME and one name per language. The en-US name is
        // expected as the recipe's category, although the ko-KR entry is listed first.
        String categoriesJson = "[{\"id\":\"home\",\"title\":\"HOME\",\"displayInfo\":["
                + "{\"languageCode\":\"ko-KR\",\"name\":\"Jip\",\"description\":\"\"},"
                + "{\"languageCode\":\"en-US\",\"name\":\"At home\",\"description\":\"Routines\"}]}]";
        Gson gson = new Gson();
        List<QuickCommandRecipeRemoteData> recipes = gson.fromJson(recipesJson,
                new TypeToken<List<QuickCommandRecipeRemoteData>>() { }.getType());
        List<QuickCommandRecipeCategory> categories = gson.fromJson(categoriesJson,
                new TypeToken<List<QuickCommandRecipeCategory>>() { }.getType());

        // Called statically here, unlike getQuickCommands. The recipe's categoryId home and the
        // category's id home are the only link between the two lists.
        List<QuickCommandRecipeV2> rows = QuickCommandUtils.getQuickCommandRecipes(recipes, categories);

        // One entry per device type of the first group; the test group is left out.
        assertEquals(2, rows.size());
        QuickCommandRecipe recipe = DataMappersKt.toQuickCommandRecipe(rows.get(0));
        assertEquals("I'm home", recipe.getQuickCommand());
        // The utterances come out as "Turn on the lights" then "Play music", the reverse of the
        // JSON order and the same as ordering by id 1 then 2.
        assertEquals(Arrays.asList("Turn on the lights", "Play music"), recipe.getCommands());
        // The key Watch is lowered to watch, as it is for quick commands.
        assertEquals("watch", recipe.getDeviceType().getDeviceType());
        assertEquals("At home", recipe.getCategory());
        assertEquals("HOME", recipe.getCategoryTag());
        // The second row is the same group under the Phone device type.
        assertEquals("phone", DataMappersKt.toQuickCommandRecipe(rows.get(1)).getDeviceType().getDeviceType());
    }

    /**
     * Builds the four icon fields from one prefix as a JSON fragment without braces, for splicing
     * into an object. For example, w gives w, w2, w-dark and w-light.
     */
    private static String icons(String name) {
        return "\"deviceIcon\":\"" + name + "\",\"deviceIconV2\":\"" + name + "2\",\"deviceDarkIcon\":\""
                + name + "-dark\",\"deviceLightIcon\":\"" + name + "-light\"";
    }

    @Test
    public void editedFormBecomesThePostedBodyInRunOrder() {
        // The middle command has a null capsule, which checks how a missing capsule is posted.
        QuickCommandForm form = new QuickCommandForm("Good morning",
                Arrays.asList(new CommandSet("Weather", "weather"), new CommandSet("News", null),
                        new CommandSet("Play music", "music")),
                "watch", "en-US", false);

        // The ko-KR argument, not the form's en-US, is expected as the posted bixbyLocale, and the
        // passed time as its timestamp.
        QuickCommandSimple body = DataMappersKt.toQuickCommandSimple(form, TIMESTAMP, "ko-KR");

        assertEquals("Good morning", body.getQuickCommand());
        assertEquals("ko-KR", body.getBixbyLocale());
        assertEquals(TIMESTAMP, body.getTimeStamp());
        // The form was built with false, and that value carries through to the body.
        assertFalse(body.shouldRunQuickly());
        assertEquals(3, body.getCommandSets().size());
        // Each command set's order is its index in the form's list, so the third one gets 2.
        assertEquals(2, body.getCommandSets().get(2).getCommandOrder());
        assertEquals("Play music", body.getCommandSets().get(2).getCommand());
        // A command without a capsule is posted with an empty capsule id.
        assertEquals("", body.getCommandSets().get(1).getCapsuleId());
    }

    @Test
    public void keywordsMatchIgnoringCaseSpacesAndPunctuation() {
        // Case, spaces and punctuation are all ignored, so "Good night!" matches "goodnight" even
        // though one has a space and the other does not.
        assertTrue(QuickCommandUtils.INSTANCE.isKeywordEqual("Good night!", "goodnight"));
        assertTrue(QuickCommandUtils.INSTANCE.isKeywordEqual("Are you there?", "are you, there."));
        assertFalse(QuickCommandUtils.INSTANCE.isKeywordEqual("Good night", "Good morning"));
    }
}
