package app.parallax;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public final class GlUtils {

    public static final int getGlEsVersion(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager != null) {
            return activityManager.getDeviceConfigurationInfo().reqGlEsVersion;
        }

        return 0;
    }

    /**
     * Returns 0 if either shader fails to compile or linking fails.
     */
    public static final int createProgram(String vertexShaderCode, String fragmentShaderCode) {
        int vertexShader = compileShader(vertexShaderCode, 35633);
        int fragmentShader = compileShader(fragmentShaderCode, 35632);
        int program;
        if (vertexShader != 0 && fragmentShader != 0) {
            int[] linkStatus = new int[1];
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
            // On link failure the program and shaders are deleted.
            if (linkStatus[0] <= 0) {
                GLES20.glDeleteProgram(program);
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
                return 0;
            }

            // Deleting shaders after linking only flags them; the program keeps them alive.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
        } else {
            program = 0;
        }

        return program;
    }

    private static final int compileShader(String source, int type) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, 35713, compileStatus, 0);
        int result;
        // A failed shader is returned as 0 without deleting it.
        if (compileStatus[0] == 0) {
            result = 0;
        } else {
            result = shader;
        }

        return result;
    }

    public static final int uploadTexture(Bitmap bitmap) {
        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(3553, textureIds[0]);
        // Linear filtering both ways, with no mipmaps, so any bitmap size works.
        GLES20.glTexParameterf(3553, 10240, 9729.0F);
        GLES20.glTexParameterf(3553, 10241, 9729.0F);
        // Edge clamping stops displaced lookups wrapping to the opposite side.
        GLES20.glTexParameterf(3553, 10242, 33071.0F);
        GLES20.glTexParameterf(3553, 10243, 33071.0F);
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        return textureIds[0];
    }

    public static final boolean isLargeTextureSupported(Context context) {
        // reqGlEsVersion stores the major version in the high 16 bits, so this checks for GLES 2.0.
        return getGlEsVersion(context) >= 0x20000;
    }
}
