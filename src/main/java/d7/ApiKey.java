/*
 * Key built from an API, its options and a client name. equals compares all three through l_2.a,
 * and hashCode returns a value computed once at construction from the same three with
 * Arrays.hashCode.
 */
package d7;

import java.util.Arrays;

import app.gms.l_2;

public final class ApiKey<O extends c7.a_2.d_2> {

    public final c7.a_2<O> b;
    public final O c;

    public final int a;
    public final String d;

    public ApiKey(c7.a_2<O> api, O options, String clientName) {
        this.b = api;
        this.c = options;
        this.d = clientName;
        // The hash is cached because every field is final, and it stays valid only while the
        // components' own hash codes do not change.
        this.a = Arrays.hashCode(new Object[]{this.b, this.c, this.d});
    }

    public final boolean equals(Object obj) {
        boolean eq = true;
        if (obj == null) {
            eq = false;
        } else if (obj == this) {
            eq = true;
        } else if (!(obj instanceof ApiKey)) {
            eq = false;
        } else {
            ApiKey other = (ApiKey) obj;
            if (!l_2.a(b, other.b) || !l_2.a(c, other.c) || !l_2.a(d, other.d)) {
                eq = false;
            }
        }

        return eq;
    }

    @Override
    public final int hashCode() {
        return a;
    }
}
