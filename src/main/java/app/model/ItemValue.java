/*
 * Empty final class with no fields or methods; instances differ only by identity.
 */
package app.model;

public final class ItemValue {}
