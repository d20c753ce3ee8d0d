/*
 * Stand-in for the long-speech recognition server (not reachable here). A plain websocket server
 * on 127.0.0.1 at the address com.quavador.aiwear.lsr.RtEngine builds from its setting "lsr.server"
 * (path external/asr/ws/{clientId}, 16000 Hz 16-bit mono PCM). It refuses a request whose signa
 * is not the HMAC-SHA256 of clientId + ts keyed with the client id, or whose ts is more than five
 * minutes off. It recognizes no words: its "text" describes the audio it received. Every binary
 * frame gets a progress message about the sentence being heard, every two seconds of audio close a
 * sentence (onebest, with its start and end in ms), and the empty frame that ends the audio closes
 * the last one and the socket. Runs alone with `java standin.lsr.LsrServer [port]` (default 8096).
 */
package standin.lsr;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.Hmac;
import standin.HttpStandIn;

public class LsrServer extends WebSocketServer {
    private static final String PATH = "/external/asr/ws/";
    private static final int BYTES_PER_SECOND = 16000 * 2;
    private static final int SENTENCE_BYTES = 2 * BYTES_PER_SECOND;
    private static final long MAX_CLOCK_SKEW_SECONDS = 300;

    private final CountDownLatch listening = new CountDownLatch(1);

    public LsrServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** Starts a server on the port (0: a free one) and returns once it listens. */
    public static LsrServer open(int port) throws InterruptedException {
        LsrServer server = new LsrServer(port);
        server.start();
        if (!server.listening.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("recognition server stand-in did not start");
        }
        return server;
    }

    /** The value for the setting "lsr.server". */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft,
            ClientHandshake request) throws InvalidDataException {
        ServerHandshakeBuilder response = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        String refusal = refusal(request.getResourceDescriptor());
        if (refusal != null) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, refusal);
        }
        return response;
    }

    /** Null when the request is well formed and correctly signed. */
    static String refusal(String resource) {
        int q = resource.indexOf('?');
        String path = q < 0 ? resource : resource.substring(0, q);
        Map<String, String> query = HttpStandIn.query(q < 0 ? null : resource.substring(q + 1));
        if (!path.startsWith(PATH)) {
            return "unknown path " + path;
        }
        String clientId = query.get("clientId");
        if (clientId == null || clientId.isEmpty() || !path.substring(PATH.length()).equals(clientId)) {
            return "client id missing or not the path's";
        }
        if (!"16000".equals(query.get("sampleRate")) || !"2".equals(query.get("sampleBytes"))
                || !"1".equals(query.get("channel"))) {
            return "only 16000 Hz 16-bit mono audio";
        }
        long ts;
        try {
            ts = Long.parseLong(query.get("ts"));
        } catch (NumberFormatException e) {
            return "bad ts";
        }
        if (Math.abs(System.currentTimeMillis() / 1000L - ts) > MAX_CLOCK_SKEW_SECONDS) {
            return "ts too far from now";
        }
        if (!Hmac.sha256Hex(clientId, clientId + ts).equals(query.get("signa"))) {
            return "bad signature";
        }
        return null;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Session());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("action", "error");
        error.addProperty("desc", "audio goes in binary frames");
        conn.send(error.toString());
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer audio) {
        Session session = conn.getAttachment();
        if (!audio.hasRemaining()) {
            if (session.bytes > 0) {
                conn.send(session.oneBest());
            }
            conn.close(CloseFrame.NORMAL, "end of audio");
            return;
        }
        session.add(audio);
        conn.send(session.progress());
        if (session.bytes >= SENTENCE_BYTES) {
            conn.send(session.oneBest());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        listening.countDown();
    }

    /** The audio of one connection: the sentence being heard and where it starts. */
    private static final class Session {
        long startBytes;
        long bytes;
        int frames;
        double sumSquares;
        int peak;
        int crossings;
        short last;

        void add(ByteBuffer audio) {
            frames++;
            ByteBuffer le = audio.order(ByteOrder.LITTLE_ENDIAN);
            while (le.remaining() >= 2) {
                short sample = le.getShort();
                if (bytes > 0 && (sample >= 0) != (last >= 0)) {
                    crossings++;
                }
                last = sample;
                sumSquares += (double) sample * sample;
                peak = Math.max(peak, Math.abs(sample));
                bytes += 2;
            }
        }

        String progress() {
            JsonObject progress = new JsonObject();
            progress.addProperty("action", "progress");
            progress.addProperty("text", String.format(Locale.ROOT, "%.1f s, %d frames, %s",
                    bytes / (double) BYTES_PER_SECOND, frames, level()));
            return progress.toString();
        }

        /** Closes the sentence; the next one starts where it ends. */
        String oneBest() {
            long end = startBytes + bytes;
            JsonObject oneBest = new JsonObject();
            oneBest.addProperty("action", "onebest");
            oneBest.addProperty("bg", startBytes * 1000 / BYTES_PER_SECOND);
            oneBest.addProperty("ed", end * 1000 / BYTES_PER_SECOND);
            oneBest.addProperty("text", String.format(Locale.ROOT, "[%.2f-%.2f s] %d frames, %d bytes, %s. ",
                    startBytes / (double) BYTES_PER_SECOND, end / (double) BYTES_PER_SECOND, frames, bytes, level()));
            startBytes = end;
            bytes = 0;
            frames = 0;
            sumSquares = 0;
            peak = 0;
            crossings = 0;
            return oneBest.toString();
        }

        /** Loudness (RMS in dBFS, peak) and, unless silent, the pitch from the zero crossings. */
        private String level() {
            long samples = bytes / 2;
            double rms = samples == 0 ? 0 : Math.sqrt(sumSquares / samples);
            if (rms < 32768 / 1000.0) {
                return "silence";
            }
            double db = 20 * Math.log10(rms / 32768);
            double hz = crossings / 2.0 / (samples / 16000.0);
            return String.format(Locale.ROOT, "%.0f dBFS, peak %d, about %.0f Hz", db, peak, hz);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        LsrServer server = open(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
        System.out.println("recognition server stand-in at " + server.getUrl());
    }
}
