// Stand-in for a shrunk library object whose field is a list.
package d7;

import java.util.ArrayList;
import java.util.List;

public final class v_2 {
    public final List c;

    public v_2(int capacity) { this.c = new ArrayList(capacity); }
}
