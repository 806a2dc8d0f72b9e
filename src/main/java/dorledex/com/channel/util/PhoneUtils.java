/*
 * Checks text formats with precompiled regular expressions. All pattern checks go through one
 * helper that rejects null and trims before matching, so surrounding spaces never cause a failure.
 * Four mobile checks share the same pattern. The password and close-url checks use no pattern and
 * do not trim.
 */
package dorledex.com.channel.util;

import java.util.regex.Pattern;

/**
 * 手机号、固话、邮箱、身份证、密码等格式校验；null一律为不合法
 */
public final class PhoneUtils {

	/**
	 * The pattern needs eleven digits: a 1, then 3 to 9, then nine more. For example, 13812345678
	 * matches but 12812345678 does not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * The pattern needs a 0 plus two or three digits, an optional dash, then seven or eight
	 * digits; for example, 010-12345678 matches.
	 */
	private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * The pattern accepts 15 digits, or 17 digits followed by a digit or an X in either case; no
	 * checksum is computed.
	 */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	private PhoneUtils() {
	}

	private static boolean matches(Pattern pattern, String s) {
		return s != null && pattern.matcher(s.trim()).matches();
	}

	public static boolean isPhoneNumber(String phone) {
		return matches(MOBILE, phone);
	}

	public static boolean isValidPhone(String phone) {
		return matches(MOBILE, phone);
	}

	public static boolean isValidMobile(String phone) {
		return matches(MOBILE, phone);
	}

	public static boolean isMobile(String phone) {
		return matches(MOBILE, phone);
	}

	public static boolean isLandline(String phone) {
		return matches(LANDLINE, phone);
	}

	public static boolean isValidEmail(String email) {
		return matches(EMAIL, email);
	}

	public static boolean isValidIdCard(String idCard) {
		return matches(ID_CARD, idCard);
	}

	/**
	 * 密码6-16位
	 */
	public static boolean isValidPassword(String password) {
		// Length is counted in UTF-16 units without trimming, so spaces count toward the 6 to 16
		// limit.
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	/**
	 * 详情页的“关闭”链接
	 */
	public static boolean isCloseUrl(String url) {
		// Only the ending is tested; the rest of the url is ignored.
		return url != null && url.endsWith("close");
	}
}
