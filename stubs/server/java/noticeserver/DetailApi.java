// Replacement of the app's server: the endpoints of notice, post, work, star and merchant pages (issue 10), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of notice, post, work, star and merchant pages (issue 10). */
final class DetailApi {

    private DetailApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
    }
}
