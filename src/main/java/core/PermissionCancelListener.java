package core;

import android.app.Dialog;
import android.view.View;

public class PermissionCancelListener implements View.OnClickListener {
    final PermissionDenyHandler handler;
    final Dialog dialog;

    public PermissionCancelListener(PermissionDenyHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
