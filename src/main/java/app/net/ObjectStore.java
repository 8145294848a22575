/*
 * Persists Java-serialized objects as files in a folder under the app's files directory and reads
 * them back. writeObject first reads the current file through readObject and skips the write when
 * the stored object equals the new one. Otherwise it deletes and rewrites the file. readObject
 * returns null for a missing file, a failed read or an object of the wrong class, so callers
 * cannot tell these cases apart.
 */
package app.net;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStore {
    /**
     * Write an Object stream into a file
     *
     * @param context
     * @param fileName
     * @param object
     */
    public static void writeObject(Context context,
                                   String fileName, Object object) {
        // A null object or file name writes nothing; object.getClass() below needs a non-null
        // object.
        if(object == null || fileName == null) {
            return;
        }

        // The comparison uses the object's own equals, so a class without an override compares by
        // identity and is rewritten on every call.
        Object old = readObject(context, fileName, object.getClass());

        if(old != null && old.equals(object)) {
            return;
        }

        ObjectOutputStream oos = null;
        try {
            // Reading and writing both run only when external storage is mounted or not removable;
            // otherwise writing does nothing and reading returns null.
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                String path = context.getFilesDir() + "/kk_analysis";
                File destDir = new File(path);
                // Continues if the folder exists or was just created; a failed mkdirs skips the
                // write without any log.
                if ((destDir.exists() || !destDir.exists() && destDir.mkdirs())) {
                    File file = new File(path, fileName);
                    if (file.exists()){
                        file.delete();
                        file = new File(path, fileName);
                    }
                    oos = new ObjectOutputStream(new FileOutputStream(file));
                    oos.writeObject(object);
                }
            }
        } catch (Exception e) {
            Log.e("kk saveObject", e.getMessage());
        } finally {
            StreamUtils.closeQuietly(oos);
        }

    }

    /**
     * Receive an Object from a file
     *
     * @param context
     * @param fileName
     * @return the object
     */
    public static Object readObject(Context context, String fileName, Class<?> cls) {

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Object object = null;

        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {

                String path = context.getFilesDir() + "/kk_analysis";

                File file = new File(path, fileName);
                if (file.isFile()) {
                    fis = new FileInputStream(file);
                    ois = new ObjectInputStream(fis);
                    object = ois.readObject();
                    ois.close();
                    // A stored object of another class counts as absent, such as when one file
                    // name is reused for a different type.
                    if (object != null && !(cls.isInstance(object))) {
                        object = null;
                    }
                } else {
                    object = null;
                }
            }
        } catch (Exception e) {
            object = null;
        } finally {
            StreamUtils.closeQuietly(ois);
            StreamUtils.closeQuietly(fis);
        }

        return object;
    }



}
