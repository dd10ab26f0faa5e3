/*
 * Checks utils.StringUtils, the class in this package, with plain JUnit and no Robolectric. The
 * number parsers give zero for null or the text "null". Plain text drops tags, turns <br/> into a
 * newline and unescapes entities. contains is false when either side is null. Parameters are
 * written as compact JSON and read back as the same text.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The conversions the chat code branches on: loose numbers, message plain text, request bodies. */
public class StringUtilsTest {

    @Test
    public void looseNumbersFromAParsedMessage() {
        assertEquals(12, StringUtils.parseInt("12"));
        // A null input gives 0, not an exception.
        assertEquals(0, StringUtils.parseInt(null));
        assertEquals(1700000000123L, StringUtils.parseLong("1700000000123"));
        // The literal text "null" is also read as zero.
        assertEquals(0L, StringUtils.parseLong("null"));
    }

    @Test
    public void plainTextDropsMarkupAndKeepsLineBreaks() {
        // Traced example: "<b>Hi</b> Ann<br/>See &amp; go" loses its tags, the <br/> becomes "\n",
        // and &amp; becomes "&".
        assertEquals("Hi Ann\nSee & go", StringUtils.toPlainText("<b>Hi</b> Ann<br/>See &amp; go"));
    }

    @Test
    public void aMissingSideNeverContains() {
        assertFalse(StringUtils.contains("chid_1", null));
        assertFalse(StringUtils.contains(null, "temp"));
    }

    @Test
    public void requestParamsGoOutAsJsonAndComeBackAsText() {
        Map<String, Object> params = new HashMap<>();
        params.put("conversation_ids", Arrays.asList("c1", "c2"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bytes stay readable after writeParams even if it closes the stream, because closing
        // a ByteArrayOutputStream has no effect.
        StringUtils.writeParams(out, params);
        String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // The JSON has no spaces and the list becomes an array. With a single key, key order
        // cannot affect the result.
        assertEquals("{\"conversation_ids\":[\"c1\",\"c2\"]}", body);
        assertEquals(body, StringUtils.readStream(new ByteArrayInputStream(out.toByteArray())));
        // A null stream reads as empty text, not an exception.
        assertEquals("", StringUtils.readStream(null));
    }
}
