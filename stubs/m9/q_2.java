// Stand-in for Kotlin collections under a shrunk name (EmptyList).
package m9;

import java.util.Collections;
import java.util.List;

public final class q_2 {
    public static final List w = Collections.emptyList();
}
