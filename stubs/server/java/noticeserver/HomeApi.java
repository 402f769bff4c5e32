// Replacement of the app's server: the endpoints of the start, the guide and the home tabs (issue 8), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of the start, the guide and the home tabs (issue 8). */
final class HomeApi {

    private HomeApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
    }
}
