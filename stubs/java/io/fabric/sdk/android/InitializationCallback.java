package io.fabric.sdk.android;

/**
 * Stand-in for the crash-reporting start-up callback (Fabric's InitializationCallback), which no
 * package serves; EMPTY is the empty one.
 */
public interface InitializationCallback {
    InitializationCallback EMPTY = new InitializationCallback() {
    };
}
