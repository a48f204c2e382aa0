// Stand-in for the Kotlin runtime's Intrinsics.
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class RuntimeChecks {
    public static void checkParameter(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }
    public static void checkExpression(String expression, Object value) { Intrinsics.checkNotNullExpressionValue(value, expression); }
    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }
    public static String concat(String a, Object b) { return a + b; }
    public static boolean areEqual(Object a, Object b) { return Intrinsics.areEqual(a, b); }
}
