package core;

import android.content.Context;

public class AdvancedHelper {
    public void init(Context context, String library, String libraryPath, HelperCallback callback) throws HelperException {
        try {
            if (libraryPath == null) System.loadLibrary(library);
            else System.load(libraryPath);
        } catch (SecurityException e) {
            throw new HelperException("not allowed to load " + library, e);
        }
        callback.onLoaded(library);
    }
}
