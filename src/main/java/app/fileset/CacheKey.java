/*
 * Base for keys that name a cached set of files. Subclasses supply a key string, primary and
 * secondary files, an optional tag and a version, and matches decides whether two keys point at
 * the same entry.
 */
package app.fileset;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class CacheKey {
    public static final File EMPTY_FILE;

    static {
        // Equal to any other File with an empty path, which is how an unset primary file is
        // detected.
        EMPTY_FILE = new File("");
    }

    /**
     * Key strings must be equal and non-empty. Equal secondary files are then enough; otherwise
     * the primary files must match and both tags must be non-null and equal. Version is never
     * compared. Same key, different secondary, same primary and tags "a" and "a" gives true.
     */
    public final boolean matches(CacheKey that) {
        if (!this.getKey().equals(that.getKey())) {
            return false;
        }
        // an empty key or an empty primary file never matches
        if (this.getKey().equals("") || this.getPrimaryFile().equals(EMPTY_FILE)) {
            return false;
        }
        if (this.getSecondaryFile().equals(that.getSecondaryFile())) {
            return true;
        }
        if (!this.getPrimaryFile().equals(that.getPrimaryFile())) {
            return false;
        }
        String tag = this.getTag();
        String thatTag = that.getTag();
        return thatTag != null && tag != null && thatTag.equals(tag);
    }

    @Nullable
    public abstract String getTag();

    public abstract int getVersion();

    @NonNull
    public abstract File getPrimaryFile();

    @NonNull
    public abstract File getSecondaryFile();

    @NonNull
    public abstract String getKey();
}
