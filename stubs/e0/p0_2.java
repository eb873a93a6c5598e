// Stand-in for NotificationCompat's colour setter.
package e0;

import android.app.Notification;

public final class p0_2 {
    public static void b(Notification.Builder builder, int color) {
        builder.setColor(color);
    }
}
