package standin;

import com.ixvera.qichenglive.TestServer;

/**
 * For tests of what the app does with answers the seed never gives: the stand-in server answers one
 * NetUrlUtils url with the given data (in the usual success envelope) until the handle is closed.
 */
public final class Answers {

    public static AutoCloseable answer(String url, Object data) {
        StandInServer server = TestServer.get();
        String id = url.substring(url.indexOf(StandInServer.API) + StandInServer.API.length());
        StandInServer.Route old;
        synchronized (server) {
            old = server.routes.put(id, r -> data);
        }
        return () -> {
            synchronized (server) {
                server.routes.put(id, old);
            }
        };
    }
}
