// Stand-in for the beacon library's service holder (beacons are not rebuilt here): keeps the app's beacon service and
// connects it to the running region monitor.
package beacons;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class BeaconServiceHolder {
    public static final KProperty<?>[] delegatedProperties = {
            new MutablePropertyReference1Impl(BeaconServiceHolder.class, "service", "getService()Ljava/lang/Object;", 0)};
    public static final Delegate serviceDelegate = new Delegate();

    public static final class Delegate {
        public Object value;

        public void set(KProperty<?> property, Object service) {
            value = service;
            if (service instanceof app.starter.BeaconStarter && bootstrap.BeaconBootstrap.monitor != null) {
                ((app.starter.BeaconStarter) service).setMonitorService(bootstrap.BeaconBootstrap.monitor);
                ((app.starter.BeaconStarter) service).refreshRegions();
            }
        }
    }
}
