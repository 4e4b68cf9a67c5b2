package network;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The SDK's files: each key's object is kept serialized in its own file under filesDir/tr_storage.
 */
public class Storage {
    /**
     * Keys map to file names under this directory; the directory itself is only created by the
     * first save.
     */
    private final File dir;

    public Storage(Context context) {
        dir = new File(context.getFilesDir(), "tr_storage");
    }

    private File file(String key) {
        // A '/' in a key would name a subdirectory, so it is replaced to keep each key a single
        // file in dir.
        return new File(dir, key.replace('/', '_'));
    }

    /** Stores a Serializable value under the key; null removes it. */
    public synchronized void save(String key, Object value) {
        File file = file(key);
        if (value == null) {
            file.delete();
            return;
        }
        // Created here and not in the constructor, so reads of a missing directory simply find no
        // file.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // A value that is not Serializable fails this cast, and the catch turns it into an
            // IllegalStateException.
            out.writeObject((Serializable) value);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot store " + key, e);
        }
    }

    /** The value stored under the key, or null when there is none or it cannot be read. */
    public synchronized Object load(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // A file that cannot be read back loads as null, the same as a missing key.
            return null;
        }
    }
}
