package server;

// Stand-in backend, part: channel validation (认证) and its dictionaries (api.md §7).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StubServer.*;

final class Validation {
	static final String[] KEYS = {"bankCardNumber", "cityId", "company", "email", "guestSource", "idCardImage",
			"idCardNumber", "industryCategoryId", "industryExperience", "isValidateRent", "postId", "realName",
			"validateBackgroundId"};

	static void register() {
		on("channelValidateBackground/list.do", r -> ok(sorted("validateBackgrounds")));
		on("brandCategory/industryAllList.do", r -> ok(industryTree()));
		on("house/industryAllList.do", r -> ok(industryTree()));
		on("houseFirstCategory/userPostCategorys.do", r -> ok(sorted("posts")));
		on("channelValidate/addValidate.do", Validation::addValidate);
		on("channelValidate/detail.do", Validation::detail);
	}

	static List<JsonObject> sorted(String table) {
		List<JsonObject> rows = new ArrayList<>(table(table));
		rows.sort(Comparator.comparingLong(o -> num(o.get("sort"))));
		return rows;
	}

	/** The industries (flat rows with parentId) as a tree; each node carries its id as preferentialCategoryId too. */
	static JsonArray industryTree() {
		return children(0);
	}

	static JsonArray children(long parentId) {
		JsonArray a = new JsonArray();
		for (JsonObject o : sorted("industries"))
			if (num(o.get("parentId")) == parentId) {
				JsonObject n = o.deepCopy();
				n.addProperty("parentId", parentId);
				n.add("preferentialCategoryId", o.get("industryCategoryId"));
				n.add("children", children(num(o.get("industryCategoryId"))));
				a.add(n);
			}
		return a;
	}

	/** Stores the request and puts the user under review (status 2) with the profile it gives. */
	static JsonObject addValidate(Req r) {
		JsonObject u = r.user();
		if (u == null)
			return needLogin();
		if (num(u.get("channelRentValidateStatus")) == 2)
			return fail(0, "认证审核中");
		JsonObject v = new JsonObject();
		v.addProperty("userId", r.userId());
		for (String k : KEYS)
			v.add(k, r.body.get(k));
		v.addProperty("addTime", now());
		table("validations").removeIf(o -> num(o.get("userId")) == r.userId());
		table("validations").add(v);
		for (String k : new String[] {"realName", "email", "bankCardNumber", "company", "industryCategoryId", "cityId", "postId"})
			if (r.has(k))
				u.add(k, r.body.get(k));
		JsonObject industry = find("industries", "industryCategoryId", r.num("industryCategoryId"));
		if (industry != null)
			u.add("industryName", industry.get("categoryName"));
		JsonObject city = find("regions", "regionId", r.num("cityId"));
		if (city != null)
			u.add("city", city.get("regionName"));
		u.addProperty("channelRentValidateStatus", 2);
		return ok("提交成功，请等待审核", v);
	}

	static JsonObject detail(Req r) {
		JsonObject u = r.user();
		if (u == null)
			return needLogin();
		JsonObject d = new JsonObject();
		for (JsonObject v : table("validations"))
			if (num(v.get("userId")) == r.userId())
				d = v.deepCopy();
		d.add("channelUserCode", u.get("channelUserCode"));
		return ok(d);
	}
}
