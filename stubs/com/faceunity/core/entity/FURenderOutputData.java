// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): what a render pass produced; a() is its texture.
package com.faceunity.core.entity;

public class FURenderOutputData {
    /** A texture: a() its height, b() its id, c() its width. */
    public static class FUTexture {
        private final int texId;
        private final int width;
        private final int height;

        public FUTexture(int texId, int width, int height) {
            this.texId = texId;
            this.width = width;
            this.height = height;
        }

        public int a() {
            return height;
        }

        public int b() {
            return texId;
        }

        public int c() {
            return width;
        }
    }

    private final FUTexture texture;

    public FURenderOutputData(FUTexture texture) {
        this.texture = texture;
    }

    public FUTexture a() {
        return texture;
    }
}
