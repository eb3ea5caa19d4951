/*
 * Stores one name/value string pair. Through the b1_2 interface, j and k set and get the name, and
 * m and o set and get the value. Both fields start as empty strings rather than null.
 */
package app.eventlog.model;

import io.realm.b1_2;
import io.realm.o0_2;

import realmsupport.ObjectProxy;

public class PropertyRecord extends o0_2 implements b1_2 {
    public String name;
    public String value;

    public PropertyRecord() {
        if (this instanceof ObjectProxy) {
            ((ObjectProxy) this).injectContext();
        }
        j("");
        m("");
    }

    @Override
    public void j(String name) {
        this.name = name;
    }

    @Override
    public String k() {
        return this.name;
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
