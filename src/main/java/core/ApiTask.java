package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiTask {
    static final OkHttpClient client = new OkHttpClient();
    final Handler main = new Handler(Looper.getMainLooper());
    final Request.Builder request;
    final ApiCallback callback;

    public interface ApiCallback {
        void onStart();
        void onSuccess(String response);
        void onFailure(String error);
        void onProgress(int progress);
        RequestBody getBody();
        HashMap<String, String> getHeaders();
        void onFinished();
    }

    /** method null: POST with a body, else GET; contentType null: the body's own. */
    public ApiTask(Context context, int requestId, String url, String method, String contentType, ApiCallback callback) {
        this.callback = callback;
        RequestBody body = callback.getBody();
        request = new Request.Builder().url(url).tag(requestId).method(method != null ? method : body != null ? "POST" : "GET", body);
        HashMap<String, String> headers = callback.getHeaders();
        if (headers != null) request.headers(Headers.of(headers));
        if (contentType != null) request.header("Content-Type", contentType);
    }

    public void execute() {
        callback.onStart();
        client.newCall(request.build()).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onFailure(e.toString());
                    callback.onFinished();
                });
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    callback.onSuccess(r.body().string());
                } finally {
                    main.post(callback::onFinished);
                }
            }
        });
    }
}
