package common.faceu;

/**
 * The FaceUnity licence data handed to the SDK at start. This build carries no licence: the data
 * is empty, so the FaceUnity service refuses to start its effects, as it does for any invalid
 * licence.
 */
public final class authpack {

    private authpack() {
    }

    public static byte[] getAuthData() {
        return new byte[0];
    }
}
