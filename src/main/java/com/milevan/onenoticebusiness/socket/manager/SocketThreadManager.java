package com.milevan.onenoticebusiness.socket.manager;

import android.util.Log;

import com.milevan.onenoticebusiness.socket.call.OutputListener;
import com.milevan.onenoticebusiness.utils.DataUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 聊天推送长连接(单例).
 * 读线程: 连接服务器, 按包头分包后交给 DataUtils.parseData; 断开后每 RECONNECT_TIME 重连, 连上后重发登录包.
 * 写线程: 按顺序发送队列里的包, 结果回调 OutputListener(可为 null).
 * 收发的包格式相同: FA FB + 系统os + 版本 + cmd(2字节) + 10字节(0) + 包体长度(4字节, 高位在前) + 包体.
 * 发送的 cmd: 登录 00 11, 登出 00 13, 心跳 00 10, 推送回应 90 01.
 */
public class SocketThreadManager {

    private static final String TAG = "SocketThreadManager";

    /**
     * 服务器地址; 设置了系统属性 notice.server(host:port)时连接它的 host
     */
    public static final String HOST = "api.noticeapp.example";
    /**
     * 推送服务端口(替代服务器在此端口监听; 测试可改)
     */
    public static int PORT = 9990;

    public static final int HEAD_LENGTH = 20;
    private static final int MAX_BODY_LENGTH = 1024 * 1024;
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int RECONNECT_TIME = 5 * 1000;

    private static SocketThreadManager instance;

    private final LinkedBlockingQueue<Packet> queue = new LinkedBlockingQueue<>();
    private volatile boolean running;
    private Thread readThread;
    private Thread writeThread;
    // 以下由 this 同步
    private Socket socket;
    private OutputStream out;
    private Packet loginPacket;

    private static class Packet {
        final byte[] body;
        final byte[] data;
        final OutputListener listener;

        Packet(byte cmd1, byte cmd2, byte[] body, OutputListener listener) {
            this.body = body;
            this.listener = listener;
            data = new byte[HEAD_LENGTH + body.length];
            data[0] = DataUtils.HEAD_BYTE1;
            data[1] = DataUtils.HEAD_BYTE2;
            data[2] = DataUtils.SYSTEM_OS;
            data[3] = DataUtils.VERSION;
            data[4] = cmd1;
            data[5] = cmd2;
            System.arraycopy(DataUtils.intToBytes(body.length), 0, data, 16, 4);
            System.arraycopy(body, 0, data, HEAD_LENGTH, body.length);
        }
    }

    private SocketThreadManager() {
    }

    public static synchronized SocketThreadManager sharedInstance() {
        if (instance == null) {
            instance = new SocketThreadManager();
        }
        return instance;
    }

    /**
     * 启动读写线程(已启动则不做什么)
     */
    public synchronized void startThreads() {
        if (running) {
            return;
        }
        running = true;
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "socket-read");
        writeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                write();
            }
        }, "socket-write");
        readThread.setDaemon(true);
        writeThread.setDaemon(true);
        readThread.start();
        writeThread.start();
    }

    /**
     * 登录; 之后每次(重新)连上都再发一次, 直到登出
     */
    public synchronized void sendLoginMsg(byte[] body, OutputListener listener) {
        loginPacket = new Packet(DataUtils.BYTE_0, DataUtils.LOGIN_CMD, body, listener);
        if (out != null) {
            queue.offer(loginPacket);
        }
    }

    public void sendLogoutMsg(byte[] body, OutputListener listener) {
        synchronized (this) {
            loginPacket = null;
        }
        send(new Packet(DataUtils.BYTE_0, DataUtils.LOGOUT_CMD, body, listener));
    }

    public void sendHeartMsg(byte[] body, OutputListener listener) {
        send(new Packet(DataUtils.BYTE_0, DataUtils.HEART_CMD, body, listener));
    }

    /**
     * 回应服务器的推送
     */
    public void sendPushMsg(byte[] body, OutputListener listener) {
        send(new Packet(DataUtils.PUSH_CMD, DataUtils.PUSH_CMD1, body, listener));
    }

    /**
     * 断开连接, 停止读写线程; 下次 sharedInstance() 得到新的实例
     */
    public void releaseInstance() {
        synchronized (SocketThreadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        synchronized (this) {
            running = false;
            loginPacket = null;
            closeSocket(socket);
            notifyAll();
            if (readThread != null) {
                readThread.interrupt();
                writeThread.interrupt();
            }
        }
        queue.clear();
    }

    private void send(Packet packet) {
        if (!running) {
            fail(packet, new IOException("连接未启动"));
            return;
        }
        queue.offer(packet);
    }

    private static String host() {
        String server = System.getProperty("notice.server");
        if (server == null || server.isEmpty()) {
            return HOST;
        }
        int index = server.lastIndexOf(':');
        return index > 0 ? server.substring(0, index) : server;
    }

    private void read() {
        while (running) {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host(), PORT), CONNECT_TIMEOUT);
                DataInputStream in = new DataInputStream(s.getInputStream());
                synchronized (this) {
                    if (!running) {
                        break;
                    }
                    socket = s;
                    out = s.getOutputStream();
                    if (loginPacket != null) {
                        queue.offer(loginPacket);
                    }
                    notifyAll();
                }
                Log.e(TAG, "连接成功 " + s.getRemoteSocketAddress());
                while (running) {
                    byte[] head = new byte[HEAD_LENGTH];
                    in.readFully(head);
                    int len = DataUtils.byte4ToInt(Arrays.copyOfRange(head, 16, 20));
                    if (head[0] != DataUtils.HEAD_BYTE1 || head[1] != DataUtils.HEAD_BYTE2
                            || len < 0 || len > MAX_BODY_LENGTH) {
                        throw new IOException("包头不对");
                    }
                    byte[] data = Arrays.copyOf(head, HEAD_LENGTH + len);
                    in.readFully(data, HEAD_LENGTH, len);
                    if (head[4] == DataUtils.BYTE_0 && head[5] == DataUtils.HEART_CMD) {
                        continue;//心跳回应
                    }
                    try {
                        DataUtils.parseData(data);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "处理数据异常", e);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "连接断开: " + e);
            } finally {
                synchronized (this) {
                    if (socket == s) {
                        socket = null;
                        out = null;
                    }
                }
                closeSocket(s);
            }
            if (running) {
                try {
                    Thread.sleep(RECONNECT_TIME);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    private void write() {
        while (running) {
            Packet packet;
            try {
                packet = queue.take();
            } catch (InterruptedException e) {
                break;
            }
            OutputStream o;
            synchronized (this) {
                long end = System.currentTimeMillis() + CONNECT_TIMEOUT;
                while (running && out == null && System.currentTimeMillis() < end) {
                    try {
                        wait(Math.max(1, end - System.currentTimeMillis()));
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                o = out;
            }
            if (o == null) {
                fail(packet, new IOException("未连接"));
                continue;
            }
            try {
                o.write(packet.data);
                o.flush();
                if (packet.listener != null) {
                    packet.listener.onSuccess(packet.body);
                }
            } catch (IOException e) {
                synchronized (this) {
                    closeSocket(socket);//读线程重连
                }
                fail(packet, e);
            }
        }
    }

    private static void fail(Packet packet, Exception e) {
        Log.e(TAG, "发送失败: " + e.getMessage());
        if (packet.listener != null) {
            packet.listener.onFail(packet.body, e);
        }
    }

    private static void closeSocket(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // 已关闭
            }
        }
    }
}
