package server;

// One request to the stand-in backend (see StubServer): JSON body, session and its user.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Req {
	public final JsonObject body;
	public final byte[] bytes;
	final HttpExchange ex;
	String sid;
	String newSession;

	Req(HttpExchange ex, byte[] bytes) {
		this.ex = ex;
		this.bytes = bytes;
		JsonObject b = new JsonObject();
		String type = header("Content-Type");
		if (type == null || !type.startsWith("multipart/")) {
			try {
				JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
				if (e.isJsonObject())
					b = e.getAsJsonObject();
			} catch (RuntimeException ignored) {
				// not JSON: empty body
			}
		}
		body = b;
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies != null)
			for (String line : cookies)
				for (String c : line.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals("SID") && StubServer.sessions.containsKey(kv[1]))
						sid = kv[1];
				}
	}

	public String header(String name) {
		return ex.getRequestHeaders().getFirst(name);
	}

	public boolean has(String key) {
		return body.has(key) && !body.get(key).isJsonNull();
	}

	public String str(String key) {
		return StubServer.str(body.get(key));
	}

	public long num(String key) {
		return StubServer.num(body.get(key));
	}

	/** The nested "params" object of list requests (empty if absent). */
	public JsonObject params() {
		return body.has("params") && body.get("params").isJsonObject() ? body.getAsJsonObject("params") : new JsonObject();
	}

	public String param(String key) {
		return StubServer.str(params().get(key));
	}

	public long paramNum(String key) {
		return StubServer.num(params().get(key));
	}

	public int pageNumber() {
		return Math.max(1, (int) num("pageNumber"));
	}

	public int pageSize() {
		int n = (int) num("pageSize");
		return n > 0 ? n : Integer.MAX_VALUE / 2;
	}

	/** The session of this request; with create, a new (anonymous) one whose cookie the reply sets. */
	public JsonObject session(boolean create) {
		if (sid == null && create) {
			sid = newSession = StubServer.newSid();
			JsonObject s = new JsonObject();
			s.addProperty("sid", sid);
			StubServer.sessions.put(sid, s);
		}
		return sid == null ? null : StubServer.sessions.get(sid);
	}

	/** The logged-in user's store row, or null. */
	public JsonObject user() {
		JsonObject s = session(false);
		return s == null || !s.has("userId") ? null : StubServer.find("users", "userId", StubServer.num(s.get("userId")));
	}

	public long userId() {
		JsonObject u = user();
		return u == null ? 0 : StubServer.num(u.get("userId"));
	}

	/** Logs the user in: a fresh session (cookie) that belongs to it. */
	public void login(JsonObject user) {
		sid = null;
		session(true).add("userId", user.get("userId"));
	}
}
