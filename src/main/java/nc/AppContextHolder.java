package nc;

import android.content.Context;

import app.db.DbContext;
import app.error.SdkException;
import app.util.CommonUtils;

import com.brabelia.mobilesdk.database.externals.Survey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;
import sdk.core.ModuleAccessor;
import sdk.core.PathService;

/**
 * Process-wide application context and logging switches, set once by the application at start.
 * An instance is the SDK's start-up cleanup: surveys deleted through SurveySDK.deleteSurvey are only
 * flagged, and the cleanup removes their folders and rows.
 */
public final class AppContextHolder {

    public static Context applicationContext;

    public static boolean loggingEnabled;

    public static boolean debugEnabled;

    public static boolean debug;

    public static boolean devMode;

    public static boolean errorLoggingEnabled;

    private final List<Survey> deletedSurveys = new ArrayList<>();

    /** Collects the surveys flagged as deleted. */
    public void prepareCleanup() throws SdkException {
        DbContext dbContext = DbContext.instance;
        if (dbContext != null) {
            deletedSurveys.addAll(dbContext.getSurveyDb().getDeletedSurveyList());
        }
    }

    /** Removes each collected survey's folder, then its row. */
    public void performCleanup() throws SdkException {
        ModuleAccessor accessor = ModuleAccessor.instance;
        for (Survey survey : deletedSurveys) {
            if (accessor != null) {
                PathService path = accessor.getPath();
                FilesKt.deleteRecursively(new File(CommonUtils.toPath(path.getSurveyPath2(survey.getServerId(), survey.getSurveyId()))));
            }
            DbContext.instance.getSurveyDb().cleanupSurvey(survey.getServerId(), survey.getSurveyId());
        }
    }

    public void finishCleanup() {
        deletedSurveys.clear();
    }
}
