package server;

// Stand-in backend: home banners, news (dynamics), houses and their comments/collections (api.md §3, §4, §5).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Predicate;

import static server.StubServer.*;

final class Houses {

	/** Seed extras kept inside a house row, not part of HouseEntity. */
	private static final String[] EXTRAS = {"preferential", "developer", "pictures", "mainBrands", "newBrands", "dynamics",
			"questions", "recommendBrands", "buildings", "isHot"};
	private static final String[] PICTURES = {"videoDefaultImages", "videoUrls", "panorama360Urls", "trafficMapUrls",
			"formatFigureUrls", "floorPlanUrls", "modelMapUrls", "realMapUrls", "renderingUrls", "openHousesUrls",
			"projectSiteUrls", "supportingMapUrls", "promotionalMaterialsUrls", "activityDiagramUrls"};
	private static final String[] SCORES = {"priceScore", "areaScore", "trafficScore", "supportingScore", "policyScore", "competeScore"};

	static void register() {
		on("banner/homeBanners.do", r -> ok(sorted(rows("banners", b -> num(b.get("type")) == 0), "sort", false)));
		on("banner/list.do", r -> page(r, sorted(rows("banners", b -> num(b.get("type")) == r.paramNum("type")), "sort", false)));
		on("dynamic/list.do", Houses::dynamics);
		on("dynamic/detail.do", Houses::dynamicDetail);
		on("dynamicCollection/save.do", Houses::collectDynamic);
		on("dynamicCollection/list.do", Houses::dynamicCollections);
		on("house/search.do", Houses::search);
		on("house/hotList.do", Houses::hot);
		on("houseCategory/typeCategorys.do", r -> ok(sorted(table("typeCategories"), "sort", false)));
		on("house/houseDetail.do", Houses::detail);
		on("house/images.do", Houses::images);
		on("house/buildingImages.do", Houses::buildings);
		on("house/floorImages.do", Houses::floors);
		on("houseComment/comments.do", Houses::comments);
		on("user/houseComment/addComment.do", Houses::addComment);
		on("user/house/commentLike.do", Houses::likeComment);
		on("user/house/collection.do", Houses::collect);
		on("user/house/deleteCollection.do", Houses::uncollect);
		on("userCollection/houseCollection.do", Houses::collections);
	}

