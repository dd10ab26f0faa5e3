/*
 * Runs a WebSocket endpoint on a loopback port picked by the system, with an acceptor daemon
 * thread that starts one reader thread per connection. Each reader checks that the handshake
 * carries a key and a visitor that ChatServer knows, attaches the client to ChatServer, and passes
 * each complete text message, joined from its fragments, to ChatServer.onClientFrame until a close
 * frame or an error, then detaches the client. Client.send is synchronized, so frames that
 * ChatServer writes cannot interleave with the pong and close replies written by the reader
 * thread.
 */
package chatserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.BiConsumer;

/**
 * Stands in for the chat service's real-time server: a minimal WebSocket server (RFC 6455 text
 * frames, ping, close) on loopback. A client connects to /wms?visitor=ID; ChatServer pushes
 * frames to that visitor's sockets and hears the frames the client sends.
 */
final class WmsServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final ChatServer chat;

    WmsServer(ChatServer chat) throws IOException {
        this.chat = chat;
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "wms-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> serve(socket), "wms-stand-in-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connected client: the handshake, then its frames until it closes. */
    private void serve(Socket socket) {
        Client client = null;
        try {
            InputStream in = socket.getInputStream();
            String request = readHead(in);
            String[] lines = request.split("\r\n");
            String path = lines[0].split(" ")[1];
            String key = null;
            for (String line : lines) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String visitor = null;
            int q = path.indexOf("visitor=");
            if (q >= 0) {
                visitor = URLDecoder.decode(path.substring(q + 8).split("&")[0], "UTF-8");
            }
            OutputStream out = socket.getOutputStream();
            if (key == null || visitor == null || !chat.isVisitor(visitor)) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            client = new Client(socket, visitor);
            chat.attach(client);
            readFrames(new DataInputStream(in), client, chat::onClientFrame);
        } catch (Exception e) {
            // a broken connection ends this client
        } finally {
            if (client != null) {
                chat.detach(client);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            byte[] bytes = head.toByteArray();
            int n = bytes.length;
            if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') {
                break;
            }
        }
        return head.toString("US-ASCII");
    }

    private static void readFrames(DataInputStream in, Client client, BiConsumer<Client, String> onText)
            throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            long length = b1 & 0x7F;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if ((b1 & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == 8) {
                client.send(8, payload);
                return;
            } else if (opcode == 9) {
                client.send(10, payload);
            } else if (opcode == 1 || opcode == 0) {
                message.write(payload);
                if (fin) {
                    onText.accept(client, message.toString("UTF-8"));
                    message.reset();
                }
            }
        }
    }

    /** A connected visitor's socket. */
    static final class Client {
        final Socket socket;
        final String visitor;

        Client(Socket socket, String visitor) {
            this.socket = socket;
            this.visitor = visitor;
        }

        void sendText(String text) {
            try {
                send(1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // the reader thread notices the closed socket
            }
        }

        synchronized void send(int opcode, byte[] payload) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xFF);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) {
                    out.write((int) ((long) payload.length >> (8 * i)) & 0xFF);
                }
            }
            out.write(payload);
            out.flush();
        }
    }
}
