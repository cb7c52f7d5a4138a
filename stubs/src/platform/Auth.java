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

    /**
     * The user whose token the request carries. A request that carries a token is refused without a known one
     * ({@link Expired}, answered 40301); those that send none (the /safe services and a few others) are answered as
     * the seed user 100.
     */
    static Map<String, Object> user(Store store, Req req) {
        Map<String, Object> user = signedIn(store, req);
        if (user == null && req.authorization != null) {
            throw new Expired();
        }
        return user != null ? user : store.find("users", "id", "100");
    }

    /** A request whose token is missing, unknown or expired: the server answers it 40301. */
    static final class Expired extends RuntimeException {
    }
}
