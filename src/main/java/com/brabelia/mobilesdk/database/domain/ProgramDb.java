/*
 * Stores programs keyed by serverId and programKey and returns them as Program objects.
 * createOrUpdate sets the started flag, lastPublishedDate and ProgramUrl together, while
 * updateProgram changes only started. No method declares a checked exception.
 */
package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.Program;
import com.brabelia.mobilesdk.database.externals.ProgramUrl;

import java.util.List;

public interface ProgramDb {
    List<Program> getPrograms(String serverId);
    Program getProgram(String serverId, String programKey);
    void createOrUpdate(String serverId, String programKey, boolean started, long lastPublishedDate, ProgramUrl programUrl);
    void updateProgram(String serverId, String programKey, boolean started);
    void deleteProgram(String serverId, String programKey);
}
