// Stand-in for the app's backend (http://*.example/public/...) and Google Directions
// (https://maps.googleapis.com/maps/api/directions/json), reached through the JVM's standard proxy
// settings: a plain HTTP proxy on 127.0.0.1:${http.proxyPort} (absolute-form requests) and a
// CONNECT + TLS proxy on 127.0.0.1:${https.proxyPort} (certificate from ${standin.keystore}).
package com.dalvoto.irtvu.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class StandInServer {

    private static final String RESET_PATH = "/__standin/reset";
    private static final boolean VERBOSE = Boolean.getBoolean("standin.verbose");

    private static HttpServer http;
    private static ServerSocket tls;
    private static boolean runningElsewhere;
    private static volatile StandInData data;

    private StandInServer() {
    }

    public static int httpPort() {
        return Integer.getInteger("http.proxyPort", 18080);
    }

    public static int tlsPort() {
        return Integer.getInteger("https.proxyPort", 18443);
    }

    /** The seed's day offset as the server dates it ("yyyy-MM-dd"; 0 = today). */
    public static String date(int dayOffset) {
        StandInData d = data;
        return d != null ? d.day(dayOffset) : java.time.LocalDate.now().plusDays(dayOffset).format(StandInData.DAY);
    }

    /**
     * Starts both proxies on daemon threads, once. When the HTTP port is already bound (another
     * class loader or process started it) the server is taken as running and nothing is started.
     */
    public static synchronized void start() {
        if (http != null || runningElsewhere) return;
        data = StandInData.load();
        try {
            HttpServer hs = HttpServer.create();
            hs.bind(new InetSocketAddress("127.0.0.1", httpPort()), 0);
            hs.createContext("/", StandInServer::serveProxied);
            hs.setExecutor(Executors.newCachedThreadPool(daemon("standin-http")));
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = daemon("standin-start").newThread(hs::start);
            starter.start();
            starter.join();
            http = hs;
        } catch (BindException e) {
            runningElsewhere = true;
            log("port " + httpPort() + " in use: taking the stand-in as already running");
            return;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in HTTP proxy did not start", e);
        }
        startTls();
        log("up: http proxy 127.0.0.1:" + httpPort() + ", tls proxy 127.0.0.1:" + tlsPort());
    }

    /** Puts the state back to the seed (in whichever class loader or process runs the server). */
    public static void reset() {
        start();
        synchronized (StandInServer.class) {
            if (http != null) {
                data = StandInData.load();
                return;
            }
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + httpPort() + RESET_PATH)
                    .openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
            if (c.getResponseCode() != 200) throw new IllegalStateException("reset answered " + c.getResponseCode());
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in reset failed", e);
        }
    }

    /** Runs the stand-in alone: java -cp ... com.dalvoto.irtvu.standin.StandInServer */
    public static void main(String[] args) throws InterruptedException {
        start();
        if (http == null) {
            System.err.println("[standin] port " + httpPort() + " is already in use");
            System.exit(1);
        }
        System.out.println("[standin] running: http proxy 127.0.0.1:" + httpPort() + ", tls proxy 127.0.0.1:" + tlsPort()
                + (tls == null ? " (not started: no key store)" : ""));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plain HTTP proxy

    private static void serveProxied(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();  // absolute form: http://host/public/api/...?...
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = readAll(ex.getRequestBody());
            StandInApi.Reply reply;
            if (RESET_PATH.equals(uri.getRawPath())) {
                data = StandInData.load();
                reply = StandInApi.json(200, new com.google.gson.JsonObject());
            } else {
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                    if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                }
                // A forwarding HTTP proxy would pass an absolute-form request on to the host in
                // its URI. Here the host is dropped and only the path and query are used, so a
                // request to any host is answered from the in-memory data.
                reply = StandInApi.handle(data, method, uri.getRawPath(), uri.getRawQuery(), headers, body);
            }
            if (VERBOSE) log(method + " " + uri + " -> " + reply.status);
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- CONNECT + TLS proxy

    private static void startTls() {
        String store = System.getProperty("standin.keystore");
        if (store == null || !new java.io.File(store).isFile()) {
            log("no key store (standin.keystore=" + store + "): the TLS proxy for Directions is not started");
            return;
        }
        final SSLSocketFactory ssf;
        try {
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");  // default provider: Conscrypt under Robolectric
            ctx.init(kmf.getKeyManagers(), null, null);
            ssf = ctx.getSocketFactory();
            ServerSocket ss = new ServerSocket();
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress("127.0.0.1", tlsPort()));
            tls = ss;
        } catch (BindException e) {
            log("port " + tlsPort() + " in use: TLS proxy taken as already running");
            return;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in TLS proxy did not start", e);
        }
        final ExecutorService pool = Executors.newCachedThreadPool(daemon("standin-tls"));
        pool.execute(new Runnable() {
            @Override
            public void run() {
                while (!tls.isClosed()) {
                    try {
                        final Socket raw = tls.accept();
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                serveTunnel(raw, ssf);
                            }
                        });
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        });
    }

    private static void serveTunnel(Socket raw, SSLSocketFactory ssf) {
        try (Socket r = raw) {
            InputStream in = r.getInputStream();
            String connect = readLine(in);  // CONNECT maps.googleapis.com:443 HTTP/1.1
            while (!readLine(in).isEmpty()) {
                // proxy headers
            }
            OutputStream rawOut = r.getOutputStream();
            if (!connect.startsWith("CONNECT ")) {
                rawOut.write("HTTP/1.1 405 Only CONNECT\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            // Unlike a standard HTTP CONNECT proxy, which opens a tunnel to the host and port
            // named in the request line, this one never contacts that host. It ends TLS itself
            // with the key store's certificate and answers the inner request from StandInApi,
            // whatever host the CONNECT line named.
            rawOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            rawOut.flush();
            // Conscrypt has no createSocket(Socket, InputStream, boolean): the 4-argument form.
            try (SSLSocket s = (SSLSocket) ssf.createSocket(r, r.getInetAddress().getHostAddress(), r.getPort(), true)) {
                s.setUseClientMode(false);
                s.startHandshake();
                InputStream tin = s.getInputStream();
                String[] line = readLine(tin).split(" ");  // GET /maps/api/directions/json?... HTTP/1.1
                Map<String, String> headers = new HashMap<>();
                for (String h; !(h = readLine(tin)).isEmpty(); ) {
                    int colon = h.indexOf(':');
                    if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
                }
                byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
                for (int off = 0, n; off < body.length && (n = tin.read(body, off, body.length - off)) > 0; off += n) {
                    // read the body
                }
                StandInApi.Reply reply;
                if (line.length < 2) {
                    reply = StandInApi.error(400, "Bad request line");
                } else {
                    URI target = URI.create(line[1]);
                    reply = StandInApi.handle(data, line[0].toUpperCase(Locale.ROOT), target.getRawPath(), target.getRawQuery(), headers, body);
                }
                if (VERBOSE) log("https " + connect.split(" ")[1] + " " + String.join(" ", line) + " -> " + reply.status);
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 " + reply.status + " " + (reply.status == 200 ? "OK" : "Error") + "\r\nContent-Type: "
                        + reply.contentType + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(reply.body);
                out.flush();
            }
        } catch (Exception e) {
            log("tunnel: " + e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') break;
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static ThreadFactory daemon(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }

    private static void log(String s) {
        System.err.println("[standin] " + s);
    }
}
