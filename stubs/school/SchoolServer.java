// Stand-in for the school's PHP server, which can't be had here. It loads a data file (see
// sample.txt beside it) into memory and answers the app's endpoints from that data. Start it with
//   java stubs/school/SchoolServer.java stubs/school/sample.txt 8080
package school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class SchoolServer {
    private final String dataFile;
    private final HttpServer http;
    private final List<String[]> records = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        System.out.println("School server at " + new SchoolServer(args[0], Integer.parseInt(args[1])).url());
    }

    public SchoolServer(String dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** (Re)loads the data file, dropping what was added or changed since. */
    public synchronized void load() throws IOException {
        records.clear();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String reply;
        synchronized (this) {
            reply = reply(exchange.getRequestURI().getPath(), form);
        }
        byte[] bytes = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String reply(String path, Map<String, String> form) {
        switch (path) {
            case "/prisma/index.php/data/add_group":
                records.add(new String[]{"group", form.get("group")});
                return "success";
            case "/prisma/index.php/data/get_student_by_sectionID": {
                StringJoiner rows = new StringJoiner(",", "[", "]");
                for (String[] s : all("student")) {
                    if (s[2].equals(form.get("section_ID"))) {
                        rows.add(json("name", s[3], "parentID", s[4], "registerNO", s[5], "roll", s[6],
                                "phone", s[7], "state", s[8], "studentID", Integer.valueOf(s[1])));
                    }
                }
                return rows.toString();
            }
            case "/prisma/index.php/data/add_student": {
                int id = 0;
                for (String[] s : all("student")) {
                    id = Math.max(id, Integer.parseInt(s[1]));
                }
                records.add(student(String.valueOf(id + 1), form.get("sectionID"), form));
                return "success";
            }
            case "/prisma/index.php/data/edit_student":
                for (int i = 0; i < records.size(); i++) {
                    String[] s = records.get(i);
                    if (s[0].equals("student") && s[1].equals(form.get("studentID"))) {
                        records.set(i, student(s[1], s[2], form));
                        return "success";
                    }
                }
                return "failure";
            case "/prisma/index.php/data/get_att_report_by_teacherID_from_to":
                return attendance(form);
            case "/app_p_mark2.php": {
                StringJoiner marks = new StringJoiner(",", "[", "]");
                for (String[] m : all("mark")) {
                    if (m[1].equals(form.get("exam_id")) && m[2].equals(form.get("st_id"))) {
                        marks.add(json("subject", m[3], "mark", m[4]));
                    }
                }
                return marks.length() == 2 ? "{\"success\":0}" : "{\"success\":1,\"mark_info\":" + marks + "}";
            }
            case "/app_p_fee1.php": {
                StringJoiner fees = new StringJoiner(",", "[", "]");
                for (String[] f : all("fee")) {
                    if (f[1].equals(form.get("st_id"))) {
                        fees.add(json("invoiceID", f[2], "feetype", f[3], "amount", f[4], "discount", f[5],
                                "date", f[6], "paidstatus", Integer.valueOf(f[7])));
                    }
                }
                return fees.length() == 2 ? "{\"success\":0}" : "{\"success\":1,\"fee_info\":" + fees + "}";
            }
            default:
                return null;
        }
    }

    /**
     * Each mentored student's hours attended and held from fromDD-from to toDD-to ("MM-yyyy"), both
     * days in: only hour N when "hour" is 1 to 5, else all hours.
     */
    private String attendance(Map<String, String> form) {
        String chosen = form.getOrDefault("hour", "");
        LocalDate from = day(form.get("fromDD"), form.get("from"));
        LocalDate to = day(form.get("toDD"), form.get("to"));
        List<String[]> students = all("student"), attendance = all("attendance");
        StringJoiner rows = new StringJoiner(",", "[", "]");
        for (String[] section : all("section")) {
            if (!section[2].equals(form.get("mentorID"))) {
                continue;
            }
            for (String[] s : students) {
                if (!s[2].equals(section[1])) {
                    continue;
                }
                int present = 0, held = 0;
                for (String[] a : attendance) {
                    LocalDate date = LocalDate.parse(a[2]);
                    if (a[1].equals(s[1]) && !date.isBefore(from) && !date.isAfter(to)) {
                        for (int hour = 3; hour < a.length; hour++) {
                            if (chosen.matches("[1-5]") && !chosen.equals(String.valueOf(hour - 2))) {
                                continue;
                            }
                            held++;
                            present += a[hour].equals("1") ? 1 : 0;
                        }
                    }
                }
                if (held > 0) {
                    rows.add(json("name", s[3], "present", present, "roll", s[6], "percent", present * 100.0 / held,
                            "studentID", Integer.valueOf(s[1]), "totalclass", held));
                }
            }
        }
        return rows.toString();
    }

    private static LocalDate day(String dd, String monthYear) {
        String[] my = monthYear.split("-");
        return LocalDate.of(Integer.parseInt(my[1]), Integer.parseInt(my[0]), Integer.parseInt(dd));
    }

    private static String[] student(String id, String sectionID, Map<String, String> form) {
        return new String[]{"student", id, sectionID, form.get("name"), form.get("parentID"),
                form.get("registerNO"), form.get("roll"), form.get("phone"), form.get("state")};
    }

    private List<String[]> all(String kind) {
        List<String[]> found = new ArrayList<>();
        for (String[] r : records) {
            if (r[0].equals(kind)) {
                found.add(r);
            }
        }
        return found;
    }

    /** A JSON object of key, value pairs: numbers as they are, anything else as a string. */
    private static String json(Object... pairs) {
        StringJoiner object = new StringJoiner(",", "{", "}");
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            object.add(quote(pairs[i]) + ":" + (v instanceof Number ? v : quote(v)));
        }
        return object.toString();
    }

    private static String quote(Object text) {
        return "\"" + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
