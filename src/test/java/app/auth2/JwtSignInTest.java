package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.Base64;

import app.result.CodedMessage;
import authmodels.AuthenticationType;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth;
import network.NetworkTestSupport;
import prefs.ChatPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The visitor's JWT sign-in against the chat server stand-in: an accepted token leaves the
 * server's access token and the app's token stored; a refused one reaches the caller's onError
 * with the server's code and drops the stored session.
 */
@RunWith(RobolectricTestRunner.class)
public class JwtSignInTest {

    @Test
    public void signInStoresTheTokensAndARefusedTokenReportsTheServersError() throws Exception {
        NetworkTestSupport.startServer();
        NetworkTestSupport.registerDevice();
        SharedPreferences preferences = ChatPreferences.getPreferences();
        preferences.edit().putString("screenname", NetworkTestSupport.SCREEN).commit();
        // The claims JSON is encoded as URL-safe base64 without line wraps or padding, the form a
        // JWT segment takes; the header and signature stay literal words.
        String claims = Base64.encodeToString("{\"sub\":\"user-7\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        SalesIQJWTAuth auth = new SalesIQJWTAuth("header." + claims + ".signature");

        SalesIQResult result = JwtAuthManager.fetchAccessToken(auth, AuthenticationType.Initialisation);
        assertTrue(result.isSuccess());
        assertTrue(JwtAuthManager.isLoggedIn());
        // The access slot holds the server's token, marked by its "at-" prefix, while the refresh
        // slot holds the very token that was passed in.
        assertTrue(preferences.getString("jwt_access_token", "").startsWith("at-"));
        assertEquals(auth.getToken(), preferences.getString("jwt_refresh_token", null));

        // A one-slot array lets the lambda hand the message out, since a Java lambda can capture
        // only effectively final locals.
        CodedMessage[] error = new CodedMessage[1];
        ResultDispatchContinuation signIn = new ResultDispatchContinuation(new SalesIQJWTAuth("not-a-jwt"),
                AuthenticationType.ApiCallValidation, () -> Unit.INSTANCE, message -> {
                    error[0] = message;
                    return Unit.INSTANCE;
                });
        // The continuation is invoked as a suspend block from Java: the coroutine's continuation
        // is passed through with a raw cast, and runBlocking holds the test until the block
        // finishes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> signIn.invoke(Unit.INSTANCE, (Continuation) continuation));
        assertEquals(1000, error[0].getCode());
        assertEquals("Invalid token", error[0].getMessage());
        // The refused token also ends the session that the first sign-in established.
        assertFalse(JwtAuthManager.isLoggedIn());
    }
}
