package torleria.theme.dusty.core.icon;

import java.util.ArrayList;

/**
 * The icons of the six pager sections (lists of IconItem), filled by IconLoadTask.
 */
public final class IconSections {
    /**
     * Empty until IconLoadTask replaces them; sectionN holds section N of the arrays.
     */
    public static ArrayList section1Icons = new ArrayList();
    public static ArrayList section2Icons = new ArrayList();
    public static ArrayList section3Icons = new ArrayList();
    public static ArrayList section4Icons = new ArrayList();
    public static ArrayList section5Icons = new ArrayList();
    public static ArrayList section6Icons = new ArrayList();
}
