/*
 * Stores one key/value string pair. Through the d1_2 interface, j and k set and get the key, and m
 * and o set and get the value. Both fields start as empty strings rather than null.
 */
package app.eventlog.model;

import io.realm.d1_2;
import io.realm.o0_2;

import realmsupport.ObjectProxy;

public class ParameterRecord extends o0_2 implements d1_2 {
    public String key;
    public String value;

    public ParameterRecord() {
        if (this instanceof ObjectProxy) {
            ((ObjectProxy) this).injectContext();
        }
        j("");
        m("");
    }

    @Override
    public void j(String key) {
        this.key = key;
    }

    @Override
    public String k() {
        return this.key;
    }

    @Override
    public void m(String value) {
        this.value = value;
    }

    @Override
    public String o() {
        return this.value;
    }
}
