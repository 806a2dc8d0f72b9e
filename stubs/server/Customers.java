package server;

// Stand-in backend, part: customers (guests), their filings (报备) and commissions (api.md §6).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StubServer.*;

final class Customers {
	/** Labels of the add-customer form's buttons (guestTypeId 1–3, guestLevelId 1–4). */
	static final String[] GUEST_TYPES = {"", "品牌商", "代理商", "个人"};
	static final String[] GUEST_LEVELS = {"", "A级", "B级", "C级", "D级"};

	static void register() {
		on("channelGuest/search.do", Customers::search);
		on("channelGuest/add.do", r -> add(r, false));
		on("channelGuestFiling/addByNewGuest.do", r -> add(r, true));
		on("channelGuestFiling/addByGuestIdsAndProjectId.do", Customers::addFilings);
		on("channelGuest/bigDetail.do", Customers::detail);
		on("channelGuestFiling/addShowingsApply.do", Customers::applyShowing);
		on("channelGuestFiling/addComment.do", Customers::comment);
		on("channelGuestFiling/count/myCommission.do", r -> commissionCount(r, false));
		on("channelGuestFiling/myCommissioinList.do", r -> commissionList(r, false));
		on("channelGuestFiling/count/myPublicCommission.do", r -> commissionCount(r, true));
		on("channelGuestFiling/myPublicCommissioinList.do", r -> commissionList(r, true));
		on("channelGuest/mySubChannelUser.do", Customers::subChannelUsers);
	}

