// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): camera facing.
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT, CAMERA_BACK
}
