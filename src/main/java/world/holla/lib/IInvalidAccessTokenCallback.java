package world.holla.lib;

/**
 * Callback related to invalid access token
 */
public interface IInvalidAccessTokenCallback {
    /**
     * Method invoked when access token is invalid.
     */
    void onInvalidAccessToken();
}
