/*
 * Maps class-name keys to service objects and records message handlers that it also adds to the
 * shared Subscribers.handlers lists. This lets unsubscribeAll later take back exactly those
 * handlers and then empty both maps.
 */
package app.messaging;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.messaging2.MessageEvent;
import app.messaging2.Subscribers;

import platform.log.PlatformLog;

import kotlin.Unit;

import collections.MapLookup;

public class ServiceHub {
  /**
   * Keyed by String.valueOf(Class), so register(Foo.class, ...) stores under "class app.Foo" and
   * get must be passed the same Class; subscribe also writes handlers here under event keys.
   */
  public Map registry;

  // Every handler subscribed per event key, kept until unsubscribeAll.
  private final Map<String, List<Function1>> subscriptions = new LinkedHashMap<>();

  // Both variants start with an empty registry.
  public ServiceHub(int kind) {
    if (kind != 1) {
      registry = new LinkedHashMap<>();
      return;
    }
    registry = new LinkedHashMap<>();
  }

  /**
   * A key whose value is null counts as unregistered; the failure is thrown as an undeclared
   * checked Exception through rethrow.
   */
  public Object get(Class type) {
    String key = String.valueOf(type);
    Object object = registry.get(key);
    if (registry.get(key) == null) {
      String message = "Service is not registered: " + key;
      throw rethrow(new Exception("\u2620\uFE0F" + " " + message));
    }

    return object;
  }

  public void register(Class type, Object service) {
    String key = String.valueOf(type);
    registry.put(key, service);
  }

  public void subscribe(MessageEvent event, Function1 notification) {
    Subscribers subscribers = Subscribers.instance;
    List baseNotificationList = new ArrayList();
    String key = event.keyFor("");

    Map<String, List<Function1<Object, Unit>>> handlers = Subscribers.handlers;
    List<Function1<Object, Unit>> notificationList = handlers.containsKey(key)
        ? MapLookup.requireValue(handlers, key)
        : baseNotificationList;

    handlers.put(key, notificationList);
    // Removing before adding keeps one copy per handler and moves a repeated one to the end of the
    // list.
    notificationList.remove(notification);
    notificationList.add(notification);

    List<Function1> recorded = subscriptions.get(key);
    if (recorded == null) {
      recorded = new ArrayList<>();
      subscriptions.put(key, recorded);
    }
    recorded.remove(notification);
    recorded.add(notification);

    // Only the last handler per event key is kept in registry; unsubscribeAll removes every
    // recorded one.
    registry.put(event.keyFor(""), notification);
  }

  /**
   * Each recorded key has its handlers removed from the shared list, and keys missing there are
   * only logged. Clearing registry afterwards drops services added by register as well as
   * handlers.
   */
  public void unsubscribeAll() {
    Iterator iterator = subscriptions.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry pair = (Map.Entry) iterator.next();
      String event = (String) pair.getKey();
      List<Function1> notifications = (List<Function1>) pair.getValue();

      Subscribers subsribers = Subscribers.instance;
      Map<String, List<Function1<Object, Unit>>> handlers = Subscribers.handlers;
      if (handlers.containsKey(event)) {
        MapLookup.requireValue(handlers, event).removeAll(notifications);
      } else {
        PlatformLog.Companion.log(
            "Event \"" + event + "\" did not unregister, no event was registered with MessageHub");
      }

    }

    registry.clear();
    subscriptions.clear();
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
