/*
 * Stand-in for the Kazhcha app's backend, which can't be had here: the JDK's own HTTP server,
 * reading the multipart form posts that the app's SendRequest sends and answering with JSON.
 * Run it as `java stubs/backend/Backend.java PORT` from the project's root; tests start and stop
 * it in their own JVM. The notifications come from notifications.tsv beside it.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
	private static final int PAGE = 10;
	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), BOUNDARY = Pattern.compile("boundary=([^;]+)");

	public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> donors = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> referrals = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final List<String[]> notifications = new ArrayList<String[]>();
	private final HttpServer server;

	public Backend(int port) throws IOException {
		// each line: notification_id, time (epoch seconds), description; newest first
		for (String line : Files.readAllLines(Paths.get("stubs/backend/notifications.tsv"), StandardCharsets.UTF_8)) {
			notifications.add(line.split("\t"));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Backend/updateregid", keep(registrations, "regid", "imei"));
		server.createContext("/Backend/eyedonations", keep(donors, "name", "phno"));
		server.createContext("/Backend/freereference", keep(referrals, "name", "phno"));
		server.createContext("/Backend/eyenotification", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				long id = Long.parseLong(form(exchange).get("id"));
				StringBuilder json = new StringBuilder("{\"notifications\":[");
				int count = 0;
				for (String[] n : notifications) {
					if (count < PAGE && (id == 0 || Long.parseLong(n[0]) < id)) {
						json.append(count++ == 0 ? "" : ",").append("{\"notification_id\":").append(n[0])
								.append(",\"time\":").append(n[1])
								.append(",\"description\":\"").append(n[2].replace("\\", "\\\\").replace("\"", "\\\""))
								.append("\"}");
					}
				}
				answer(exchange, json.append("]}").toString());
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private HttpHandler keep(final List<Map<String, String>> kept, final String... fields) {
		return new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = form(exchange);
				boolean status = true;
				for (String field : fields) {
					status = status && form.get(field) != null && !form.get(field).isEmpty();
				}
				if (status) {
					kept.add(form);
					System.out.println(exchange.getRequestURI().getPath() + " " + form);
				}
				answer(exchange, "{\"status\":" + status + "}");
			}
		};
	}

	/** The fields of a multipart/form-data post. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		Matcher boundary = BOUNDARY.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
		if (!boundary.find()) {
			return form;
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
			int end = part.indexOf("\r\n\r\n");
			Matcher name = NAME.matcher(part.substring(0, Math.max(end, 0)));
			if (end >= 0 && name.find()) {
				form.put(name.group(1), part.substring(end + 4, part.length() - 2));
			}
		}
		return form;
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		new Backend(Integer.parseInt(args[0]));
		System.out.println("Backend stand-in on http://127.0.0.1:" + args[0]);
	}
}
