/*
 * Keeps the fragment manager and container view id used to place fragments, reachable through the
 * static instance. The manager lives in a ListenerProperty delegate rather than a plain field. The
 * constructor and getFragmentManager both address it through the single property reference in
 * PROPERTIES, so that array entry must stay in step with the getter.
 */
package app.messaging;

import androidx.fragment.app.FragmentManager;

import delegates.ListenerProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class FragmentServiceHolder {
  public final ListenerProperty fragmentManagerDelegate;
  public final int containerId;

  public static final KProperty<Object>[] PROPERTIES = new KProperty[] {
      new MutablePropertyReference1Impl(
        FragmentServiceHolder.class,
        "fragmentManager",
        "getFragmentManager()Landroidx/fragment/app/FragmentManager;",
        0
      )
  };

  /**
   * The holder of the main activity's content frame, set by MainActivity.
   */
  public static FragmentServiceHolder instance;

  public FragmentManager getFragmentManager() {
      return (FragmentManager) fragmentManagerDelegate.getValue(PROPERTIES[0]);
  }

  public FragmentServiceHolder(FragmentManager fragmentManager, int containerId) {
      this.containerId = containerId;
      this.fragmentManagerDelegate = new ListenerProperty((Object) null);

        fragmentManagerDelegate.setValue(PROPERTIES[0], fragmentManager);
  }
}
