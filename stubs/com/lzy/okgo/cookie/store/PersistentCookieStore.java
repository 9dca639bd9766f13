// Small replacement for OkGo 2.x (com.lzy.okgo), written for this project from its callers.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host in SharedPreferences, so they outlive the process. Each host's entry is a
 * set of "url|Set-Cookie header" strings, parsed back with okhttp3.Cookie.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String PREFS = "okgo_cookie";

    private SharedPreferences prefs() {
        return OkGo.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = stored(url.host());
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = kept.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) kept.add(cookie);
        }
        Set<String> lines = new HashSet<>();
        // Entries are saved as "url|header text" string sets per host, not in OkGo's own
        // serialized cookie format. Cookies the library itself stored under these preferences are
        // therefore not read back by this stub.
        for (Cookie cookie : kept) lines.add(url + "|" + cookie.toString());
        prefs().edit().putStringSet(url.host(), lines).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : stored(url.host())) {
            if (cookie.expiresAt() > now && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private List<Cookie> stored(String host) {
        List<Cookie> cookies = new ArrayList<>();
        Set<String> lines = prefs().getStringSet(host, null);
        if (lines == null) return cookies;
        for (String line : lines) {
            int bar = line.indexOf('|');
            if (bar < 0) continue;
            HttpUrl origin = HttpUrl.parse(line.substring(0, bar));
            Cookie cookie = origin == null ? null : Cookie.parse(origin, line.substring(bar + 1));
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }
}
