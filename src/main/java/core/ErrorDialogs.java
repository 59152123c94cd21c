package core;

import android.app.Activity;
import android.app.AlertDialog;

import com.haxapps.neutro.R;

public class ErrorDialogs {
    public static void showNoPortalsDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.no_portals).setPositiveButton(android.R.string.ok, null).show();
    }
}
