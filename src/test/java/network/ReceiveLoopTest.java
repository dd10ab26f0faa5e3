/*
 * Checks how the receive loop settles requests on the real-time channel. request builds a
 * ChatMessage with the given id, operation and data, and a handler that adds whatever it receives
 * to the answered queue. The first test connects to the local chat server and registers a typing
 * request in the channel's map. It then writes the request to the transport and waits for the
 * handler, checks the result, and checks that the map entry is removed and that the server saw the
 * typing. The second test feeds error frames straight to a WorkerThread's dispatchMessage, with no
 * network.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.chat3.ChatMessage;
import app.chat3.MessageChannel;
import chatserver.ChatServer;
import com.bumptech.glide.c_2;
import media.decoder.WorkerThread;
import wmsconnector.WmsConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A request sent on the real-time channel gets its answer through the receive loop (WorkerThread
 * type 3), which hands the finished exchange to the request's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveLoopTest {
    private final LinkedBlockingQueue<Object> answered = new LinkedBlockingQueue<>();

    @After
    public void tearDown() {
        WmsConnector.reset();
    }

    /**
     * input holds the exchange id and output the operation; an answer's eid is matched against
     * this id in the channel's map.
     */
    private ChatMessage request(String id, String operation, Hashtable data) {
        ChatMessage message = new ChatMessage();
        message.input = id;
        message.output = operation;
        message.data = data;
        message.headers = new Hashtable();
        message.extras = new Hashtable();
        message.handler = answered::add;
        return message;
    }

    @Test
    public void answerReachesTheRequestsHandler() throws Exception {
        ChatServer server = NetworkTestSupport.startServer();
        NetworkTestSupport.registerDevice();
        assertTrue(WmsConnector.connect());
        String conversationId = (String) NetworkTestSupport.data(NetworkTestSupport.post("visitor/v2/%1$s/conversations",
                Collections.singletonMap("question", "Where is my order?"), NetworkTestSupport.SCREEN)).get("id");

        Hashtable typing = new Hashtable();
        typing.put("conversation_id", conversationId);
        typing.put("typing", true);
        ChatMessage message = request("r1", "typing", typing);
        // Sent as the SDK's send step does: registered under its id, then written to the socket.
        MessageChannel channel = WmsConnector.connections.values().iterator().next();
        // The entry must be in the map before the request is written, so that an answer arriving
        // at once still finds its request.
        channel.messages.put(message.input, message);
        channel.transport.send(c_2.V0(message.toMap()));

        // assertSame checks that the handler received this very request object.
        assertSame(message, answered.poll(10, TimeUnit.SECONDS));
        assertEquals(Boolean.TRUE, ((Hashtable) message.result.result).get("typing"));
        // The loop removes the entry right after the handler has run, on its own thread.
        for (int i = 0; i < 500 && channel.messages.containsKey("r1"); i++) {
            Thread.sleep(10);
        }
        // The loop above polls up to 500 times every 10 ms, about 5 s, before this check.
        assertFalse(channel.messages.containsKey("r1"));
        assertTrue(server.visitorTyping(conversationId));
    }

    @Test
    public void errorEndsTheExchangeOnlyWithACode() {
        MessageChannel channel = new MessageChannel();
        // Passes each finished message to the request's own handler, which puts it into answered.
        channel.responseHandler = message -> ((ChatMessage) message).handler.onResponse(message);
        ChatMessage message = request("r2", "nosuch", new Hashtable());
        channel.messages.put("r2", message);
        // Type 3 selects the receive loop; dispatchMessage is called on it directly, on the test
        // thread.
        WorkerThread loop = new WorkerThread(3, channel);

        Hashtable err = new Hashtable();
        err.put("c", "none");
        Hashtable frame = new Hashtable();
        frame.put("eid", "r2");
        // rs -1 together with the err map makes this an error frame for exchange r2.
        frame.put("rs", -1);
        frame.put("err", err);
        loop.dispatchMessage(frame);
        assertTrue("an error without a numeric code leaves the request waiting", channel.messages.containsKey("r2"));
        assertTrue(answered.isEmpty());

        // With the numeric code 1000 the same frame now ends the exchange: the handler runs with a
        // null result, the err map is emptied and the entry is removed.
        err.put("c", 1000);
        err.put("m", "Unknown operation nosuch");
        loop.dispatchMessage(frame);
        assertSame(message, answered.poll());
        assertNull(message.result);
        assertTrue(err.isEmpty());
        assertFalse(channel.messages.containsKey("r2"));
    }
}
