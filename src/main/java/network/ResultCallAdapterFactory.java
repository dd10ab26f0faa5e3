/*
 * Lets Retrofit service methods report failure as data. Retrofit asks get about each method's
 * return type. When that type is Call<SalesIQResult<T>>, get tells Retrofit to convert the body as
 * T, and adapt wraps the raw call in ResultCall. ResultCall hands execution, cancellation and
 * cloning on to the raw call, and turns each outcome into a SalesIQResult through toResult or an
 * ApiError.
 */
package network;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import errors.ApiError;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a service method return {@code SalesIQResult<T>} (as the knowledge-base API does): a
 * success body becomes a success, an error status or a failed connection a failure whose
 * ApiError carries the server's error code (see {@link ApiErrors}). Such a call never throws.
 */
final class ResultCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Suspending methods reach here as Call<SalesIQResult<T>>.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            // Returning null lets Retrofit try its other adapter factories for this method.
            return null;
        }
        // For Call<SalesIQResult<Message>>, resultType is SalesIQResult<Message> and bodyType
        // below is Message.
        Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(resultType) != SalesIQResult.class || !(resultType instanceof ParameterizedType)) {
            return null;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) resultType);
        return new CallAdapter<Object, Call<SalesIQResult<Object>>>() {
            @Override
            public Type responseType() {
                // The converter parses the body as this inner type, not as SalesIQResult.
                return bodyType;
            }

            @Override
            public Call<SalesIQResult<Object>> adapt(Call<Object> call) {
                return new ResultCall(call);
            }
        };
    }

    /** The raw call, answering every outcome as a successful SalesIQResult response. */
    private static final class ResultCall implements Call<SalesIQResult<Object>> {
        private final Call<Object> delegate;

        ResultCall(Call<Object> delegate) {
            this.delegate = delegate;
        }

        private static SalesIQResult<Object> toResult(Response<Object> response) {
            // A 2xx status keeps the converted body, which may be null; any other status goes
            // through ApiErrors for the server's error code.
            if (response.isSuccessful()) {
                return new SalesIQResult<>(response.body());
            }
            return new SalesIQResult<>(ApiErrors.from(response));
        }

        @Override
        public Response<SalesIQResult<Object>> execute() {
            try {
                // The result is always wrapped in a successful Response, so Retrofit's suspend
                // support returns it rather than throwing HttpException.
                return Response.success(toResult(delegate.execute()));
            } catch (IOException | RuntimeException e) {
                // A connection failure or a RuntimeException, such as a conversion error, becomes
                // a failure result carrying the exception.
                return Response.success(new SalesIQResult<>(new ApiError(e)));
            }
        }

        @Override
        public void enqueue(Callback<SalesIQResult<Object>> callback) {
            delegate.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Callbacks receive this wrapper rather than the raw call, so cancel or clone
                    // on it reaches the delegate.
                    callback.onResponse(ResultCall.this, Response.success(toResult(response)));
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // onFailure is never forwarded; the failure arrives through onResponse as
                    // data.
                    callback.onResponse(ResultCall.this, Response.success(new SalesIQResult<>(new ApiError(t))));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<SalesIQResult<Object>> clone() {
            // Clones the raw call too, since a Retrofit call can run only once.
            return new ResultCall(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
