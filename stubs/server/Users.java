package server;

// Stand-in backend: users, account, session, regions/current city and SMS codes (api.md §1, §2, §10).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StubServer.*;

final class Users {

	static void register() {
		on("user/login.do", Users::login);
		on("user/register.do", Users::registerUser);
		on("user/detail.do", r -> r.user() == null ? needLogin() : ok(userView(r.user())));
		on("user/resetPassword.do", Users::resetPassword);
		on("user/modify_gender.do", r -> modify(r, "gender"));
		on("user/modify_industry_category_id.do", r -> modify(r, "industryCategoryId"));
		on("userFeedback/feedback.do", Users::feedback);
		on("houseRegion/list.do", r -> regions(r, "parentId", r.num("parentId")));
		on("houseRegion/hotList.do", r -> regions(r, "isHot", 1));
		on("region/saveCity.do", Users::saveCity);
		on("sms/sendVerificationCode.do", r -> byPhone(r.str("phone")) != null ? fail(0, "该手机号已注册") : code(r, "register"));
		on("sms/sendResetPasswordCode.do", r -> byPhone(r.str("phone")) == null ? fail(0, "该手机号未注册") : code(r, "reset"));
		on("sms/user/sendForumsSignupCode.do", r -> r.user() == null ? needLogin() : code(r, "forumSignup"));
		on("sms/sendHouseShowingsCode.do", r -> r.user() == null ? needLogin() : code(r, "showings"));
	}

	static JsonObject byPhone(String phone) {
		for (JsonObject u : table("users"))
			if (str(u.get("phone")).equals(phone))
				return u;
		return null;
	}

	private static JsonObject login(Req r) {
		JsonObject u = byPhone(r.str("userName"));
		if (u == null || !str(u.get("password")).equals(r.str("password")))
			return fail(0, "用户名或密码错误");
		if (r.has("extraPushId"))
			u.add("extraPushId", r.body.get("extraPushId"));
		r.login(u);
		return ok("登录成功", userView(u));
	}

	private static JsonObject registerUser(Req r) {
		String phone = r.str("userName");
		if (byPhone(phone) != null)
			return fail(0, "该手机号已注册");
		if (checkCode(r, "register", phone, r.str("code")) == null)
			return fail(0, "验证码错误");
		long id = nextId("users", "userId");
		JsonObject u = new JsonObject();
		u.addProperty("userId", id);
		u.addProperty("userName", phone);
		u.addProperty("phone", phone);
		u.addProperty("password", r.str("password"));
		u.addProperty("realName", phone);
		u.addProperty("icon", config("defaultIcon"));
		u.addProperty("gender", 1);
		for (String key : new String[]{"city", "email", "brand", "company", "bankCardNumber", "industryName", "channelParentUserCode"})
			u.addProperty(key, "");
		for (String key : new String[]{"cityId", "industryCategoryId", "postId", "channelRentValidateStatus", "channelParentType"})
			u.addProperty(key, 0);
		u.addProperty("channelRentManagerPhone", config("managerPhone"));
		u.addProperty("channelUserCode", "C" + (10000 + id));
		if (r.has("extraPushId"))
			u.add("extraPushId", r.body.get("extraPushId"));
		table("users").add(u);
		r.login(u);
		return ok("注册成功", userView(u));
	}

	private static JsonObject resetPassword(Req r) {
		String phone = checkCode(r, "reset", null, r.str("code"));
		JsonObject u = phone == null ? null : byPhone(phone);
		if (u == null)
			return fail(0, "验证码错误");
		u.addProperty("password", r.str("newPassword"));
		return ok("密码重置成功", null);
	}

	private static JsonObject modify(Req r, String key) {
		JsonObject u = r.user();
		if (u == null)
			return needLogin();
		u.addProperty(key, r.num(key));
		if (key.equals("industryCategoryId")) {
			JsonObject industry = find("industries", "industryCategoryId", r.num(key));
			u.addProperty("industryName", industry == null ? "" : str(industry.get("categoryName")));
		}
		return ok("修改成功", null);
	}

	private static JsonObject feedback(Req r) {
		if (r.user() == null)
			return needLogin();
		JsonObject f = new JsonObject();
		f.addProperty("userId", r.userId());
		f.addProperty("content", r.str("content"));
		f.addProperty("contact", r.str("contact"));
		f.addProperty("appVersion", r.str("appVersion"));
		f.addProperty("addTime", now());
		table("feedbacks").add(f);
		return ok("感谢您的反馈", null);
	}

	private static JsonObject regions(Req r, String key, long value) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject region : table("regions"))
			if (num(region.get(key)) == value) {
				JsonObject row = region.deepCopy();
				row.add("cities", new JsonArray());
				rows.add(row);
			}
		rows.sort(Comparator.comparingLong(o -> num(o.get("sort"))));
		return ok(rows);
	}

	private static JsonObject saveCity(Req r) {
		String name = r.str("regionName") == null ? "" : r.str("regionName");
		String bare = name.replaceFirst("[市省]$", "");
		JsonObject found = find("regions", "regionId", 1);
		for (JsonObject region : table("regions")) {
			String n = str(region.get("regionName"));
			if (n.equals(name)) {
				found = region;
				break;
			}
			if (n.replaceFirst("[市省]$", "").equals(bare) && !bare.isEmpty())
				found = region;
		}
		JsonObject data = new JsonObject();
		for (String key : new String[]{"regionId", "regionName", "parentId"})
			data.add(key, found.get(key));
		return ok(data);
	}

	private static JsonObject code(Req r, String purpose) {
		sendCode(r, purpose, r.str("phone"));
		return ok("验证码已发送", null);
	}
}
