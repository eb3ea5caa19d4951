// Stand-in for the crash reporter's core (not rebuilt here): holds the data-collection settings.
package reportcore;

import firebase.AppInstance;

public final class ReporterCore {
    public final CollectionSettings dataCollection;

    public ReporterCore(AppInstance app) {
        dataCollection = new CollectionSettings(app);
    }
}
