package io.fabric.sdk.android;

/**
 * Stand-in for the crash-reporting logger (Fabric's DefaultLogger), which no package serves.
 */
public final class DefaultLogger {

    public DefaultLogger() {
    }

    /**
     * The level is ignored here, unlike Fabric's logger.
     */
    public DefaultLogger(int logLevel) {
    }
}
