/*
 * Holds the preferences file name that StorageProvider uses.
 */
package storage;

public final class StorageDefaults {
    /** Name of the limiter's SharedPreferences file. */
    public static final String label = "limiter";
}
