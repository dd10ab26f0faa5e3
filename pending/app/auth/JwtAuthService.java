package app.auth;

import annotations.Secured;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;

import share.t0_2;

import jq.a_2;
import jq.o_2;
import jq.p_2;
import jq.s_2;

import kotlin.coroutines.Continuation;

import sp.i0_2;

/**
 * Both endpoints share /visitor/v2/{screen_name}/jwtauthentication; logout appends /logout, and
 * each takes a continuation as its last parameter.
 */
public interface JwtAuthService {
    @Secured
    @p_2("/visitor/v2/{screen_name}/jwtauthentication/logout")
    public Object logout(@s_2("screen_name") String visitorScreenName, @a_2 i0_2 operation, Continuation<? super t0_2<SalesIQRestResponse<Object>>> continuation);

    @Secured
    @o_2("/visitor/v2/{screen_name}/jwtauthentication")
    public Object jwtAuthenticate(@s_2("screen_name") String visitorScreenName, @a_2 i0_2 operation, Continuation<? super t0_2<SalesIQRestResponse<Object>>> continuation);
}
