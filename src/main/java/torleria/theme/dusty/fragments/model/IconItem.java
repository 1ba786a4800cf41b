/*
 * A serializable wrapper around one icon's drawable resource id.
 */
package torleria.theme.dusty.fragments.model;

public final class IconItem implements java.io.Serializable {

    int iconResource;

    public IconItem(int iconResource) {
        this.iconResource = iconResource;

    }
}
