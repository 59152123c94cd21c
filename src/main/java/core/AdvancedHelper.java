package core;

import android.content.Context;

import java.io.File;

/** Loads the app's native helper library; a missing library throws UnsatisfiedLinkError. */
public class AdvancedHelper {
    public void init(Context context, String library, File libraryDir, HelperCallback callback) throws HelperException {
        try {
            if (libraryDir == null) System.loadLibrary(library);
            else System.load(new File(libraryDir, System.mapLibraryName(library)).getAbsolutePath());
        } catch (SecurityException e) {
            throw new HelperException("not allowed to load " + library, e);
        }
        callback.onLoaded(library);
    }
}
