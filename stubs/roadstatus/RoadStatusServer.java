/*
 * Stand-in for the road-status web service that MyService posts to, which can't be had here:
 * /api/mapservice.php stores graded road segments, /webscrap.php answers the road texts.
 * It listens on 127.0.0.1; the JVM's http.proxyHost/http.proxyPort point the app's addresses at it.
 */
package roadstatus;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each /api/mapservice.php post whose action field is save_phone_added is kept in segments with
 * that field removed, and /webscrap.php with action cnadnr answers the text stored under the what
 * field; any other action gets status 400 and an empty body.
 */
public class RoadStatusServer {

	public final List<Map<String, String>> segments = new CopyOnWriteArrayList<>();
	private final Map<String, String> texts;
	private final HttpServer server;

	public RoadStatusServer(int port, Map<String, String> texts) throws IOException {
		this.texts = texts;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/mapservice.php", this::mapservice);
		server.createContext("/webscrap.php", this::webscrap);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void mapservice(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		if (!"save_phone_added".equals(form.remove("action"))) {
			answer(exchange, 400, "");
			return;
		}
		segments.add(form);
		System.out.println("segment " + form);
		answer(exchange, 200, "saved");
	}

	private void webscrap(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(exchange);
		if (!"cnadnr".equals(form.get("action")))
			answer(exchange, 400, "");
		else
			answer(exchange, 200, texts.getOrDefault(form.get("what"), ""));
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	private static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}
}
