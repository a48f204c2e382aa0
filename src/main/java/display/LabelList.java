/*
 * Holds a given LabelEntry list by reference, without copying it.
 */
package display;

import java.util.List;

public final class LabelList {
    public final List<LabelEntry> entries;

    public LabelList(List<LabelEntry> entries) {
        this.entries = entries;
    }
}
