/*
 * Checked exception that carries an optional message and holds no other state.
 */
package torleria.theme.dusty.error;

public final class ThemeException extends Exception {

    public ThemeException() {
        super();
    }

    public ThemeException(String message) {
        super(message);
    }

}
