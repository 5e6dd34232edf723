/*
 * Stand-in for the ad server and the report server (HTTP), as one small program on the JDK's
 * com.sun.net.httpserver. The app's host names do not resolve here: runs reach this server through
 * the JVM proxy properties (http.proxyHost=127.0.0.1, http.proxyPort=<port>). Every answer comes
 * from the files of the data folder:
 *   POST /sdk/init      -> <dir>/init.json
 *   POST /sdk/ad        -> <dir>/ad-<type>.json, type read from the request body (empty when missing)
 *   GET  /files/<name>  -> <dir>/files/<name> (404 when missing)
 *   any other request   -> "ok" (reports, tracking), or an empty body while refusing
 * Each request is logged (method, path, body) and kept for tests.
 * Run: java -cp target/classes stubserver.StubServer [port=8089] [dir=stubs/data] [--refuse]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"?(-?\\d+)");

    /** One request as the server received it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final File dir;
    private final List<Request> requests = new ArrayList<>();
    private volatile boolean refuse;

    private StubServer(HttpServer server, File dir) {
        this.server = server;
        this.dir = dir;
    }

    /** Starts on the given port (0: any free port), answering from the files in dir. */
    public static StubServer start(int port, File dir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(http, dir);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** While refusing, reports and tracking get an empty answer. */
    public void setRefuse(boolean refuse) {
        this.refuse = refuse;
    }

    /** The requests so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        System.out.println("[stub] " + method + " " + path + " " + body);
        synchronized (requests) {
            requests.add(new Request(method, path, body));
        }
        byte[] answer;
        int status = 200;
        if ("POST".equals(method) && path.equals("/sdk/init")) {
            answer = fileOrEmpty(new File(dir, "init.json"));
        } else if ("POST".equals(method) && path.equals("/sdk/ad")) {
            Matcher m = TYPE.matcher(body);
            answer = m.find() ? fileOrEmpty(new File(dir, "ad-" + m.group(1) + ".json")) : new byte[0];
        } else if ("GET".equals(method) && path.startsWith("/files/")) {
            File file = new File(new File(dir, "files"), path.substring("/files/".length()));
            answer = fileOrEmpty(file);
            if (!file.isFile()) {
                status = 404;
            }
        } else {
            answer = refuse ? new byte[0] : "ok".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] fileOrEmpty(File file) throws IOException {
        return file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = 8089;
        File dir = new File("stubs/data");
        boolean refuse = false;
        int plain = 0;
        for (String arg : args) {
            if ("--refuse".equals(arg)) {
                refuse = true;
            } else if (plain++ == 0) {
                port = Integer.parseInt(arg);
            } else {
                dir = new File(arg);
            }
        }
        StubServer stub = start(port, dir);
        stub.setRefuse(refuse);
        System.out.println("[stub] listening on 127.0.0.1:" + stub.getPort() + ", data " + dir.getAbsolutePath()
                + (refuse ? ", refusing" : ""));
    }
}
