/*
 * Checks that a handler subscribed on a ServiceHub gets values dispatched on a MessageEvent only
 * until the hub's unsubscribeAll call.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;

import app.messaging2.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageHubTest {

    @Test
    public void dispatchReachesSubscribersUntilTheyUnsubscribe() {
        List<Object> received = new ArrayList<>();
        ServiceHub hub = new ServiceHub(0);
        MessageEvent event = MessageEvent.Companion.get("PROGRAM_SYNC_FINISHED");
        hub.subscribe(event, value -> {
            received.add(value);
            // The handler is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        // The same name gives the same event, and post is the Kotlin callers' name for dispatch.
        MessageEvent.factory.obtain("PROGRAM_SYNC_FINISHED").post("first");
        // After this call, "second" must not reach the handler, so received holds only "first".
        hub.unsubscribeAll();
        event.dispatch("second");

        assertEquals(List.of("first"), received);
    }
}
