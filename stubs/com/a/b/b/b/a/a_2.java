// Stand-in for an outside image-loading library's request (not served under this name): b() asks
// for a bitmap, b(view) loads the URL off the main thread and sets it on the view on the main
// thread. A failed load leaves the view as it was.
package com.a.b.b.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private final String url;

    public a_2(String url) {
        this.url = url;
    }

    public a_2 b() {
        return this;
    }

    public void b(final ImageView view) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        main.post(() -> view.setImageBitmap(bitmap));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException ex) {
                // The view keeps what it showed.
            }
        }).start();
    }
}
