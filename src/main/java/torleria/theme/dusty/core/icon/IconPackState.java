package torleria.theme.dusty.core.icon;

/**
 * Flag set when the icons screen has been rebuilt after loading.
 */
public final class IconPackState {
    /**
     * Package-private; outside this package only setDirty changes it.
     */
    static boolean dirty;

    public static void setDirty(boolean dirty) {
        IconPackState.dirty = dirty;
    }
}
