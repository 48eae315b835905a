/*
 * Checks that HistoryModel.requestHistory asks the local HTTP server of BixbyWatchSetup for the
 * account's device list, then for one page of history for the given service id, and flattens the
 * page's entries into HistoryCommand pairs of utterance and reply text. Both answers are
 * registered in setUp, and the Rx schedulers run in place, so blockingGet returns only after both
 * requests are recorded.
 */
package com.samsung.android.bixby.companion.conversationhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.bixby.companion.BixbyWatchSetup;

import host.AppTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The conversation history screen's model: the user's devices, then a page of the watch's history
 * from the conversation server (a stand-in on this machine), as the commands the screen lists.
 */
@RunWith(AppTestRunner.class)
public class HistoryModelTest {

    /**
     * A new setup is built for each test and closed in tearDown, so recorded requests never carry
     * over between tests.
     */
    private BixbyWatchSetup watch;

    @Before
    public void setUp() throws Exception {
        watch = new BixbyWatchSetup("svc-1");
        // The path holds "user-1", the user id that BixbyWatchSetup.watch puts in the client info;
        // with any other id the server would answer 404.
        watch.answers.put("/member/api/v1/users/user-1/device-list", BixbyWatchSetup.ok(
                "{\"deviceList\":[{\"serviceId\":\"svc-1\",\"bixbyDeviceType\":\"watch\",\"deviceName\":\"Watch\"}]}"));
        // The page holds a single entry, fewer than the count of 20 the model asks for, which is
        // what makes the model treat it as the last page.
        watch.answers.put("/conversation/v1/histories", BixbyWatchSetup.ok("{\"histories\":[{\"capsuleId\":\"weather\","
                + "\"capsuleName\":\"Weather\",\"capsuleIconUrl\":\"icon\",\"deviceType\":\"watch\",\"deviceLocale\":\"en-US\",\"capsuleHidden\":false,\"locationUsed\":false,\"conversationId\":\"c1\",\"requestId\":\"r1\",\"svcId\":\"svc-1\","
                + "\"ts\":1700000000000,\"tz\":\"UTC\",\"utterance\":\"What's the weather\",\"nlg\":\"Sunny\"}]}"));
    }

    @After
    public void tearDown() {
        // Stops the server and resets the Rx plugins so that the next test's setup starts from
        // default schedulers.
        watch.close();
    }

    @Test
    public void aPageOfTheWatchsHistoryBecomesTheCommandsListed() {
        HistoryModel model = new HistoryModel();

        List<ConversationHistory> shown = model.requestHistory("svc-1").blockingGet();

        List<HistoryCommand> commands = new ArrayList<>();
        // One ConversationHistory may hold several commands, so they are flattened before the list
        // is compared.
        for (ConversationHistory history : shown) {
            commands.addAll(history.getCommandList());
        }
        assertEquals(Collections.singletonList(new HistoryCommand("What's the weather", "Sunny")), commands);
        // startsWith because the recorded string ends with any query; index 0 shows the device
        // list is fetched before the history.
        assertTrue(watch.requests.get(0).startsWith("GET /member/api/v1/users/user-1/device-list"));
        // The recorded query may carry more parameters after count=20, so only its start is
        // compared.
        assertTrue(watch.requests.get(1).startsWith("GET /conversation/v1/histories?svcId=svc-1&count=20"));
        // a page shorter than 20 is the last
        assertTrue(model.isLastHistoryLoaded());
    }
}