	static List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject row : table(table))
			if (filter.test(row))
				rows.add(row);
		return rows;
	}

	static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean descending) {
		List<JsonObject> list = new ArrayList<>(rows);
		Comparator<JsonObject> c = Comparator.comparingLong(o -> num(o.get(key)));
		if (descending)
			Collections.reverse(list); // the later stored first among equal keys
		list.sort(descending ? c.reversed() : c);
		return list;
	}

	private static boolean mine(String table, long userId, String key, long id) {
		for (JsonObject row : table(table))
			if (num(row.get("userId")) == userId && num(row.get(key)) == id)
				return true;
		return false;
	}

	private static JsonObject link(long userId, String key, long id) {
		JsonObject o = new JsonObject();
		o.addProperty("userId", userId);
		o.addProperty(key, id);
		o.addProperty("addTime", now());
		return o;
	}

	// ---- dynamics ----

	private static JsonObject dynamicView(JsonObject d, long userId) {
		JsonObject v = d.deepCopy();
		v.remove("content");
		v.addProperty("isCollection", userId != 0 && mine("dynamicCollections", userId, "dynamicId", num(d.get("dynamicId"))) ? 1 : 0);
		return v;
	}

	private static JsonObject dynamics(Req r) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject d : sorted(rows("dynamics", d -> num(d.get("dynamicCategoryId")) == r.paramNum("dynamicCategoryId")), "addTime", true))
			list.add(dynamicView(d, r.userId()));
		return page(r, list);
	}

	private static JsonObject dynamicDetail(Req r) {
		JsonObject d = find("dynamics", "dynamicId", r.num("dynamicId"));
		return d == null ? fail(0, "资讯不存在") : ok(dynamicView(d, r.userId()));
	}

	private static JsonObject collectDynamic(Req r) {
		long userId = r.userId(), id = r.num("dynamicId");
		if (userId == 0)
			return needLogin();
		if (find("dynamics", "dynamicId", id) == null)
			return fail(0, "资讯不存在");
		List<JsonObject> links = table("dynamicCollections");
		links.removeIf(c -> num(c.get("userId")) == userId && num(c.get("dynamicId")) == id);
		if (r.num("isCollection") != 1)
			return ok("取消收藏成功", null);
		links.add(link(userId, "dynamicId", id));
		return ok("收藏成功", null);
	}

	private static JsonObject dynamicCollections(Req r) {
		long userId = r.userId();
		if (userId == 0)
			return needLoginList();
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject c : sorted(rows("dynamicCollections", c -> num(c.get("userId")) == userId), "addTime", true))
			list.add(dynamicView(find("dynamics", "dynamicId", num(c.get("dynamicId"))), userId));
		return ok(list);
	}

	// ---- houses ----

	/** A house row as HouseEntity: without the seed extras, with the counts from filings and the user's flags. */
	static JsonObject view(JsonObject h, Req r) {
		JsonObject v = h.deepCopy();
		for (String key : EXTRAS)
			v.remove(key);
		long houseId = num(h.get("houseId")), userId = r == null ? 0 : r.userId();
		Set<Long> managers = new HashSet<>();
		int filings = 0, deals = 0, myFilings = 0;
		for (JsonObject f : table("filings"))
			if (num(f.get("projectId")) == houseId) {
				filings++;
				managers.add(num(f.get("userId")));
				deals += num(f.get("status")) >= 12 ? 1 : 0;
				myFilings += userId != 0 && num(f.get("userId")) == userId ? 1 : 0;
			}
		v.addProperty("intentionClientCount", filings);
		v.addProperty("cooperationManagerCount", managers.size());
		v.addProperty("recentlyDealCount", deals);
		v.addProperty("myFilingGuestCount", myFilings);
		v.addProperty("isCollectioned", userId != 0 && mine("houseCollections", userId, "houseId", houseId) ? 1 : 0);
		return v;
	}

	private static List<JsonObject> views(List<JsonObject> houses, Req r) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject h : houses)
			list.add(view(h, r));
		return list;
	}

	private static JsonObject search(Req r) {
		long type = r.paramNum("typeCategoryId"), status = r.paramNum("merchantsStatus"), region = r.paramNum("regionId");
		return page(r, views(sorted(rows("houses", h -> num(h.get("rentStatus")) == 1
				&& (type == 0 || num(h.get("typeCategoryId")) == type)
				&& (status == 0 || num(h.get("merchantsStatus")) == status)
				&& (region == 0 || num(h.get("regionId")) == region || parentRegion(num(h.get("regionId"))) == region)),
				"houseId", true), r));
	}

	private static long parentRegion(long regionId) {
		JsonObject region = find("regions", "regionId", regionId);
		return region == null ? 0 : num(region.get("parentId"));
	}

	private static JsonObject hot(Req r) {
		String status = r.paramNum("activityCategoryId") == 1 ? "buyStatus" : "rentStatus";
		return page(r, views(rows("houses", h -> num(h.get("isHot")) == 1 && num(h.get(status)) == 1), r));
	}

	private static JsonElement extra(JsonObject h, String key) {
		return h.has(key) ? h.get(key).deepCopy() : new JsonArray();
	}

	private static JsonObject detail(Req r) {
		JsonObject h = find("houses", "houseId", r.num("houseId"));
		if (h == null)
			return fail(0, "项目不存在");
		long houseId = num(h.get("houseId"));
		JsonObject data = new JsonObject();
		data.add("house", view(h, r));
		data.add("housePreferential", h.has("preferential") ? h.get("preferential") : null);
		data.add("dynamicList", extra(h, "dynamics"));
		data.add("questions", extra(h, "questions"));
		data.add("mainBrandList", extra(h, "mainBrands"));
		data.add("newBrandList", extra(h, "newBrands"));
		JsonObject dto = scores(houseId);
		dto.remove("total");
		dto.remove("topTotal");
		data.add("houseCommentDTO", dto);
		data.add("recommendRentList", GSON.toJsonTree(views(rows("houses",
				o -> num(o.get("rentStatus")) == 1 && num(o.get("houseId")) != houseId), r)));
		data.add("recommendBrandList", extra(h, "recommendBrands"));
		data.add("houseDeveloper", h.has("developer") ? h.get("developer") : new JsonObject());
		return ok(data);
	}

	private static JsonObject images(Req r) {
		JsonObject h = find("houses", "houseId", r.num("houseId"));
		if (h == null)
			return fail(0, "项目不存在");
		JsonObject pictures = h.has("pictures") ? h.getAsJsonObject("pictures") : new JsonObject(), data = new JsonObject();
		for (String key : PICTURES)
			data.add(key, pictures.has(key) ? pictures.get(key) : new JsonArray());
		return ok(data);
	}

	private static JsonObject buildings(Req r) {
		JsonObject h = find("houses", "houseId", r.num("houseId"));
		List<JsonObject> list = new ArrayList<>();
		if (h != null && h.has("buildings"))
			for (JsonElement b : h.getAsJsonArray("buildings")) {
				JsonObject v = b.getAsJsonObject().deepCopy();
				v.remove("floors");
				v.add("houseId", h.get("houseId"));
				list.add(v);
			}
		return ok(list);
	}

	private static JsonObject floors(Req r) {
		for (JsonObject h : table("houses"))
			if (h.has("buildings"))
				for (JsonElement b : h.getAsJsonArray("buildings"))
					if (num(b.getAsJsonObject().get("buildingId")) == r.num("buildingId")) {
						List<JsonObject> floors = new ArrayList<>();
						for (JsonElement f : b.getAsJsonObject().getAsJsonArray("floors"))
							floors.add(f.getAsJsonObject());
						return ok(sorted(floors, "sort", false));
					}
		return ok(new JsonArray());
	}

	// ---- comments ----

	/** Averages over the house's comments (0 when none), counts and the comments, newest first. */
	private static JsonObject scores(long houseId) {
		List<JsonObject> comments = sorted(rows("houseComments", c -> num(c.get("houseId")) == houseId), "addTime", true);
		JsonObject dto = new JsonObject();
		JsonArray list = new JsonArray();
		double avg = 0;
		int top = 0;
		for (JsonObject c : comments) {
			JsonObject v = c.deepCopy();
			JsonObject u = find("users", "userId", num(c.get("userId")));
			v.addProperty("icon", u == null ? config("defaultIcon") : str(u.get("icon")));
			v.addProperty("realName", u == null ? "" : str(u.get("realName")));
			list.add(v);
			avg += c.get("avgScore").getAsDouble();
			top += num(c.get("isTop")) == 1 ? 1 : 0;
		}
		dto.addProperty("avgScore", round(comments.isEmpty() ? 0 : avg / comments.size()));
		for (String key : SCORES) {
			double sum = 0;
			for (JsonObject c : comments)
				sum += c.get(key).getAsDouble();
			dto.addProperty(key, round(comments.isEmpty() ? 0 : sum / comments.size()));
		}
		dto.addProperty("total", comments.size());
		dto.addProperty("topTotal", top);
		dto.add("commentList", list);
		return dto;
	}

	private static double round(double d) {
		return Math.round(d * 10) / 10.0;
	}

	private static JsonObject comments(Req r) {
		return ok(scores(r.num("houseId")));
	}

	private static JsonObject addComment(Req r) {
		if (r.user() == null)
			return needLogin();
		if (find("houses", "houseId", r.num("houseId")) == null)
			return fail(0, "项目不存在");
		JsonObject c = new JsonObject();
		c.addProperty("commentId", nextId("houseComments", "commentId"));
		c.addProperty("houseId", r.num("houseId"));
		c.addProperty("userId", r.userId());
		c.addProperty("description", r.str("description"));
		double sum = 0;
		for (String key : SCORES) {
			double score = r.has(key) ? r.body.get(key).getAsDouble() : 0;
			c.addProperty(key, score);
			sum += score;
		}
		c.addProperty("avgScore", round(sum / SCORES.length));
		for (String key : new String[]{"likeTotal", "treadTotal", "replyTotal", "isTop", "isSystemUser"})
			c.addProperty(key, 0);
		c.addProperty("addTime", now());
		table("houseComments").add(c);
		return ok("点评成功", null);
	}

	private static JsonObject likeComment(Req r) {
		long userId = r.userId(), id = r.num("commentId");
		if (userId == 0)
			return needLogin();
		JsonObject c = find("houseComments", "commentId", id);
		if (c == null)
			return fail(0, "点评不存在");
		if (mine("commentLikes", userId, "commentId", id))
			return fail(0, "您已经赞过");
		table("commentLikes").add(link(userId, "commentId", id));
		c.addProperty("likeTotal", num(c.get("likeTotal")) + 1);
		return ok("点赞成功", null);
	}

	// ---- collections ----

	private static JsonObject collect(Req r) {
		long userId = r.userId(), id = r.num("houseId");
		if (userId == 0)
			return needLogin();
		if (find("houses", "houseId", id) == null)
			return fail(0, "项目不存在");
		if (!mine("houseCollections", userId, "houseId", id)) {
			JsonObject c = link(userId, "houseId", id);
			c.addProperty("activityCategoryId", r.num("activityCategoryId"));
			table("houseCollections").add(c);
		}
		return ok("收藏成功", null);
	}

	private static JsonObject uncollect(Req r) {
		long userId = r.userId(), id = r.num("houseId");
		if (userId == 0)
			return needLogin();
		table("houseCollections").removeIf(c -> num(c.get("userId")) == userId && num(c.get("houseId")) == id);
		return ok("取消收藏成功", null);
	}

	private static JsonObject collections(Req r) {
		long userId = r.userId();
		if (userId == 0)
			return needLoginList();
		List<JsonObject> houses = new ArrayList<>();
		for (JsonObject c : sorted(rows("houseCollections", c -> num(c.get("userId")) == userId), "addTime", true))
			houses.add(find("houses", "houseId", num(c.get("houseId"))));
		return ok(views(houses, r));
	}
}
