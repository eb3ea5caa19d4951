/*
 * Supplies the survey engine's two services through the ServiceLocator's class-keyed registry: a
 * Rhino script executor and a database-backed survey data provider. The getters only look up
 * instances that initialize registered under the same class keys.
 */
package app.ops;

import android.app.Application;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.RhinoExecutor;
import com.brabelia.mobilesdk.surveyengine.EngineModule;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;
import com.brabelia.mobilesdk.utils.ServiceLocator;

import app.survey2.DatabaseSurveyDataProvider;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyEngineModule extends ServiceLocator implements EngineModule {
    @Override
    public ScriptExecutor getScriptExecutor() {
        return get(ScriptExecutor.class);
    }

    @Override
    public SurveyDataProvider getSurveyDataProvider() {
        return get(SurveyDataProvider.class);
    }

    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) {
        // Kotlin null checks throw if either argument is null, before anything is registered.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(setup, "setup");
        // These class literals are the keys the getters above look up, so the two sides must stay
        // in step.
        register(ScriptExecutor.class, new RhinoExecutor());
        register(SurveyDataProvider.class, new DatabaseSurveyDataProvider());
    }
}
