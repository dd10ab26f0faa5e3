package app.telemetry;

import java.util.Map;

/** Stand-in for the measurement library's network response callback. */
public interface ResponseCallback {
    void recordLog(String url, int code, Throwable error, byte[] body, Map headers);
}
