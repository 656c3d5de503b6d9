// Stand-in for the library's and the reader platform's HTTP servers: answers the app's requests by path from the small files in stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import javax.imageio.ImageIO;

public class StandInServer implements HttpHandler {
	public static File dataDir = new File("stubs/server/data");
	static final String JSON = "application/json; charset=utf-8", HOST = "http://m.reader.example";
	private static HttpServer server;

	public static synchronized void start() {
		if (server != null) return;
		System.setProperty("java.awt.headless", "true");
		int port = Integer.parseInt(System.getProperty("http.proxyPort", "18089"));
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			return; // already running in this JVM
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", new StandInServer());
		server.setExecutor(Executors.newFixedThreadPool(4, new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}
		}));
		// HTTP-Dispatcher inherits daemon status from the thread that starts it
		Thread t = new Thread(new Runnable() {
			public void run() {
				server.start();
			}
		});
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("Stand-in server on 127.0.0.1:" + System.getProperty("http.proxyPort", "18089"));
		Thread.sleep(Long.MAX_VALUE);
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath() == null ? "" : uri.getPath();
			Map<String, String> q = query(uri.getRawQuery());
			StringBuilder sb = new StringBuilder();
			if (path.equals("/sms/opac/news/showNewsList.action")) {
				sb.append("<html><body>\n");
				for (String[] f : read("news.txt", 2))
					if (f[0].equals(q.get("type"))) sb.append("<p class=\"title\">").append(f[1]).append("</p>\n");
				send(ex, 200, "text/html; charset=utf-8", sb.append("</body></html>").toString());
			} else if (path.equals("/login")) {
				for (String[] f : read("users.txt", 4))
					if (f[0].equals(q.get("name")) && f[1].equals(q.get("pwd"))) {
						send(ex, 200, JSON, "{\"result\":1," + obj("id", f[2], "name", f[0], "details", f[3],
							"avatar", HOST + "/images/avatar_" + f[2] + ".png").substring(1));
						return;
					}
				send(ex, 200, JSON, "{\"result\":0,\"msg\":\"用户名或密码错误\"}");
			} else if (path.equals("/update")) {
				String v = "", info = "";
				for (String[] f : read("update.txt", 3))
					if (f[0].equals(q.get("productId"))) { v = f[1]; info = f[2]; break; }
				send(ex, 200, JSON, obj("version", v, "info", info));
			} else if (path.equals("/banners") || path.equals("/channels")) {
				boolean ch = path.equals("/channels");
				String kw = q.get("kw");
				for (String[] f : read(ch ? "channels.txt" : "banners.txt", 4))
					if (!ch || kw != null && !kw.isEmpty() && f[1].contains(kw))
						sb.append(sb.length() == 0 ? "" : ",").append(obj("id", f[0], ch ? "name" : "title", f[1], "url", f[2], "imageUrl", f[3]));
				send(ex, 200, JSON, "[" + sb + "]");
			} else if (path.equals("/push")) {
				for (String[] f : read("messages.txt", 3))
					if (f[0].equals("*") || f[0].equals(q.get("device")))
						sb.append(sb.length() == 0 ? "" : ",").append(obj("title", f[1], "content", f[2]));
				send(ex, 200, JSON, "[" + sb + "]");
			} else if (path.equals("/borrow")) {
				boolean ok = false;
				for (String[] f : read("machines.txt", 1)) ok |= f[0].equals(q.get("code"));
				send(ex, 200, JSON, ok ? "{\"result\":1}" : "{\"result\":0,\"msg\":\"借书机编号无效\"}");
			} else if (path.startsWith("/images/") && path.endsWith(".png") && !path.startsWith("/images/missing")) {
				String name = path.substring(8, path.length() - 4);
				BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
				int rgb = 0xFF000000 | (name.hashCode() & 0xFFFFFF);
				for (int y = 0; y < 48; y++)
					for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(img, "png", out);
				send(ex, 200, "image/png", out.toByteArray());
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} finally {
			ex.close();
		}
	}

	// Lines of a data file split on TAB, padded to n fields; blank lines skipped.
	static List<String[]> read(String name, int n) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(new File(dataDir, name)), StandardCharsets.UTF_8));
		try {
			for (String line; (line = r.readLine()) != null; ) {
				if (line.trim().isEmpty()) continue;
				rows.add(Arrays.copyOf(line.split("\t", -1), n));
			}
		} finally {
			r.close();
		}
		for (String[] f : rows)
			for (int i = 0; i < n; i++) if (f[i] == null) f[i] = "";
		return rows;
	}

	static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> m = new HashMap<String, String>();
		if (raw == null) return m;
		for (String p : raw.split("&")) {
			int i = p.indexOf('=');
			if (i < 0) m.put(URLDecoder.decode(p, "UTF-8"), "");
			else m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
		}
		return m;
	}

	// JSON object from key/value pairs, all values strings.
	static String obj(String... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2)
			sb.append(i == 0 ? "" : ",").append(str(kv[i])).append(':').append(str(kv[i + 1]));
		return sb.append('}').toString();
	}

	static String str(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.append('"').toString();
	}

	static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}
}
