package com.samsung.android.companionapps.contacts.command

import com.samsung.android.companionapps.contacts.KidsModeMessageHandlerCallback
import com.samsung.android.companionapps.contacts.MessageHandlerCallback
import com.samsung.android.companionapps.contacts.syncdata.SyncDataFrequentlyContacted
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2FileSendingInOrder
import host.AppTestRunner
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The watch asks for the initial call logs sync with the same "Request_" prefix as the initial
 * contacts sync; both companions' factories answer it with their logs command.
 */
@RunWith(AppTestRunner::class)
class InitialSyncLogsRequestTest {
    private val request = """{"msgId":"Request_Initial_Sync_Logs"}"""

    /** A callback the factory only hands on; none of its methods is called here. */
    private inline fun <reified T : Any> unusedCallback(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf<Class<*>>(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun kidsModeAnswersTheLogsRequest() {
        val factory = KidsModeCommandFactory("node-1", null, unusedCallback<KidsModeMessageHandlerCallback>(),
            SaContactB2FileSendingInOrder("node-1", "ContactsFile"), AtomicBoolean(false), {}, "",
            { _, _, _ -> }, "AA:BB:CC:DD:EE:01")

        val command = factory.create(request)
        assertTrue(command.toString(), command is KidsModeInitialSyncLogsCommand)
    }

    @Test
    fun theWatchsLogsRequestStartsTheLogsSync() {
        ApplicationUtil.setContext(RuntimeEnvironment.getApplication())
        val factory = CommandFactory("node-1", null, null, null, SaContactB2FileSendingInOrder("node-1", "LogsFile"),
            unusedCallback<MessageHandlerCallback>(), SaContactB2FileSendingInOrder("node-1", "ContactsFile"),
            AtomicBoolean(false), { _, _ -> }, {}, SyncDataFrequentlyContacted(), "", null, { _, _, _ -> })

        val command = factory.create(request)
        assertTrue(command.toString(), command is InitialSyncLogsCommand)
    }
}
