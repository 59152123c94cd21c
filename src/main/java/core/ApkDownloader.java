package core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloader {
    public final Context context;
    final String link;
    final boolean append;
    final File file;
    final int timeoutSeconds;
    final DownloadCallback callback;
    final Handler main = new Handler(Looper.getMainLooper());

    /** append: to a partial file; fileName null: the link's last segment; timeoutSeconds 0: no limit. */
    public ApkDownloader(Context context, String link, boolean needsPermission, boolean startNow, boolean append,
                         String fileName, int timeoutSeconds, String folder, DownloadCallback callback) {
        this.context = context;
        this.link = link;
        this.append = append;
        this.file = new File(context.getExternalFilesDir(folder), fileName != null ? fileName : Uri.parse(link).getLastPathSegment());
        this.timeoutSeconds = timeoutSeconds;
        this.callback = callback;
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (startNow && needsPermission && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{permission}, 1001);
        } else if (startNow) {
            startDownload();
        }
    }

    public void startDownload() {
        ApiTask.client.newBuilder().readTimeout(timeoutSeconds, TimeUnit.SECONDS).build()
                .newCall(new Request.Builder().url(link).build()).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(e.toString()));
            }

            @Override public void onResponse(Call call, Response response) {
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    long total = r.body().contentLength(), done = 0;
                    byte[] buffer = new byte[8192];
                    try (OutputStream out = new FileOutputStream(file, append)) {
                        for (int n; (n = in.read(buffer)) != -1; done += n) {
                            out.write(buffer, 0, n);
                            int percent = (int) ((done + n) * 100 / Math.max(total, done + n));
                            main.post(() -> callback.onProgress(percent));
                        }
                    }
                    main.post(() -> callback.onComplete(file));
                } catch (IOException e) {
                    main.post(() -> callback.onError(e.toString()));
                }
            }
        });
    }
}
