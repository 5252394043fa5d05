// Stand-in for the goods API server, JDK only: `java stubs/GoodsServer.java PORT` serves
// GET /goods?page=N (10 goods a page) and GET /youhuiquan?itemid=ID from stubs/goods.tsv
// (itemid, num_iid, title, couponmoney, coupon url; "-" where a good has none).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class GoodsServer {
    private static final String[] KEYS = {"itemid", "num_iid", "title", "couponmoney"};

    public static void main(String[] args) throws IOException {
        List<String[]> goods = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/goods.tsv"), StandardCharsets.UTF_8)) {
            goods.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/goods", exchange -> {
            int from = (Integer.parseInt(param(exchange, "page")) - 1) * 10;
            List<String> page = new ArrayList<>();
            for (int i = Math.max(from, 0); i < Math.min(from + 10, goods.size()); i++) {
                List<String> fields = new ArrayList<>();
                for (int k = 0; k < KEYS.length; k++) {
                    fields.add(quote(KEYS[k]) + ":" + quote(goods.get(i)[k]));
                }
                page.add("{" + String.join(",", fields) + "}");
            }
            answer(exchange, "[" + String.join(",", page) + "]");
        });
        server.createContext("/youhuiquan", exchange -> {
            String itemId = param(exchange, "itemid");
            String url = "";
            for (String[] good : goods) {
                if ((good[0].equals(itemId) || good[1].equals(itemId)) && !good[4].equals("-")) {
                    url = good[4];
                }
            }
            answer(exchange, quote(url));
        });
        server.start();
        System.out.println("GoodsServer on http://127.0.0.1:" + args[0] + "/");
    }

    private static String param(HttpExchange exchange, String name) {
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static String quote(String value) {
        return value.equals("-") ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void answer(HttpExchange exchange, String data) throws IOException {
        byte[] body = ("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
