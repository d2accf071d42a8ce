/*
 * Stand-in for the app's PHP backend, which can't be had here: a small HTTP server, JDK only, that
 * does the work of each endpoint the app calls and serves the stored files. Its state is a data
 * folder: a JSON list per section (video.json, googli.json, events.json, books.json) and the
 * uploaded files under <section>/image/.
 * Run alone: java stubs/backend/Backend.java <data folder> [port, 80 by default]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    private static final String ROOT = "/coach/";
    private static final String STRING = "\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern OBJECT = Pattern.compile("\\{((?:[^{}\"]|" + STRING + ")*)\\}");
    private static final Pattern PAIR = Pattern.compile(STRING + "\\s*:\\s*" + STRING);
    private static final Pattern ESCAPE = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)");

    private final Path data;

    private Backend(Path data) {
        this.data = data.toAbsolutePath().normalize();
    }

    public static HttpServer start(Path data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend backend = new Backend(data);
        server.createContext(ROOT, backend::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        start(Paths.get(args[0]), port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + ROOT + ", data in " + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(ROOT.length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (!path.endsWith(".php")) {
                serveFile(exchange, path);
                return;
            }
            String section = path.contains("/") ? path.substring(0, path.indexOf('/')) : "";
            String action = path.substring(path.lastIndexOf('/') + 1);
            if (action.startsWith("getAll") || action.equals("getBookSubject.php")) {
                Path list = data.resolve(section + ".json");
                send(exchange, 200, Files.exists(list) ? Files.readString(list) : "[]");
            } else if (action.startsWith("add")) {
                send(exchange, 200, add(section, exchange.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (action.startsWith("delete")) {
                send(exchange, 200, delete(section, new String(body, StandardCharsets.UTF_8)));
            } else {
                send(exchange, 404, "{\"status\":false,\"message\":\"Unknown endpoint\"}");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "{\"status\":false,\"message\":\"" + escape(String.valueOf(e)) + "\"}");
        }
    }

    /**
     * Stores each uploaded file under <section>/image/ and adds an item for it with the form's
     * fields; answers with the whole new list.
     */
    private String add(String section, String contentType, byte[] body) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            byte[] content = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(Paths.get(fileName).getFileName().toString(), content);
            } else {
                fields.put(attribute(headers, "name"), new String(content, StandardCharsets.UTF_8));
            }
        }
        List<Map<String, String>> list = readList(section);
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            Path image = data.resolve(section).resolve("image").resolve(file.getKey());
            Files.createDirectories(image.getParent());
            Files.write(image, file.getValue());
            Map<String, String> item = new LinkedHashMap<>();
            item.put("Id", String.valueOf(nextId(list)));
            item.putAll(fields);
            item.put("image", file.getKey());
            item.put("dateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            list.add(item);
        }
        String json = toJson(list);
        Files.writeString(data.resolve(section + ".json"), json);
        return json;
    }

    private String delete(String section, String form) throws IOException {
        String id = null;
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], "UTF-8").equals("Id")) {
                id = URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        List<Map<String, String>> list = readList(section);
        for (Map<String, String> item : list) {
            if (item.get("Id").equals(id)) {
                list.remove(item);
                Files.writeString(data.resolve(section + ".json"), toJson(list));
                return "{\"status\":true,\"message\":\"Deleted successfully\"}";
            }
        }
        return "{\"status\":false,\"message\":\"No item with Id " + escape(String.valueOf(id)) + "\"}";
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Path file = data.resolve(path).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, "Not found");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.toString());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int nextId(List<Map<String, String>> list) {
        int max = 0;
        for (Map<String, String> item : list) {
            max = Math.max(max, Integer.parseInt(item.get("Id")));
        }
        return max + 1;
    }

    /**
     * The lists are flat: objects of string values.
     */
    private List<Map<String, String>> readList(String section) throws IOException {
        List<Map<String, String>> list = new ArrayList<>();
        Path file = data.resolve(section + ".json");
        if (Files.exists(file)) {
            Matcher object = OBJECT.matcher(Files.readString(file));
            while (object.find()) {
                Map<String, String> item = new LinkedHashMap<>();
                Matcher pair = PAIR.matcher(object.group(1));
                while (pair.find()) {
                    item.put(unescape(pair.group(1)), unescape(pair.group(2)));
                }
                list.add(item);
            }
        }
        return list;
    }

    private static String toJson(List<Map<String, String>> list) {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, String> item : list) {
            json.append(json.length() > 1 ? ",\n{" : "{");
            String separator = "";
            for (Map.Entry<String, String> entry : item.entrySet()) {
                json.append(separator).append('"').append(escape(entry.getKey())).append("\":\"").append(escape(entry.getValue())).append('"');
                separator = ",";
            }
            json.append('}');
        }
        return json.append("]\n").toString();
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String unescape(String text) {
        Matcher matcher = ESCAPE.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            String escaped = matcher.group(1);
            char c = escaped.charAt(0);
            String value = escaped.length() > 1 ? String.valueOf((char) Integer.parseInt(escaped.substring(1), 16))
                    : c == 'n' ? "\n" : c == 't' ? "\t" : c == 'r' ? "\r" : c == 'b' ? "\b" : c == 'f' ? "\f" : escaped;
            matcher.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
