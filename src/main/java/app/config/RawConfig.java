/*
 * Carries a name, a type word and an untyped value exactly as parsed, with no check between them.
 * All three are fixed at construction and may be null.
 */
package app.config;

/**
 * A config entry as read from JSON, before its value is checked against its type.
 */
public final class RawConfig {
    private final String name;
    private final String type;
    private final Object value;

    public RawConfig(String name, String type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
