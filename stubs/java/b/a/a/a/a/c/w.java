package b.a.a.a.a.c;

/**
 * Stand-in for the crash-reporting thread pool (Fabric's PriorityThreadPoolExecutor), which no
 * package serves; a() makes one that only stands for the value.
 */
public final class w {

    public static w a() {
        return new w();
    }
}
