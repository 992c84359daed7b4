package world.holla.lib;

/**
 * Injects IMMessagerService's fields from the BaseComponent.
 */
public interface IMMessagerServiceComponent {
    void inject(IMMessagerService service);
}
