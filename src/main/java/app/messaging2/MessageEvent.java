/*
 * Interns events by name in the shared EventRegistry map, so that obtain returns one MessageEvent
 * per name. Delivering a payload looks up Subscribers.handlers under the key name + "_" and calls
 * every handler in that list. Static fields create the built-in events when the class is loaded.
 * Companion, Factory and factory all point to the same EventFactory.
 */
package app.messaging2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import platform.log.PlatformLog;
import kotlin.Unit;
import wb.r_2;

import java.util.List;
import java.util.Map;

/**
 * Immutable representation of an event type
 */
public final class MessageEvent {
    public final String name;

    /**
     * This field must come before the event fields, because static initializers run in textual
     * order; declared later, factory would still be null when the events below call obtain.
     */
    public  static final MessageEvent.EventFactory factory = new MessageEvent.EventFactory((DefaultConstructorMarker)null);
    public static final MessageEvent.EventFactory Companion = factory, Factory = factory;

    public static final MessageEvent networkChanged = factory.obtain("NETWORK_CHANGED");
    public static final MessageEvent keyboardWillShow = factory.obtain("KEYBOARD_WILL_SHOW");
    public static final MessageEvent keyboardWillHide = factory.obtain("KEYBOARD_WILL_HIDE");

    public static final class EventFactory {
        public EventFactory(DefaultConstructorMarker marker) {

        }

        public MessageEvent get(String name) { return obtain(name); }

        /**
         * Returns the registered event for the name if one exists; otherwise it creates one and
         * stores it, so later calls with the same name get the same instance.
         */
        public MessageEvent obtain(String name) {
            Map<String, MessageEvent> events = EventRegistry.events;
            MessageEvent existing = events.get(name);
            if (existing != null) {
                return existing;
            } else {
                MessageEvent ev = new MessageEvent(name);
                events.put(name, ev);
                return ev;
            }
        }
    }

    /**
     * Calling the constructor directly skips the registry, so the result is not what obtain
     * returns for that name.
     */
    public MessageEvent(String name) {
        this.name = name;
    }

    static {
        // Registers DEVELOPER_PAGE_UPDATED at class load without keeping a field for it;
        // obtain("DEVELOPER_PAGE_UPDATED") returns this instance later.
        factory.obtain("DEVELOPER_PAGE_UPDATED");
    }

    /**
     * post and publish both forward to dispatch.
     */
    public void post(Object object) { dispatch(object); }

    public void publish(Object object) { dispatch(object); }

    public void dispatch(Object object) {
        Subscribers ref = Subscribers.instance;
        // The suffix is always empty here, so for networkChanged the key is "NETWORK_CHANGED_",
        // and handlers must be registered under that exact key.
        String key = keyFor("");
        Map<String, List<Function1<Object, Unit>>> handlers = Subscribers.handlers;
        if (handlers.containsKey(key)) {
            // Handlers run synchronously in list order on the caller's thread.
            for (Function1 item : (List<Function1>) r_2.G(handlers, key)) {
                item.invoke(object);
            }
        } else {
            PlatformLog.PlatformLogger log = PlatformLog.companion;
            // An unregistered key is only logged; no handler runs and nothing is thrown.
            log.write("Event \"" + key + "\" was never registered with MessageHub");
        }
    }

    /**
     * Joins the name, an underscore and the suffix; for example, "KEYBOARD_WILL_SHOW" with "x"
     * gives "KEYBOARD_WILL_SHOW_x".
     */
    public final String keyFor(String vararg) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.name);

        builder.append("_");

        StringBuilder target = builder;

        target.append(vararg);
        String key = target.toString();
        return key;
    }

}
