/*
 * Stand-in for the outside invite service that TAF calls at http://chat.invite-service.example
 * (SPDROID.php for an SMS invite, EMAIL.php for an e-mail invite). The real service can't be had
 * here and sends no SMS or mail from here: this one answers each request from its own parameters in
 * the service's reply format ("success##", "succesz##" or "error##" and a message) and prints each
 * invite it takes, its outbox, on standard output.
 *
 * Run by itself: java stubs/invite/InviteService.java [port]   (port 80 when none is given;
 * stubs/hosts sends the service's host name to 127.0.0.1).
 */
package invite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class InviteService {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", InviteService::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
		System.out.println("Invite service stand-in listening on 127.0.0.1:" + port);
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		String reply;
		int status = 200;
		if (path.endsWith("/SPDROID.php")) {
			String missing = missing(query, "PN", "FN");
			if (missing.isEmpty()) {
				System.out.println("outbox: SMS invite from " + query.get("PN") + " to " + query.get("FN"));
				reply = "success##Your invite has been sent to " + query.get("FN") + ".";
			} else {
				reply = "error##Missing " + missing + ".";
			}
		} else if (path.endsWith("/EMAIL.php")) {
			String missing = missing(query, "ADDY");
			if (missing.isEmpty()) {
				System.out.println("outbox: e-mail invite to " + query.get("ADDY"));
				reply = "succesz##Your invite has been e-mailed to " + query.get("ADDY") + ".";
			} else {
				reply = "error##Missing " + missing + ".";
			}
		} else {
			status = 404;
			reply = "error##No such service: " + path;
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String missing(Map<String, String> query, String... names) {
		StringBuilder missing = new StringBuilder();
		for (String name : names) {
			String value = query.get(name);
			if (value == null || value.trim().isEmpty()) {
				missing.append(missing.length() == 0 ? name : " and " + name);
			}
		}
		return missing.toString();
	}

	static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery == null) {
			return query;
		}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return query;
	}

}
