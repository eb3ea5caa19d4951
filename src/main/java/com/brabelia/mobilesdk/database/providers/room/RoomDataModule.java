/*
 * Sets up the database layer. initialize takes the path service from the setup's CoreModule and
 * builds one RoomDatabaseFactory from it. It then registers a repository or store for each of
 * eight domain interfaces, passing every one that same factory. The get methods fetch those
 * objects from the inherited ServiceLocator by interface class, and getProvider$mobilesdk_release
 * returns the factory itself. initialize has to run first; before it, the provider accessor
 * throws.
 */
package com.brabelia.mobilesdk.database.providers.room;

import android.app.Application;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.core.CoreModule;
import com.brabelia.mobilesdk.database.DataModule;
import com.brabelia.mobilesdk.database.domain.PrefDb;
import com.brabelia.mobilesdk.database.domain.ProgramDb;
import com.brabelia.mobilesdk.database.domain.ProgramPrefDb;
import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.domain.ScenarioDb;
import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.domain.SurveyDb;
import com.brabelia.mobilesdk.utils.ServiceLocator;

import sdk.core.PathService;

import app.database.RoomDatabaseFactory;

import app.storage.PrefStore;
import app.storage.ProgramPrefStore;
import app.storage.ProgramStore;
import app.storage.RespondentRepository;
import app.storage.ResponseRepository;
import app.storage.ScenarioRepository;
import app.storage.ServerRepository;
import app.storage.SurveyRepository;

public final class RoomDataModule extends ServiceLocator implements DataModule {

    /**
     * This field is null until initialize assigns it and is replaced on each later initialize
     * call.
     */
    private RoomDatabaseFactory dbProvider;

    public final RoomDatabaseFactory getProvider$mobilesdk_release() throws Exception {
        // The field is read into a local once, so the null test and the return use the same value.
        final RoomDatabaseFactory dbProvider = this.dbProvider;
        if (dbProvider == null)
            throw new Exception("\u2620\ufe0f DbContext hasn't been initialized yet.");
        return dbProvider;
    }

    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) throws Exception {
        final CoreModule coreModule = setup.getCoreModule();
        // The throw happens before dbProvider is assigned, so a setup without CoreModule leaves
        // the field as it was.
        if (coreModule == null)
            throw new Exception("\u2620\ufe0f RoomDataModule requires CoreModule");

        final PathService pathService = coreModule.getPath();
        // Every repository registered below is constructed with this one factory instance.
        dbProvider = new RoomDatabaseFactory(pathService);

        // The keys are the domain interfaces that the get methods below look up, so a key renamed
        // here must be renamed there as well.
        register(ServerDb.class, new ServerRepository(dbProvider));
        register(SurveyDb.class, new SurveyRepository(dbProvider));
        register(PrefDb.class, new PrefStore(dbProvider));
        register(RespondentDb.class, new RespondentRepository(dbProvider));
        register(ResponseDb.class, new ResponseRepository(dbProvider));
        register(ProgramDb.class, new ProgramStore(dbProvider));
        register(ProgramPrefDb.class, new ProgramPrefStore(dbProvider));
        register(ScenarioDb.class, new ScenarioRepository(dbProvider));
    }

    @Override
    public PrefDb getPref() {
        // Returns what ServiceLocator holds under PrefDb; initialize registers a PrefStore there.
        // The other getters pair with the other register calls in the same way.
        return get(PrefDb.class);
    }

    @Override
    public ProgramDb getProgram() {
        return get(ProgramDb.class);
    }

    @Override
    public ProgramPrefDb getProgramPref() {
        return get(ProgramPrefDb.class);
    }

    @Override
    public RespondentDb getRespondent() {
        return get(RespondentDb.class);
    }

    @Override
    public ResponseDb getResponse() {
        return get(ResponseDb.class);
    }

    @Override
    public ScenarioDb getScenario() {
        return get(ScenarioDb.class);
    }

    @Override
    public ServerDb getServer() {
        return get(ServerDb.class);
    }

    @Override
    public SurveyDb getSurvey() {
        return get(SurveyDb.class);
    }
}
