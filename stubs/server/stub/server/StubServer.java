// Stands in for the app's server, which cannot be had: a small working replacement on the JDK's HTTP server, state in memory.
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POST /app: a JSON request bean, answered by its "service" (see Services).
 * POST /api?name=&type=&fileName=: stores the body, answers the upload bean with the file's URL.
 * GET /files/NAME: serves a stored file.
 * Seed data: system property "stub.seed", default stubs/seed.json.
 */
public class StubServer {

	private final HttpServer http;
	private final ExecutorService pool;
	private final String host;
	private final Services services = new Services();
	private int uploads;

	private StubServer(String host, int port) throws IOException {
		this.host = host;
		http = HttpServer.create(new InetSocketAddress(host, port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/app", this::app);
		http.createContext("/api", this::upload);
		http.createContext("/files/", this::file);
	}

	public static StubServer start(String host, int port) {
		try {
			StubServer s = new StubServer(host, port);
			s.reset();
			s.http.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** Reloads the seed: all changes, uploads and tokens are dropped. */
	public void reset() {
		synchronized (services) {
			try {
				services.load("http://" + host + ":" + getPort());
				uploads = 0;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** Every token given out so far becomes unknown, as after a server-side expiry. */
	public void expireTokens() {
		synchronized (services) {
			services.tokens.clear();
		}
	}

	/** The live state (the seed's collections as changed since), for tests to read. */
	public JsonObject state() {
		return services.db;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8004;
		StubServer s = start("127.0.0.1", port);
		System.out.println("http://127.0.0.1:" + s.getPort());
	}

	private void app(HttpExchange ex) throws IOException {
		JsonObject res;
		try {
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			Charset cs = ct != null && ct.toLowerCase().contains("charset=")
					? Charset.forName(ct.substring(ct.toLowerCase().indexOf("charset=") + 8).trim())
					: StandardCharsets.UTF_8;
			String body = new String(ex.getRequestBody().readAllBytes(), cs);
			res = services.call(JsonParser.parseString(body).getAsJsonObject());
		} catch (RuntimeException e) {
			res = Store.fail("请求无效: " + e);
		}
		json(ex, res);
	}

	/** Non-ASCII goes out as \\uXXXX, so the app reads the answer whatever its default charset. */
	private static void json(HttpExchange ex, JsonObject res) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (char c : res.toString().toCharArray()) {
			sb.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		}
		send(ex, 200, "application/json;charset=UTF-8", sb.toString().getBytes(StandardCharsets.US_ASCII));
	}

	private void upload(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String kv : query.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		byte[] data = ex.getRequestBody().readAllBytes();
		JsonObject res;
		if (!"POST".equals(ex.getRequestMethod()) || data.length == 0) {
			res = Store.fail("上传失败：文件为空");
		} else {
			String name = q.getOrDefault("fileName", "file").replaceAll("[^A-Za-z0-9._-]", "_");
			synchronized (services) {
				name = "u" + (++uploads) + "_" + q.getOrDefault("type", "file") + "_" + name;
				services.files.put(name, data);
			}
			res = Store.ok("上传成功");
			res.addProperty("filePath", "http://" + host + ":" + getPort() + "/files/" + name);
		}
		json(ex, res);
	}

	private void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] data;
		synchronized (services) {
			data = services.files.get(name);
		}
		if (data == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
		} else {
			send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".amr") ? "audio/amr"
					: name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", data);
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
