/*
 * Request interceptor contract: intercept reads the Chain's request and timeouts and calls proceed
 * to pass a request on for its response.
 */
package http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    public interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;

        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();
    }
}
