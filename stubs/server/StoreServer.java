// Stand-in for the store server, which can't be had here: answers the categories it was started
// with and keeps each app's posted meta in memory.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class StoreServer {

    public static final Map<String, String> META = new ConcurrentHashMap<>();

    public static HttpServer start(int port, String... categories) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        byte[] list = Arrays.stream(categories).map(category -> '"' + category + '"')
            .collect(Collectors.joining(",", "[", "]")).getBytes(StandardCharsets.UTF_8);
        server.createContext("/categories", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        server.createContext("/meta/", exchange -> {
            String appId = exchange.getRequestURI().getPath().substring("/meta/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            META.put(appId, body);
            System.out.println("saved " + appId + " " + body);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
    }
}
