/*
 * Renders a layered parallax image with OpenGL ES 2.0. Each layer's bitmap becomes a texture drawn
 * on a screen quad, shifted by the sensor offset scaled by the layer's power, and an optional mask
 * texture displaces texture lookups in the fragment shader. Bitmaps and reload requests can arrive
 * outside the render thread, so the maps are guarded by synchronized blocks and a volatile flag
 * defers every texture rebuild to onDrawFrame. GLSurfaceView calls onSurfaceCreated, which builds
 * the program and vertex attributes, then onSurfaceChanged, which sets the projection, before any
 * onDrawFrame.
 */
package app.parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.graphics.BitmapLayer;
import app.parallax2.Layer;
import app.parallax2.Mask;
import app.parallax2.ParallaxImage;
import app.parallax2.Power;
import app.parallax2.Resolution;
import parallax2.SensorState;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParallaxRenderer extends BitmapLayer implements GLSurfaceView.Renderer {
    public static final Companion companion = new Companion(null);
    /**
     * The quad corners (-1,-1), (1,-1), (-1,1), (1,1) in triangle-strip order form two triangles
     * covering a 2x2 square at z=0.
     */
    private static final float[] quadVertices = {-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * t is flipped against the vertex y, so the bitmap's top row, which is uploaded at t=0,
     * appears at the top of the quad.
     */
    private static final float[] textureCoords = {0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    private float[] clearColor;
    /**
     * Volatile so that a request set by reset or invalidateTextures on another thread is seen by
     * the next onDrawFrame.
     */
    private volatile boolean needsTextureReload;
    private SensorState sensorState;
    /**
     * Mask bitmaps keyed by layer index, the same key used in maskTextureIds and compared against
     * layer.getIndex() when drawing.
     */
    private final HashMap<Integer, Bitmap> maskBitmaps;
    /**
     * Starts at 0x0 and is set in onSurfaceChanged before updateProjection reads it.
     */
    private final Resolution viewport;
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;
    /**
     * Program, attribute and uniform handles, all assigned in onSurfaceCreated.
     */
    private int programHandle;
    private int positionHandle;
    private int texCoordHandle;
    private int matrixHandle;
    private int inputTextureHandle;
    private int maskTextureHandle;
    private int gyroHandle;
    /**
     * Scratch matrices reused every frame. applyOffset returns resultMatrix itself, so each result
     * is overwritten by the next call.
     */
    private final float[] translationMatrix;
    private final float[] viewMatrix;
    private final float[] projectionMatrix;
    private final float[] viewProjectionMatrix;
    private final float[] resultMatrix;
    /**
     * GL texture names keyed by layer index. Locking it in draw, upload and delete keeps any one
     * of these from running while another changes the map.
     */
    private final HashMap<Integer, Integer> textureIds;
    private final HashMap<Integer, Integer> maskTextureIds;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ParallaxRenderer(Context context, SensorState sensorState) {
        super();
        this.sensorState = sensorState;
        this.viewport = new Resolution(0, 0);
        // A direct buffer in native byte order, 4 bytes per float, is what glVertexAttribPointer
        // reads. put leaves the position at the end, which is why onSurfaceCreated rewinds it.
        this.vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(quadVertices);
        this.textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(textureCoords);
        this.clearColor = new float[]{0.0F, 0.0F, 0.0F};
        this.translationMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.projectionMatrix = new float[16];
        this.viewProjectionMatrix = new float[16];
        this.resultMatrix = new float[16];
        this.maskBitmaps = new HashMap<>();
        this.textureIds = new HashMap<>();
        this.maskTextureIds = new HashMap<>();
        this.sensorState.setOrientation(context.getResources().getConfiguration().orientation);
        // Rotation updates become the layer offset used when drawing.
        this.sensorState.setOnValuesChanged(new Function1<float[], Unit>() {
            @Override
            public Unit invoke(float[] offset) {
                ParallaxRenderer.this.setOffset(offset);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The quad is overscanned so parallax shifts never show its edges. For a 1080x1920 viewport:
     * maxSide = 1920 * 1.28 = 2457.6, and size = 1080 / 2457.6 ≈ 0.44. Position is reused as the
     * near-plane half-extents, 1080 / 14745.6 ≈ 0.073 and 1920 / 14745.6 ≈ 0.130. Seen from z=6,
     * the quad at z=0 shows ±0.44 horizontally and ±0.78 (1/1.28) vertically, leaving a margin of
     * about 0.56 on the short axis.
     */
    private final void updateProjection() {
        float maxSide = this.viewport.getMaxSide() * 1.28F;
        float scale = (float) this.viewport.getMinSide() / maxSide;
        this.getSize().set(scale, scale);
        float frustumScale = maxSide * 6.0F;
        this.getPosition().set((float) this.viewport.getWidth() / frustumScale, (float) this.viewport.getHeight() / frustumScale);
        Matrix.frustumM(this.projectionMatrix, 0, -this.getPosition().x, this.getPosition().x, -this.getPosition().y, this.getPosition().y, 1.0F, 6.0F);
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, 6.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        Matrix.multiplyMM(this.viewProjectionMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
    }

    /**
     * The shift is proportional to the hidden margin (1 - size). For offset (1, 0), size 0.44 and
     * power x 1, dx = 1 * 0.56 * 1 * 0.5 = 0.28. y is negated, and the translation is
     * post-multiplied, so it moves the quad in model space.
     */
    private final float[] applyOffset(float[] matrix, float[] offset, Power power) {
        Matrix.setIdentityM(this.translationMatrix, 0);
        float dx = offset[0] * (1.0F - this.getSize().x) * power.getX() * 0.5F;
        float dy = -offset[1] * (1.0F - this.getSize().y) * power.getY() * 0.5F;
        Matrix.translateM(this.translationMatrix, 0, dx, dy, 0.0F);
        Matrix.multiplyMM(this.resultMatrix, 0, matrix, 0, this.translationMatrix, 0);
        return this.resultMatrix;
    }

    /**
     * Once the maps are cleared, later uploads find nothing until new bitmaps are stored.
     */
    private final void recycleBitmaps() {
        synchronized (this.getBitmaps()) {
            for (Bitmap bitmap : this.getBitmaps().values()) {
                bitmap.recycle();
            }

            this.getBitmaps().clear();
        }

        synchronized (this.maskBitmaps) {
            for (Bitmap bitmap : this.maskBitmaps.values()) {
                bitmap.recycle();
            }

            this.maskBitmaps.clear();
        }
    }

    /**
     * Issues GL calls, so it needs the render thread's context current. It clears both maps so
     * that no deleted name is bound later.
     */
    private final void deleteTextures() {
        synchronized (this.textureIds) {
            Iterator<Map.Entry<Integer, Integer>> iterator = this.textureIds.entrySet().iterator();

            while (iterator.hasNext()) {
                GLES20.glDeleteTextures(1, new int[]{iterator.next().getValue()}, 0);
            }

            this.textureIds.clear();
        }

        synchronized (this.maskTextureIds) {
            Iterator<Map.Entry<Integer, Integer>> iterator = this.maskTextureIds.entrySet().iterator();

            while (iterator.hasNext()) {
                GLES20.glDeleteTextures(1, new int[]{iterator.next().getValue()}, 0);
            }

            this.maskTextureIds.clear();
        }
    }

    /**
     * Each map lock is taken before its bitmap lock. Recycled bitmaps are skipped, so their layers
     * get no texture and are not drawn. Existing entries are replaced without being deleted, which
     * is why onDrawFrame deletes textures first.
     */
    private final void uploadTextures() {
        synchronized (this.textureIds) {
            synchronized (this.getBitmaps()) {
                for (Map.Entry<Integer, Bitmap> entry : this.getBitmaps().entrySet()) {
                    int key = entry.getKey();
                    Bitmap bitmap = entry.getValue();
                    if (!bitmap.isRecycled()) {
                        this.textureIds.put(key, GlUtils.uploadTexture(bitmap));
                    }
                }
            }
        }

        synchronized (this.maskTextureIds) {
            synchronized (this.maskBitmaps) {
                for (Map.Entry<Integer, Bitmap> entry : this.maskBitmaps.entrySet()) {
                    int key = entry.getKey();
                    Bitmap bitmap = entry.getValue();
                    if (!bitmap.isRecycled()) {
                        this.maskTextureIds.put(key, GlUtils.uploadTexture(bitmap));
                    }
                }
            }
        }
    }

    /**
     * An unparsable color, or any exception from parsing, leaves the value 0, which gives black.
     * For "#FF8000" the result is (1.0, ≈0.502, 0.0). Alpha is dropped.
     */
    private final float[] parseColor(String color) {
        int parsed = 0;

        try {
            parsed = Color.parseColor(color);
        } catch (Exception e) {
        }

        return new float[]{(float) Color.red(parsed) / 255.0F, (float) Color.green(parsed) / 255.0F, (float) Color.blue(parsed) / 255.0F};
    }

    /**
     * Only stores the bitmap. It becomes a texture the next time onDrawFrame handles the reload
     * flag, for example after invalidateTextures, while reset would recycle it instead.
     */
    public final void putMaskBitmap(int index, Bitmap bitmap) {
        synchronized (this.maskBitmaps) {
            this.maskBitmaps.put(index, bitmap);
        }
    }

    /**
     * Issues GL calls for the program and textures, so it needs the render context current.
     */
    public void release() {
        this.recycleBitmaps();
        GLES20.glDeleteProgram(this.programHandle);
        this.deleteTextures();
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // The clear uses the color set on the previous frame, so a new background color first
        // shows one frame later.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        float[] color = this.clearColor;
        gl10.glClearColor(color[0], color[1], color[2], 0.0F);
        // Runs once per frame, before any layer is drawn, if the sensor state provides a tick.
        Function0<Unit> onTick = this.sensorState.getOnTick();
        if (onTick != null) {
            onTick.invoke();
        }

        // Textures are rebuilt here because GL calls are only valid on the render thread; reset
        // flags the work for this point.
        // Cleared before the reload, so a request made during it is kept for the next frame.
        if (this.needsTextureReload) {
            this.needsTextureReload = false;
            this.deleteTextures();
            this.uploadTextures();
        }

        // Layers are drawn in list order. Layers without an uploaded texture are skipped.
        for (Layer layer : this.getLayers()) {
            synchronized (this.textureIds) {
                Integer textureId = this.textureIds.get(layer.getIndex());
                if (textureId != null) {
                    // Layers at the origin use the unshifted view-projection matrix.
                    float[] matrix = layer.isAtOrigin() ? this.viewProjectionMatrix : this.applyOffset(this.viewProjectionMatrix, this.getOffset(), layer.getPower());
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    GLES20.glUniform1i(this.inputTextureHandle, 0);
                    synchronized (this.maskTextureIds) {
                        Integer maskTextureId = this.maskTextureIds.get(layer.getIndex());
                        Mask mask = layer.getMask();
                        // Without a mask the gyro uniform is zeroed, so the shader does not displace
                        // by a previous layer's mask and offset.
                        if (maskTextureId != null && mask != null) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTextureId);
                            GLES20.glUniform1i(this.maskTextureHandle, 1);
                            // Shifts texture coordinates rather than geometry, and keeps the
                            // offset's y sign, where applyOffset negates it. For offset (0.5,
                            // 0.2), size 0.44 and mask power (1, 1): gyro ≈ (0.14, 0.056), which
                            // the shader then multiplies by the mask's green value.
                            float[] gyro = {this.getOffset()[0] * (1.0F - this.getSize().x) * mask.getPower().getX() * 0.5F,
                                    this.getOffset()[1] * (1.0F - this.getSize().y) * mask.getPower().getY() * 0.5F};
                            GLES20.glUniform2fv(this.gyroHandle, 1, FloatBuffer.wrap(gyro));
                        } else {
                            GLES20.glUniform2fv(this.gyroHandle, 1, FloatBuffer.wrap(new float[2]));
                        }
                    }

                    GLES20.glUniformMatrix4fv(this.matrixHandle, 1, false, matrix, 0);
                    // Four vertices from the strip bound in onSurfaceCreated.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                }
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // The viewport size must be stored before updateProjection, which derives size and frustum
        // from it.
        this.viewport.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        this.updateProjection();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        float[] color = this.clearColor;
        GLES20.glClearColor(color[0], color[1], color[2], 0.0F);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        // ONE with ONE_MINUS_SRC_ALPHA blends premultiplied-alpha colors, so later layers
        // composite over earlier ones.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The fragment shader shifts texture lookups by the gyro offset scaled by the mask's green channel.
        this.programHandle = GlUtils.createProgram("attribute vec4 position;uniform mat4 locationMatrix;attribute vec2 inputTextureCoordinate;varying vec2 textureCoordinate;void main() {    gl_Position = locationMatrix * position;    textureCoordinate = inputTextureCoordinate;}", "precision mediump float;uniform sampler2D inputImageTexture;varying vec2 textureCoordinate;uniform sampler2D maskTexture;uniform vec2 gyro;void main() {    vec4 mapColor = texture2D(maskTexture, textureCoordinate);    vec2 displacement = vec2(gyro * mapColor.g);    gl_FragColor = texture2D(inputImageTexture, textureCoordinate + displacement);    if(gl_FragColor.a == 0.0) {        discard;    }}");
        this.positionHandle = GLES20.glGetAttribLocation(this.programHandle, "position");
        this.inputTextureHandle = GLES20.glGetUniformLocation(this.programHandle, "inputImageTexture");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.programHandle, "inputTextureCoordinate");
        this.matrixHandle = GLES20.glGetUniformLocation(this.programHandle, "locationMatrix");
        this.maskTextureHandle = GLES20.glGetUniformLocation(this.programHandle, "maskTexture");
        this.gyroHandle = GLES20.glGetUniformLocation(this.programHandle, "gyro");
        GLES20.glUseProgram(this.programHandle);
        ((Buffer) this.vertexBuffer).position(0);
        // The buffer was rewound just above, because the pointer reads from its current position.
        // Each vertex uses two tightly packed floats.
        GLES20.glVertexAttribPointer(this.positionHandle, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionHandle);
        ((Buffer) this.textureBuffer).position(0);
        GLES20.glVertexAttribPointer(this.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, this.textureBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordHandle);
    }

    /**
     * reset runs first, so the previous image's bitmaps and textures are released and a reload is
     * flagged before the new layers are set.
     */
    public final void setParallaxImage(ParallaxImage parallaxImage) {
        this.reset();
        this.setBackgroundColor(parallaxImage.getBackgroundColor());
        this.setLayers(parallaxImage.getLayers());
    }

    /**
     * Besides flagging a reload, it deletes textures through GL, so it needs the render context
     * current.
     */
    public void reset() {
        this.recycleBitmaps();
        this.deleteTextures();
        this.needsTextureReload = true;
    }

    private final void setBackgroundColor(String color) {
        this.clearColor = this.parseColor(color);
    }

    /**
     * Only flags a reload; deletion and upload happen in the next onDrawFrame.
     */
    public final void invalidateTextures() {
        this.needsTextureReload = true;
    }

    /**
     * A zero offset gives an identity translation in applyOffset and a zero gyro for masked
     * layers.
     */
    public void resetOffset() {
        this.setOffset(new float[]{0.0F, 0.0F});
    }

    /**
     * Does nothing, so textures and bitmaps are kept while paused.
     */
    public void onPause() {
    }
}
