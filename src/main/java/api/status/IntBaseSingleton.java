/*
 * Final ServiceHub subclass that passes zero to its parent constructor and keeps one shared static
 * instance in a public field.
 */
package api.status;

import app.messaging.ServiceHub;

public final class IntBaseSingleton extends ServiceHub {
   public static final IntBaseSingleton instance = new IntBaseSingleton();

   public IntBaseSingleton() {
      super(0);
   }
}
