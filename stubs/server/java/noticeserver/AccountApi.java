// Replacement of the app's server: the endpoints of signing in, signing up and the account (issue 9), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of signing in, signing up and the account (issue 9). */
final class AccountApi {

    private AccountApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
    }
}
