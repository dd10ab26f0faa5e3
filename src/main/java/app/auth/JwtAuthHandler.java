package app.auth;

import authmodels.AuthenticationType;

import com.bumptech.glide.c_2;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import java.io.UncheckedIOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import network.ApiErrors;
import network.HttpClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * The server side of the visitor's JWT sign-in: the jwtauthentication endpoints of JwtAuthService.
 * Each call answers a SalesIQResult: the answer's data on success, the server's error (or the
 * network's) on failure.
 */
public final class JwtAuthHandler {

    /** Signs the visitor in with the app's JWT; the answer holds the access token. */
    public final Object jwtAuthenticate(String screenName, String token, AuthenticationType type, Continuation continuation) {
        JwtAuthContinuation state;
        if (continuation instanceof JwtAuthContinuation && (((JwtAuthContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (JwtAuthContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new JwtAuthContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object response;
        switch (state.label) {
            case 0:
                c_2.G1(state.result);
                JsonObject body = new JsonObject();
                body.addProperty("token", token);
                body.addProperty("type", type.name());
                state.label = 1;
                try {
                    response = HttpClient.create(JwtAuthService.class).jwtAuthenticate(screenName, json(body), state);
                } catch (UncheckedIOException e) {
                    return SalesIQResult.failure(e);
                }
                if (response == suspended) {
                    return suspended;
                }
                break;
            case 1:
                response = state.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return answer(response);
    }

    /** Signs the visitor out of the session the access token stands for. */
    public final Object logout(String screenName, String accessToken, String token, Continuation continuation) {
        LogoutContinuation state;
        if (continuation instanceof LogoutContinuation && (((LogoutContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (LogoutContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new LogoutContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object response;
        switch (state.label) {
            case 0:
                c_2.G1(state.result);
                JsonObject body = new JsonObject();
                body.addProperty("access_token", accessToken);
                body.addProperty("token", token);
                state.label = 1;
                try {
                    response = HttpClient.create(JwtAuthService.class).logout(screenName, json(body), state);
                } catch (UncheckedIOException e) {
                    return SalesIQResult.failure(e);
                }
                if (response == suspended) {
                    return suspended;
                }
                break;
            case 1:
                response = state.result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return answer(response);
    }

    private static RequestBody json(JsonObject body) {
        return RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"));
    }

    /** A resumed call's outcome: a network failure or the server's error, else the answer's data. */
    private static SalesIQResult answer(Object outcome) {
        if (outcome instanceof kotlin.Result.Failure) {
            return SalesIQResult.failure(((kotlin.Result.Failure) outcome).exception);
        }
        Response response = (Response) outcome;
        if (!response.isSuccessful()) {
            return new SalesIQResult(ApiErrors.from(response));
        }
        SalesIQRestResponse body = (SalesIQRestResponse) response.body();
        return SalesIQResult.success(body != null ? body.getData() : null);
    }
}
