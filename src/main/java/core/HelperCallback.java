package core;

import android.util.Log;

public class HelperCallback {
    public void onLoaded(String library) {
        Log.i("AdvancedHelper", "native library loaded: " + library);
    }
}
