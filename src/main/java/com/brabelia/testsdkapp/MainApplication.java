/*
 * Starts the app process. The constructor publishes the static instance. onCreate then runs a
 * fixed sequence: it forces crash-report collection on, initializes Realm, and builds one Realm
 * configuration per registered config item, keying library items from a Base64 secure token. After
 * that it registers shared services in locators, configures the trigger and survey SDKs with
 * per-region servers, attaches program callbacks, and starts beacon handling. The three
 * RegionMonitorListener callbacks use the BeaconStarter created at the end of onCreate, so they
 * rely on that step having run. The static instance and the global holders written here are shared
 * state that other code reads later.
 */
package com.brabelia.testsdkapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import nc.AppContextHolder;

import app.banner.BannerService;

import beacon.BeaconRegion;

import beacons.BeaconServiceHolder;
import app.starter.BeaconStarter;

import bootstrap.BeaconBootstrap;

import collections.CollectionUtils;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.BrabeliaServer;
import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.database.externals.Program;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.testsdkapp.core.services.TriggerService;
import com.brabelia.testsdkapp.data.configs.AppCoreConfigItem;
import com.brabelia.testsdkapp.data.configs.AppDeviceConfigItem;
import com.fenlanor.platform.core.services.UiService;
import com.fenlanor.platform.data.configs.ConfigItem;
import com.fenlanor.platform.data.configs.EventLogConfigItem;
import com.fenlanor.platform.data.configs.SchemaVersion;

import app.config.ConfigCache;

import crashlytics.CrashReporter;

import app.storage2.EventLogDatabase;
import app.logging.EventLogger;

import extensions.AppExtensions;

import firebase.AppInstance;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.errors.ServiceLocator2;
import config.DataService;

import logapi.EventLogApi;

import logclient.EventLogClient;

import platform.log.PlatformLog;

import monitoring.RegionMonitorListener;

import platform.config.AppConfig;
import platform.AppContextService;
import platform.config.AppFileManager;
import platform.config.DirectoryFile;
import platform.config.JsonConfigReader;
import platform.config.StorageRoots;
import platform.config.ValueProvider;

import api.status.IntBaseSingleton;

import reportcore.CollectionSettings;
import reportcore.ReporterCore;

import tasks.CompletionSource;

import app.trigger2.BrandInfoReader;
import app.trigger2.CoroutineScopeHolder;
import app.trigger2.ProgramServerIdComparator;
import app.trigger2.Region;
import app.trigger2.SdkVersionProvider;
import app.trigger2.TriggerHost;

import app.platform.PlatformUtils;

public final class MainApplication extends Application implements RegionMonitorListener {

    /**
     * Assigned in the constructor, so it is non-null once the framework has constructed the
     * Application, which happens before onCreate runs.
     */
    public static MainApplication instance = null;

    /**
     * Reads the static instance without a check, so it must not be called before the application
     * object has been constructed; a null instance would throw NullPointerException.
     */
    public static final Context getAppContext() {
        Application application = instance;
        return application.getApplicationContext();
    }

    /**
     * Assigned near the end of onCreate; the enter and exit callbacks dereference it directly.
     */
    public BeaconStarter beaconService;

    /**
     * Nothing in this class writes this field, so getCurrentActivity returns whatever other code
     * last stored, possibly null.
     */
    public FragmentActivity currentActivity;

    public MainApplication() {
        instance = this;
    }

    public final FragmentActivity getCurrentActivity() {
        return this.currentActivity;
    }

    @Override
    public void onBeaconStateChanged(int state, BeaconRegion region) {

        BeaconStarter service = this.beaconService;
        // Throws if onCreate has not yet created the starter; otherwise a state change is only
        // logged and is not forwarded to the starter.
        Objects.requireNonNull(service);

        PlatformLog.Companion.logInfo("Beacon state changed: " + state + " / " + region);

    }

    @Override
    public void onBeaconExit(BeaconRegion region) {

        BeaconStarter service = this.beaconService;

        // The false flag marks an exit; onBeaconEnter passes true for the same kind of region
        // event.
        service.notifyRegionEvent(region, false);
        PlatformLog.Companion.logInfo("Beacon didExit: " + region);
    }

    @Override
    public void onBeaconEnter(BeaconRegion region) {

        beaconService.notifyRegionEvent(region, true);
        PlatformLog.Companion.logInfo("Beacon didEnter: " + region);
    }

