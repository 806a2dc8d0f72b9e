package server;

/*
 * Stand-in for the app's backend, the "user_mobile" web service that every URL of the app names
 * (plus the SMS gateway, whose messages go to System.out). It serves HTTP on 127.0.0.1:80 and HTTPS on
 * 127.0.0.1:443 (keystore target/stub-server.jks, password changeit); the app's JVM maps its host names to
 * 127.0.0.1 with -Djdk.net.hosts.file=stubs/server/hosts. State lives in memory, seeded from
 * stubs/server/seed.json (read relative to the working directory).
 *
 * API for the endpoint files of this package:
 *   StubServer.start() / reset()              start once per JVM (idempotent) / drop all state and reload the seed
 *   StubServer.on("house/search.do", r -> …)  register a handler for a path under /user_mobile/ (Host ignored);
 *                                             a handler returns the reply envelope (a JsonObject); on() returns
 *                                             the handler it replaces, for tests to put back
 *   ok(data) / ok(message, data)              envelope status 1 ("操作成功"); data: any object, Gson-converted
 *   fail(status, message) / failList(…)       envelope with data null / [];  needLogin() / needLoginList(): -2
 *   page(r, rows)                             status 1, the pageNumber/pageSize slice of rows, totalSize = rows.size()
 *   Req r: r.body (JSON object), r.str(k), r.num(k), r.has(k), r.params() (the nested "params" object),
 *          r.param(k) / r.paramNum(k), r.pageNumber(), r.pageSize(), r.user() (store row or null),
 *          r.userId() (0 if none), r.session(create), r.header(name), r.bytes (raw body)
 *   num(JsonElement) / str(JsonElement)       numbers that may come as strings; strings that may be absent
 *   table("houses")                           a stored table (seed content + what the app writes), live list
 *   find(table, idKey, id) / nextId(table, idKey) / now() (Unix seconds) / config(key) / userView(user) / houseView(house)
 *   sendCode(r, purpose, phone) / checkCode(r, purpose, phone, code)   SMS codes (purpose e.g. "showings")
 *   lastSmsCode(phone)                        for tests: the code the "gateway" last sent to that phone
 *   offline(true/false)                       for tests: requests get no reply until reset() or offline(false)
 *   cleartextPaths()                          for tests: the paths asked over plain HTTP since reset()
 * Handlers run one at a time (synchronized on StubServer.class), so they may use the tables freely.
 */

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.*;

public final class StubServer {

	public interface Handler {
		JsonObject handle(Req r) throws Exception;
	}

	public static final Gson GSON = new GsonBuilder().serializeNulls().create();
	static final String PREFIX = "/user_mobile/";
	static final String SEED = "stubs/server/seed.json";
	static final String KEYSTORE = "target/stub-server.jks";

	private static final Map<String, Handler> routes = new HashMap<>();
	private static final Map<String, List<JsonObject>> tables = new HashMap<>();
	static final Map<String, JsonObject> sessions = new HashMap<>();
	static final Map<String, byte[]> files = new HashMap<>();
	private static final List<String> cleartext = new ArrayList<>();
	private static final Random random = new SecureRandom();
	private static JsonObject config = new JsonObject();
	private static boolean started;
	private static volatile boolean offline;

	private StubServer() {
	}

	public static void main(String[] args) {
		start();
	}

