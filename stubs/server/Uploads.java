package server;

// Stand-in backend: multipart image uploads (api.md §11); the files are served under /static/img/.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static server.StubServer.*;

final class Uploads {

	static void register() {
		on("upload/icon.do", Uploads::icon);
		on("upload/images.do", Uploads::images);
	}

	private static JsonObject icon(Req r) {
		JsonObject u = r.user();
		if (u == null)
			return needLogin();
		List<String> urls = save(r, "icon");
		if (urls.isEmpty())
			return fail(0, "上传失败");
		u.addProperty("icon", urls.get(0));
		JsonObject data = new JsonObject();
		data.addProperty("icon", urls.get(0));
		return ok("上传成功", data);
	}

	private static JsonObject images(Req r) {
		if (r.user() == null)
			return needLogin();
		List<String> urls = save(r, "images");
		if (urls.isEmpty())
			return fail(0, "上传失败");
		JsonArray data = new JsonArray();
		urls.forEach(data::add);
		return ok("上传成功", data);
	}

	/** Stores every file part named part; returns their public URLs. */
	private static List<String> save(Req r, String part) {
		List<String> urls = new ArrayList<>();
		String type = r.header("Content-Type");
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at < 0)
			return urls;
		String boundary = "--" + type.substring(at + 9).replaceFirst("^\"", "").replaceFirst("[\";].*$", "");
		// ISO-8859-1 maps every byte to one char and back
		String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
		for (String p : body.split(java.util.regex.Pattern.quote(boundary))) {
			int end = p.indexOf("\r\n\r\n");
			if (end < 0 || !p.substring(0, end).contains("name=\"" + part + "\""))
				continue;
			byte[] content = p.substring(end + 4, p.length() - (p.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1);
			boolean jpeg = content.length > 2 && (content[0] & 0xff) == 0xff && (content[1] & 0xff) == 0xd8;
			String name = part + "_" + r.userId() + "_" + (files.size() + 1) + (jpeg ? ".jpg" : ".png");
			files.put(name, content);
			urls.add(fileUrl(name));
		}
		return urls;
	}
}
