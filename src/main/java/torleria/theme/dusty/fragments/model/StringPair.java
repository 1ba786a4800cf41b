/*
 * Holds two private strings that are fixed at construction.
 */
package torleria.theme.dusty.fragments.model;

// Convenience class
public final class StringPair {
	private String first;
	private String second;

	public StringPair(String first, String second) {
		super();
		this.first = first;
		this.second = second;
	}

}
