// Stand-in for Play-services' GmsClientSupervisor connection key (not on the class path): the service's package and action.
package app.gms;

public final class ServiceKey {
    public final String packageName;
    public final String action;

    public ServiceKey(String packageName, String action) {
        this.packageName = packageName;
        this.action = action;
    }

    @Override
    public String toString() {
        return action == null ? String.valueOf(packageName) : action;
    }
}
