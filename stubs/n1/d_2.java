// Stand-in for a shrunk library helper: a null check of a value.
package n1;

import java.util.Objects;

public final class d_2 {
    public static Object i(Object value) { return Objects.requireNonNull(value); }
}
