package io.fabric.sdk.android;

/**
 * Stand-in for the crash-reporting kit base (Fabric's Kit), which no package serves.
 */
public abstract class Kit {
}
