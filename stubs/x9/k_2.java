// Stand-in for the Kotlin runtime under a shrunk name (Intrinsics checks).
package x9;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {
    public static void k(String name, Object value) { Intrinsics.checkNotNullParameter(value, name); }
    public static void j(String name, Object value) { Intrinsics.checkNotNull(value, name); }
    public static boolean d(Object a, Object b) { return Intrinsics.areEqual(a, b); }
}
