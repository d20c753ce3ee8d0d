package com.quavador.dui;

import com.quavador.ailog.AILog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A client of the DDS message bus at host:port (BUS_SERVER_ADDR / LBRIDGE_ADDR).
 * <p>
 * Every frame on the socket is a list of parts: an int count, then for each part an int length
 * (-1 for null) and the bytes. The first part names the operation: join, pub, sticky, rmsticky,
 * sub, unsub, call and reply from the client; msg, call and reply from the bus. Strings travel as
 * UTF-8.
 * <p>
 * Messages, calls served by the node and timers run one at a time on the client's own thread, so a
 * node may call() from inside onMessage; replies are read on the socket thread.
 */
public class BusClient {
    private static final String TAG = "BusClient";

    public static int DEFAULT_LOGLEVEL = 4;

    /**
     * How long call() waits for a reply before it gives up with an empty result.
     */
    private static final long CALL_TIMEOUT_MS = 10000;

    private final String name;
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final BaseNode node;
    private final ScheduledExecutorService looper;
    private final Map<String, BlockingQueue<RPCResult>> pendingCalls = new ConcurrentHashMap<>();
    private final AtomicInteger callIds = new AtomicInteger();
    private final CountDownLatch closed = new CountDownLatch(1);
    private volatile boolean deleted;

    public BusClient(String name, String addr, int bufsize) {
        this(name, addr, bufsize, null);
    }

