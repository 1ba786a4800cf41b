package b.a.a.a;

/**
 * Stand-in for the crash-reporting logger (Fabric's DefaultLogger), which no package serves.
 */
public final class e {

    public e() {
    }

    public e(byte level) {
    }
}