	public static synchronized void start() {
		if (started)
			return;
		if (routes.isEmpty())
			registerAll();
		reset();
		try {
			SSLContext ssl = sslContext();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", StubServer::exchange);
			http.start();
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", StubServer::exchange);
			https.start();
		} catch (BindException e) {
			// already running (another class loader or process): use that one
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		started = true;
	}

	private static void registerAll() {
		Users.register();
		Houses.register();
		Uploads.register();
		Customers.register();
		Validation.register();
		QA.register();
		Events.register();
	}

	/** For tests: while offline, requests get no reply (the connection closes, as when the network drops). */
	public static void offline(boolean on) {
		offline = on;
	}

	/** For tests: the paths requested over plain HTTP since the last reset(). */
	public static synchronized List<String> cleartextPaths() {
		return new ArrayList<>(cleartext);
	}

	public static synchronized void reset() {
		offline = false;
		cleartext.clear();
		tables.clear();
		sessions.clear();
		files.clear();
		long now = now();
		try {
			JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)),
					StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
				if (e.getValue().isJsonArray()) {
					List<JsonObject> rows = new ArrayList<>();
					for (JsonElement row : e.getValue().getAsJsonArray())
						rows.add(relativeTimes(row, now).getAsJsonObject());
					tables.put(e.getKey(), rows);
				}
			}
			config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Seed strings "@+3d", "@-2h", "@+30m" become Unix seconds relative to now. */
	private static JsonElement relativeTimes(JsonElement e, long now) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
				m.setValue(relativeTimes(m.getValue(), now));
		} else if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			for (int i = 0; i < a.size(); i++)
				a.set(i, relativeTimes(a.get(i), now));
		} else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("@[+-]\\d+[dhm]")) {
			String s = e.getAsString();
			long n = Long.parseLong(s.substring(1, s.length() - 1));
			char unit = s.charAt(s.length() - 1);
			return new JsonPrimitive(now + n * (unit == 'd' ? 86400 : unit == 'h' ? 3600 : 60));
		}
		return e;
	}

	private static SSLContext sslContext() throws Exception {
		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance(new File(KEYSTORE), pass);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	/** Registers the handler of a path; returns the one it replaces (tests put it back). */
	public static synchronized Handler on(String path, Handler h) {
		return routes.put(path, h);
	}

	// ---- transport ----

	private static void exchange(HttpExchange ex) throws IOException {
		try {
			if (offline)
				return;
			byte[] in = ex.getRequestBody().readAllBytes();
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/static/img/")) {
				image(ex, path.substring("/static/img/".length()));
				return;
			}
			JsonObject reply;
			synchronized (StubServer.class) {
				if (!(ex instanceof HttpsExchange))
					cleartext.add(path);
				Handler h = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
				Req r = new Req(ex, in);
				reply = h == null ? fail(0, "接口不存在") : h.handle(r);
				if (r.newSession != null)
					ex.getResponseHeaders().add("Set-Cookie", "SID=" + r.newSession + "; Path=/; Domain=.example");
			}
			send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=UTF-8",
					GSON.toJson(fail(0, "服务器错误")).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		if (out.length > 0)
			ex.getResponseBody().write(out);
	}

	/** Uploaded files by name; any other name gets a generated picture (the seed's image URLs). */
	private static void image(HttpExchange ex, String name) throws IOException {
		byte[] b;
		synchronized (StubServer.class) {
			b = files.get(name);
			if (b == null)
				b = files.get(name.replaceFirst("^\\d+_\\d+_", ""));
		}
		if (b == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int rgb = name.replaceFirst("^\\d+_\\d+_", "").hashCode() & 0xffffff;
			for (int y = 0; y < 64; y++)
				for (int x = 0; x < 64; x++)
					img.setRGB(x, y, rgb);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			b = out.toByteArray();
		}
		send(ex, 200, b.length > 2 && (b[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", b);
	}

	/** Public URL of a stored file (see Uploads). */
	public static String fileUrl(String name) {
		return config("imageBase") + name;
	}

	// ---- envelope ----

	public static JsonObject envelope(int status, String message, Object data, int totalSize) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("message", message);
		o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
		o.addProperty("total", totalSize);
		o.addProperty("totalSize", totalSize);
		return o;
	}

	public static JsonObject ok(Object data) {
		return ok("操作成功", data);
	}

	public static JsonObject ok(String message, Object data) {
		return envelope(1, message, data, data instanceof Collection ? ((Collection<?>) data).size()
				: data instanceof JsonArray ? ((JsonArray) data).size() : 0);
	}

	public static JsonObject fail(int status, String message) {
		return envelope(status, message, JsonNull.INSTANCE, 0);
	}

	public static JsonObject failList(int status, String message) {
		return envelope(status, message, new JsonArray(), 0);
	}

	public static JsonObject needLogin() {
		return fail(-2, "请先登录");
	}

	public static JsonObject needLoginList() {
		return failList(-2, "请先登录");
	}

	/** One page of rows (pageNumber 1-based, pageSize; no paging keys → all), totalSize = all rows. */
	public static JsonObject page(Req r, List<? extends JsonElement> rows) {
		int size = r.pageSize(), from = (int) Math.min(rows.size(), (r.pageNumber() - 1L) * size);
		JsonArray a = new JsonArray();
		for (JsonElement e : rows.subList(from, Math.min(rows.size(), from + size)))
			a.add(e);
		return envelope(1, "操作成功", a, rows.size());
	}

	// ---- values ----

	public static long num(JsonElement e) {
		if (e == null || !e.isJsonPrimitive())
			return 0;
		String s = e.getAsString().trim();
		try {
			return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
		} catch (NumberFormatException x) {
			return 0;
		}
	}

	public static String str(JsonElement e) {
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	public static long now() {
		return System.currentTimeMillis() / 1000;
	}

	// ---- store ----

	public static synchronized List<JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	public static JsonObject find(String table, String idKey, long id) {
		for (JsonObject row : table(table))
			if (num(row.get(idKey)) == id)
				return row;
		return null;
	}

	public static long nextId(String table, String idKey) {
		long max = 0;
		for (JsonObject row : table(table))
			max = Math.max(max, num(row.get(idKey)));
		return max + 1;
	}

	public static String config(String key) {
		return str(config.get(key));
	}

	/** A house row as HouseEntity (without the seed's nested extras; counts from the filings table). */
	public static JsonObject houseView(JsonObject house) {
		return Houses.view(house, null);
	}

	/** A user row as the app sees it (UserEntity): without the stored password. */
	public static JsonObject userView(JsonObject user) {
		JsonObject u = user.deepCopy();
		u.remove("password");
		return u;
	}

	// ---- SMS codes (the gateway's stand-in prints them) ----

	/** Makes a 4-digit code for phone, bound to purpose and the caller's session (created if needed). */
	public static String sendCode(Req r, String purpose, String phone) {
		String code = String.format("%04d", random.nextInt(10000));
		List<JsonObject> codes = table("smsCodes");
		codes.removeIf(c -> purpose.equals(str(c.get("purpose"))) && phone.equals(str(c.get("phone"))));
		JsonObject c = new JsonObject();
		c.addProperty("purpose", purpose);
		c.addProperty("phone", phone);
		c.addProperty("code", code);
		c.addProperty("sid", r.session(true).get("sid").getAsString());
		c.addProperty("expires", now() + 600);
		codes.add(c);
		System.out.println("SMS code for " + phone + ": " + code);
		return code;
	}

	/**
	 * Checks and uses up a code sent for purpose to this session; phone null = any phone (the reset
	 * request sends none). Returns the phone it was sent to, or null when the code does not match.
	 */
	public static String checkCode(Req r, String purpose, String phone, String code) {
		JsonObject s = r.session(false);
		for (Iterator<JsonObject> it = table("smsCodes").iterator(); it.hasNext(); ) {
			JsonObject c = it.next();
			if (s != null && purpose.equals(str(c.get("purpose"))) && (phone == null || phone.equals(str(c.get("phone"))))
					&& str(c.get("code")).equals(code) && str(c.get("sid")).equals(str(s.get("sid")))
					&& num(c.get("expires")) >= now()) {
				it.remove();
				return str(c.get("phone"));
			}
		}
		return null;
	}

	/** For tests: the last code sent to phone (any purpose), or null. */
	public static synchronized String lastSmsCode(String phone) {
		String code = null;
		for (JsonObject c : table("smsCodes"))
			if (phone.equals(str(c.get("phone"))))
				code = str(c.get("code"));
		return code;
	}

	static String newSid() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
	}
}
