/*
 * Gives one shared entry point to the database: it wraps a DataModule, and each getter returns one
 * of the module's domain accessors, such as programs, respondents, responses or surveys, read from
 * the module on every call.
 */
package app.db;


import com.brabelia.mobilesdk.database.DataModule;
import com.brabelia.mobilesdk.database.domain.ProgramDb;
import com.brabelia.mobilesdk.database.domain.ProgramPrefDb;
import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.domain.ScenarioDb;
import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.domain.SurveyDb;

public final class DbContext {
    /**
     * Set from outside before use; getInstance only reads it and throws while it is still null.
     */
    public static DbContext instance;
    public final DataModule dataModule;

    public DbContext(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    /**
     * Never creates an instance: while instance is unset it throws a checked Exception instead of
     * returning null.
     */
    public static final DbContext getInstance() throws Exception {
        DbContext dbContext = instance;
        if (dbContext != null) {
            return dbContext;
        }
        throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
    }

    public final ProgramDb getProgramDb() {
        return this.dataModule.getProgram();
    }

    public final ProgramPrefDb getProgramPrefDb() {
        return this.dataModule.getProgramPref();
    }

    public final RespondentDb getRespondentDb() {
        return this.dataModule.getRespondent();
    }

    public final ResponseDb getResponseDb() {
        return this.dataModule.getResponse();
    }

    public final ScenarioDb getScenarioDb() {
        return this.dataModule.getScenario();
    }

    public final ServerDb getServerDb() {
        return this.dataModule.getServer();
    }

    public final SurveyDb getSurveyDb() {
        return this.dataModule.getSurvey();
    }
}
