package server;

// Stand-in backend, part: forums, activities, house showings (看房团) and their sign-ups (api.md §9).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StubServer.*;

final class Events {
	static void register() {
		on("activity/bigList.do", Events::bigList);
		on("activity/list.do", Events::rentActivities);
		on("houseShowings/search.do", r -> page(r, newest(showingViews(r), "showingsEndtime")));
		on("house/showings.do", Events::showing);
		on("dforums/detail.do", Events::forum);
		on("activity/detail.do", Events::activity);
		on("dforums/addSignup.do", Events::forumSignup);
		on("user/activity/signup.do", Events::activitySignup);
		on("user/house/apply.do", Events::showingApply);
		on("userReserve/bigList.do", Events::mySignups);
	}

	static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
		rows.sort(Comparator.comparingLong((JsonObject o) -> num(o.get(timeKey))).reversed());
		return rows;
	}

	static String guestNames(JsonElement guests) {
		List<String> names = new ArrayList<>();
		if (guests != null && guests.isJsonArray())
			for (JsonElement g : guests.getAsJsonArray())
				names.add(str(g.getAsJsonObject().get("guestsName")));
		return String.join("、", names);
	}

	/** A summary row (ActivitySimpleEntity): type 1 house showing, 2 activity, 3 forum. */
	static JsonObject simple(int type, JsonElement id, JsonElement title, JsonElement image, JsonElement address,
			JsonElement time, JsonElement custom, String guests) {
		JsonObject s = new JsonObject();
		s.add("id", id);
		s.addProperty("type", type);
		s.add("title", title);
		s.add("defaultImage", image);
		s.add("address", address);
		s.add("time", time);
		s.add("custom", custom);
		s.addProperty("guests", guests);
		return s;
	}

	static JsonObject simpleForum(JsonObject f) {
		return simple(3, f.get("forumsId"), f.get("title"), f.get("icon"), f.get("forumsAddress"), f.get("forumsTime"),
				f.get("summary"), guestNames(f.get("guestsList")));
	}

	static JsonObject simpleActivity(JsonObject a) {
		return simple(2, a.get("activityId"), a.get("title"), a.get("activityImage"), a.get("activityAddress"),
				a.get("activityTime"), a.get("description"), guestNames(a.get("guests")));
	}

	static JsonObject simpleShowing(JsonObject s) {
		return simple(1, s.get("houseShowingsId"), s.get("showingsTitle"), s.getAsJsonObject("house").get("defaultImage"),
				s.get("showingsErea"), s.get("showingsEndtime"), s.get("perferentialContent"), "");
	}

	static JsonObject bigList(Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject f : table("forums"))
			rows.add(simpleForum(f));
		for (JsonObject a : table("activities"))
			rows.add(simpleActivity(a));
		int notShowings = rows.size();
		for (JsonObject s : showingViews(r))
			rows.add(simpleShowing(s));
		return envelope(1, "操作成功", GSON.toJsonTree(newest(rows, "time")), notShowings);
	}

	static JsonObject rentActivities(Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject a : table("activities")) {
			JsonObject v = new JsonObject();
			for (String k : new String[] {"activityId", "activityImage", "title", "activityTime"})
				v.add(k, a.get(k));
			v.add("activityDetail", a.get("description"));
			v.addProperty("activityObject", guestNames(a.get("guests")));
			rows.add(v);
		}
		return page(r, newest(rows, "activityTime"));
	}

	/** Sign-ups of the given table by user. */
	static List<JsonObject> signups(String table, String idKey, long id, long userId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject s : table(table))
			if ((id == 0 || num(s.get(idKey)) == id) && (userId == 0 || num(s.get("userId")) == userId))
				list.add(s);
		return list;
	}

	static JsonObject showingView(Req r, JsonObject s) {
		JsonObject v = s.deepCopy();
		JsonObject house = find("houses", "houseId", num(s.get("houseId")));
		v.add("house", house == null ? new JsonObject() : Houses.view(house, r));
		v.addProperty("isApply", r.user() != null
				&& !signups("showingApplies", "houseShowingsId", num(s.get("houseShowingsId")), r.userId()).isEmpty() ? 1 : 0);
		return v;
	}

	static List<JsonObject> showingViews(Req r) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject s : table("houseShowings"))
			list.add(showingView(r, s));
		return list;
	}

	static JsonObject showing(Req r) {
		JsonObject s = find("houseShowings", "houseShowingsId", r.num("houseShowingsId"));
		return s == null ? fail(0, "看房团不存在") : ok(showingView(r, s));
	}

	static JsonObject forum(Req r) {
		JsonObject f = find("forums", "forumsId", r.num("forumsId"));
		if (f == null)
			return fail(0, "论坛不存在");
		JsonObject v = f.deepCopy();
		v.add("activityAddress", f.get("forumsAddress"));
		v.addProperty("isSignuped", r.user() != null && !signups("forumSignups", "forumsId", r.num("forumsId"), r.userId()).isEmpty() ? 1 : 0);
		return ok(v);
	}

	static JsonObject activity(Req r) {
		JsonObject a = find("activities", "activityId", r.num("activityId"));
		if (a == null)
			return fail(0, "活动不存在");
		JsonObject v = a.deepCopy();
		v.addProperty("isSignuped", r.user() != null && !signups("activitySignups", "activityId", r.num("activityId"), r.userId()).isEmpty() ? 1 : 0);
		return ok(v);
	}

	/** The sign-up row of a request: who, how many, the picked types. */
	static JsonObject signup(Req r, String table, String idKey, JsonObject event) {
		JsonObject s = new JsonObject();
		s.addProperty("signupId", nextId(table, "signupId"));
		s.add(idKey, event.get(idKey));
		s.addProperty("userId", r.userId());
		for (String k : new String[] {"realName", "phone", "brandName", "code"})
			s.add(k, r.body.get(k));
		s.addProperty("peopleQty", r.num("peopleQty"));
		s.addProperty("preferentialCategoryId1", r.num("preferentialCategoryId1"));
		s.addProperty("preferentialCategoryId2", r.num("preferentialCategoryId2"));
		s.addProperty("addTime", now());
		s.addProperty("status", 1);
		table(table).add(s);
		return s;
	}

	static JsonObject forumSignup(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject f = find("forums", "forumsId", r.num("forumsId"));
		if (f == null)
			return fail(0, "论坛不存在");
		if (!signups("forumSignups", "forumsId", r.num("forumsId"), r.userId()).isEmpty())
			return fail(0, "您已报名");
		if (checkCode(r, "forumSignup", r.str("phone"), r.str("code")) == null)
			return fail(0, "验证码错误");
		JsonObject s = signup(r, "forumSignups", "forumsId", f);
		f.addProperty("signupAmount", num(f.get("signupAmount")) + 1);
		return ok("报名成功", s);
	}

	static JsonObject activitySignup(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject a = find("activities", "activityId", r.num("activityId"));
		if (a == null)
			return fail(0, "活动不存在");
		if (!signups("activitySignups", "activityId", r.num("activityId"), r.userId()).isEmpty())
			return fail(0, "您已报名");
		if (checkCode(r, "showings", r.str("phone"), r.str("code")) == null)
			return fail(0, "验证码错误");
		signup(r, "activitySignups", "activityId", a);
		a.addProperty("signupAmount", num(a.get("signupAmount")) + 1);
		return ok("报名成功", null);
	}

	static JsonObject showingApply(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject s = find("houseShowings", "houseShowingsId", r.num("houseShowingsId"));
		if (s == null)
			return fail(0, "看房团不存在");
		if (!signups("showingApplies", "houseShowingsId", r.num("houseShowingsId"), r.userId()).isEmpty())
			return fail(0, "您已报名");
		if (checkCode(r, "showings", r.str("phone"), r.str("code")) == null)
			return fail(0, "验证码错误");
		signup(r, "showingApplies", "houseShowingsId", s);
		s.addProperty("applyPeopleQty", num(s.get("applyPeopleQty")) + r.num("peopleQty"));
		return ok("报名成功", null);
	}

	/** The events the session user signed up to, latest sign-up first. */
	static JsonObject mySignups(Req r) {
		if (r.user() == null)
			return needLoginList();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject s : signups("forumSignups", null, 0, r.userId()))
			add(rows, s, simpleForum(find("forums", "forumsId", num(s.get("forumsId")))));
		for (JsonObject s : signups("activitySignups", null, 0, r.userId()))
			add(rows, s, simpleActivity(find("activities", "activityId", num(s.get("activityId")))));
		for (JsonObject s : signups("showingApplies", null, 0, r.userId()))
			add(rows, s, simpleShowing(showingView(r, find("houseShowings", "houseShowingsId", num(s.get("houseShowingsId"))))));
		newest(rows, "signupTime").forEach(o -> o.remove("signupTime"));
		return ok(rows);
	}

	static void add(List<JsonObject> rows, JsonObject signup, JsonObject simple) {
		simple.add("signupTime", signup.get("addTime"));
		rows.add(simple);
	}
}
