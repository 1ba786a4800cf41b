package torleria.theme.dusty.fragments.model;

/**
 * One launcher row: its title, icon, and whether the apply button shows (launcher installed).
 */
public final class LauncherItem {

    public String title;
    public int iconResId;
    /**
     * True when the launcher is installed; the detail screen gets it as extra_installed.
     */
    public boolean showApply;

    public LauncherItem(String title, int iconResId, boolean showApply) {
        this.title = title;
        this.iconResId = iconResId;
        this.showApply = showApply;
    }
}
