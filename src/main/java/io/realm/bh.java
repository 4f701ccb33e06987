/*
 * Configuration subtype whose extra state is a URI, a bi, an io.realm.internal.c.a, a
 * SyncSession.a and a boolean flag, exposed through accessors and added to equals and hashCode on
 * top of the superclass's. The protected constructor passes nulls, zero and false to the
 * superclass and sets none of these fields itself. n() is overridden to return true.
 */
package io.realm;

import java.net.URI;

public final class bh extends RealmConfiguration
{

    // Characters that are not allowed in file names.
    private static final char a[] = {
            '<', '>', ':', '"', '/', '\\', '|', '?', '*'
    };
    private URI b;
    private bi c;
    private io.realm.internal.c.a d;
    private SyncSession.a e;
    private boolean f;


    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        if(!super.equals(obj))
            return false;
        bh syncconfig = (bh)obj;
        if(f != syncconfig.f)
            return false;
        if(!b.equals(syncconfig.b))
            return false;
        if(!c.equals(syncconfig.c))
            return false;
        if(!d.equals(syncconfig.d))
            return false;
        return e.equals(syncconfig.e);
    }


    public int hashCode()
    {
        byte flagValue;
        if(f)
            flagValue = 1;
        else
            flagValue = 0;
        // Counts the flag as 1 or 0 so that it mixes into the chain of multiplications by 31 like
        // the other parts.
        return (31 * (31 * (31 * (31 * (super.hashCode() * 31 + b.hashCode()) + c.hashCode()) + flagValue) + d.hashCode()) + e.hashCode());
    }

    public String toString()
    {
        return (new StringBuilder()).toString();
    }

    protected bh()
    {
        super(null, null, null, null, null, 0L, null, false, null, null, null, null);
    }

    io.realm.internal.c.a p()
    {
        return d;
    }

    @Override
    boolean n()
    {
        return true;
    }

    public bi q()
    {
        return c;
    }

    public URI r()
    {
        return b;
    }

    public SyncSession.a s()
    {
        return e;
    }

    public boolean t()
    {
        return f;
    }


}
