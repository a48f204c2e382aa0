package app.model;

import java.util.Collections;
import java.util.List;

/**
 * Holds a list of items together with a label.
 */
public final class Bucket {
    public final String label;
    public final List items;
    public static final int DEFAULT;
    /**
     * Items come first here, although label is the first field. The list is stored without a copy.
     */
    public Bucket(List items, String label){
        this.label = label;
        this.items = items;
    }
    static {
        Collections.unmodifiableList(new g4.e_2(2).y);
        DEFAULT = 0;
    }
}
