// Part of the platform server stand-in: who is calling, from the token the app sends in the Authorization header.
package platform;

import java.util.Map;

final class Auth {
    /** The user whose token the request carries, or null when the token is unknown or expired. */
    static Map<String, Object> signedIn(Store store, Req req) {
        Map<String, Object> token = req.authorization == null ? null
                : store.find("tokens", "token", req.authorization);
        return token == null ? null : store.find("users", "id", token.get("userId"));
    }

    /** The user whose token the request carries; without a known token, the seed user 100. */
    static Map<String, Object> user(Store store, Req req) {
        Map<String, Object> token = req.authorization == null ? null
                : store.find("tokens", "token", req.authorization);
        return store.find("users", "id", token == null ? "100" : token.get("userId"));
    }
}
