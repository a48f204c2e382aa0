package app.model;

import d7.v_2;

import java.util.Collections;
import java.util.List;

/**
 * Immutable holder of a key, a list of items, a value and a label.
 */
public final class ItemSpec {
    public final ItemKey owner;

    public final List items;

    public final ItemValue itemValue;

    public final String label;

    /**
     * Always 0.
     */
    public static final int DEFAULT;
    static {
        Collections.unmodifiableList(new v_2(6).c);
        DEFAULT = 0;
    }

    /**
     * The list is stored as given with no copy, so it can still change through the caller's
     * reference.
     */
    public ItemSpec(ItemKey owner, List items, ItemValue itemValue, String label) {
        this.owner = owner;
        this.items = items;
        this.itemValue = itemValue;
        this.label = label;
    }
}
