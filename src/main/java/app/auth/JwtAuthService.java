/*
 * Retrofit calls keyed by a visitor's screen name: POST to jwtauthentication, PUT to its logout
 * subpath, each sending a raw RequestBody.
 */
package app.auth;

import annotations.Secured;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * The trailing Continuation makes each method a suspend call to Retrofit, so the Object result is
 * either the response or a suspension marker.
 */
public interface JwtAuthService {
    @Secured
    @PUT("/visitor/v2/{screen_name}/jwtauthentication/logout")
    public Object logout(@Path("screen_name") String visitorScreenName, @Body RequestBody operation, Continuation<? super Response<SalesIQRestResponse<Object>>> continuation);

    @Secured
    @POST("/visitor/v2/{screen_name}/jwtauthentication")
    public Object jwtAuthenticate(@Path("screen_name") String visitorScreenName, @Body RequestBody operation, Continuation<? super Response<SalesIQRestResponse<Object>>> continuation);
}
