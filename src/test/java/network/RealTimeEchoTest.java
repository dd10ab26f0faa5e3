/*
 * Checks the real-time channel end to end against the local chat server. The connector's listener
 * pushes each data and type pair into a queue, and next drains that queue, skipping other types,
 * until the wanted type arrives. The test checks that connecting fails before the device is
 * registered. It then creates a conversation, posts a message over REST and expects its echo, and
 * finally drives operator typing, an operator message and the chat's end from the server side.
 * tearDown resets the connector and clears the listener.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import chatserver.ChatServer;
import wmsconnector.WmsConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A message the visitor sends over REST comes back on the real-time channel (the SDK marks it
 * sent only then, within wms_message_waiting_threshold_duration, 10 s by default); the operator's
 * typing and messages arrive there too.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeEchoTest {
    /**
     * Filled on the connector's thread and drained on the test thread, hence a blocking queue.
     */
    private final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        WmsConnector.reset();
        WmsConnector.listener = null;
    }

    private Hashtable next(String type) throws InterruptedException {
        while (true) {
            // The 10 s limit applies to each poll, so every skipped event of another type restarts
            // the wait.
            Object[] event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("no " + type + " event within 10 s", event);
            if (type.equals(event[1])) {
                return (Hashtable) event[0];
            }
        }
    }

    @Test
    public void sentMessageIsEchoedAndOperatorReplyArrives() throws Exception {
        ChatServer server = NetworkTestSupport.startServer();
        // startServer cleared the preferences, and registerDevice is what stores wms_server_url,
        // so connecting here must fail.
        assertFalse("no channel before the device is registered", WmsConnector.connect());
        NetworkTestSupport.registerDevice();
        // Set before connecting, so no event arrives before a listener is in place.
        WmsConnector.listener = (data, type) -> events.add(new Object[]{data, type});
        assertTrue(WmsConnector.connect());

        Hashtable conversation = NetworkTestSupport.data(NetworkTestSupport.post(
                "visitor/v2/%1$s/conversations", Collections.singletonMap("question", "Where is my order?"),
                NetworkTestSupport.SCREEN));
        String conversationId = (String) conversation.get("id");

        Map<String, Object> message = new HashMap<>();
        message.put("client_message_id", "local-1");
        message.put("message", "It is order 42");
        HttpURLConnection sent = NetworkTestSupport.post("visitor/v2/%1$s/conversations/%2$s/messages",
                message, NetworkTestSupport.SCREEN, conversationId);
        assertEquals(200, sent.getResponseCode());

        Hashtable echo = next("message");
        assertEquals("local-1", echo.get("client_message_id"));
        assertEquals("It is order 42", echo.get("message"));
        // The echo carries the same server message id that the REST reply returned, which ties it
        // to the message that was sent.
        assertEquals(NetworkTestSupport.data(sent).get("id"), echo.get("id"));

        server.operatorTyping(conversationId, true);
        assertEquals(Boolean.TRUE, next("typing").get("typing"));
        server.operatorMessage(conversationId, "It ships today");
        assertEquals("operator", next("message").get("sender"));
        server.endChat(conversationId);
        assertEquals("ended", next("status").get("status"));
    }
}
