package io.fabric.sdk.android.services.concurrency;

/**
 * Stand-in for the crash-reporting thread pool (Fabric's PriorityThreadPoolExecutor), which no
 * package serves; create() makes one that only stands for the value.
 */
public final class PriorityThreadPoolExecutor {

    public static PriorityThreadPoolExecutor create() {
        // Not a thread pool in this stub; it runs nothing.
        return new PriorityThreadPoolExecutor();
    }
}
