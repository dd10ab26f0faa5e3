/*
 * Retrofit interface for two Kotlin suspend calls, hence the Continuation parameter and the Object
 * return: a POST of a debug-info body under a screen-name path, and a file download.
 */
package debugapi;

import retrofit2.http.Streaming;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Url;

import kotlin.Unit;

import retrofit2.Response;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

public interface DebugInfoApi {

    @POST("{screen_name}/logdebuginfo.ls")
    Object uploadDebugInfo(
            @Path("screen_name") String screenName,
            @Body RequestBody body,
            Continuation<? super Response<SalesIQRestResponse<Unit>>> continuation
    );

    @GET
    @Streaming
    Object downloadFile(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
