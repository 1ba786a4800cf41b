package b.a.a.a;

/**
 * Stand-in for the crash-reporting start-up callback (Fabric's InitializationCallback), which no
 * package serves; d is the empty one.
 */
public class l {
    public static final l d = new l();
}
