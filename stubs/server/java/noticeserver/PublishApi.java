// Replacement of the app's server: the endpoints of publishing notices and posts, paying for them, running a notice (issue 11), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of publishing notices and posts, paying for them, running a notice (issue 11). */
final class PublishApi {

    private PublishApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
    }
}
