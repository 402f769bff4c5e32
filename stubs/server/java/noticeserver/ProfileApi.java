// Replacement of the app's server: the endpoints of my profile, follows, collections and settings (issue 12), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of my profile, follows, collections and settings (issue 12). */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
    }
}
