/*
 * Extends AccountAccess.Base and adds one constant: default flags of zero.
 */
package app.gms;

public class ClientConstants extends AccountAccess.Base {
    public static final int DEFAULT_FLAGS = 0;
}
