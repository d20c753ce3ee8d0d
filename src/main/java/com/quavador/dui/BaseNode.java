package com.quavador.dui;

import com.quavador.ailog.AILog;

import java.io.PrintWriter;

/**
 * A named node on the DDS bus. start() keeps the node joined: it connects to getAddress() under
 * getName(), and joins again whenever the bus drops it, until stop(). While joined, bc is the
 * node's client; onJoin, onMessage, onCall and onExit all run on that client's thread.
 */
public abstract class BaseNode {
    private static final String TAG = "BaseNode";

    /**
     * How long to wait before trying the bus again when it is not (or no longer) there.
     */
    private static final long RETRY_MS = 100;

    protected BusClient bc;
    private volatile boolean running;
    private Thread keeper;

    public abstract String getName();

    /**
     * The bus of the kernel; nodes of DDS return DDS.BUS_SERVER_ADDR.
     */
    public String getAddress() {
        return "127.0.0.1:50001";
    }

    public BusClient getBusClient() {
        return bc;
    }

    public synchronized void start() {
        if (running) return;
        running = true;
        keeper = new Thread("node-" + getName()) {
            @Override
            public void run() {
                while (running) {
                    BusClient client;
                    try {
                        client = new BusClient(getName(), getAddress(), 65536, BaseNode.this);
                    } catch (RuntimeException e) {
                        pause();
                        continue;
                    }
                    bc = client;
                    client.begin();
                    try {
                        client.awaitClosed();
                    } catch (InterruptedException e) {
                        client.delete();
                        return;
                    }
                    if (running) pause();
                }
            }
        };
        keeper.setDaemon(true);
        keeper.start();
    }

    public synchronized void stop() {
        if (!running) return;
        running = false;
        if (bc != null) {
            bc.delete();
        }
        keeper.interrupt();
    }

    private void pause() {
        try {
            Thread.sleep(RETRY_MS);
        } catch (InterruptedException e) {
            running = false;
        }
    }

    public void publishSticky(String topic, String... args) {
        if (bc != null) {
            bc.publishSticky(topic, (Object[]) args);
        }
    }

    public void onJoin() {
        AILog.d(TAG, getName() + " joined " + getAddress());
    }

    public void onExit() {
        AILog.d(TAG, getName() + " exited");
    }

    public void onMessage(String topic, byte[]... parts) throws Exception {
    }

    public BusClient.RPCResult onCall(String url, byte[]... args) throws Exception {
        return null;
    }

    public void dump(PrintWriter writer) {
        writer.println(getName() + " @" + getAddress() + (running ? " running" : " stopped"));
    }
}
