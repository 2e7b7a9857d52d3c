// Stand-in for the game's server: on 127.0.0.1 at a free port it answers the login check
// GET /GameServer/logintest.do?platformType=N&accessToken=T with a uid made from the
// request, and with an errorcode when the token is empty.
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/GameServer/logintest.do", exchange -> {
            Matcher m = Pattern.compile("platformType=(\\d+)&accessToken=(.+)").matcher("" + exchange.getRequestURI().getQuery());
            String body = m.matches() ? "{\"ret\":1,\"uid\":\"" + m.group(1) + "_" + Integer.toHexString(m.group(2).hashCode()) + "\"}"
                    : "{\"ret\":0,\"errorcode\":\"10001\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** The format that SDKUtils.getUserIdUrl takes to reach this server. */
    public static String userIdUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/GameServer/logintest.do?platformType=%d&accessToken=%s";
    }
}
