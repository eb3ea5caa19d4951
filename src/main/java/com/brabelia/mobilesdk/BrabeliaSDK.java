/*
 * Holds process-wide SDK state and the Setup builder that boots it. A caller builds Setup with an
 * Application, optionally supplies core, data and sync modules and a root path, then calls
 * configure. configure fills missing modules with built-in defaults, initializes them in a fixed
 * order, publishes them through static instance fields of context holders, and re-registers every
 * stored program with the trigger manager. The Android context and the access-token provider live
 * in static fields shared by all callers; getAndroidContext and getSdkVersion throw until
 * configure has run.
 */
package com.brabelia.mobilesdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;


import app.runtimecache.Logger2;
import app.trigger.TriggerContext;
import app.trigger.TriggerManager;
import app.trigger.TriggerModuleImpl;
import app.db.DbContext;
import app.ops.ModuleHolder;
import app.ops.SurveyEngineModule;
import app.sync.SyncController;
import app.sync.SyncServiceLocator;
import app.lifecycle.AppLifecycleObserver;
import sdk.core.ModuleAccessor;
import sdk.core.SdkCoreModule;

import com.brabelia.mobilesdk.core.CoreModule;
import com.brabelia.mobilesdk.database.DataModule;
import com.brabelia.mobilesdk.database.externals.Program;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomDataModule;
import com.brabelia.mobilesdk.surveyengine.EngineModule;
import com.brabelia.mobilesdk.sync.SyncModule;
import com.brabelia.mobilesdk.trigger.TriggerModule;

/**
 * Singleton entry point; INSTANCE is the only object and its state sits in static fields, so every
 * caller sees the same values.
 */
@SuppressLint("StaticFieldLeak")
public final class BrabeliaSDK {
    public static final BrabeliaSDK INSTANCE = new BrabeliaSDK();

    /**
     * Application context captured by Setup.configure; null until then, which getAndroidContext
     * reports as an error.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private BrabeliaSDK() {
    }

    /**
     * Initialization contract taking the application and the Setup under configuration, the same
     * argument pair that configure passes to each module.
     */
    public interface Module {
        void initialize(Application application, Setup config) throws Exception;
    }

    /**
     * Mutable builder: the fluent methods return this for chaining, and any core, data or sync
     * module left null is replaced by a default in configure. Engine and trigger modules have no
     * setters and are always the built-in ones.
     */
    public static final class Setup {
        private final Application application;

        /**
         * Root location for SDK files; configure itself does not read it, but modules can reach it
         * through getRootPath on the Setup passed to their initialize.
         */
        private Uri rootPath;
        private CoreModule coreModule;
        private DataModule dataModule;
        private SyncModule syncModule;
        private EngineModule engineModule;
        private TriggerModule triggerModule;

        public Setup(Application application) {
            this.application = application;
        }

        public final Setup coreModule(CoreModule module) {
            this.coreModule = module;
            return this;
        }

        public final Setup dataModule(DataModule module) {
            this.dataModule = module;
            return this;
        }

        public final Setup syncModule(SyncModule module) {
            this.syncModule = module;
            return this;
        }

        public Uri getRootPath() {
            return rootPath;
        }

        public final Setup rootPath(Uri rootPath) {
            this.rootPath = rootPath;
            return this;
        }

        public final CoreModule getCoreModule() {
            return coreModule;
        }

        /**
         * Non-fluent equivalents of rootPath(...) and coreModule(...), writing the same fields.
         */
        public final void setRootPath(Uri rootPath) {
            this.rootPath = rootPath;
        }

        public final void setCoreModule(CoreModule coreModule) {
            this.coreModule = coreModule;
        }

