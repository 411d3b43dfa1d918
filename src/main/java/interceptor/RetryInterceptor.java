/*
 * Runs inside OkHttp's interceptor chain and retries the whole downstream call in a loop. Every
 * failed attempt is reported to the listener before the next one.
 */
package interceptor;

import java.io.IOException;

import app.network.ResponseListener;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Sends a request again when it fails with an IOException, up to maxRetries attempts; each failure goes to the listener. */
public final class RetryInterceptor implements Interceptor {
    public final ResponseListener listener;
    public int maxRetries = 1;

    public RetryInterceptor(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException failure = null;
        // Math.max makes at least one attempt even when maxRetries is 0 or negative, so failure is
        // set before the throw. With maxRetries 3 and three failures, the listener is called three
        // times and the third exception is thrown.
        for (int attempt = 0; attempt < Math.max(1, maxRetries); attempt++) {
            try {
                // Any response, even one with an error status, is returned at once; only an
                // IOException leads to another attempt.
                return chain.proceed(chain.request());
            } catch (IOException e) {
                failure = e;
                listener.onFailure(e);
            }
        }
        throw failure;
    }
}
