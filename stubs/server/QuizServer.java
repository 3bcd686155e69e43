// Stand-in for the quiz server, which can't be reached from here: answers GET /br/simulacros/ as
// QuestionLoader asks, from questions.tsv beside this file (categoria, pregunta, opcion_a to
// opcion_e, clave a line). Not part of the app; the README's start command runs it.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuizServer {
    static final String[] FIELDS = {"categoria", "pregunta", "opcion_a", "opcion_b", "opcion_c", "opcion_d",
            "opcion_e", "clave"};

    /** Starts the server on a free local port and returns its address. */
    public static String start() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/questions.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/br/simulacros/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                query.put(pair.split("=")[0], pair.split("=")[1]);
            }
            List<JSONObject> questions = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                String[] values = lines.get(i).split("\t");
                if (values[0].equals(query.getOrDefault("categoria", values[0]))) {
                    Map<String, String> question = new HashMap<>();
                    for (int field = 0; field < FIELDS.length; field++) {
                        question.put(FIELDS[field], values[field]);
                    }
                    question.put("id", String.valueOf(i + 1));
                    question.put("imagen", "");
                    questions.add(new JSONObject(question));
                }
            }
            if ("random".equals(query.get("order"))) {
                Collections.shuffle(questions);
            }
            int limit = Integer.parseInt(query.getOrDefault("limit", "1000"));
            JSONArray body = new JSONArray(questions.subList(0, Math.min(limit, questions.size())));
            if (questions.isEmpty()) {
                body.put(new JSONObject(Map.of("success", "0", "MSG", "Nenhuma questão nesta categoria.")));
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort();
    }
}
