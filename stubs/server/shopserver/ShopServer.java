/*
 * Stand-in for the shop's HTTP server, which can't be had here. It answers the paths the app's
 * ops classes (common/account/java) post to, from a Store that starts from shop-data.json and
 * changes with the requests. It runs in-process on 127.0.0.1 for the tests and the start command.
 * Picture paths in its replies become addresses on it; it serves uploaded files, QR codes of the
 * users' registration links, and one placeholder (picture.png) for the shop's own pictures.
 */
package shopserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {

	/** One path's answer; req holds the query and form values and the caller's user. */
	public interface Route {
		JSONObject handle(Req req) throws Exception;
	}

	public final Store store;
	/** The last JSON message posted to each path, as sent. */
	public final Map<String, String> messages = new ConcurrentHashMap<String, String>();
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private HttpServer http;

	public ShopServer(Store store) {
		this.store = store;
		UserRoutes.register(this);
		ShopRoutes.register(this);
	}

	/** Starts a server with a fresh store from shop-data.json on a free port of 127.0.0.1. */
	public static ShopServer start() throws Exception {
		ShopServer server = new ShopServer(Store.load());
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.http.createContext("/", server::serve);
		server.http.start();
		return server;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	private void serve(HttpExchange ex) {
		if (isPicture(ex.getRequestURI().getPath())) {
			servePicture(ex);
			return;
		}
		Object reply;
		try {
			Map<String, String> params = new HashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), params);
			String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
			if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json")) {
				messages.put(ex.getRequestURI().getPath(), body);
			} else {
				parse(body, params);
			}
			Req req = new Req(store, params, ex.getRequestHeaders().getFirst("userToken"));
			Route route = routes.get(ex.getRequestURI().getPath());
			synchronized (store) {
				reply = addressed(route == null ? Req.fail("未知接口: " + ex.getRequestURI().getPath()) : route.handle(req));
			}
			System.out.println("[shop] " + ex.getRequestURI() + " " + params + " -> " + reply);
		} catch (Exception e) {
			e.printStackTrace();
			reply = Req.fail("服务器错误: " + e);
		}
		try {
			byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean isPicture(Object path) {
		return path instanceof String && ((String) path).matches("/(img|file|qr)/.+");
	}

	/** A copy of value with each picture path in it made an address on this server. */
	private Object addressed(Object value) throws Exception {
		if (value instanceof JSONObject) {
			JSONObject copy = new JSONObject();
			for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext();) {
				String key = keys.next();
				copy.put(key, addressed(((JSONObject) value).get(key)));
			}
			return copy;
		}
		if (value instanceof JSONArray) {
			JSONArray copy = new JSONArray();
			for (int i = 0; i < ((JSONArray) value).length(); i++) {
				copy.put(addressed(((JSONArray) value).get(i)));
			}
			return copy;
		}
		return isPicture(value) ? url() + value : value;
	}

	/** Answers a picture path: an upload's bytes, a user's QR code, the placeholder; else 404. */
	private void servePicture(HttpExchange ex) {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		try {
			byte[] body = null;
			synchronized (store) {
				JSONObject file = store.find("files", "fileId", name);
				JSONObject user = store.find("users", "agentNo", name.replace(".png", ""));
				if (path.startsWith("/file/") && file != null) {
					body = Base64.getMimeDecoder().decode(file.optString("data"));
				} else if (path.startsWith("/qr/") && user != null) {
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(MyRoutes.registerLink(user), BarcodeFormat.QR_CODE, 500, 500),
							"png", png);
					body = png.toByteArray();
				} else if (path.startsWith("/img/")) {
					body = readAll(ShopServer.class.getResourceAsStream("/picture.png"));
				}
			}
			System.out.println("[shop] " + path + " -> " + (body == null ? "404" : body.length + " bytes"));
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				ex.getResponseBody().write(body);
			}
			ex.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void parse(String query, Map<String, String> into) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
