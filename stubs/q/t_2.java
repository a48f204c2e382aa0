// Stand-in for NotificationCompat.Builder under a shrunk name; hands on to androidx.core's builder.
package q;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class t_2 {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    private final NotificationCompat.Builder builder;
    private r_2 style;
    /** Priority. */
    public int j;
    /** Whether the notification stays on this device. */
    public boolean l;
    /** Holds the small icon and the flags set through e(). */
    public final Notification u = new Notification();
    /** Content intent. */
    public PendingIntent g;

    public t_2(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public void d(CharSequence title) {
        builder.setContentTitle(title);
    }

    public void g(r_2 style) {
        this.style = style;
    }

    public void e(int flag, boolean on) {
        u.flags = on ? u.flags | flag : u.flags & ~flag;
    }

    public void a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    public Notification b() {
        builder.setPriority(j).setLocalOnly(l).setSmallIcon(u.icon).setContentIntent(g);
        if (style != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.b));
        }
        Notification notification = builder.build();
        notification.flags |= u.flags;
        return notification;
    }

    public static CharSequence c(CharSequence text) {
        return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
    }
}
