package server;

// Stand-in backend, part: questions and answers (问答, api.md §8).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.*;

final class QA {
	static void register() {
		on("questions/list.do", QA::list);
		on("questions/detail.do", QA::detail);
		on("questions/add.do", QA::add);
		on("questionsSystemTag/list.do", QA::tags);
		on("questionsAnswer/addAnswer.do", QA::addAnswer);
		on("questionsAnswer/addLikeOrTread.do", QA::vote);
		on("questionsAnswer/changeToGoodsAnswer.do", QA::adopt);
		on("questions/addReport.do", QA::report);
		on("questionsUser/myNewAnswerQty.do", QA::newAnswerQty);
		on("questionsUser/userCount.do", QA::userCount);
		on("questionsUser/myQuestions.do", r -> r.user() == null ? needLoginList() : page(r, copies(mine(r))));
		on("questionsUser/myAnswers.do", QA::myAnswers);
		on("questions/withoutCurrentUserQuestionsList.do", r -> r.user() == null ? needLoginList() : page(r, copies(waiting(r))));
	}

	/** Questions, newest first. */
	static List<JsonObject> questions() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject q : table("questions"))
			list.add(0, q);
		return list;
	}

	static List<JsonObject> copies(List<JsonObject> rows) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : rows)
			list.add(o.deepCopy());
		return list;
	}

	static boolean hasTag(JsonObject q, String text) {
		if (q.has("tagList") && q.get("tagList").isJsonArray())
			for (JsonElement t : q.getAsJsonArray("tagList"))
				if (str(t).contains(text))
					return true;
		return false;
	}

	static JsonObject list(Req r) {
		String keyword = r.param("keyword");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject q : questions())
			if (keyword == null || keyword.isEmpty() || str(q.get("content")).contains(keyword) || hasTag(q, keyword))
				rows.add(q.deepCopy());
		return page(r, rows);
	}

	static List<JsonObject> answersOf(long questionsId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject a : table("answers"))
			if (num(a.get("questionsId")) == questionsId)
				list.add(a);
		return list;
	}

	static JsonObject vote(long userId, long answerId) {
		for (JsonObject v : table("answerVotes"))
			if (num(v.get("userId")) == userId && num(v.get("answerId")) == answerId)
				return v;
		return null;
	}

	static JsonObject detail(Req r) {
		JsonObject q = find("questions", "questionsId", r.num("questionsId"));
		if (q == null)
			return fail(0, "问题不存在");
		if (r.user() != null && num(q.get("userId")) == r.userId())
			q.addProperty("newAnswerQty", 0);
		List<JsonObject> answers = new ArrayList<>();
		for (JsonObject a : answersOf(num(q.get("questionsId")))) {
			JsonObject v = vote(r.userId(), num(a.get("answerId")));
			JsonObject c = a.deepCopy();
			c.add("likeOrTread", v == null ? null : v.get("type"));
			answers.add(num(a.get("isGoodsAnswer")) == 1 ? 0 : answers.size(), c);
		}
		JsonArray related = new JsonArray();
		for (JsonObject o : questions())
			if (o != q && related.size() < 5 && shareTag(q, o))
				related.add(o.deepCopy());
		JsonObject d = new JsonObject();
		d.add("questions", q.deepCopy());
		d.add("answerList", GSON.toJsonTree(answers));
		d.add("relatedQuestions", related);
		return ok(d);
	}

	static boolean shareTag(JsonObject q, JsonObject o) {
		if (q.has("tagList") && q.get("tagList").isJsonArray() && o.has("tagList") && o.get("tagList").isJsonArray())
			for (JsonElement t : q.getAsJsonArray("tagList"))
				if (o.getAsJsonArray("tagList").contains(t))
					return true;
		return false;
	}

	static JsonObject add(Req r) {
		JsonObject u = r.user();
		if (u == null)
			return needLogin();
		JsonObject q = new JsonObject();
		q.addProperty("questionsId", nextId("questions", "questionsId"));
		q.add("userId", u.get("userId"));
		q.add("author", u.get("realName"));
		q.add("authorIcon", u.get("icon"));
		q.addProperty("content", r.has("content") ? r.str("content") : "");
		q.add("tagList", r.body.has("tagList") && r.body.get("tagList").isJsonArray() ? r.body.get("tagList") : new JsonArray());
		q.addProperty("addTime", now());
		q.addProperty("totalAnswerQty", 0);
		q.addProperty("newAnswerQty", 0);
		q.addProperty("goodsAnswerId", 0);
		q.addProperty("goodsAnswerContent", "");
		q.addProperty("reportQty", 0);
		table("questions").add(q);
		return ok("提问成功", null);
	}

	static JsonObject tags(Req r) {
		String name = r.param("tagName");
		List<JsonElement> rows = new ArrayList<>();
		for (JsonObject t : Validation.sorted("tags"))
			if (name == null || str(t.get("tagName")).contains(name))
				rows.add(new JsonPrimitive(str(t.get("tagName"))));
		return page(r, rows);
	}

	static JsonObject addAnswer(Req r) {
		JsonObject u = r.user();
		if (u == null)
			return needLogin();
		JsonObject q = find("questions", "questionsId", r.num("questionsId"));
		if (q == null)
			return fail(0, "问题不存在");
		String content = r.str("answerContent");
		if (content == null || content.trim().isEmpty())
			return fail(0, "回答内容不能为空");
		JsonObject a = new JsonObject();
		a.addProperty("answerId", nextId("answers", "answerId"));
		a.add("questionsId", q.get("questionsId"));
		a.add("userId", u.get("userId"));
		a.add("author", u.get("realName"));
		a.add("authorIcon", u.get("icon"));
		a.addProperty("answerContent", content);
		a.addProperty("addTime", now());
		a.addProperty("likeQty", 0);
		a.addProperty("treadQty", 0);
		a.addProperty("isGoodsAnswer", 0);
		a.addProperty("reportQty", 0);
		table("answers").add(a);
		q.addProperty("totalAnswerQty", num(q.get("totalAnswerQty")) + 1);
		if (num(q.get("userId")) != r.userId())
			q.addProperty("newAnswerQty", num(q.get("newAnswerQty")) + 1);
		return ok("回复成功", null);
	}

	static JsonObject vote(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject a = find("answers", "answerId", r.num("answerId"));
		if (a == null)
			return fail(0, "回答不存在");
		if (vote(r.userId(), r.num("answerId")) != null)
			return fail(0, "您已经评价过");
		long type = r.num("type") == 1 ? 1 : 0;
		JsonObject v = new JsonObject();
		v.addProperty("userId", r.userId());
		v.add("answerId", a.get("answerId"));
		v.addProperty("type", type);
		table("answerVotes").add(v);
		String key = type == 1 ? "likeQty" : "treadQty";
		a.addProperty(key, num(a.get(key)) + 1);
		return ok(null);
	}

	static JsonObject adopt(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject a = find("answers", "answerId", r.num("answerId"));
		JsonObject q = a == null ? null : find("questions", "questionsId", num(a.get("questionsId")));
		if (q == null)
			return fail(0, "回答不存在");
		if (num(q.get("userId")) != r.userId())
			return fail(0, "只有提问者才能采纳");
		if (num(q.get("goodsAnswerId")) != 0)
			return fail(0, "该问题已采纳过回答");
		a.addProperty("isGoodsAnswer", 1);
		q.add("goodsAnswerId", a.get("answerId"));
		q.add("goodsAnswerContent", a.get("answerContent"));
		q.addProperty("goodsAnswerTime", now());
		q.add("goodsUserId", a.get("userId"));
		return ok("采纳成功", null);
	}

	static JsonObject report(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject a = find("answers", "answerId", r.num("objectId"));
		if (a == null || r.num("objectType") != 1)
			return fail(0, "举报对象不存在");
		for (JsonObject o : table("reports"))
			if (num(o.get("userId")) == r.userId() && num(o.get("objectType")) == 1 && num(o.get("objectId")) == r.num("objectId"))
				return fail(0, "您已举报过");
		JsonObject o = new JsonObject();
		o.addProperty("userId", r.userId());
		o.addProperty("objectType", 1);
		o.add("objectId", a.get("answerId"));
		o.addProperty("addTime", now());
		table("reports").add(o);
		a.addProperty("reportQty", num(a.get("reportQty")) + 1);
		return ok("举报成功", null);
	}

	static List<JsonObject> mine(Req r) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject q : questions())
			if (num(q.get("userId")) == r.userId())
				list.add(q);
		return list;
	}

	/** Questions of other users that the session user has not answered yet ("等我答"). */
	static List<JsonObject> waiting(Req r) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject q : questions())
			if (num(q.get("userId")) != r.userId() && lastAnswer(r.userId(), num(q.get("questionsId"))) == null)
				list.add(q);
		return list;
	}

	static JsonObject lastAnswer(long userId, long questionsId) {
		JsonObject last = null;
		for (JsonObject a : answersOf(questionsId))
			if (num(a.get("userId")) == userId)
				last = a;
		return last;
	}

	static JsonObject newAnswerQty(Req r) {
		if (r.user() == null)
			return needLogin();
		long n = 0;
		for (JsonObject q : mine(r))
			n += num(q.get("newAnswerQty"));
		JsonObject d = new JsonObject();
		d.addProperty("newAnswerQty", n);
		return ok(d);
	}

	static JsonObject userCount(Req r) {
		if (r.user() == null)
			return needLogin();
		int answers = 0, goods = 0;
		for (JsonObject a : table("answers"))
			if (num(a.get("userId")) == r.userId()) {
				answers++;
				goods += num(a.get("isGoodsAnswer")) == 1 ? 1 : 0;
			}
		JsonObject d = new JsonObject();
		d.addProperty("questionsQty", mine(r).size());
		d.addProperty("answerQty", answers);
		d.addProperty("totalQuestionsQty", waiting(r).size());
		d.addProperty("goodsAnswerQty", goods);
		return ok(d);
	}

	/** One row a question the session user answered, with its latest answer; by that answer, newest first. */
	static JsonObject myAnswers(Req r) {
		if (r.user() == null)
			return needLoginList();
		List<JsonObject> rows = new ArrayList<>();
		for (int i = table("answers").size() - 1; i >= 0; i--) {
			JsonObject a = table("answers").get(i);
			JsonObject q = find("questions", "questionsId", num(a.get("questionsId")));
			if (num(a.get("userId")) != r.userId() || q == null || lastAnswer(r.userId(), num(q.get("questionsId"))) != a)
				continue;
			JsonObject row = q.deepCopy();
			row.add("myLastOrBaseAnswer", a.deepCopy());
			rows.add(row);
		}
		return page(r, rows);
	}
}
