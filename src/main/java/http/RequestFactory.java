package http;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class RequestFactory {
    // reading the default callback makes Authenticator load
    static {
        // Reading the field forces Authenticator to initialize when this class loads.
        Authenticator defaultAuthenticator = Authenticator.NONE;
    }

    public static Request createRequest(Route route, Response response) throws IOException {
        // Currently always returns null.
        return null;
    }
}
