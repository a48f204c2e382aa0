package app.analytics;

import j5.b5_2;

/**
 * Abstract base for b5_2 implementations.
 */
public abstract class AnalyticsBase implements b5_2 {}
