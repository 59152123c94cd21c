package core;

import com.evrevan.player.rebrands.login.SplashActivity;

public class UpdateDialogListener {
    final SplashActivity pt;

    public UpdateDialogListener(SplashActivity pt) {
        this.pt = pt;
    }

    public void onUpdate() {
        SplashActivity.startApkDownload(pt, AppState.updateLink);
    }

    public void onLater() {
        pt.proceedToApp();
    }
}