    BusClient(String name, String addr, int bufsize, BaseNode node) {
        this.name = name;
        this.node = node;
        try {
            socket = XSocket.open(addr, bufsize);
            in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        } catch (IOException e) {
            throw new IllegalStateException("bus " + addr + " unreachable: " + e.getMessage(), e);
        }
        looper = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "bus-" + name);
            t.setDaemon(true);
            return t;
        });
        send("join", name);
        if (node == null) {
            begin();
        }
    }

    /**
     * Starts reading; a node client also gets onJoin as its first event.
     */
    void begin() {
        if (node != null) {
            looper.execute(node::onJoin);
        }
        Thread reader = new Thread(this::readLoop, "bus-reader-" + name);
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Blocks until the connection is gone (deleted here or closed by the bus).
     */
    void awaitClosed() throws InterruptedException {
        closed.await();
    }

    //========================= publish =========================

    public void publish(String topic) {
        send("pub", topic);
    }

    /**
     * Each argument is a String or a byte[]; a String[] or byte[][] is taken as the argument list.
     */
    public void publish(String topic, Object... args) {
        send("pub", topic, args);
    }

    public void publishSticky(String topic) {
        send("sticky", topic);
    }

    public void publishSticky(String topic, Object... args) {
        send("sticky", topic, args);
    }

    public void removeSticky(String topic) {
        send("rmsticky", topic);
    }

    public void subscribe(String... topics) {
        send("sub", null, (Object[]) topics);
    }

    public void unsubscribe(String... topics) {
        send("unsub", null, (Object[]) topics);
    }

    //========================= rpc =========================

    /**
     * Calls the node named by the first path element of url ("/local_auth/device/name" goes to
     * local_auth). Never returns null: retval is null when nobody answered.
     */
    public RPCResult call(String url, String... args) {
        String id = name + "#" + callIds.incrementAndGet();
        BlockingQueue<RPCResult> reply = new ArrayBlockingQueue<>(1);
        pendingCalls.put(id, reply);
        Object[] parts = new Object[args.length + 1];
        parts[0] = url;
        System.arraycopy(args, 0, parts, 1, args.length);
        send("call", id, parts);
        RPCResult result = null;
        try {
            result = reply.poll(CALL_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (result == null) {
                AILog.w(TAG, "call timeout: " + url);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            pendingCalls.remove(id);
        }
        return result != null ? result : new RPCResult(null);
    }

    //========================= timers / lifetime =========================

    /**
     * Runs task on this client's thread after delayMs.
     */
    public void setTimer(Runnable task, int delayMs) {
        if (looper.isShutdown()) return;
        looper.schedule(() -> {
            try {
                task.run();
            } catch (Exception e) {
                AILog.e(TAG, name + " timer: " + e);
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    public void delete() {
        deleted = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    //========================= wire =========================

    private void send(String op, String head, Object... args) {
        int count = 1 + (head != null ? 1 : 0) + (args != null ? args.length : 0);
        byte[][] parts = new byte[count][];
        int i = 0;
        parts[i++] = op.getBytes(StandardCharsets.UTF_8);
        if (head != null) parts[i++] = head.getBytes(StandardCharsets.UTF_8);
        if (args != null) {
            for (Object arg : args) {
                parts[i++] = toBytes(arg);
            }
        }
        synchronized (out) {
            try {
                writeFrame(out, parts);
            } catch (IOException e) {
                if (!deleted) AILog.w(TAG, name + " send " + op + " failed: " + e.getMessage());
            }
        }
    }

    private static byte[] toBytes(Object arg) {
        if (arg == null) return null;
        if (arg instanceof byte[]) return (byte[]) arg;
        return String.valueOf(arg).getBytes(StandardCharsets.UTF_8);
    }

    private static String str(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    static void writeFrame(DataOutputStream out, byte[][] parts) throws IOException {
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
    }

    static byte[][] readFrame(DataInputStream in) throws IOException {
        int count = in.readInt();
        byte[][] parts = new byte[count][];
        for (int i = 0; i < count; i++) {
            int len = in.readInt();
            if (len >= 0) {
                parts[i] = new byte[len];
                in.readFully(parts[i]);
            }
        }
        return parts;
    }

    private void readLoop() {
        try {
            while (true) {
                byte[][] frame = readFrame(in);
                if (frame.length == 0) continue;
                String op = str(frame[0]);
                if ("reply".equals(op)) {
                    BlockingQueue<RPCResult> reply = pendingCalls.get(str(frame[1]));
                    if (reply != null) {
                        RPCResult result = new RPCResult(null);
                        result.retval = frame.length > 2 ? frame[2] : null;
                        reply.offer(result);
                    }
                } else if ("msg".equals(op)) {
                    dispatchMessage(str(frame[1]), tail(frame, 2));
                } else if ("call".equals(op)) {
                    dispatchCall(str(frame[1]), str(frame[2]), tail(frame, 3));
                }
            }
        } catch (IOException e) {
            if (!deleted) AILog.i(TAG, name + " left the bus: " + e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (node != null && !looper.isShutdown()) {
                looper.execute(node::onExit);
            }
            looper.shutdown();
            closed.countDown();
        }
    }

    private static byte[][] tail(byte[][] frame, int from) {
        byte[][] rest = new byte[Math.max(0, frame.length - from)][];
        System.arraycopy(frame, from, rest, 0, rest.length);
        return rest;
    }

    private void dispatchMessage(String topic, byte[][] args) {
        if (node == null || looper.isShutdown()) return;
        looper.execute(() -> {
            try {
                node.onMessage(topic, args);
            } catch (Exception e) {
                AILog.e(TAG, name + " onMessage " + topic + ": " + e);
            }
        });
    }

    private void dispatchCall(String id, String url, byte[][] args) {
        if (looper.isShutdown()) return;
        looper.execute(() -> {
            RPCResult result = null;
            try {
                if (node != null) result = node.onCall(url, args);
            } catch (Exception e) {
                AILog.e(TAG, name + " onCall " + url + ": " + e);
            }
            send("reply", id, result != null ? result.retval : null);
        });
    }

    /**
     * The answer of a call: the bytes the serving node returned, or null.
     */
    public static class RPCResult {
        public byte[] retval;

        public RPCResult(String result) {
            this.retval = result == null ? null : result.getBytes(StandardCharsets.UTF_8);
        }

        public String getStringResult() {
            return str(retval);
        }
    }

    /**
     * A bare connection to the bus, used to probe whether the bus server is up.
     */
    public static class XSocket {
        private final int bufsize;
        private Socket socket;

        public XSocket(String name, int bufsize) {
            this.bufsize = bufsize;
        }

        public void connect(String addr) {
            try {
                socket = open(addr, bufsize);
            } catch (IOException e) {
                socket = null;
            }
        }

        public boolean isConnected() {
            return socket != null && socket.isConnected() && !socket.isClosed();
        }

        public void close() {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        static Socket open(String addr, int bufsize) throws IOException {
            int colon = addr.lastIndexOf(':');
            String host = addr.substring(0, colon);
            int port = Integer.parseInt(addr.substring(colon + 1));
            Socket s = new Socket();
            if (bufsize > 0) s.setReceiveBufferSize(bufsize);
            s.setTcpNoDelay(true);
            s.connect(new InetSocketAddress(host, port), 2000);
            return s;
        }
    }
}
