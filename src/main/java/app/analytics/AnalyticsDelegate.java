/*
 * Wraps another b5_2 and passes each call straight through to it, with the same arguments and the
 * same return value. It adds no state or behaviour beyond holding that one reference. Both the
 * class and every method in it are final, so no subclass can change what gets forwarded.
 */
package app.analytics;

import android.os.Bundle;

import j5.b5_2;

import java.util.List;
import java.util.Map;

/**
 * Forwards every call to the wrapped b5_2 instance.
 */
public final class AnalyticsDelegate extends AnalyticsBase {
    /**
     * This is set once in the constructor and read again on every call, so all calls reach the
     * instance that was passed in.
     */
    public final b5_2 delegate;

    public AnalyticsDelegate(b5_2 delegate){
        this.delegate = delegate;
    }

    @Override
    public final String a(){
        return this.delegate.a();
    }

    @Override
    public final void b(String value){
        this.delegate.b(value);
    }

    @Override
    public final void c(String first, String second, Bundle bundle){
        this.delegate.c(first, second, bundle);
    }

    @Override
    public final List d(String first, String second){
        return this.delegate.d(first, second);
    }

    @Override
    public final Map e(String first, String second, boolean flag){
        return this.delegate.e(first, second, flag);
    }

    @Override
    public final void f(String value){
        this.delegate.f(value);
    }

    @Override
    public final String g(){
        return this.delegate.g();
    }

    @Override
    public final int h(String value){
        return this.delegate.h(value);
    }

    @Override
    public final String i(){
        return this.delegate.i();
    }

    @Override
    public final void j(Bundle bundle){
        this.delegate.j(bundle);
    }

    @Override
    public final void k(String first, String second, Bundle bundle){
        this.delegate.k(first, second, bundle);
    }

    @Override
    public final long l(){
        return this.delegate.l();
    }

    @Override
    public final String m(){
        return this.delegate.m();
    }
}
