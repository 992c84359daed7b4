package world.holla.lib.model;

/**
 * A stored entity of the IM module, identified by its local id.
 */
public interface IModel {
    long getId();
}
