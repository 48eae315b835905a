package com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager;

import android.content.Context;

import java.util.List;

/**
 * Declares notification operations an implementation provides: listing active notifications,
 * channels and tagged notifications as raw lists; posting, enabling, updating, cancelling or
 * deleting notifications; removing a channel; and checking whether notifications are blocked or
 * enabled.
 */
public interface NotificationHelper2 {
    @SuppressWarnings("rawtypes")
    List getActiveNotifications(Context context);
    
    boolean postNotification(Context context, int userId, String packageName, String key, String title, String content);
    
    @SuppressWarnings("rawtypes")
    List getNotificationChannels(Context context);
    
    boolean setNotificationEnabled(Context context, int userId, String key, boolean isPackage);
    
    @SuppressWarnings("rawtypes")
    List getNotificationsByTag(Context context, int i, String str, String str2, String str3, String str4);
    
    /**
     * Takes the Context last, after the int and the list, unlike most methods here, which lead
     * with it.
     */
    @SuppressWarnings("rawtypes")
	boolean updateNotifications(int i, List list, Context context);
    
    @SuppressWarnings("rawtypes")
    List getChannels(Context context);
    
    boolean isNotificationBlocked(Context context, int i);
    
    boolean removeChannel(Context context, String packageName);
    
    boolean cancelNotification(Context context, int uid, String packageName);
    
    /**
     * Also puts the Context last, after the uid and package name, so argument order differs from
     * cancelNotification.
     */
    boolean deleteNotification(int uid, String packageName, Context context);
    
    boolean areNotificationsEnabled(Context context);
}
