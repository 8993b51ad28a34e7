/*
 * Keeps the app icon's badge count in step with the notifications being shown. A manifest
 * meta-data switch is read once and cached in a static field. Each update checks that switch and
 * the system notification setting first. It then counts active notifications, from the status bar
 * on API 23 and up or from the notification table below that. Finally it hands the count to the
 * badge updater and ignores any error the updater throws.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

public class BadgeHelper {
    // -1 not read yet, 0 disabled, 1 enabled
    public static int badgeSettingState = -1;

    /**
     * After the first call this returns the cached answer without touching the package manager.
     * Any meta-data value other than exactly DISABLE enables badges, including a missing key or no
     * meta-data bundle. A failure while reading disables them for the rest of the process.
     */
    public static boolean isBadgeCountEnabled(Context context) {
        if (badgeSettingState != -1) {
            return badgeSettingState == 1;
        }
        try {
            // 128 is PackageManager.GET_META_DATA; without that flag metaData would come back
            // null.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle != null) {
                badgeSettingState = "DISABLE".equals(bundle.getString("com.onesignal.BadgeCount")) ? 0 : 1;
            } else {
                badgeSettingState = 1;
            }
        } catch (Throwable th) {
            badgeSettingState = 0;
            PushClient.log(PushClient.LogLevel.ERROR, "Error reading meta-data tag 'com.onesignal.BadgeCount'. Disabling badge setting.", th);
        }
        return badgeSettingState == 1;
    }

    public static boolean canUpdateBadge(Context context) {
        if (isBadgeCountEnabled(context)) {
            return DeviceUtils.areNotificationsEnabled(context);
        }
        return false;
    }

    public static void updateBadge(SQLiteDatabase sQLiteDatabase, Context context) {
        if (!canUpdateBadge(context)) {
            return;
        }
        // getActiveNotifications only exists from API 23, so older devices count rows in the table
        // that match the active-notification filter instead.
        if (Build.VERSION.SDK_INT >= 23) {
            updateBadgeFromStatusBar(context);
        } else {
            updateBadgeFromDatabase(sQLiteDatabase, context);
        }
    }

    public static void updateBadgeFromStatusBar(Context context) {
        StatusBarNotification[] activeNotifications = NotificationHelper.getNotificationManager(context).getActiveNotifications();
        int i = 0;
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            // Group summary entries are skipped, so a bundle of three notifications plus its
            // summary counts as 3, not 4.
            if (!NotificationLimitManager.isGroupSummary(statusBarNotification)) {
                i++;
            }
        }
        setBadgeCount(i, context);
    }

    public static void updateBadgeFromDatabase(SQLiteDatabase sQLiteDatabase, Context context) {
        // The query is capped at the notification limit, so the count cannot exceed that limit.
        // The cursor is closed before the badge is set.
        Cursor query = sQLiteDatabase.query("notification", null, NotificationQueryHelper.activeNotificationsWhere().toString(), null, null, null, null, NotificationLimitManager.notificationLimit);
        int count = query.getCount();
        query.close();
        setBadgeCount(count, context);
    }

    public static void setBadgeCount(int i, Context context) {
        // Checked again because setBadgeCount is public and can be called directly. Any exception
        // from the updater is swallowed so it never reaches the caller.
        if (!isBadgeCountEnabled(context)) {
            return;
        }
        try {
            BadgeCountUpdater.updateCount(context, i);
        } catch (Throwable unused) {
        }
    }
}
