/*
 * Immutable pair of a label key and its text, with the fields exposed directly.
 */
package display;

public final class LabelEntry {
    public final String label;
    public final String text;

    public LabelEntry(String label, String text) {
        this.label = label;
        this.text = text;
    }
}