    @Override
    public void onCreate() {

        // The superclass runs first so the framework's own setup completes before any SDK or
        // database initialization.
        super.onCreate();
        AppInstance firebase = AppInstance.getInstance();
        firebase.ensureValid();
        CrashReporter component = (CrashReporter) firebase.components.get(CrashReporter.class);
        Objects.requireNonNull(component, "FirebaseCrashlytics component is not present.");
        ReporterCore crashlytics = component.core;
        // Collection is forced on: enabled is fixed to TRUE, so every branch below that tests for
        // null takes its non-null path.
        Boolean enabled = Boolean.TRUE;
        CollectionSettings settings = crashlytics.dataCollection;
        // The settings monitor keeps the flag, the persisted preference and the resolution state
        // consistent with each other while they change together.
        synchronized (settings) {
            if (enabled != null) {
                settings.fromManifest = false;
            }

            Boolean resolvedEnabled = enabled;
            // Only reached with no explicit value, in which case the manifest decides; with TRUE
            // above, the manifest is not read.
            if (enabled == null) {
                AppInstance app = settings.app;
                app.ensureValid();
                resolvedEnabled = settings.readManifestSetting(app.context);
            }

            settings.collectionEnabled = resolvedEnabled;
            String pair = "firebase_crashlytics_collection_enabled";
            SharedPreferences.Editor editor = settings.preferences.edit();
            // An explicit value is persisted under this key so it survives restarts; removing the
            // key instead would let the manifest govern again.
            if (enabled != null) {

                editor.putBoolean(pair, enabled);

            } else {
                editor.remove(pair);
            }

            editor.apply();
            // Keeps resolvedSource in step with the collection flag. The first time collection is
            // enabled, the source completes and resolved prevents completing it twice. If
            // collection is off after having been resolved, a fresh unresolved source replaces it
            // so later waiters block again.
            synchronized (settings.lock) {
                if (settings.isCollectionEnabled()) {
                    if (!settings.resolved) {
                        settings.resolvedSource.setResult(null);
                        settings.resolved = true;
                    }
                } else if (settings.resolved) {
                    settings.resolvedSource = new CompletionSource<>();
                    settings.resolved = false;
                }
            }
        }

        Context application = this.getApplicationContext();
        // The application context, not an Activity, goes into the global holder so it outlives any
        // single screen.
        AppContextHolder.applicationContext = application;
        AppContextHolder.loggingEnabled = false;
        Object realmState = Realm.x;
        // Realm is initialized under its class lock before any RealmConfiguration is built in the
        // loop below.
        synchronized (Realm.class) {
            Realm.P(this, "");
        }
        WebView.setWebContentsDebuggingEnabled(false);

        StorageRoots storage = new StorageRoots(this, "sdkapp");
        AppFileManager appFileManager = new AppFileManager(this, storage, getPackageName() + ".provider");
        AppConfig appConfig = new AppConfig(this, "SDKApp");
        ConfigCache CacheConfig = ConfigCache.INSTANCE;

        // Register configs
        CacheConfig.registerConfig(new EventLogConfigItem(storage));
        CacheConfig.registerConfig(new AppDeviceConfigItem(storage));
        CacheConfig.registerConfig(new AppCoreConfigItem(storage));

        // Initialize databases on config
        String secureToken = appConfig.secureTokenSource.read();
        byte[] key = null;
        // Builds a RealmConfiguration for each registered item that does not have one yet and
        // stores it in readyConfigs under the item's id.
        for (Object entry : CacheConfig.configs.entrySet()) {
            ConfigItem value = (ConfigItem) ((Map.Entry) entry).getValue();
            String id = value.getId();
            // Skipping ids already in readyConfigs makes a repeated pass harmless and keeps a
            // duplicate id from being built twice.
            if (CacheConfig.readyConfigs.get(id) != null) {
                continue;
            }

            // These databases are encrypted with the 64-byte secure token
            if (value.isLibrary()) {
                String message;

                // With an empty token the library item gets no configuration at all; the error is
                // logged only when loggingEnabled is set.
                if (secureToken.length() == 0) {
                    if (!AppContextHolder.loggingEnabled) {
                        continue;
                    }
                    message = "‼️ Secure token is not available";
                    Log.e("PlatformLib", message, null);
                    continue;
                }

                // Example: an 88-character Base64 token ending in "==" decodes to 88 / 4 * 3 - 2 =
                // 64 bytes and is accepted; any other decoded length skips the item.
                byte[] keyData = Base64.decode(secureToken, 0);
                if (keyData.length != 64) {
                    if (!AppContextHolder.loggingEnabled) {
                        continue;
                    }
                    message = "‼️ Invalid secure token - must be 64 bytes";
                    Log.e("PlatformLib", message, null);
                    continue;
                }
                key = keyData;
            }
            DirectoryFile dir = value.getPathInfo();
            PlatformLog.PlatformLogger logger = PlatformLog.Companion;
            logger.logInfo("Initializing " + id + " DB: " + dir.fileUri);
            logger.logInfo("TEMP: " + AppExtensions.toPath(dir.directoryUri));
            logger.logInfo("TEMP2: " + dir.fileName);

            RealmConfiguration.Builder rBuilder = new RealmConfiguration.Builder(io.realm.a_2.u);
            // A negative version throws here, and nothing in onCreate catches it, so startup
            // itself fails.
            long schemaVersion = value.getVersion();

            if (schemaVersion < 0L) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }

            rBuilder.d = schemaVersion;
            SchemaVersion migration = value.getMigration();
            // A null migration likewise aborts onCreate with an exception.
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }

