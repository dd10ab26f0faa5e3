package streams;

import com.bumptech.glide.c_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Text in and out of a connection's streams, for the tests' own requests to the chat server stand-in. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The stream's whole content as UTF-8 text (closing it); empty for a null stream. */
    public static String readStream(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** Writes the parameters as a JSON object body and closes the stream. */
    public static void writeParams(OutputStream out, Map<String, ?> params) throws IOException {
        try (OutputStream stream = out) {
            stream.write(c_2.V0(params).getBytes(StandardCharsets.UTF_8));
        }
    }
}
