package core;

import android.app.Dialog;
import android.view.View;

public class PermissionCancelListener implements View.OnClickListener {
    final Dialog dialog;

    public PermissionCancelListener(PermissionDenyHandler handler, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
