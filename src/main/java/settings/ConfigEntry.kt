/*
 * Immutable name, type and value triple, any of which may be null.
 */
package settings

class ConfigEntry(val name: String?, val type: String?, val value: Any?)
