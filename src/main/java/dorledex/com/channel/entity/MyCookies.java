/*
 * Turns a cookie store that was saved as JSON back into a live HttpClient CookieStore. Gson fills
 * the cookies list and each nested MyCookie by field name. getCookieStore then copies every entry
 * into a new BasicClientCookie, including domain, path, expiry, secure flag, version, comment and
 * extra attributes, and adds each one to a fresh BasicCookieStore.
 */
package dorledex.com.channel.entity;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Gson form of a saved BasicCookieStore (HttpUtil stores it as JSON); the field names are those of
 * BasicCookieStore and BasicClientCookie.
 */
public class MyCookies {
    private List<MyCookie> cookies;

    /**
     * 由保存的cookie重建CookieStore
     */
    public static CookieStore getCookieStore(MyCookies myCookies) {
        BasicCookieStore cookieStore = new BasicCookieStore();
        // Both myCookies and its cookies list must be non-null. A saved store with no cookies
        // gives an empty store.
        for (MyCookie c : myCookies.cookies) {
            BasicClientCookie cookie = new BasicClientCookie(c.name, c.value);
            cookie.setDomain(c.cookieDomain);
            cookie.setPath(c.cookiePath);
            // A null expiry date makes a session cookie, which BasicClientCookie never reports as
            // expired.
            cookie.setExpiryDate(c.cookieExpiryDate);
            cookie.setSecure(c.isSecure);
            cookie.setVersion(c.cookieVersion);
            cookie.setComment(c.cookieComment);
            // attribs is optional for each cookie. When it is absent, the cookie carries no extra
            // attributes for the cookie specs to consult.
            if (c.attribs != null) {
                for (Map.Entry<String, String> attrib : c.attribs.entrySet()) {
                    cookie.setAttribute(attrib.getKey(), attrib.getValue());
                }
            }
            cookieStore.addCookie(cookie);
        }
        return cookieStore;
    }

    /**
     * Gson form of one BasicClientCookie.
     */
    static class MyCookie {
        private String name;
        private String value;
        private String cookieComment;
        private String cookieDomain;
        private String cookiePath;
        private Date cookieExpiryDate;
        private boolean isSecure;
        private int cookieVersion;
        private Map<String, String> attribs;
    }
}
