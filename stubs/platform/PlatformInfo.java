// Stand-in for a library's platform-level constant.
package platform;

import android.os.Build;

public final class PlatformInfo {
    public static final int level = Build.VERSION.SDK_INT;
}
