/*
 * Builds a separable blur from two shader passes that share one five-tap kernel. The first pass
 * samples along x and the second along y, and blurRadius scales the sampling step of both. The
 * parent class pushes each pass its texel offsets after init and whenever the output size changes,
 * reading the scale through getFirstPassScale and getSecondPassScale; both return blurRadius here.
 * Each tap's texture coordinate is computed in the vertex shader and interpolated, so the fragment
 * shader only does five lookups and a weighted sum.
 */
package com.quasaza.chacha.app.util.renderer.filter;

public class ImageGaussianBlurFilter extends ImageTwoPassTextureSamplingFilter {
    /**
     * Multiplier on the sampling step, in texels. With 1.0 the side taps sit about 1.41 and 3.29
     * texels from the centre, and 2.0 doubles those distances and widens the blur. The shaders
     * only see offsets derived from it, so a new value has no effect until updateTexelOffsets runs
     * again.
     */
    protected float blurRadius = 1.0f;

    /**
     * A radius of 1.0 makes one unit of shader offset equal one texel.
     */
    public ImageGaussianBlurFilter() {
        this(1.0f);
    }

    public ImageGaussianBlurFilter(float blurRadius) {
        // The two vertex shaders are identical; each pass picks its axis through the texel
        // offsets it is given. Both fragment shaders use weights 0.204164 + 2 × 0.304005 + 2 ×
        // 0.093913 = 1.0, so a flat colour area keeps its brightness. Changing one weight means
        // rebalancing the others.
        super(
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "\n" +
                        "const int GAUSSIAN_SAMPLES = 9;\n" +
                        "\n" +
                        "uniform float texelWidthOffset;\n" +
                        "uniform float texelHeightOffset;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "\tgl_Position = position;\n" +
                        "   vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
                        "    \n" +
                        "\tblurCoordinates[0] = inputTextureCoordinate.xy;\n" +
                        "\tblurCoordinates[1] = inputTextureCoordinate.xy + singleStepOffset * 1.407333;\n" +
                        "\tblurCoordinates[2] = inputTextureCoordinate.xy - singleStepOffset * 1.407333;\n" +
                        "\tblurCoordinates[3] = inputTextureCoordinate.xy + singleStepOffset * 3.294215;\n" +
                        "\tblurCoordinates[4] = inputTextureCoordinate.xy - singleStepOffset * 3.294215;\n" +
                        "}\n",
                "" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "\n" +
                        "const int GAUSSIAN_SAMPLES = 9;\n" +
                        "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "\tlowp vec4 sum = vec4(0.0);\n" +
                        "\t\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[0]) * 0.204164;\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[1]) * 0.304005;\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[2]) * 0.304005;\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[3]) * 0.093913;\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[4]) * 0.093913;\n" +
                        "\n" +
                        "\tgl_FragColor = sum;\n" +
                        "}",
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "\n" +
                        "const int GAUSSIAN_SAMPLES = 9;\n" +
                        "\n" +
                        "uniform float texelWidthOffset;\n" +
                        "uniform float texelHeightOffset;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "\tgl_Position = position;\n" +
                        "   vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
                        "    \n" +
                        "\tblurCoordinates[0] = inputTextureCoordinate.xy;\n" +
                        "\tblurCoordinates[1] = inputTextureCoordinate.xy + singleStepOffset * 1.407333;\n" +
                        "\tblurCoordinates[2] = inputTextureCoordinate.xy - singleStepOffset * 1.407333;\n" +
                        "\tblurCoordinates[3] = inputTextureCoordinate.xy + singleStepOffset * 3.294215;\n" +
                        "\tblurCoordinates[4] = inputTextureCoordinate.xy - singleStepOffset * 3.294215;\n" +
                        "}\n",
                "" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "\n" +
                        "const int GAUSSIAN_SAMPLES = 9;\n" +
                        "varying highp vec2 blurCoordinates[GAUSSIAN_SAMPLES];\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "\tlowp vec4 sum = vec4(0.0);\n" +
                        "\t\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[0]) * 0.204164;\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[1]) * 0.304005;\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[2]) * 0.304005;\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[3]) * 0.093913;\n" +
                        "    sum += texture2D(inputImageTexture, blurCoordinates[4]) * 0.093913;\n" +
                        "\n" +
                        "\tgl_FragColor = sum;\n" +
                        "}"
        );

        // Assigned only after super returns. Until then the field reads 0.0 because its
        // initializer has not run yet, so a scale read during parent construction would not
        // reflect this argument.
        this.blurRadius = blurRadius;
    }

    @Override
    public float getFirstPassScale() {
        // This is the horizontal pass step. With blurRadius 2 and outputWidth 1000, the parent
        // sets texelWidthOffset to 0.002. The taps then land at ±0.0028 and ±0.0066 in texture
        // coordinates (0.002 × 1.407333 and 0.002 × 3.294215).
        return blurRadius;
    }

    @Override
    public float getSecondPassScale() {
        // Uses the same radius for the vertical pass, so the blur spreads equally in texels on
        // both axes. The parent divides it by outputHeight instead of the width.
        return blurRadius;
    }

}
