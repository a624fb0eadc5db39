package com.dorritor.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the machines the app talks to, which can't be had here: the app's own server
 * (https://service.example/, see {@link AppServer}), WeChat's sign-in service (api.weixin.qq.com,
 * see {@link WxServer}) and the cloud storage with its upload and file hosts (see
 * {@link CloudStorage}). One JDK HTTP server answers on port 443 (TLS) and one on port 80; the
 * names in stubs/hosts point at this machine (-Djdk.net.hosts.file, given the copy that
 * scripts/cert.sh writes to target/stubs/hosts; the servers bind the address it gives
 * service.example) and the certificate made at
 * build time (scripts/cert.sh) is trusted through -Djavax.net.ssl.trustStore.
 * <p>
 * Settings (system properties): stubs.keystore (PKCS12 with the server key, default
 * target/stubs/server.p12), stubs.storepass (default changeit), stubs.dir (folder holding
 * seed.txt, default stubs).
 */
public final class StubServer {
    /** Answers of one request: status, type and bytes. */
    static final class Resp {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(Object value) {
            return new Resp(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request as the handlers see it: query, form and multipart fields merged in params. */
    static final class Req {
        String host;
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        byte[] body;
        HttpExchange exchange;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return params.get(name);
        }
    }

    private static StubServer running;
    /** The process-wide entry that stops the running server, whichever class loader started it. */
    private static final String STOP_KEY = "stubs.server.stop";
    private static final Runnable STOPPER = StubServer::stop;

    private final HttpsServer https;
    private final HttpServer http;
    final AppServer app;
    final WxServer wx;
    final CloudStorage storage;

    private StubServer(int httpsPort, int httpPort) throws Exception {
        storage = new CloudStorage();
        wx = new WxServer();
        app = new AppServer(storage, wx);
        app.seed(new File(System.getProperty("stubs.dir", "stubs"), "seed.txt"));
        InetAddress any;
        try {
            any = InetAddress.getByName("service.example"); // the address the hosts file gives
        } catch (IOException e) {
            any = InetAddress.getByName("0.0.0.0");
        }
        https = HttpsServer.create(new InetSocketAddress(any, httpsPort), 0);
        SSLContext ssl = sslContext();
        setUpJdkTls(ssl);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-https");
            t.setDaemon(true);
            return t;
        }));
        http = HttpServer.create(new InetSocketAddress(any, httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        https.start();
        http.start();
        System.out.println("[stub] serving on :" + httpsPort + " (TLS) and :" + httpPort);
    }

    /** Starts the stand-ins on 443 and 80 (once per process); returns the running one. */
    public static synchronized StubServer start() throws Exception {
        return start(443, 80);
    }

    public static synchronized StubServer start(int httpsPort, int httpPort) throws Exception {
        if (running == null) {
            // A server started from another class loader (another Robolectric sandbox) holds the ports: stop it.
            Object other = System.getProperties().get(STOP_KEY);
            if (other instanceof Runnable) ((Runnable) other).run();
            running = new StubServer(httpsPort, httpPort);
            System.getProperties().put(STOP_KEY, STOPPER);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.https.stop(0);
        running.http.stop(0);
        running = null;
        System.getProperties().remove(STOP_KEY, STOPPER);
    }

    /** The verify code last sent to this phone by the SMS stand-in, or null. */
    public static synchronized String lastSms(String phone) {
        return running == null ? null : running.app.lastCode(phone);
    }

    /** Plays the user who confirms sign-in in the WeChat app: returns the auth code it hands back. */
    public static synchronized String wxAuthorize(String nickname) {
        return running == null ? null : running.wx.authorize(nickname);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443, args.length > 1 ? Integer.parseInt(args[1]) : 80);
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("stubs.keystore", "target/stubs/server.p12");
        char[] pass = System.getProperty("stubs.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /**
     * Sets up the JDK's TLS classes (once a process) without the Conscrypt provider that Robolectric
     * puts first: beside it their setup fails on EC groups that Conscrypt won't take.
     */
    private static void setUpJdkTls(SSLContext ssl) {
        Provider[] providers = Security.getProviders();
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().equals("Conscrypt")) {
                Security.removeProvider("Conscrypt");
                try {
                    ssl.createSSLEngine();
                } finally {
                    Security.insertProviderAt(providers[i], i + 1);
                }
                return;
            }
        }
        ssl.createSSLEngine();
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = read(ex);
            synchronized (this) {
                resp = route(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = new Resp(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private Resp route(Req req) throws Exception {
        System.out.println("[stub] " + req.method + " " + req.host + req.path + " " + req.params.keySet());
        switch (req.host) {
            case "service.example":
            case "api.app.example": // BuildConfig.HOST_API, RxNet's base
                return app.handle(req);
            case "api.weixin.qq.com":
                return wx.handle(req);
            default:
                Resp r = storage.handle(req);
                return r != null ? r : new Resp(404, "text/plain", new byte[0]);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.exchange = ex;
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        req.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        req.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(req, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return req;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body: text parts go to params, parts with a filename to files. */
    private static void parseMultipart(Req req, String boundary) {
        byte[] b = req.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
            System.arraycopy(b, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) req.files.put(name, data);
                else req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Writes maps, lists, strings, numbers, booleans and null as JSON. */
    static final class Json {
        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(sb, v);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object v) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof Map) {
                sb.append('{');
                Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) v).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<?, ?> e = it.next();
                    write(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                    if (it.hasNext()) sb.append(',');
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                List<?> list = (List<?>) v;
                for (int i = 0; i < list.size(); i++) {
                    if (i > 0) sb.append(',');
                    write(sb, list.get(i));
                }
                sb.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else {
                sb.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
