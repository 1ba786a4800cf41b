package torleria.theme.dusty.fragments;

/**
 * Marks the activity that hosts the sections; IconRequestFragment takes its host as one.
 */
public interface Describable {
}
