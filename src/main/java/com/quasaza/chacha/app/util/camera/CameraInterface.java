/*
 * Marker interface with no methods, implemented by OpenGLCameraManager.
 */
package com.quasaza.chacha.app.util.camera;

public interface CameraInterface {
}
