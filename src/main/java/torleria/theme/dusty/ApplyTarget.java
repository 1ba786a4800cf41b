/*
 * Declares an enum whose only constant, APP, selects an analytics tracker.
 */
package torleria.theme.dusty;

public enum ApplyTarget {
    APP;
}
