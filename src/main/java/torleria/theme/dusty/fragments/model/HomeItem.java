/*
 * The two-argument constructor makes a header card with a title and icon. The three-argument one
 * makes a content card that also carries a background image.
 */
package torleria.theme.dusty.fragments.model;

public final class HomeItem {

    public Boolean isHeader;
	String title;
	int icon;
    int image;

	public HomeItem(String appTitle, int iconDrawable) {
		this.isHeader = true;
		this.title = appTitle;
        this.icon = iconDrawable;
	}

	public HomeItem(String appTitle, int backgroundImage, int iconDrawable) {
		this.isHeader = false;
		this.title = appTitle;
        this.image = backgroundImage;
        this.icon = iconDrawable;
	}
}
