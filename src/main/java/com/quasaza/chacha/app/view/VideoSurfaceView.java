package com.quasaza.chacha.app.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Plays a MediaPlayer's video through an OpenGL fragment shader (the effect). init gives the
 * player and the effect; the surface is handed to the player once GL is ready, and
 * onPlaybackStarted is called when the first frame arrives.
 */
public class VideoSurfaceView extends GLSurfaceView {

    /**
     * A fragment shader over the external video texture: it reads vTextureCoord and sTexture.
     */
    public interface ShaderInterface {
        String getShader(GLSurfaceView view);
    }

    private VideoRender renderer;
    private MediaPlayer mediaPlayer;
    private ShaderInterface effect;

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }

    /**
     * Sets the player and the effect. The renderer is made on the first call; a later call only
     * changes the effect.
     */
    public void init(MediaPlayer mediaPlayer, ShaderInterface effect) {
        this.mediaPlayer = mediaPlayer;
        this.effect = effect;
        if (renderer == null) {
            renderer = new VideoRender();
            setRenderer(renderer);
        } else {
            queueEvent(() -> renderer.reloadShader());
        }
    }

    /**
     * Called once when the first video frame is available.
     */
    protected void onPlaybackStarted() {
    }

    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * aPosition;\n"
            + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
            + "}\n";

    private class VideoRender implements Renderer, SurfaceTexture.OnFrameAvailableListener {
        private final float[] vertices = {
                // x, y, z, u, v
                -1f, -1f, 0f, 0f, 0f,
                1f, -1f, 0f, 1f, 0f,
                -1f, 1f, 0f, 0f, 1f,
                1f, 1f, 0f, 1f, 1f};
        private final FloatBuffer vertexBuffer;
        private final float[] mvpMatrix = new float[16];
        private final float[] stMatrix = new float[16];
        private int program;
        private int textureId;
        private SurfaceTexture surfaceTexture;
        private boolean updateSurface;
        private boolean started;

        VideoRender() {
            vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertexBuffer.put(vertices).position(0);
            Matrix.setIdentityM(stMatrix, 0);
        }

        void reloadShader() {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
            }
            program = createProgram(VERTEX_SHADER, effect.getShader(VideoSurfaceView.this));
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            reloadShader();
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            Surface surface = new Surface(surfaceTexture);
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.setSurface(surface);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.prepareAsync();
                } catch (IllegalStateException ignored) {
                    // the player was already prepared or released
                }
            }
            surface.release();
            synchronized (this) {
                updateSurface = false;
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            synchronized (this) {
                if (updateSurface) {
                    surfaceTexture.updateTexImage();
                    surfaceTexture.getTransformMatrix(stMatrix);
                    updateSurface = false;
                }
            }
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (program == 0) {
                return;
            }
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(program, "aTextureCoord");
            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
            GLES20.glEnableVertexAttribArray(position);
            vertexBuffer.position(3);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
            GLES20.glEnableVertexAttribArray(texCoord);
            Matrix.setIdentityM(mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glFinish();
        }

        @Override
        public synchronized void onFrameAvailable(SurfaceTexture surface) {
            updateSurface = true;
            if (!started) {
                started = true;
                post(VideoSurfaceView.this::onPlaybackStarted);
            }
        }

        private int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader);
                return 0;
            }
            return shader;
        }

        private int createProgram(String vertexSource, String fragmentSource) {
            int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
            int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            if (vertex == 0 || fragment == 0) {
                return 0;
            }
            int p = GLES20.glCreateProgram();
            GLES20.glAttachShader(p, vertex);
            GLES20.glAttachShader(p, fragment);
            GLES20.glLinkProgram(p);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, linked, 0);
            if (linked[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(p);
                return 0;
            }
            return p;
        }
    }
}
