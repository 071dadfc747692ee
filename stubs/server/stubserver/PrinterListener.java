/*
 * Stand-in for a LAN ticket printer: listens on 127.0.0.1 (raw TCP, port 9100 by default) and keeps
 * the bytes of each connection, one ticket per connection, so a run can read what was printed.
 * Start: see README (argument: port, default 9100).
 */
package stubserver;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class PrinterListener implements Closeable {

    /** The bytes of every connection the printer has seen end, in order. */
    public final List<byte[]> tickets = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket server;
    private final Consumer<byte[]> onTicket;

    private PrinterListener(int port, Consumer<byte[]> onTicket) throws IOException {
        this.onTicket = onTicket;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(this::accept, "printer-listener");
        accept.setDaemon(true);
        accept.start();
    }

    public static PrinterListener start(int port) throws IOException {
        return new PrinterListener(port, ticket -> { });
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> read(socket), "printer-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            byte[] ticket = in.readAllBytes();
            tickets.add(ticket);
            onTicket.accept(ticket);
        } catch (IOException e) {
            System.err.println("printer connection: " + e.getMessage());
        }
    }

    /** The printable text of a ticket: ESC/POS sends text one byte per character (code page 1252). */
    public static String text(byte[] ticket) {
        return new String(ticket, StandardCharsets.ISO_8859_1);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        new PrinterListener(port, ticket -> System.out.println("---- ticket, " + ticket.length + " bytes\n"
                + text(ticket).replaceAll("[\\x00-\\x09\\x0B-\\x1F\\x7F]", ".")));
        System.out.println("Printer listener on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
