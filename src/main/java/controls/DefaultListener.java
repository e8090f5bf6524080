package controls;

/**
 * A listener slot of the navigation view options that the builder never fills.
 */
public interface DefaultListener {
}
