// Stand-in for the shop's server (part of the test build): the HTTP server and its dispatch.
package com.brilevia.xiaoliu.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Part of the stand-in of the shop's server: the core. One HTTP server on 127.0.0.1 and a free
 * port, answering the app's XML POSTs (dispatched on head modular + requestname), its JSON GETs
 * (dispatched on path prefix), raw POSTs, and placeholder images. The operations themselves live
 * in the {@link Area} classes listed in {@link #areas()}; catalogue-type data comes from seed.json.
 */
public class StubServer {

	/** The parameters handed out by /parameter/queryParameter; every XML head must carry them. */
	public static final String NAME = "retail_app";
	public static final String PASS = "retail_app_pass";
	/** JSON base (the app's WEBSERVICE_READ_JSON_URL and WEBSERVICE_JSON_URL), image folder, URL.ROOT's path. */
	public static final String JSON = "/json";
	public static final String IMG = "/img/";
	public static final String API = "/api.php?r=api/";
	/** Result codes of the core's own refusals. */
	public static final String BAD_HEAD = "100001", NO_OPERATION = "100002", BAD_REQUEST = "100003";

	/** Folder of seed.json and img/: system property stub.dir, else stubs/server/... under the working dir. */
	static final File DIR = new File(System.getProperty("stub.dir",
			System.getProperty("user.dir") + "/stubs/server/com/brilevia/xiaoliu/stub"));

	/** An XML operation: reads the request, writes the answer's code and data. */
	public interface XmlOp { void answer(Xml.Req q, Xml.Answer a) throws Exception; }
	/** A JSON GET: gets the path segments after the prefix (".html" removed); a String is sent as it is, anything else as JSON, null as 404. */
	public interface JsonOp { Object answer(String[] args) throws Exception; }
	/** A POST that is not XML (e.g. the Alipay notify): gets the query and the body, returns the text to send. */
	public interface PostOp { String answer(String query, String body) throws Exception; }

	private static StubServer instance;

	public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	public final JsonObject seed;
	private final HttpServer http;
	private final Map<String, XmlOp> xmlOps = new HashMap<String, XmlOp>();
	private final Map<String, JsonOp> jsonOps = new HashMap<String, JsonOp>();
	private final Map<String, PostOp> postOps = new HashMap<String, PostOp>();
	private final Map<Class<?>, Area> areas = new LinkedHashMap<Class<?>, Area>();

	/** Starts the server once (per class loader) and returns it. */
	public static synchronized StubServer start() throws Exception {
		if (instance == null) {
			instance = new StubServer();
		}
		return instance;
	}

	private StubServer() throws Exception {
		InputStreamReader reader = new InputStreamReader(new FileInputStream(new File(DIR, "seed.json")), "UTF-8");
		seed = JsonParser.parseReader(reader).getAsJsonObject();
		reader.close();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		areas();
		reset();
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		http.createContext("/", this::handle);
		http.start();
	}

	/** Every area of the server, in order; each registers its operations in its constructor. */
	private void areas() {
		add(new StartUp(this));
		add(new Users(this));
		add(new Regions(this));
		add(new Addresses(this));
		add(new Catalog(this));
		add(new Browse(this));
		add(new Home(this));
		add(new Favourites(this));
		add(new Activities(this));
		add(new Groups(this));
		add(new GoodsDetail(this));
		add(new Cart(this));
		add(new Orders(this));
		add(new Checkout(this));
		add(new OrderLists(this));
		add(new Returns(this));
	}

	private void add(Area area) {
		areas.put(area.getClass(), area);
	}

	/** Another area, to read or change its state (e.g. orders taking the cart's lines). */
	@SuppressWarnings("unchecked")
	public <T extends Area> T area(Class<T> type) {
		return (T) areas.get(type);
	}

	/** Restores every area's seed state. */
	public synchronized void reset() {
		for (Area area : areas.values()) {
			area.reset();
		}
	}

	public void xml(String modular, String request, XmlOp op) {
		xmlOps.put(modular + "/" + request, op);
	}

	/** prefix: the path after {@link #JSON}, e.g. "/area/queryAreaCodeByBaiduCode". */
	public void json(String prefix, JsonOp op) {
		jsonOps.put(prefix, op);
	}

	/** path: the full path, e.g. "/orders/alipay/notify". */
	public void post(String path, PostOp op) {
		postOps.put(path, op);
	}

	/** "127.0.0.1:port" */
	public String host() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	/** Absolute address of a path on this server. */
	public String url(String path) {
		return "http://" + host() + path;
	}

	/** Address of the placeholder image img/NAME.png. */
	public String img(String name) {
		return url(IMG + name + ".png");
	}

	/** A seed entry read as the given type (a fresh copy each call). */
	public <T> T seed(String key, Type type) {
		return gson.fromJson(seed.get(key), type);
	}

	/** A seed array of flat objects, as string maps (a fresh copy each call). */
	public List<Map<String, String>> rows(String key) {
		return seed(key, new TypeToken<List<LinkedHashMap<String, String>>>() {}.getType());
	}

	/** A map from alternating keys and values, in order. */
	public static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(String.valueOf(kv[i]), kv[i + 1]);
		}
		return m;
	}

	/** The first row whose key has the value, or null. */
	public static <M extends Map<String, ?>> M find(List<M> rows, String key, Object value) {
		for (M row : rows) {
			if (String.valueOf(value).equals(String.valueOf(row.get(key)))) {
				return row;
			}
		}
		return null;
	}

	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			String body = read(ex.getRequestBody());
			if ("GET".equals(ex.getRequestMethod()) && path.startsWith(IMG)) {
				image(ex, path.substring(IMG.length()));
			} else if ("GET".equals(ex.getRequestMethod()) && path.startsWith(JSON + "/")) {
				Object out;
				synchronized (this) {
					out = jsonGet(path.substring(JSON.length()));
				}
				send(ex, out == null ? 404 : 200, "application/json; charset=UTF-8",
						out == null ? "" : out instanceof String ? (String) out : gson.toJson(out));
			} else if ("POST".equals(ex.getRequestMethod()) && postOps.containsKey(path)) {
				String out;
				synchronized (this) {
					out = postOps.get(path).answer(ex.getRequestURI().getRawQuery(), body);
				}
				send(ex, 200, "text/plain; charset=UTF-8", out);
			} else if ("POST".equals(ex.getRequestMethod()) && xmlPath(path)) {
				String out;
				synchronized (this) {
					out = xmlPost(body);
				}
				send(ex, 200, "text/xml; charset=UTF-8", out);
			} else {
				send(ex, 404, "text/plain", "");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e));
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	/** XML is taken on the addresses of the interface list, other than the JSON one. */
	private boolean xmlPath(String path) {
		return !path.equals(JSON) && find(rows("urls"), "path", path) != null;
	}

	private Object jsonGet(String rest) throws Exception {
		String[] segs = rest.replaceFirst("\\.html$", "").split("/");
		for (int n = segs.length; n > 1; n--) {
			StringBuilder prefix = new StringBuilder();
			for (int i = 1; i < n; i++) {
				prefix.append('/').append(segs[i]);
			}
			JsonOp op = jsonOps.get(prefix.toString());
			if (op != null) {
				String[] args = new String[segs.length - n];
				System.arraycopy(segs, n, args, 0, args.length);
				return op.answer(args);
			}
		}
		return null;
	}

	private String xmlPost(String body) {
		Xml.Answer a = new Xml.Answer();
		try {
			Xml.Req q = new Xml.Req(body);
			XmlOp op = xmlOps.get(q.modular + "/" + q.request);
			if (!NAME.equals(q.user) || !PASS.equals(q.pass)) {
				a.fail(BAD_HEAD, "用户名密码错误");
			} else if (op == null) {
				System.err.println("stub server: no operation " + q.modular + "/" + q.request);
				a.fail(NO_OPERATION, "没有此接口: " + q.modular + "/" + q.request);
			} else {
				op.answer(q, a);
			}
		} catch (Exception e) {
			e.printStackTrace();
			a = new Xml.Answer().fail(BAD_REQUEST, String.valueOf(e));
		}
		return a.toXml();
	}

	/** img/NAME.png; NAME_s.png, NAME_m.png and NAME_b.png (the app's small, middle and big variants) fall back to NAME.png. */
	private void image(HttpExchange ex, String file) throws Exception {
		File f = new File(DIR, "img/" + file);
		if (!f.isFile()) {
			f = new File(DIR, "img/" + file.replaceFirst("_[smb]\\.png$", ".png"));
		}
		if (file.contains("..") || !f.isFile()) {
			send(ex, 404, "text/plain", "");
			return;
		}
		byte[] bytes = Files.readAllBytes(f.toPath());
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws Exception {
		byte[] bytes = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toString("UTF-8");
	}
}
