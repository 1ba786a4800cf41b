/*
 * Declares an empty final class with no fields or methods of its own.
 */
package torleria.theme.dusty;

public final class AppConstants {
}
