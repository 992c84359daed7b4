package world.holla.lib;

/**
 * Injects IMMessager's fields from the BaseComponent.
 */
public interface IMMessagerComponent {
    void inject(IMMessager messager);
}
