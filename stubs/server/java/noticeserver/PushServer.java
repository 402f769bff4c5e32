// Replacement of the app's chat push server: the socket channel the app's SocketThreadManager connects to.
package noticeserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Push server on a TCP port of 127.0.0.1. Frames, both ways: FA FB, os 02, version 01, cmd, sub-cmd,
 * 10 bytes (6..9: the receiver's user id in a push, else 0), body length (4 bytes, big-endian), body.
 * <ul>
 * <li>login 00 11 (body: user id, 4 bytes, + os + 0): the connection becomes that user's; answered 00 11;</li>
 * <li>logout 00 13: answered 00 13, the user is no longer online; heartbeat 00 10: answered 00 10;</li>
 * <li>push 90 02 from a logged-in user: relayed unchanged to the user named at bytes 6..9;</li>
 * <li>push acknowledgement 90 01 and anything else: no answer.</li>
 * </ul>
 * A push body is a JSON array of messages ({type, content: {content, address, source, sendUser}}),
 * as UTF-16LE, zero-padded to 8 bytes and TEA-encrypted with the key the app holds.
 */
public class PushServer {

    private static final int HEAD = 20;
    private static final int MAX_BODY = 1024 * 1024;
    private static final int DELTA = 0x9E3779B9;
    /** the TEA key shared with the app */
    private static final byte[] KEY = {
            0x4d, 0x1f, 0x62, (byte) 0xa8, 0x37, (byte) 0xc5, 0x0e, 0x7b,
            (byte) 0x93, 0x26, (byte) 0xd4, 0x58, (byte) 0xbe, 0x01, 0x7f, (byte) 0xe9};

    /** the push servers now listening (chat messages the HTTP server stores are pushed through each) */
    private static final Set<PushServer> RUNNING = ConcurrentHashMap.newKeySet();

    private final ServerSocket serverSocket;
    private final Map<Integer, Connection> users = new ConcurrentHashMap<>();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

    private static class Connection {
        final OutputStream out;

        Connection(OutputStream out) {
            this.out = out;
        }

        synchronized void write(byte[] data) throws IOException {
            out.write(data);
            out.flush();
        }
    }

    private PushServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Listens on 127.0.0.1:port (0: any free port) until stop(). */
    public static PushServer start(int port) throws IOException {
        final PushServer server = new PushServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        daemon(new Runnable() {
            @Override
            public void run() {
                server.accept();
            }
        }, "push-server");
        RUNNING.add(server);
        return server;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        RUNNING.remove(this);
        close(serverSocket);
        for (Socket s : sockets) {
            close(s);
        }
        users.clear();
    }

    /**
     * Pushes a JSON array of messages to a logged-in user.
     * @return false when the user is not online
     */
    public boolean push(int userId, String json) {
        Connection connection = users.get(userId);
        if (connection == null) {
            return false;
        }
        try {
            connection.write(packet(userId, json));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Pushes a JSON array of messages to a user through every running push server where that user is online. */
    static void pushToAll(int userId, String json) {
        for (PushServer server : RUNNING) {
            server.push(userId, json);
        }
    }

    /** whether a connection is logged in as userId (logged in, not yet logged out) */
    public boolean online(int userId) {
        return users.containsKey(userId);
    }

    /** The push frame (90 02) carrying json to userId. */
    public static byte[] packet(int userId, String json) {
        byte[] text = json.getBytes(StandardCharsets.UTF_16LE);
        byte[] body = encrypt(Arrays.copyOf(text, (text.length + 7) / 8 * 8));
        return frame((byte) 0x90, (byte) 0x02, userId, body);
    }

    private static byte[] frame(byte cmd1, byte cmd2, int userId, byte[] body) {
        byte[] data = new byte[HEAD + body.length];
        data[0] = (byte) 0xfa;
        data[1] = (byte) 0xfb;
        data[2] = 0x02;
        data[3] = 0x01;
        data[4] = cmd1;
        data[5] = cmd2;
        writeInt(data, 6, userId);
        writeInt(data, 16, body.length);
        System.arraycopy(body, 0, data, HEAD, body.length);
        return data;
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket s = serverSocket.accept();
                sockets.add(s);
                daemon(new Runnable() {
                    @Override
                    public void run() {
                        serve(s);
                    }
                }, "push-client");
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Integer user = null;
        Connection connection = null;
        try {
            connection = new Connection(s.getOutputStream());
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] head = new byte[HEAD];
                in.readFully(head);
                int len = readInt(head, 16);
                if (head[0] != (byte) 0xfa || head[1] != (byte) 0xfb || len < 0 || len > MAX_BODY) {
                    return;
                }
                byte[] body = new byte[len];
                in.readFully(body);
                int cmd = (head[4] & 0xff) << 8 | (head[5] & 0xff);
                if (cmd == 0x0011 && len >= 4) {
                    if (user != null) {
                        users.remove(user, connection);
                    }
                    user = readInt(body, 0);
                    users.put(user, connection);
                    connection.write(frame((byte) 0, (byte) 0x11, 0, new byte[0]));
                } else if (cmd == 0x0013) {
                    if (user != null) {
                        users.remove(user, connection);
                        user = null;
                    }
                    connection.write(frame((byte) 0, (byte) 0x13, 0, new byte[0]));
                } else if (cmd == 0x0010) {
                    connection.write(frame((byte) 0, (byte) 0x10, 0, new byte[0]));
                } else if (cmd == 0x9002 && user != null) {
                    Connection receiver = users.get(readInt(head, 6));
                    if (receiver != null) {
                        byte[] data = Arrays.copyOf(head, HEAD + len);
                        System.arraycopy(body, 0, data, HEAD, len);
                        receiver.write(data);
                    }
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (user != null) {
                users.remove(user, connection);
            }
            sockets.remove(s);
            close(s);
        }
    }

    private static byte[] encrypt(byte[] data) {
        int[] k = {readInt(KEY, 0), readInt(KEY, 4), readInt(KEY, 8), readInt(KEY, 12)};
        byte[] result = new byte[data.length];
        for (int off = 0; off < data.length; off += 8) {
            int v0 = readInt(data, off);
            int v1 = readInt(data, off + 4);
            int sum = 0;
            for (int i = 0; i < 32; i++) {
                sum += DELTA;
                v0 += ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
                v1 += ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
            }
            writeInt(result, off, v0);
            writeInt(result, off + 4, v1);
        }
        return result;
    }

    private static int readInt(byte[] b, int off) {
        return (b[off] & 0xff) << 24 | (b[off + 1] & 0xff) << 16 | (b[off + 2] & 0xff) << 8 | (b[off + 3] & 0xff);
    }

    private static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static void daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
