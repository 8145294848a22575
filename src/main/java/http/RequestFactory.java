package http;

import java.io.IOException;

public final class RequestFactory {
    // reading the default callback makes RequestCallback load
    static {
        // Reading the field forces RequestCallback to initialize when this class loads.
        RequestCallback defaultCallback = RequestCallback.DEFAULT;
    }

    public static Request createRequest(Options options, Response response) throws IOException {
        // Currently always returns null.
        return null;
    }
}
