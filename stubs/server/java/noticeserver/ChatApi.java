// Replacement of the app's server: the endpoints of messages and chat groups (issue 15), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of messages and chat groups (issue 15). */
final class ChatApi {

    private ChatApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
    }
}