        /**
         * Needs to run before the other SDK entry points. Failures while creating, initializing or
         * publishing modules escape as the original throwable; failures while restarting triggers
         * are only logged.
         */
        public final void configure() {
            try {
                // Stored first, so getAndroidContext already succeeds while the modules below
                // initialize.
                context = application.getApplicationContext();

                // With nothing supplied, new Setup(app).configure() uses SdkCoreModule,
                // RoomDataModule and SyncServiceLocator.
                if (coreModule == null)
                    coreModule = new SdkCoreModule();

                if (dataModule == null)
                    dataModule = new RoomDataModule();

                if (syncModule == null)
                    syncModule = new SyncServiceLocator();

                // engine and trigger modules are always the built-in ones
                engineModule = new SurveyEngineModule();
                triggerModule = new TriggerModuleImpl();

                // initialize modules
                if (coreModule != null)
                    coreModule.initialize(application, this);
                if (dataModule != null)
                    dataModule.initialize(application, this);
                if (syncModule != null)
                    syncModule.initialize(application, this);
                if (engineModule != null)
                    engineModule.initialize(application, this);
                if (triggerModule != null)
                    triggerModule.initialize(application, this);

                // finish configuration
                ModuleAccessor.instance = new ModuleAccessor(coreModule);
                DbContext.instance = new DbContext(dataModule);

                SyncController.instance = new SyncController(syncModule, null);
                ModuleHolder.instance = new ModuleHolder(engineModule);
                TriggerContext.instance = new TriggerContext(triggerModule);
                AppLifecycleObserver.instance = new AppLifecycleObserver(application);

                // Re-read from the static field and checked, so the restart uses whatever holder
                // is published there.
                TriggerContext triggerContext = TriggerContext.instance;
                if (triggerContext == null)
                    throw new Exception("☠️ TriggerContext is not configured. Please configure.");
                TriggerManager trigger = triggerContext.getTrigger();

                // restart the trigger for every stored program
                try {
                    // The outer catch covers a failure listing servers; the inner per-server catch
                    // means one server's failure skips only its own programs and the remaining
                    // servers are still processed.
                    DbContext dbContext = DbContext.instance;
                    if (dbContext == null)
                        throw new Exception("☠️ DbContext is not configured. Please configure.");
                    for(Server server : dbContext.getServerDb().getServerList()) {
                        try {
                            DbContext programDbContext = DbContext.instance;
                            if (programDbContext == null)
                                throw new Exception(new StringBuilder().append("☠️").append(' ')
                                        .append("DbContext is not configured. Please configure.").toString());
                            for (Program program : programDbContext.getProgramDb().getPrograms(server.getServerId())) {
                                // Every stored program of the server is passed to the trigger
                                // manager with state code 1.
                                trigger.updateProgramState(1, server.getServerId(), program.getProgramKey());
                            }
                        } catch (Exception e) {
                            // Logged only when warnEnabled is set, and not rethrown, so configure
                            // still completes when a restart fails.
                            if (Logger2.LogFlags.warnEnabled)
                                Log.e("MobileSDK", "‼️ Failed to restart trigger program", e);
                        }
                    }
                } catch (Exception e) {
                    if (Logger2.LogFlags.warnEnabled)
                        Log.e("MobileSDK", "‼️ Failed to restart trigger problems", e);
                }
            } catch (Throwable thrown) {
                // Rethrows the original exception, checked or not, without wrapping, so a caller
                // sees, for example, the Exception raised above for a missing TriggerContext.
                throw sneakyThrow(thrown);
            }
        }
    }

    /**
     * Sets all four Logger2 flags together; the restart failures in configure are logged only
     * while the warn flag is on.
     */
    public final void enableLog(boolean enable) {
        Logger2.LogFlags.infoEnabled = enable;
        Logger2.LogFlags.warnEnabled = enable;
        Logger2.LogFlags.debugEnabled = enable;
        Logger2.LogFlags.errorEnabled = enable;
    }

    /**
     * Returns the context stored by configure; before that it throws a checked Exception through
     * sneakyThrow although the method declares none.
     */
    public final Context getAndroidContext() {
        try {
            Context androidContext = context;
            if (androidContext == null) throw new Exception("☠️ BrabeliaSDK is not configured. Please configure.");
            return androidContext;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static, so one provider is shared process-wide; null until one of the setters runs.
     */
    private static AccessTokenProvider accessTokenProvider;

    public final AccessTokenProvider getAccessTokenProvider$mobilesdk_release() {
        return accessTokenProvider;
    }

    /**
     * Both setters assign the same field, so the last call wins.
     */
    public final void setAccessTokenProvider(AccessTokenProvider provider) {
        accessTokenProvider = provider;
    }

    public final void setAccessTokenProvider$mobilesdk_release(AccessTokenProvider provider) {
        accessTokenProvider = provider;
    }

    /**
     * Reads the version from the device info of the core accessor published by configure; throws
     * if configure has not run.
     */
    public final String getSdkVersion() throws Exception {
        ModuleAccessor accessor = ModuleAccessor.instance;
        if (accessor == null) throw new Exception("☠️ CoreContext is not configured. Please configure.");
        return accessor.getDevice().sdkVersion;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast lets T be inferred as RuntimeException at call sites, so the compiler accepts
        // the checked throwable; the method never returns, and its return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
