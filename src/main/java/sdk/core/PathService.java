/*
 * Lays out the SDK's folder tree under one root Uri and builds Uris for servers, surveys, their
 * packages, versions and responses. The root is the given folder or, when that is null, a
 * mobilesurveysdk folder in the app's files directory. The shared and temp folders are created in
 * the constructor after rootUri is set, which ensureFolder needs. The other builders only compose
 * paths and create no directories.
 */
package sdk.core;

import android.app.Application;
import android.net.Uri;

import app.util.CommonUtils;

import java.io.File;

public final class PathService {

    public final Uri rootUri;
    public final Uri sharedUri;
    public final Uri tempUri;

    public PathService(Application application, Uri rootFolder) {
        if (rootFolder != null) {
            rootUri = rootFolder;
        } else {
            File file = new File(application.getFilesDir(), "mobilesurveysdk");
            rootUri = new Uri.Builder().path(file.getPath()).build();
        }

        sharedUri = ensureFolder("shared");
        tempUri = ensureFolder("temp");
    }

    /**
     * Produces root/serverID/surveyID/packages/version; for server s1, survey 42 and version 3
     * that is root/s1/42/packages/3.
     */
    public final Uri getVersionPath(String serverID, String surveyID, int surveyVersionID) {
        return new Uri.Builder()
                .path(getPackagesPath(serverID, surveyID).getPath())
                .appendPath(String.valueOf(surveyVersionID))
                .build();
    }

    public final Uri getPackagesPath(String serverID, String surveyID) {
        return getSurveyPath2(serverID, surveyID).buildUpon().appendPath("packages").build();
    }

    /**
     * Responses sit beside packages, at root/serverID/surveyID/responses/guid.
     */
    public final Uri getResponsePath(String serverID, String surveyID, String guid) {
        return new Uri.Builder()
                .path(getSurveyPath2(serverID, surveyID).getPath())
                .appendPath("responses")
                .appendPath(guid)
                .build();
    }

    public final Uri getSurveyPath2(String serverID, String surveyID) {
        return rootUri.buildUpon().appendPath(serverID).appendPath(surveyID).build();
    }

    public final Uri getServerPath(String serverID) {
        return rootUri.buildUpon().appendPath(serverID).build();
    }


    public final Uri ensureFolder(String name) {
        Uri newUri = new Uri.Builder()
                .path(rootUri.getPath())
                .appendPath(name)
                .build();

        File folder = new File(CommonUtils.getPathOrEmpty(newUri));
        // The mkdirs result is not checked; it is also false when the folder already exists, so
        // the Uri is returned either way.
        folder.mkdirs();
        return newUri;
    }
}
