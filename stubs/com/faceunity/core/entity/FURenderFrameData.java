// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): the frame a render pass drew.
package com.faceunity.core.entity;

public class FURenderFrameData {
}
