// Stand-in for the measurement library's network response callback.
package app.telemetry;

import java.util.Map;

public interface ResponseCallback {
    void recordLog(String url, int code, Throwable error, byte[] body, Map headers);
}
