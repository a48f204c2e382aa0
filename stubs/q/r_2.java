// Stand-in for NotificationCompat.BigTextStyle under a shrunk name: t_2 turns it into the real style.
package q;

public final class r_2 {
    /** The big text. */
    public CharSequence b;
}
