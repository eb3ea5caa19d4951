// Stand-in for Play-services' GmsClientSupervisor base (not on the class path): binds a service for a key.
package app.gms;

import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public abstract class SurveyState {
    public abstract boolean bindService(ServiceKey serviceKey, ServiceConnection serviceConnection, String str, Executor executor);
}
