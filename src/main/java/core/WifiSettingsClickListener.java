package core;

import android.app.Dialog;
import android.view.View;

public class WifiSettingsClickListener implements View.OnClickListener {
    final RetryCallback callback;
    final Dialog dialog;

    public WifiSettingsClickListener(RetryCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        callback.openWifiSettings(dialog);
    }
}
