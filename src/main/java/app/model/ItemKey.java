/*
 * Declares no state or behaviour; only the type itself is available.
 */
package app.model;

public final class ItemKey {}