            rBuilder.e = migration;

            Object module = value.createModule();
            Object[] modules = value.getExtraModules();
            // Arrays.copyOf throws on a null array, so getExtraModules must return an array; an
            // empty one adds no extra modules.
            Object[] modulesCopy = Arrays.copyOf(modules, modules.length);

            rBuilder.g.clear();
            rBuilder.a(module);

            if (modulesCopy != null) {
                for (int i = 0; i < modulesCopy.length; i++) {
                    rBuilder.a(modulesCopy[i]);
                }
            }

            // The directory is validated in three steps: an existing plain file, a directory that
            // cannot be created, or one that is not writable each throws out of onCreate.
            File realmDir = new File(AppExtensions.toPath(dir.directoryUri));
            if (realmDir.isFile()) {
                throw new IllegalArgumentException(new StringBuilder("'dir' is a file, not a directory: ")
                        .append(realmDir.getAbsolutePath()).append(".").toString());
            }

            if (!realmDir.exists() && !realmDir.mkdirs()) {
                throw new IllegalArgumentException(new StringBuilder("Could not create the specified directory: ")
                        .append(realmDir.getAbsolutePath()).append(".").toString());
            }

            if (!realmDir.canWrite()) {
                throw new IllegalArgumentException(new StringBuilder("Realm directory is not writable: ")
                        .append(realmDir.getAbsolutePath()).append(".").toString());
            }

            rBuilder.a = realmDir;
            String fileName = dir.fileName;
            // Both null and empty filenames are rejected before the builder receives the name.
            if (fileName == null || fileName.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            rBuilder.b = fileName;

            // key is non-null only for a library item that passed both token checks; its length is
            // checked again, and Arrays.copyOf gives the builder its own array.
            if (key != null) {
                if (key.length != 64) {
                    throw new IllegalArgumentException(String.format(Locale.US, "The provided key must be %s bytes. Yours was: %s", 64, key.length));
                }

                rBuilder.c = Arrays.copyOf(key, key.length);
            }

            RealmConfiguration realm = rBuilder.b();
            // Recording the configuration under the id marks the item done for the check at the
            // top of the loop.
            CacheConfig.readyConfigs.put(id, realm);
            // Resetting the key means a following non-library item is never built with the
            // previous item's key.
            key = null;
        }

        // Services are registered by class type. Later lookups through the locator, including the
        // one for TriggerService below, depend on these calls having run first.
        ServiceLocator2 loc = ServiceLocator2.instance;
        loc.register(StorageRoots.class, storage);
        loc.register(AppFileManager.class, appFileManager);
        loc.register(JsonConfigReader.class, new BrandInfoReader(appFileManager));
        loc.register(AppContextService.class, new AppContextService(this));
        loc.register(AppConfig.class, appConfig);
        loc.register(UiService.class, new UiService(this));
        loc.register(CoroutineScopeHolder.class, new CoroutineScopeHolder());
        loc.register(BannerService.class, new BannerService());
        loc.register(ValueProvider.class, new SdkVersionProvider());
        loc.register(TriggerService.class, new TriggerService(this));
        loc.register(DataService.class, new DataService(this));

        EventLogger eventLogger = new EventLogger();
        EventLogDatabase eventLogStore = new EventLogDatabase();
        IntBaseSingleton.instance.register(EventLogApi.class, new EventLogClient(eventLogger, eventLogStore, 12));

        // This lookup has to follow the TriggerService registration above, or there would be no
        // service to return.
        TriggerService triggerService = AppExtensions.getTriggerService(loc);

        (new BrabeliaSDK.Setup(triggerService.application)).configure();
        BrabeliaSDK.INSTANCE.enableLog(false);
        TriggerSDK.INSTANCE.setScriptBridge(triggerService.triggerScriptBridge);
        SurveySDK surveySDK = SurveySDK.INSTANCE;
        surveySDK.setScriptBridge(triggerService.surveyScriptBridge);
        surveySDK.setUniqueIdProvider(triggerService);

