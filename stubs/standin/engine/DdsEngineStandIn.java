package standin.engine;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for the DDS speech engine, which this build cannot have: lasa's native kernel and its
 * scripts, the bus server they serve at LBRIDGE_ADDR (127.0.0.1), the kernel's nodes and the
 * cloud behind them (recognition, dialog manager, speech output, auth).
 * <p>
 * Started by the SDK's ServiceRegistry (DDS config USE_JAVA_NODE / JAVA_KERNEL, set by
 * DuiConfigMaker), it plainly:
 * <ul>
 * <li>serves the bus that com.quavador.dui.BusClient speaks (join, publish, sticky, subscribe,
 * calls routed to the node named by the url's first element), at LBRIDGE_ADDR;</li>
 * <li>publishes sys.kernel.ready (sticky) when up, answers local_auth.start with
 * local_auth.finish {"state":"success"}, local_update.start with local_update.finish, and the
 * /local_auth and /local_keys calls (keys.json of DATA_HOME);</li>
 * <li>turns input.text into what was heard (sys.dialog.start, context.input.text eof 1,
 * asr.speech.result) and hands it to the dialog as dm.input {"text":…}; there is no dialog
 * manager: a run plays the cloud by publishing dm.output, a command:// topic or a native://
 * call on the bus (a native-API answer on input.dm.data becomes dm.output);</li>
 * <li>"speaks" a dm.output's nlg and the app's speak requests by publishing context.output.text
 * and the player topics sys.tts.begin / sys.player.end, then ends or keeps the dialog;</li>
 * <li>on /bus/exit closes the bus and marks DATA_HOME/exit_flag with '@'.</li>
 * </ul>
 */
public class DdsEngineStandIn implements Closeable {
    private final Map<String, String> config;
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Map<String, byte[][]> stickies = new HashMap<>();
    private final Map<String, Object[]> forwarded = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, String> keys = new HashMap<>();
    private volatile boolean closed;
    private boolean inDialog;
    private String accessToken;

    public DdsEngineStandIn(Context context, Map<String, String> config) throws IOException {
        this.config = new HashMap<>(config);
        loadKeys();
        String addr = config.get("LBRIDGE_ADDR");
        int colon = addr.lastIndexOf(':');
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(addr.substring(0, colon)),
                Integer.parseInt(addr.substring(colon + 1))));
        Thread acceptor = new Thread(this::acceptLoop, "dds-standin-bus");
        acceptor.setDaemon(true);
        acceptor.start();
        publish(true, "sys.kernel.ready", "{}");
    }

    private void loadKeys() {
        String dataHome = config.get("DATA_HOME");
        if (dataHome == null) return;
        try {
            byte[] text = Files.readAllBytes(new File(dataHome, "keys.json").toPath());
            JSONObject json = new JSONObject(new String(text, StandardCharsets.UTF_8));
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                keys.put(k, json.optString(k));
            }
        } catch (IOException | JSONException ignored) {
        }
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
        String dataHome = config.get("DATA_HOME");
        if (dataHome != null) {
            try (FileOutputStream out = new FileOutputStream(new File(dataHome, "exit_flag"), true)) {
                out.write('@');
            } catch (IOException ignored) {
            }
        }
    }

    //========================= bus =========================

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                Conn c = new Conn(s);
                conns.add(c);
                Thread t = new Thread(() -> readLoop(c), "dds-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Conn c) {
        try {
            while (true) {
                byte[][] frame = c.read();
                if (frame.length > 0) handle(c, frame);
            }
        } catch (IOException e) {
            // the client left
        } finally {
            conns.remove(c);
            c.close();
        }
    }

    private void handle(Conn c, byte[][] f) {
        String op = str(f[0]);
        switch (op) {
            case "join":
                c.name = str(f[1]);
                break;
            case "pub":
                publish(false, str(f[1]), tail(f, 2));
                break;
            case "sticky":
                publish(true, str(f[1]), tail(f, 2));
                break;
            case "rmsticky":
                synchronized (stickies) {
                    stickies.remove(str(f[1]));
                }
                break;
            case "sub":
                for (int i = 1; i < f.length; i++) {
                    String topic = str(f[i]);
                    c.topics.add(topic);
                    byte[][] sticky;
                    synchronized (stickies) {
                        sticky = stickies.get(topic);
                    }
                    if (sticky != null) c.send(msg(topic, sticky));
                }
                break;
            case "unsub":
                for (int i = 1; i < f.length; i++) c.topics.remove(str(f[i]));
                break;
            case "call":
                call(c, str(f[1]), str(f[2]), tail(f, 3));
                break;
            case "reply":
                Object[] back;
                synchronized (forwarded) {
                    back = forwarded.remove(str(f[1]));
                }
                if (back != null) {
                    ((Conn) back[0]).send(new byte[][]{b("reply"), b((String) back[1]),
                            f.length > 2 ? f[2] : null});
                }
                break;
            default:
                break;
        }
    }

    private void publish(boolean sticky, String topic, Object... args) {
        byte[][] parts = new byte[args.length][];
        for (int i = 0; i < args.length; i++) {
            parts[i] = args[i] instanceof byte[] ? (byte[]) args[i] : b((String) args[i]);
        }
        publish(sticky, topic, parts);
    }

    private void publish(boolean sticky, String topic, byte[][] parts) {
        if (sticky) {
            synchronized (stickies) {
                stickies.put(topic, parts);
            }
        }
        byte[][] m = msg(topic, parts);
        for (Conn c : conns) {
            if (c.topics.contains(topic)) c.send(m);
        }
        onTopic(topic, parts);
    }

    private void call(Conn from, String id, String url, byte[][] args) {
        String[] path = url.split("/");
        String node = path.length > 1 ? path[1] : "";
        if ("bus".equals(node) || "local_auth".equals(node) || "local_keys".equals(node)) {
            String result = answer(url, args);
            from.send(new byte[][]{b("reply"), b(id), b(result)});
            if ("/bus/exit".equals(url)) close();
            return;
        }
        for (Conn c : conns) {
            if (node.equals(c.name)) {
                String fwd = "f" + ids.incrementAndGet();
                synchronized (forwarded) {
                    forwarded.put(fwd, new Object[]{from, id});
                }
                byte[][] m = new byte[args.length + 3][];
                m[0] = b("call");
                m[1] = b(fwd);
                m[2] = b(url);
                System.arraycopy(args, 0, m, 3, args.length);
                c.send(m);
                return;
            }
        }
        from.send(new byte[][]{b("reply"), b(id), null});
    }

    //========================= the engine's own nodes and the cloud =========================

    private synchronized String answer(String url, byte[][] args) {
        String arg0 = args.length > 0 ? str(args[0]) : null;
        if (url.startsWith("/local_keys/")) {
            String key = url.substring("/local_keys/".length());
            if ("set".equals(arg0) && args.length > 1) {
                keys.put(key, str(args[1]));
                return "true";
            }
            return keys.get(key);
        }
        switch (url) {
            case "/bus/exit":
                return "true";
            case "/local_auth/device/name":
                String name = config.get("DEVICE_NAME");
                return name != null ? name : "dds-standin";
            case "/local_auth/check_profile_valid":
                return "true";
            case "/local_auth/update_access_token":
                accessToken = arg0;
                return "true";
            case "/local_auth/auth_code":
                // the cloud's token exchange: any code gets fresh tokens
                accessToken = UUID.randomUUID().toString();
                try {
                    return new JSONObject().put("access_token", accessToken)
                            .put("refresh_token", UUID.randomUUID().toString())
                            .put("expires_in", 7200).toString();
                } catch (JSONException e) {
                    return null;
                }
            default:
                return null;
        }
    }

    private void onTopic(String topic, byte[][] parts) {
        String a0 = parts.length > 0 ? str(parts[0]) : null;
        switch (topic) {
            case "local_auth.start":
                publish(false, "local_auth.finish", "{\"state\":\"success\"}");
                break;
            case "local_auth.clear":
                synchronized (this) {
                    accessToken = null;
                }
                break;
            case "local_update.start":
                publish(false, "local_update.finish");
                break;
            case "dialog.ctrl":
            case "ui.avatar.click":
                if ("close".equals(a0) || ("ui.avatar.click".equals(topic) && isInDialog())) {
                    endDialog();
                } else {
                    startDialog("{\"reason\":\"" + topic + "\"}");
                }
                break;
            case "input.text":
                startDialog("{\"reason\":\"text\"}");
                publish(false, "context.input.text", json("text", a0, "eof", 1));
                publish(false, "asr.speech.result", json("text", a0));
                publish(false, "sys.dialog.state", "avatar.understanding");
                publish(false, "dm.input", json("text", a0));
                break;
            case "input.intent":
                startDialog("{\"reason\":\"intent\"}");
                publish(false, "sys.dialog.state", "avatar.understanding");
                publish(false, "dm.input", "{\"intent\":" + a0 + "}");
                break;
            case "input.dm.data":
                // a native-API answer: the skill's widget becomes the dialog's output
                try {
                    JSONObject widget = new JSONObject(parts.length > 1 ? str(parts[1]) : "{}");
                    JSONObject dm = new JSONObject().put("nlg", widget.optString("text"))
                            .put("widget", widget).put("shouldEndSession", true);
                    publish(false, "dm.output", new JSONObject().put("dm", dm)
                            .put("skillId", widget.optString("skillId")).toString());
                } catch (JSONException ignored) {
                }
                break;
            case "dm.output":
                try {
                    JSONObject dm = new JSONObject(a0).optJSONObject("dm");
                    if (dm == null) break;
                    String nlg = dm.optString("nlg");
                    if (!nlg.isEmpty()) {
                        publish(false, "context.output.text", json("text", nlg));
                        speak(UUID.randomUUID().toString());
                    }
                    if (dm.optBoolean("shouldEndSession", true)) {
                        endDialog();
                    } else {
                        publish(false, "sys.dialog.state", "avatar.listening");
                    }
                } catch (JSONException | NullPointerException ignored) {
                }
                break;
            case "speak":
                speak(parts.length > 2 && parts[2] != null ? str(parts[2]) : "0");
                break;
            case "skill.settings":
            case "system.settings":
                publish(false, "sys.upload.result", json("reqId", parts.length > 1 ? str(parts[1]) : null, "result", true));
                break;
            case "upload.vocab":
                try {
                    publish(false, "sys.upload.result",
                            json("reqId", new JSONObject(a0).optString("reqId"), "result", true));
                } catch (JSONException | NullPointerException ignored) {
                }
                break;
            default:
                break;
        }
    }

    private void speak(String ttsId) {
        publish(false, "sys.dialog.state", "avatar.speaking");
        publish(false, "sys.tts.begin", json("ttsId", ttsId));
        publish(false, "sys.player.end", json("ttsId", ttsId, "status", 0));
    }

    private synchronized boolean isInDialog() {
        return inDialog;
    }

    private void startDialog(String reason) {
        synchronized (this) {
            if (inDialog) return;
            inDialog = true;
        }
        publish(false, "sys.dialog.start", reason);
        publish(false, "sys.dialog.state", "avatar.listening");
    }

    private void endDialog() {
        synchronized (this) {
            if (!inDialog) return;
            inDialog = false;
        }
        publish(false, "sys.dialog.end", "{}");
        publish(false, "sys.dialog.state", "avatar.silence");
    }

    //========================= wire =========================

    private static String json(Object... kv) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) json.put((String) kv[i], kv[i + 1]);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    private static byte[][] msg(String topic, byte[][] args) {
        byte[][] m = new byte[args.length + 2][];
        m[0] = b("msg");
        m[1] = b(topic);
        System.arraycopy(args, 0, m, 2, args.length);
        return m;
    }

    private static byte[][] tail(byte[][] f, int from) {
        byte[][] rest = new byte[Math.max(0, f.length - from)][];
        System.arraycopy(f, from, rest, 0, rest.length);
        return rest;
    }

    private static byte[] b(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    private static String str(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /**
     * One client: frames are an int count, then per part an int length (-1: null) and the bytes.
     */
    private static final class Conn {
        final Socket socket;
        final DataInputStream in;
        final DataOutputStream out;
        final Set<String> topics = java.util.Collections.synchronizedSet(new HashSet<>());
        volatile String name;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            InputStream is = socket.getInputStream();
            this.in = new DataInputStream(new BufferedInputStream(is));
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        byte[][] read() throws IOException {
            int n = in.readInt();
            byte[][] parts = new byte[n][];
            for (int i = 0; i < n; i++) {
                int len = in.readInt();
                if (len >= 0) {
                    parts[i] = new byte[len];
                    in.readFully(parts[i]);
                }
            }
            return parts;
        }

        void send(byte[][] parts) {
            synchronized (out) {
                try {
                    out.writeInt(parts.length);
                    for (byte[] p : parts) {
                        if (p == null) {
                            out.writeInt(-1);
                        } else {
                            out.writeInt(p.length);
                            out.write(p);
                        }
                    }
                    out.flush();
                } catch (IOException ignored) {
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
