// Stand-in for Kotlin's empty iterable.
package collections;

import java.util.Collections;
import java.util.Iterator;

public final class EmptyElements implements Iterable<Object> {
    public static final EmptyElements INSTANCE = new EmptyElements();

    @Override
    public Iterator<Object> iterator() { return Collections.emptyIterator(); }
}
