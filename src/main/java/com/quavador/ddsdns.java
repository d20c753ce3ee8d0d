package com.quavador;

import com.quavador.ailog.AILog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * The local DNS service the engine resolves its servers through (DDS.DNS_SERVER): start binds
 * host:port and answers A queries with the system resolver until stop(); it returns 0 after a
 * stop, -1 if it could not bind.
 */
public final class ddsdns {
    private static final String TAG = "ddsdns";
    private static DatagramSocket socket;

    public static int start(String addr) {
        DatagramSocket s;
        synchronized (ddsdns.class) {
            try {
                int colon = addr.lastIndexOf(':');
                s = new DatagramSocket(new InetSocketAddress(addr.substring(0, colon),
                        Integer.parseInt(addr.substring(colon + 1))));
            } catch (IOException | RuntimeException e) {
                AILog.e(TAG, "bind " + addr + " failed: " + e.getMessage());
                return -1;
            }
            socket = s;
        }
        byte[] buf = new byte[512];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                s.receive(packet);
                byte[] answer = answer(packet.getData(), packet.getLength());
                if (answer != null) {
                    s.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                break;
            }
        }
        return 0;
    }

    public static int stop() {
        synchronized (ddsdns.class) {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
        return 0;
    }

    /**
     * The reply to one query: the question echoed, with an A record (TTL 60) for each IPv4
     * address found, or NXDOMAIN.
     */
    private static byte[] answer(byte[] q, int len) {
        if (len < 12) return null;
        int pos = 12;
        StringBuilder name = new StringBuilder();
        while (pos < len && q[pos] != 0) {
            int l = q[pos] & 0xff;
            if (name.length() > 0) name.append('.');
            name.append(new String(q, pos + 1, Math.min(l, len - pos - 1)));
            pos += l + 1;
        }
        int questionEnd = pos + 5; // zero byte, qtype, qclass
        if (questionEnd > len) return null;
        int qtype = ((q[pos + 1] & 0xff) << 8) | (q[pos + 2] & 0xff);
        List<byte[]> addresses = new ArrayList<>();
        if (qtype == 1) {
            try {
                for (InetAddress a : InetAddress.getAllByName(name.toString())) {
                    if (a instanceof Inet4Address) addresses.add(a.getAddress());
                }
            } catch (UnknownHostException ignored) {
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(q[0]);
        out.write(q[1]);
        out.write(0x81); // response, recursion desired
        out.write(addresses.isEmpty() && qtype == 1 ? 0x83 : 0x80); // recursion available, rcode
        out.write(0);
        out.write(1);
        out.write(0);
        out.write(addresses.size());
        out.write(new byte[4], 0, 4);
        out.write(q, 12, questionEnd - 12);
        for (byte[] a : addresses) {
            out.write(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4}, 0, 12);
            out.write(a, 0, 4);
        }
        return out.toByteArray();
    }
}
