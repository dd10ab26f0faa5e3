package debugapi;

import annotations.Streaming;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;

import kotlin.coroutines.Continuation;

import http.Body;
import http.Get;
import http.Path;
import http.Post;
import http.Url;

import kotlin.Unit;

import network.HttpResponse;

import payload.FileContent;
import payload.RequestPayload;

/**
 * Retrofit-style endpoint declarations; each method takes a Continuation and returns Object, so it
 * runs as a suspending call.
 */
public interface DebugInfoApi {

    /**
     * The screen name fills the first path segment, so each upload goes to that screen's
     * logdebuginfo.ls.
     */
    @Post("{screen_name}/logdebuginfo.ls")
    Object uploadDebugInfo(
            @Path("screen_name") String screenName,
            @Body RequestPayload body,
            Continuation<? super HttpResponse<SalesIQRestResponse<Unit>>> continuation
    );

    @Get
    @Streaming
    Object downloadFile(@Url String url, Continuation<? super HttpResponse<FileContent>> continuation);
}
