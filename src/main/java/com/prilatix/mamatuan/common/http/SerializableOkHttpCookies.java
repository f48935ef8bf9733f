/*
 * Makes an OkHttp Cookie serializable: writeObject writes its fields one by one, and readObject
 * reads them back in the same order and builds a new Cookie, which getCookies then prefers over
 * the wrapped one.
 */
package com.prilatix.mamatuan.common.http;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Wraps OkHttp's Cookie class in order to be serialized.
 */
public class SerializableOkHttpCookies implements Serializable {

    /**
     * Both fields are transient so default serialization skips them; after deserialization cookies
     * stays null and only clientCookies is set.
     */
    private transient final Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    /**
     * The order of writes here must match the order of reads in readObject exactly.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    // Expiry is restored on the rebuilt cookie when it was persistent.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        // Without this call a non-persistent cookie is rebuilt as a session cookie.
        if (persistent) builder = builder.expiresAt(expiresAt);

        // A host-only cookie is rebuilt with hostOnlyDomain so it again matches only that exact
        // host, not its subdomains.
        if (hostOnly) {
          builder = builder.hostOnlyDomain(domain);
        } else {
          builder = builder.domain(domain);
        }

        builder = builder.path(path);
        if (secure) builder = builder.secure();
        if (httpOnly) builder = builder.httpOnly();

        clientCookies = builder.build();
    }

}