	static JsonObject search(Req r) {
		if (r.user() == null)
			return needLoginList();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject g : table("guests"))
			if (num(g.get("userId")) == r.userId()) {
				JsonObject c = guestView(g);
				JsonArray names = new JsonArray();
				c.addProperty("lastLogTime", num(g.get("addTime")));
				c.addProperty("lastLogContent", "新增客户");
				for (JsonObject f : filingsOf(g)) {
					names.add(projectName(f));
					for (JsonElement l : f.getAsJsonArray("logList"))
						if (num(l.getAsJsonObject().get("addTime")) >= num(c.get("lastLogTime"))) {
							c.add("lastLogTime", l.getAsJsonObject().get("addTime"));
							c.add("lastLogContent", l.getAsJsonObject().get("content"));
						}
				}
				c.add("historyFilingProjectNameList", names);
				rows.add(0, c);
			}
		return ok(rows);
	}

	static JsonObject add(Req r, boolean withProject) {
		JsonObject u = r.user();
		if (u == null)
			return needLogin();
		if (num(u.get("channelRentValidateStatus")) != 1)
			return fail(0, "团租未认证");
		JsonObject house = find("houses", "houseId", r.num("projectId"));
		if (withProject && house == null)
			return fail(0, "项目不存在");
		JsonObject g = new JsonObject();
		g.addProperty("guestId", nextId("guests", "guestId"));
		g.addProperty("userId", r.userId());
		for (String k : new String[] {"realName", "phone", "brandName", "area"})
			g.addProperty(k, r.has(k) ? r.str(k) : "");
		for (String k : new String[] {"gender", "guestTypeId", "guestLevelId", "postId", "type"})
			g.addProperty(k, r.num(k));
		g.add("industryCategoryIds", r.body.has("industryCategoryIdList") && r.body.get("industryCategoryIdList").isJsonArray()
				? r.body.get("industryCategoryIdList") : new JsonArray());
		g.addProperty("addTime", now());
		table("guests").add(g);
		if (!withProject)
			return ok("添加成功", null);
		newFiling(g, house);
		return ok("报备成功", null);
	}

	static JsonObject addFilings(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject house = find("houses", "houseId", r.num("projectId"));
		if (house == null)
			return fail(0, "项目不存在");
		int added = 0;
		if (r.body.has("guestIds") && r.body.get("guestIds").isJsonArray())
			for (JsonElement id : r.body.getAsJsonArray("guestIds")) {
				JsonObject g = find("guests", "guestId", num(id));
				if (g == null || num(g.get("userId")) != r.userId())
					continue;
				boolean filed = false;
				for (JsonObject f : filingsOf(g))
					filed |= num(f.get("projectId")) == r.num("projectId");
				if (!filed) {
					newFiling(g, house);
					added++;
				}
			}
		return added == 0 ? fail(0, "客户已报备过该项目") : ok("报备成功", null);
	}

	/** A filing of guest g to house; accepted at once (status 1), so that a showing can be applied for. */
	static void newFiling(JsonObject g, JsonObject house) {
		JsonObject f = new JsonObject();
		f.addProperty("filingId", nextId("filings", "filingId"));
		f.add("guestId", g.get("guestId"));
		f.add("userId", g.get("userId"));
		f.add("projectId", house.get("houseId"));
		f.addProperty("status", 1);
		f.addProperty("addTime", now());
		f.add("logList", new JsonArray());
		table("filings").add(f);
		log(f, "报备成功");
	}

	static void log(JsonObject filing, String content) {
		JsonObject l = new JsonObject();
		l.addProperty("content", content);
		l.addProperty("addTime", now());
		filing.getAsJsonArray("logList").add(l);
	}

	/** A guest as the app reads it (CostomerEntity / GuestEntity), with the names of its picked ids. */
	static JsonObject guestView(JsonObject g) {
		JsonObject v = g.deepCopy();
		int type = (int) num(g.get("guestTypeId")), level = (int) num(g.get("guestLevelId"));
		v.addProperty("guestTypeName", type > 0 && type < GUEST_TYPES.length ? GUEST_TYPES[type] : "");
		v.addProperty("guestLevelName", level > 0 && level < GUEST_LEVELS.length ? GUEST_LEVELS[level] : "");
		JsonObject post = find("posts", "postCategoryId", num(g.get("postId")));
		v.addProperty("postName", post == null ? "" : str(post.get("categoryName")));
		List<String> names = new ArrayList<>();
		if (g.has("industryCategoryIds"))
			for (JsonElement id : g.getAsJsonArray("industryCategoryIds")) {
				JsonObject ind = find("industries", "industryCategoryId", num(id));
				if (ind != null)
					names.add(str(ind.get("categoryName")));
			}
		v.addProperty("industryCategoryName", String.join(",", names));
		return v;
	}

	static String projectName(JsonObject filing) {
		JsonObject h = find("houses", "houseId", num(filing.get("projectId")));
		return h == null ? "" : str(h.get("houseName"));
	}

	static List<JsonObject> filingsOf(JsonObject guest) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject f : table("filings"))
			if (num(f.get("guestId")) == num(guest.get("guestId")))
				list.add(0, f);
		list.sort(Comparator.comparingLong((JsonObject f) -> num(f.get("addTime"))).reversed());
		return list;
	}

	static JsonObject detail(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject g = find("guests", "guestId", r.num("guestId"));
		if (g == null || num(g.get("userId")) != r.userId())
			return fail(0, "客户不存在");
		JsonArray projects = new JsonArray();
		for (JsonObject f : filingsOf(g)) {
			JsonObject p = f.deepCopy();
			p.addProperty("projectName", projectName(f));
			projects.add(p);
		}
		JsonObject d = new JsonObject();
		d.add("guest", guestView(g));
		d.add("projectList", projects);
		return ok(d);
	}

	/** The session user's filing named by the request's filingId, or null. */
	static JsonObject myFiling(Req r) {
		JsonObject f = find("filings", "filingId", r.num("filingId"));
		return f == null || num(f.get("userId")) != r.userId() ? null : f;
	}

	static JsonObject applyShowing(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject f = myFiling(r);
		if (f == null)
			return fail(0, "报备不存在");
		long status = num(f.get("status"));
		if (status != 1 && status != 3)
			return fail(0, "当前状态不能申请带看");
		f.addProperty("status", 2);
		log(f, "申请带看");
		return ok("申请成功", null);
	}

	static JsonObject comment(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject f = myFiling(r);
		if (f == null)
			return fail(0, "报备不存在");
		if (num(f.get("status")) != 13)
			return fail(0, "结佣后才能评价");
		for (String k : new String[] {"description", "platformQuality", "commissionRatePaid", "serviceAttitude"})
			f.add(k, r.body.get(k));
		f.addProperty("status", 14);
		log(f, "已评价");
		return ok("评价成功", null);
	}

	/** Filings that earn the session user a commission: own ones, or (public) those of its sub-channel users. */
	static List<JsonObject> earning(Req r, boolean pub) {
		List<Long> owners = new ArrayList<>();
		if (!pub)
			owners.add(r.userId());
		else
			for (JsonObject u : subUsers(r.user()))
				owners.add(num(u.get("userId")));
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject f : table("filings"))
			if (owners.contains(num(f.get("userId"))) && num(f.get("status")) >= 12)
				list.add(0, f);
		return list;
	}

	static BigDecimal amount(JsonObject f, boolean pub) {
		String s = str(f.get(pub ? "publicCommission" : "commission"));
		return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
	}

	static JsonObject commissionCount(Req r, boolean pub) {
		if (r.user() == null)
			return needLogin();
		BigDecimal unpaid = BigDecimal.ZERO, paid = BigDecimal.ZERO;
		for (JsonObject f : earning(r, pub))
			if (num(f.get("status")) == 12)
				unpaid = unpaid.add(amount(f, pub));
			else
				paid = paid.add(amount(f, pub));
		JsonObject d = new JsonObject();
		d.addProperty("unpaidCommission", unpaid.toPlainString());
		d.addProperty("paidCommission", paid.toPlainString());
		return ok(d);
	}

	static JsonObject commissionList(Req r, boolean pub) {
		if (r.user() == null)
			return needLoginList();
		boolean paid = r.paramNum("type") == 1;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject f : earning(r, pub)) {
			if ((num(f.get("status")) >= 13) != paid)
				continue;
			JsonObject g = find("guests", "guestId", num(f.get("guestId")));
			JsonObject c = new JsonObject();
			for (String k : new String[] {"filingId", "projectId", "signTime", "payCommissionTime", "publicCommission"})
				c.add(k, f.get(k));
			c.addProperty("projectName", projectName(f));
			c.addProperty("commission", amount(f, pub).toPlainString());
			c.add("realName", g == null ? null : g.get("realName"));
			c.add("phone", g == null ? null : g.get("phone"));
			rows.add(c);
		}
		return page(r, rows);
	}

	/** Users registered through the share link of user u (their parent channel code is u's code). */
	static List<JsonObject> subUsers(JsonObject u) {
		List<JsonObject> list = new ArrayList<>();
		String code = str(u.get("channelUserCode"));
		for (JsonObject s : table("users"))
			if (code != null && code.equals(str(s.get("channelParentUserCode"))))
				list.add(s);
		return list;
	}

	static JsonObject subChannelUsers(Req r) {
		if (r.user() == null)
			return needLoginList();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject s : subUsers(r.user())) {
			JsonObject c = new JsonObject();
			c.add("id", s.get("userId"));
			c.add("realName", s.get("realName"));
			c.add("phone", s.get("phone"));
			rows.add(c);
		}
		return ok(rows);
	}
}
