/*
 * Wraps an io.realm.internal.objectserver.f value and hands equality and hashing to it; a()
 * returns the string from the Token given by the wrapped value's b(), or null when there is no
 * token.
 */
package io.realm;

import io.realm.internal.objectserver.Token;

public class bi {

    bi(io.realm.internal.objectserver.f a) {
        this.a = a;
    }

    public String a() {
        Token access = a.b();
        return access != null ? access.a() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        bi that = (bi) o;

        return a.equals(that.a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    private io.realm.internal.objectserver.f a;

    io.realm.internal.objectserver.f b() {
        return a;
    }

}
