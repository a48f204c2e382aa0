// Stand-in for a shrunk library object whose field is a list.
package g4;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    public final List y;

    public e_2(int capacity) { this.y = new ArrayList(capacity); }
}
