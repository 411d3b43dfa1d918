/*
 * HttpException carrying a non-successful Response; SafeObserver raises it for unsuccessful status
 * codes.
 */
package app.rx;

import retrofit2.Response;
import retrofit2.HttpException;

public final class HttpResultException extends HttpException {
    public HttpResultException(Response response) {
        super(response);
    }
}
