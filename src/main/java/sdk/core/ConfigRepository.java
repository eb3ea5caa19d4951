/*
 * Reads one survey version's stored configuration file into an AnswerState, with PathService
 * giving the location and FileService doing the read and parse.
 */
package sdk.core;

import android.net.Uri;

import java.io.IOException;

import app.survey.state.AnswerState;

public final class ConfigRepository {

    public FileService fileService;
    public PathService pathService;

    public ConfigRepository(FileService fileService, PathService pathService) {
        this.fileService = fileService;
        this.pathService = pathService;
    }

    /**
     * The file is root/serverID/surveyID/packages/version/configs.json, so version 3 reads
     * packages/3/configs.json; an unreadable file surfaces as IOException.
     */
    public final AnswerState getConfigs(String serverID, String surveyID, int version) throws IOException {
        Uri url = pathService.getVersionPath(serverID, surveyID, version).buildUpon().appendPath("configs.json").build();

        return fileService.readValue(AnswerState.class, url);
    }
}
