/*
 * Static wrappers around platform calls: creating and positioning a RenderNode, measuring text run
 * advances, turning on TLS session tickets for a socket, and opening or closing named async trace
 * sections.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Rect;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;
import android.os.Trace;
import android.text.TextPaint;

import javax.net.ssl.SSLSocket;

public abstract class SystemCompat {

    public static RenderNode createRenderNode(String name) {
        return new RenderNode(name);
    }

    public static void noOp() {}

    public static void setNodePosition(RenderNode node, Rect rect) {
        node.setPosition(rect);
    }

    public static void getTextAdvances(TextPaint paint, char[] text, int count, int contextCount, float[] advances) {
        // Measures from index 0 with a context that also starts at 0, in left-to-right direction,
        // and writes advances from index 0, so the array needs at least count entries.
        paint.getTextRunAdvances(text, 0, count, 0, contextCount, false, advances, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void beginSendLogTrace() {
        // Each begin method and its matching end method pass the same section name and cookie,
        // which the trace API needs to pair the two calls; changing one without the other leaves
        // the section unclosed.
        Trace.beginAsyncSection("Tracker SendLog SingleThreadExecutor", 1468411569);
    }

    public static void endSendLogTrace() {
        Trace.endAsyncSection("Tracker SendLog SingleThreadExecutor", 1468411569);
    }

    public static void beginConstructorTrace() {
        Trace.beginAsyncSection("Tracker Constructor SingleThreadExecutor", -757204973);
    }

    public static void endConstructorTrace() {
        Trace.endAsyncSection("Tracker Constructor SingleThreadExecutor", -757204973);
    }

    public static void beginSettingPrefTrace() {
        Trace.beginAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429);
    }

    public static void endSettingPrefTrace() {
        Trace.endAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429);
    }
}
