// Part of the platform server stand-in: who is calling, from the token the app sends in the Authorization header.
package platform;

import java.util.List;
import java.util.Map;

final class Auth {
    /** The user whose token the request carries, or null when the token is unknown or expired. */
    static Map<String, Object> signedIn(Store store, Req req) {
        Map<String, Object> token = req.authorization == null ? null
                : store.find("tokens", "token", req.authorization);
        return token == null ? null : store.find("users", "id", token.get("userId"));
    }

    /**
     * The user who calls. A request that carries a token is refused without a known one ({@link Expired}, answered
     * 40301); one that sends none (the /safe services and a few others) is the phone's, so it is answered for the
     * user of the newest token the sign-in path issued ({@link NoUser} while nobody has signed in).
     */
    static Map<String, Object> user(Store store, Req req) {
        Map<String, Object> user = signedIn(store, req);
        if (user == null && req.authorization != null) {
            throw new Expired();
        }
        return user != null ? user : phoneUser(store);
    }

    private static Map<String, Object> phoneUser(Store store) {
        List<Map<String, Object>> signIns = store.where("tokens", "phone", true);
        if (signIns.isEmpty()) {
            throw new NoUser();
        }
        return store.find("users", "id", signIns.get(signIns.size() - 1).get("userId"));
    }

    /** A request whose token is missing, unknown or expired: the server answers it 40301. */
    static final class Expired extends RuntimeException {
    }

    /** A tokenless request while the phone has not signed in: the server fails it (HTTP 401). */
    static final class NoUser extends RuntimeException {
    }
}
