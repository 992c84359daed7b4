// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): AI model kinds.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR, FUAITYPE_HUMAN_PROCESSOR
}
