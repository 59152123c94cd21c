package core;

import com.evrevan.player.rebrands.login.SplashActivity;

public class UpdateDialogListener {
    final SplashActivity splash;

    public UpdateDialogListener(SplashActivity splash) {
        this.splash = splash;
    }

    public void onUpdate() {
        SplashActivity.startApkDownload(splash, AppState.updateLink);
    }

    public void onLater() {
        splash.proceedToApp();
    }
}
