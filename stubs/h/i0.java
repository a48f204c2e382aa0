// Stand-in for a Kotlin extension under a shrunk name: a JSON member as a checked String.
package h;

import k7.s_2;
import kotlin.jvm.internal.Intrinsics;

public final class i0 {
    public static String r(s_2 object, String key, String expression) {
        String value = object.x(key).m();
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }
}
