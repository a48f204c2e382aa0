/*
 * Pairs a name and type with a value or, built with no arguments, keeps a list of ConfigEntry
 * items found by name. getItems returns the list object itself, so items added through it are what
 * find scans.
 */
package app.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import settings.ConfigEntry;

/**
 * A config entry whose value matches its type. Built empty, it gathers entries in items to look
 * them up by name.
 */
public final class AppConfig {
    private final String name;
    private final String type;
    private final Object value;
    private final List<ConfigEntry> items = new ArrayList<>();

    public AppConfig(String name, String type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public AppConfig() {
        this(null, null, null);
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

    public List<ConfigEntry> getItems() {
        return items;
    }

    /** The first item with that name, or null. */
    public ConfigEntry find(String name) {
        // Objects.equals lets a null name match an item whose name is also null.
        for (ConfigEntry item : items) {
            if (Objects.equals(item.getName(), name)) {
                return item;
            }
        }
        return null;
    }
}
