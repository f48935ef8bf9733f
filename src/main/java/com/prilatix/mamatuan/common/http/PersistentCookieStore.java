/*
 * Persists OkHttp cookies in a private SharedPreferences file so they survive restarts and
 * separate clients. add writes or deletes one entry keyed by domain, path and name. get scans
 * every entry, decodes it, drops expired ones from storage and returns those that match the url.
 * removeAll clears the file. Each cookie is stored as a Java-serialized SerializableOkHttpCookies
 * wrapped in Base64 text.
 */
package com.prilatix.mamatuan.common.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps OkHttp cookies in SharedPreferences, one entry per cookie (domain, path and name form
 * the key), serialized through SerializableOkHttpCookies.
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores the cookie, replacing one with the same domain, path and name; an expired cookie
     * deletes it.
     */
    public void add(Cookie cookie) {
        // Equal domain, path and name give equal keys, so a newer cookie overwrites the older one;
        // domain a.com, path / and name sid give a.com|/|sid.
        String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
        // A cookie that arrives already expired deletes its entry instead of being stored.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            cookiePrefs.edit().remove(key).apply();
        } else {
            // If encoding fails, encodeCookie returns null, and putString with null acts as
            // remove, so the old value is dropped as well.
            cookiePrefs.edit().putString(key, encodeCookie(new SerializableOkHttpCookies(cookie))).apply();
        }
    }

    /**
     * The stored cookies that OkHttp would send to this url.
     */
    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            // The cast assumes every value in this file is a String. An entry that fails to decode
            // gives null and is neither returned nor removed.
            Cookie cookie = decodeCookie((String) entry.getValue());
            // Expired cookies are purged lazily during reads, each with its own apply.
            if (cookie != null && cookie.expiresAt() < System.currentTimeMillis()) {
                cookiePrefs.edit().remove(entry.getKey()).apply();
            } else if (cookie != null && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void removeAll() {
        cookiePrefs.edit().clear().apply();
    }

    private String encodeCookie(SerializableOkHttpCookies cookie) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
            outputStream.close();
            return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Cookie decodeCookie(String cookieString) {
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(cookieString, Base64.NO_WRAP)));
            return ((SerializableOkHttpCookies) objectInputStream.readObject()).getCookies();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
