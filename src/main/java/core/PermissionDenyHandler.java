package core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionDenyHandler {
    final ApkDownloader downloader;

    public PermissionDenyHandler(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    public void openAppSettings() {
        Activity activity = (Activity) downloader.context;
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), 1102);
    }
}
