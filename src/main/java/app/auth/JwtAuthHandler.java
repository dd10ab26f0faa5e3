package app.auth;

import authmodels.AuthenticationType;

import com.bumptech.glide.c_2;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import java.io.UncheckedIOException;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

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
        return call(continuation, JwtAuthContinuation.class, c -> new JwtAuthContinuation(this, c),
                f -> f.label, (f, label) -> f.label = label, f -> f.result, f -> {
                    JsonObject body = new JsonObject();
                    body.addProperty("token", token);
                    body.addProperty("type", type.name());
                    return HttpClient.create(JwtAuthService.class).jwtAuthenticate(screenName, json(body), f);
                });
    }

    /** Signs the visitor out of the session the access token stands for. */
    public final Object logout(String screenName, String accessToken, String token, Continuation continuation) {
        return call(continuation, LogoutContinuation.class, c -> new LogoutContinuation(this, c),
                f -> f.label, (f, label) -> f.label = label, f -> f.result, f -> {
                    JsonObject body = new JsonObject();
                    body.addProperty("access_token", accessToken);
                    body.addProperty("token", token);
                    return HttpClient.create(JwtAuthService.class).logout(screenName, json(body), f);
                });
    }

    /**
     * One call to the endpoints, over the call's own frame type F (the frames share no type, so the
     * frame is made, and its label and result read and written, through the given functions): a
     * fresh frame sends the request with itself as the request's continuation; the frame resumed
     * with the response answers it. The answer as {@link #answer}; a request that can't be made
     * (no client) is a failure.
     */
    private static <F extends Continuation> Object call(Continuation continuation, Class<F> type, Function<Continuation, F> newFrame,
            ToIntFunction<F> label, ObjIntConsumer<F> setLabel, Function<F, Object> result, Function<F, Object> request) {
        F state;
        if (type.isInstance(continuation) && (label.applyAsInt(type.cast(continuation)) & Integer.MIN_VALUE) != 0) {
            state = type.cast(continuation);
            setLabel.accept(state, label.applyAsInt(state) - Integer.MIN_VALUE);
        } else {
            state = newFrame.apply(continuation);
        }
        Object response;
        switch (label.applyAsInt(state)) {
            case 0:
                c_2.G1(result.apply(state));
                setLabel.accept(state, 1);
                try {
                    response = request.apply(state);
                } catch (UncheckedIOException e) {
                    return SalesIQResult.failure(e);
                }
                if (response == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return response;
                }
                break;
            case 1:
                response = result.apply(state);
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
