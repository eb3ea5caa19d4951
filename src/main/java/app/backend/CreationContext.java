/*
 * AutoValue abstract type bundling an application context, a backend name and two u6.a_2 clocks,
 * each exposed through an abstract getter.
 */
package app.backend;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CreationContext {

    public abstract Context getApplicationContext();

    public abstract String getBackendName();

    public abstract u6.a_2 getWallClock();

    public abstract u6.a_2 getMonotonicClock();
}
