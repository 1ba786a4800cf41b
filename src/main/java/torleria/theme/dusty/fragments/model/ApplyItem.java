/*
 * A plain title and content string pair shown by ApplyAdapter in one row.
 */
package torleria.theme.dusty.fragments.model;

public final class ApplyItem {

    String title;
    String content;

	public ApplyItem(String applyTitle, String contentString) {
		this.title = applyTitle;
        this.content = contentString;
	}
}
