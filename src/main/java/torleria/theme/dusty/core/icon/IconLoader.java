package torleria.theme.dusty.core.icon;

/**
 * Holds the current icon load task.
 */
public final class IconLoader {
    /**
     * Null until set. An AsyncTask instance can be executed only once.
     */
    public static IconLoadTask loadTask;
}
