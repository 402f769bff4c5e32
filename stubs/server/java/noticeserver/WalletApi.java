// Replacement of the app's server: the endpoints of certification, endorsement letters and the wallet (issue 13), on NoticeServer's store.
package noticeserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** Endpoints of certification, endorsement letters and the wallet (issue 13). */
final class WalletApi {

    private WalletApi() {
    }

    static void register(NoticeServer s, Map<String, Function<NoticeServer.Req, JsonObject>> routes) {
    }
}