        // One try block covers all seven regions, in the order Insights, Nordic, Germany, Canada,
        // Australia, UK, US. If Germany throws, Canada through US are never added, but Insights
        // and Nordic stay in the map. The error is logged and reported, and startup continues.
        try {
            Map<Region, Server> servers = triggerService.servers;
            // A region missing from hosts yields null; the cast succeeds, but reading host then
            // throws NullPointerException, which the catch below handles.
            Object insightsHost = triggerService.hosts.get(Region.INSIGHTS);

            servers.put(Region.INSIGHTS, BrabeliaServer.INSTANCE.configure("Acme Insights",
                    ((TriggerHost) insightsHost).host,
                    "<insights-client-id>",
                    "<insights-client-secret>")
            );
            servers = triggerService.servers;

            Object nordicHost = triggerService.hosts.get(Region.NORDIC);

            servers.put(Region.NORDIC, BrabeliaServer.INSTANCE.configure("Acme Nordic",
                    ((TriggerHost) nordicHost).host,
                    "<nordic-client-id>",
                    "<nordic-client-secret>")
            );
            servers = triggerService.servers;

            Object deHost = triggerService.hosts.get(Region.GERMANY);

            servers.put(Region.GERMANY, BrabeliaServer.INSTANCE.configure("Acme Germany",
                    ((TriggerHost) deHost).host,
                    "<germany-client-id>",
                    "<germany-client-secret>")
            );
            servers = triggerService.servers;

            Object caHost = triggerService.hosts.get(Region.CANADA);

            servers.put(Region.CANADA, BrabeliaServer.INSTANCE.configure("Acme Canada",
                    ((TriggerHost) caHost).host,
                    "<canada-client-id>",
                    "<canada-client-secret>")
            );
            servers = triggerService.servers;

            Object auHost = triggerService.hosts.get(Region.AUSTRALIA);

            servers.put(Region.AUSTRALIA, BrabeliaServer.INSTANCE.configure("Acme Australia",
                    ((TriggerHost) auHost).host,
                    "<australia-client-id>",
                    "<australia-client-secret>")
            );
            servers = triggerService.servers;

            Object ukHost = triggerService.hosts.get(Region.UK);

            servers.put(Region.UK, BrabeliaServer.INSTANCE.configure("Acme EURO",
                    ((TriggerHost) ukHost).host,
                    "<euro-client-id>",
                    "<euro-client-secret>")
            );
            servers = triggerService.servers;

            Object usHost = triggerService.hosts.get(Region.US);

            servers.put(Region.US, BrabeliaServer.INSTANCE.configure("Acme US",
                    ((TriggerHost) usHost).host,
                    "<us-client-id>",
                    "<us-client-secret>")
            );

        } catch (Exception e) {
            // Both the platform logger and the event error reporter receive the failure so it
            // appears in both channels.
            PlatformUtils.defaultInstance.logError("Failed to setup default servers", e, null);
            EventLogger.errorLogger.reportError("Failed to setup default servers", 1, e);
        }

        List<Program> programs = new ArrayList<>();
        // Each server is read in its own try block, so one server whose programs cannot be fetched
        // does not stop the rest from being collected.
        for (Server server : BrabeliaServer.INSTANCE.getServers()) {
            try {
                programs.addAll(TriggerSDK.INSTANCE.getPrograms(server.getServerId()));
            } catch (Exception e) {
                // servers whose programs cannot be read are skipped
                PlatformUtils.defaultInstance.logError("Failed to read programs for server " + server.getServerId(), e, null);
            }
        }

        // Programs are sorted with ProgramServerIdComparator before registration, so callbacks are
        // attached in server-id order. For example, programs from servers B and A get A's programs
        // registered first. triggerService becomes the callback for every program.
        for (Iterator iterator = CollectionUtils.sortedWith(programs, new ProgramServerIdComparator<>()).iterator(); iterator.hasNext();) {
            Program p = (Program) iterator.next();
            String serverId = p.getServerId();
            String programKey = p.getProgramKey();
            TriggerSDK.INSTANCE.setCallback(serverId, programKey, triggerService);
        }

        // The starter is assigned before BeaconBootstrap is constructed with this application as
        // the listener, so from that point the callbacks find beaconService set.
        beaconService = new BeaconStarter(this);
        new BeaconBootstrap(this);

        BeaconStarter service = this.beaconService;
        // Stores the same starter in the holder's first delegated property, so code outside this
        // class reaches this instance rather than creating another.
        BeaconServiceHolder.serviceDelegate.set(BeaconServiceHolder.delegatedProperties[0], service);
    }
}
