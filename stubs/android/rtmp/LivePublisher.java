// Stand-in for the device camera and a live (RTMP) encoder, which no machine here has.
// Instead of capturing and sending video it asks the stream server whether it takes the stream
// key: start is POST <address><key> (200 with CONNECTED is live, anything else is refused), stop
// is DELETE of the same address. An empty key is refused without a call. Results reach the
// listener on the main thread.
package rtmp;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class LivePublisher {

    public interface Listener {
        void onConnected();

        void onRefused(String reason);

        void onStopped();
    }

    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String streamUrl;

    public LivePublisher(Listener listener) {
        this.listener = listener;
    }

    /** Publishes to address (the stream path, ending in "/") with key as the stream key. */
    public void start(final String address, final String key) {
        if (key == null || key.trim().isEmpty()) {
            mainHandler.post(() -> listener.onRefused("empty stream key"));
            return;
        }
        streamUrl = address + key.trim();
        new Thread(() -> {
            String reason;
            try {
                HttpURLConnection connection = open("POST");
                int code = connection.getResponseCode();
                String body = code == 200 ? read(connection) : "";
                connection.disconnect();
                if (body.contains("CONNECTED")) {
                    mainHandler.post(listener::onConnected);
                    return;
                }
                reason = "HTTP " + code;
            } catch (Exception e) {
                reason = e.getMessage();
            }
            final String why = reason;
            mainHandler.post(() -> listener.onRefused(why));
        }).start();
    }

    /** Ends the stream started last. */
    public void stop() {
        new Thread(() -> {
            try {
                open("DELETE").getResponseCode();
            } catch (Exception ignored) {
            }
            mainHandler.post(listener::onStopped);
        }).start();
    }

    private HttpURLConnection open(String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(streamUrl).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
            connection.getOutputStream().close();
        }
        return connection;
    }

    private static String read(HttpURLConnection connection) throws Exception {
        StringBuilder body = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; )
                body.append(line);
        }
        return body.toString();
    }
}
