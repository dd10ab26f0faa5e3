/*
 * Checks that server error codes reach the caller as ApiError codes on each request path, and that
 * ErrorMapper turns them into error singletons compared by identity. The paths are a Retrofit
 * Response, a service whose methods return the result wrapper, and a plain HttpURLConnection.
 * Suspend calls are made from Java by passing the Continuation to BuildersKt.runBlocking's lambda.
 * Each test starts the local server and, where the call needs one, registers the device.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.auth.JwtAuthService;
import app.error.ErrorMapper;
import app.error.FeatureArea;
import app.error.FormContextCompletedError;
import app.error.LeaveAsMissedEmbedOnlineError;
import app.error.MobileSessionUnavailableError;
import chatserver.ChatServer;
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import errors.ApiError;
import streams.StringUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Hashtable;

/**
 * The server's error codes reach the caller as ApiError codes, on every path the code takes
 * (Retrofit Response, SalesIQResult services, plain connections), and map to the errors the
 * screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodesTest {

    /** A SalesIQResult service, shaped as the knowledge-base API's methods are. */
    interface FormApi {
        /**
         * Declared with a trailing Continuation, which is how a Kotlin suspend function looks from
         * Java; calling it through runBlocking supplies that argument.
         */
        @POST("/visitor/v2/{screen_name}/conversations/{conversation_id}/form")
        Object submit(@Path("screen_name") String screenName, @Path("conversation_id") String conversationId,
                      @Body Hashtable fields, Continuation<? super SalesIQResult<SalesIQRestResponse<Object>>> continuation);
    }

    @Test
    public void unregisteredVisitorGetsMobileSessionUnavailable() throws Exception {
        NetworkTestSupport.startServer();
        // No device is registered in this test, so the token request comes from an unregistered
        // visitor.
        JwtAuthService service = HttpClient.create(JwtAuthService.class);
        RequestBody body = RequestBody.create("{\"token\":\"a.b.c\"}", MediaType.get("application/json"));
        Response<?> response = (Response<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.jwtAuthenticate(NetworkTestSupport.SCREEN, body, continuation));
        assertFalse(response.isSuccessful());
        // Reads the code from the unsuccessful response's error body: 6402, which maps to
        // MobileSessionUnavailableError.
        ApiError error = ApiErrors.from(response);
        assertEquals(Integer.valueOf(6402), error.code);
        assertSame(MobileSessionUnavailableError.INSTANCE, ErrorMapper.map(error, FeatureArea.General));
    }

    @Test
    public void leavingAMessageWhileOperatorsAreOnlineFails() throws Exception {
        ChatServer server = NetworkTestSupport.startServer();
        NetworkTestSupport.registerDevice();
        HttpURLConnection connection = NetworkTestSupport.post("visitor/v2/%1$s/conversations/missed",
                Collections.singletonMap("question", "Call me back"), NetworkTestSupport.SCREEN);
        // A failed response has its body on the error stream, so it is read from there and parsed
        // together with the HTTP status.
        ApiError error = ApiErrors.parse(connection.getResponseCode(), StringUtils.readStream(connection.getErrorStream()));
        assertEquals(Integer.valueOf(1420), error.code);
        assertSame(LeaveAsMissedEmbedOnlineError.INSTANCE, ErrorMapper.map(error, FeatureArea.Conversations));

        // With operators offline the same request succeeds with HTTP 200.
        server.setOperatorsOnline(false);
        connection = NetworkTestSupport.post("visitor/v2/%1$s/conversations/missed",
                Collections.singletonMap("question", "Call me back"), NetworkTestSupport.SCREEN);
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void secondFormSubmitIsACompletedFormContext() throws Exception {
        NetworkTestSupport.startServer();
        NetworkTestSupport.registerDevice();
        // A conversation must exist before its form can be submitted.
        String conversationId = (String) NetworkTestSupport.data(NetworkTestSupport.post(
                "visitor/v2/%1$s/conversations", Collections.singletonMap("question", "Hello"),
                NetworkTestSupport.SCREEN)).get("id");
        FormApi api = HttpClient.create(FormApi.class);
        // The raw Hashtable is sent as the request body.
        Hashtable fields = new Hashtable();
        fields.put("email", "visitor@example.com");

        SalesIQResult<?> first = submit(api, conversationId, fields);
        assertTrue(first.isSuccess());
        // Repeating the same submission fails with 16001, which maps to FormContextCompletedError.
        SalesIQResult<?> second = submit(api, conversationId, fields);
        assertFalse(second.isSuccess());
        assertEquals(Integer.valueOf(16001), second.getError().code);
        assertSame(FormContextCompletedError.INSTANCE, ErrorMapper.map(second.getError(), FeatureArea.Conversations));
    }

    /**
     * Runs the suspend submit to completion on the calling thread and returns its result wrapper.
     */
    private static SalesIQResult<?> submit(FormApi api, String conversationId, Hashtable fields) throws Exception {
        return (SalesIQResult<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.submit(NetworkTestSupport.SCREEN, conversationId, fields, continuation));
    }
}
