// Replacement of the app's server: the endpoints of the VIP video area (issue 14), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of the VIP video area (issue 14). */
final class VideoApi {

    private VideoApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
    }
}
