/*
 * Fans each log line out to several Core sinks in the order they were passed to the constructor.
 * Because the collection is itself a Core, collections can be nested inside one another. An empty
 * collection accepts messages and discards them.
 */
package com.samsung.android.companionapps.softwareupdate.util.log.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoggerCollection extends Logger.Impl implements Logger.Core, Logger {
    private List<Logger.Core> list;

    static {
        LogLineInfo.excludeClass(LoggerCollection.class);
    }

    public LoggerCollection(Logger.Core... cores) {
        // The varargs are copied into a new list, so replacing elements of the caller's array
        // later does not change the sinks.
        List<Logger.Core> arrayList = new ArrayList<>();
        this.list = arrayList;
        for (Logger.Core core : cores) {
            arrayList.add(core);
        }
    }

    @Override // com.samsung.android.companionapps.softwareupdate.util.log.base.Logger.Core
    public void println(int type, String msg) {
        Iterator<Logger.Core> it = this.list.iterator();
        while (it.hasNext()) {
            // Sinks are called in order on the caller's thread. If one throws, the sinks after it
            // do not receive the message.
            it.next().println(type, msg);
        }
    }
}
