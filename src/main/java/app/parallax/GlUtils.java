/*
 * Static helpers for OpenGL ES 2.0 rendering. They read the GLES version the device reports,
 * compile two shader sources and link them into a program, and upload a Bitmap as a 2D texture.
 * createProgram relies on compileShader and treats a zero handle as failure, the same value it
 * returns to its caller. Every method except the version queries issues GL calls, so it must run
 * on a thread whose EGL context is current, such as a GLSurfaceView renderer callback.
 */
package app.parallax;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public final class GlUtils {

    /**
     * Returns the packed reqGlEsVersion value, with the major version in the high 16 bits and the
     * minor version in the low 16.
     */
    public static final int getGlEsVersion(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            return activityManager.getDeviceConfigurationInfo().reqGlEsVersion;
        }

        // With no ActivityManager the version reads as 0, so isGlEs2Supported reports false.
        return 0;
    }

    public static final int createProgram(String vertexShaderCode, String fragmentShaderCode) {
        int vertexShader = compileShader(vertexShaderCode, GLES20.GL_VERTEX_SHADER);
        int fragmentShader = compileShader(fragmentShaderCode, GLES20.GL_FRAGMENT_SHADER);
        int program;
        // Linking is attempted only when both shaders compiled; otherwise the method returns 0
        // without creating a program.
        if (vertexShader != 0 && fragmentShader != 0) {
            int[] linkStatus = new int[1];
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // On link failure the program and shaders are deleted.
            if (linkStatus[0] <= 0) {
                GLES20.glDeleteProgram(program);
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
                return 0;
            }

            // After a successful link the shaders stay attached, so GL only flags them for
            // deletion and frees them once the program is deleted.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
        } else {
            program = 0;
        }

        return program;
    }

    /**
     * Returns the shader handle, or 0 if compilation failed, the value createProgram checks for.
     */
    private static final int compileShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        int result;
        if (compileStatus[0] == 0) {
            result = 0;
        } else {
            result = shader;
        }

        return result;
    }

    /**
     * Leaves the new texture bound to GL_TEXTURE_2D on the active texture unit. Linear filtering
     * without mipmaps and clamping on both axes mean that level 0 alone is sampled and edge texels
     * repeat outward.
     */
    public static final int uploadTexture(Bitmap bitmap) {
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Uploads the bitmap as mip level 0, with format and type taken from the bitmap itself.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return textureIds[0];
    }

    public static final boolean isGlEs2Supported(Context context) {
        // reqGlEsVersion stores the major version in the high 16 bits, so this checks for GLES 2.0.
        return getGlEsVersion(context) >= 0x20000;
    }
}
