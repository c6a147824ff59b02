// Stand-in for the app's backend, which can't be had here (plain Java, the JDK only). It speaks the
// app's framed TCP protocol on port 2688 and serves HTTP on port 80: the geo-IP lookups (/json),
// the install reports and the campaign icons. Users, balances and store-text submissions live in
// memory; campaigns, amounts and the address-to-country table come from stubs/backend/data.txt.
// stubs/hosts points the app's server names at this machine.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubBackend {
    static final Path DIR = Paths.get("stubs", "backend");
    private static final InetAddress LOCAL = InetAddress.getLoopbackAddress();

    static final class User {
        long id;
        String name;
        String password;
        int balance;
        long timeShare;
        long timeOpen;
    }

    static final class Submission {
        long time;
        long ip;
        String[] texts;
    }

    private static ServerSocket server;
    private static HttpServer http;
    private static final Map<String, User> usersByName = new HashMap<>();
    private static final Map<Long, User> usersById = new HashMap<>();
    private static final Set<String> paidInstalls = new HashSet<>();
    private static final Map<String, Submission> submissions = new HashMap<>();
    private static final Set<String> submitters = new HashSet<>();
    /** The report URLs called, in order. */
    public static final List<String> reports = new ArrayList<>();

    private static final List<String[]> installs = new ArrayList<>();
    private static final List<String[]> keywords = new ArrayList<>();
    private static final List<String[]> countries = new ArrayList<>();
    private static String keepPackage = "";
    private static int bonus;
    private static int reward;

    private StubBackend() {
    }

    /** Starts both servers; a server already up is left as it is. */
    public static synchronized void start() throws IOException {
        if (http == null) {
            load();
            http = HttpServer.create(new InetSocketAddress(LOCAL, 80), 50);
            http.createContext("/json", StubBackend::geo);
            http.createContext("/report", StubBackend::report);
            http.createContext("/icons/", StubBackend::icon);
            http.start();
        }
        if (server != null && !server.isClosed()) {
            return;
        }
        ServerSocket socket = new ServerSocket(2688, 50, LOCAL);
        server = socket;
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Closes the TCP port, as a backend that is down; start() opens it again. */
    public static synchronized void stop() throws IOException {
        server.close();
    }

    private static void load() throws IOException {
        for (String line : Files.readAllLines(DIR.resolve("data.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t", -1);
            switch (f[0]) {
                case "keep": keepPackage = f[1]; break;
                case "bonus": bonus = Integer.parseInt(f[1]); break;
                case "reward": reward = Integer.parseInt(f[1]); break;
                case "country": countries.add(f); break;
                case "install": installs.add(f); break;
                case "keyword": keywords.add(f); break;
                default: break;
            }
        }
    }

    // One request per connection: handshake, XOR-framed request, XOR-framed answer.
    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            byte[] handshake = new byte[8];
            new SecureRandom().nextBytes(handshake);
            byte key = handshake[2];
            out.write(handshake);
            out.flush();
            byte[] header = new byte[7];
            in.readFully(header);
            for (int i = 0; i < 7; i++) {
                if ((byte) (header[i] ^ key) != handshake[i < 2 ? i : i + 1]) {
                    return;
                }
            }
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            xor(body, key);
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (!answer(new DataInputStream(new ByteArrayInputStream(body)), new DataOutputStream(answer), address(s.getInetAddress()))) {
                return;
            }
            byte[] reply = answer.toByteArray();
            xor(reply, key);
            out.writeInt(reply.length);
            out.write(reply);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void xor(byte[] bytes, byte key) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key;
        }
    }

    private static long address(InetAddress address) {
        long value = 0;
        for (byte b : address.getAddress()) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    private static synchronized boolean answer(DataInputStream in, DataOutputStream out, long ip) throws IOException {
        short code = in.readShort();
        out.writeShort(code);
        switch (code) {
            case 16000: {
                in.readUTF();
                in.readUTF();
                String name = in.readUTF();
                String password = in.readUTF();
                out.writeBoolean(true);
                if (usersByName.containsKey(name)) {
                    out.writeBoolean(false);
                    out.writeLong(0);
                } else {
                    User user = new User();
                    user.id = usersById.size() + 1;
                    user.name = name;
                    user.password = password;
                    user.timeOpen = System.currentTimeMillis();
                    usersByName.put(name, user);
                    usersById.put(user.id, user);
                    out.writeBoolean(true);
                    out.writeLong(user.id);
                }
                return true;
            }
            case 16001: {
                String name = in.readUTF();
                String password = in.readUTF();
                boolean valid = !name.isEmpty() && !password.isEmpty();
                out.writeBoolean(valid);
                if (!valid) {
                    out.writeBoolean(true);
                    return true;
                }
                User user = usersByName.get(name);
                out.writeBoolean(user != null);
                if (user != null) {
                    out.writeBoolean(user.password.equals(password));
                    if (user.password.equals(password)) {
                        out.writeLong(user.id);
                    }
                }
                return true;
            }
            case 16002: {
                User user = usersById.get(in.readLong());
                out.writeInt(user == null ? 0 : user.balance);
                out.writeLong(user == null ? 0 : user.timeShare);
                out.writeLong(user == null ? 0 : user.timeOpen);
                return true;
            }
            case 16004:
            case 16005: {
                User user = usersById.get(in.readLong());
                if (user != null) {
                    user.balance += code == 16004 ? bonus : reward;
                    if (code == 16005) {
                        user.timeShare = System.currentTimeMillis();
                    }
                }
                out.writeInt(user == null ? 0 : user.balance);
                return true;
            }
            case 16006: {
                User user = usersById.get(in.readLong());
                String pkg = in.readUTF();
                String[] campaign = find(installs, pkg);
                int error = user == null ? -2 : campaign == null ? -4 : paidInstalls.contains(user.id + "\t" + pkg) ? -3 : 0;
                out.writeBoolean(error == 0);
                if (error != 0) {
                    out.writeInt(error);
                    return true;
                }
                if (Integer.parseInt(campaign[5]) >= Integer.parseInt(campaign[4])) {
                    out.writeInt(-1);
                } else {
                    campaign[5] = String.valueOf(Integer.parseInt(campaign[5]) + 1);
                    user.balance += Integer.parseInt(campaign[6]);
                    paidInstalls.add(user.id + "\t" + pkg);
                    out.writeInt(user.balance);
                }
                out.writeUTF("http://report.server.example/report?user=" + user.id + "&package=" + pkg);
                return true;
            }
            case 16008:
                out.writeUTF(keepPackage);
                return true;
            case 16009:
                out.writeInt(installs.size());
                for (String[] f : installs) {
                    out.writeInt(Integer.parseInt(f[1]));
                    out.writeUTF(f[2]);
                    out.writeUTF(f[3]);
                    out.writeInt(Integer.parseInt(f[4]));
                    out.writeInt(Integer.parseInt(f[5]));
                    out.writeInt(Integer.parseInt(f[6]));
                    out.writeByte(Integer.parseInt(f[7]));
                    out.writeByte(Integer.parseInt(f[8]));
                    out.writeInt(Integer.parseInt(f[9]));
                    out.writeUTF(f[10]);
                    out.writeUTF(f[11]);
                    out.writeUTF(f[12]);
                }
                return true;
            case 16010:
                out.writeInt(keywords.size());
                for (String[] f : keywords) {
                    out.writeInt(Integer.parseInt(f[1]));
                    out.writeUTF(f[2]);
                    out.writeInt(Integer.parseInt(f[3]));
                    out.writeInt(Integer.parseInt(f[4]));
                    out.writeInt(Integer.parseInt(f[5]));
                    out.writeInt(Integer.parseInt(f[6]));
                    out.writeUTF(f[7]);
                    out.writeUTF(f[8]);
                    out.writeUTF(f[9]);
                }
                return true;
            case 16011: {
                in.readLong();
                Submission submission = submissions.get(in.readUTF() + "\t" + in.readUTF());
                out.writeBoolean(submission != null);
                if (submission != null) {
                    out.writeLong(submission.time);
                    out.writeLong(submission.ip);
                    for (String text : submission.texts) {
                        out.writeUTF(text);
                    }
                }
                return true;
            }
            case 16012: {
                User user = usersById.get(in.readLong());
                String pkg = in.readUTF();
                String language = in.readUTF();
                Submission submission = new Submission();
                submission.time = System.currentTimeMillis();
                submission.ip = ip;
                submission.texts = new String[5];
                for (int i = 0; i < 5; i++) {
                    submission.texts[i] = in.readUTF();
                }
                out.writeBoolean(user != null);
                if (user == null) {
                    return true;
                }
                submissions.put(pkg + "\t" + language, submission);
                String[] campaign = find(keywords, pkg);
                boolean first = submitters.add(user.id + "\t" + pkg + "\t" + language);
                out.writeBoolean(campaign != null && first);
                if (campaign == null) {
                    out.writeInt(-2);
                } else if (!first) {
                    out.writeInt(-1);
                } else {
                    user.balance += Integer.parseInt(campaign[5]);
                    out.writeInt(user.balance);
                }
                return true;
            }
            default:
                return false;
        }
    }

    private static String[] find(List<String[]> campaigns, String pkg) {
        for (String[] f : campaigns) {
            if (f[2].equals(pkg)) {
                return f;
            }
        }
        return null;
    }

    private static void geo(HttpExchange exchange) throws IOException {
        long ip = address(exchange.getRemoteAddress().getAddress());
        String code = "";
        for (String[] f : countries) {
            String[] range = f[1].split("/");
            int bits = Integer.parseInt(range[1]);
            long mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
            if ((ip & mask) == (address(InetAddress.getByName(range[0])) & mask)) {
                code = f[2];
                break;
            }
        }
        send(exchange, "application/json", ("{\"country\":\"" + code + "\",\"countryCode\":\"" + code + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static void report(HttpExchange exchange) throws IOException {
        synchronized (StubBackend.class) {
            reports.add(exchange.getRequestURI().toString());
        }
        send(exchange, "application/json", "{\"result\":true}".getBytes(StandardCharsets.UTF_8));
    }

    private static void icon(HttpExchange exchange) throws IOException {
        // A plain byte stream: the JDK's URL.getContent() gives an InputStream for it, as Android's
        // does for any type (for image/png the JDK would give an AWT image source instead).
        send(exchange, "application/octet-stream", Files.readAllBytes(DIR.resolve("icon.png")));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
