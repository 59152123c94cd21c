package core;

import android.app.Dialog;
import android.view.View;

public class UpdateClickListener implements View.OnClickListener {
    final UpdateDialogListener listener;
    final Dialog dialog;

    public UpdateClickListener(UpdateDialogListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        listener.onUpdate();
    }
}
