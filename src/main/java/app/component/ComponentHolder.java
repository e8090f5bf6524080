package app.component;

/**
 * Supplies the application's {@link AppAccessors}.
 */
public interface ComponentHolder {

    /**
     * Callers reach stores and listener registration only through the accessors returned here.
     */
    AppAccessors getComponent();
}
