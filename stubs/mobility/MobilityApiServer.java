// Stand-in for the Mobility API server, which cannot be reached here. It serves only
// GET .../RegisterDeviceForPushNotifications/{token}/{guid}/?pushId={id} on 127.0.0.1, keeps and
// prints each registration and answers with how often that device has registered.
// Start: java stubs/mobility/MobilityApiServer.java PORT
package mobility;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobilityApiServer implements HttpHandler {
    /** Each registration received: token, GUID, push id. */
    public final List<String[]> registrations = new CopyOnWriteArrayList<String[]>();
    final HttpServer server;

    public MobilityApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/MobilityInterface.svc";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        String query = ex.getRequestURI().getQuery();
        int n = path.length;
        int status = 404;
        String body = "unknown call";
        if (ex.getRequestMethod().equals("GET") && n >= 3 && path[n - 3].equals("RegisterDeviceForPushNotifications")
                && query != null && query.startsWith("pushId=")) {
            String[] reg = {path[n - 2], path[n - 1], query.substring(7)};
            registrations.add(reg);
            System.out.println("registered token=" + reg[0] + " guid=" + reg[1] + " pushId=" + reg[2]);
            int times = 0;
            for (String[] r : registrations) {
                if (r[1].equals(reg[1])) times++;
            }
            status = 200;
            body = "{\"guid\":\"" + reg[1] + "\",\"registrations\":" + times + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Mobility API stand-in at " + new MobilityApiServer(Integer.parseInt(args[0])).base());
    }
}
