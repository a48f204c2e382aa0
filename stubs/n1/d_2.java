// Stand-in for Kotlin collections under a shrunk name (mapOf) and a null-check helper.
package n1;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import l9.f_2;

public final class d_2 {
    public static Map u(f_2 pair) { return Collections.singletonMap(pair.a, pair.b); }

    public static Object i(Object value) { return Objects.requireNonNull(value); }
}
