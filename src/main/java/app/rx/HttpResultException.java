package app.rx;

import http.HttpResponse;
import http.HttpStatusException;

/**
 * Carries the non-success response that SafeObserver emits as an error.
 */
public final class HttpResultException extends HttpStatusException {
    public HttpResultException(HttpResponse response) {
        super(response);
    }
}
