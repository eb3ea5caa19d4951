/*
 * Immutable holder that groups an owner, an int request code and a client.
 */
package d7;

import app.gapi.c_2;

public final class b0_2 {

    public final k0_2 a;
    public final int b;
    public final c_2<?> c;

    public b0_2(k0_2 owner, int requestCode, c_2<?> client) {
        this.a = owner;
        this.b = requestCode;
        this.c = client;
    }

}
