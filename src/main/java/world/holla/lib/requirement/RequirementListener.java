package world.holla.lib.requirement;

/**
 * Told when a requirement may have become met or unmet; it asks the provider for the state.
 */
public interface RequirementListener {
    void onRequirementStatusChanged();
}
