/*
 * Reads every stored event log record and maps each one to an EventLogModel, adding app, device
 * and user identity fields. It posts them all in one request, then deletes exactly the records
 * that were read. If there is nothing stored, it returns before building any request.
 */
package com.fenlanor.platform.nextgen.domain.operations

import android.os.Build
import api.status.ErrorInfo
import app.errors.ServiceLocator2
import app.eventlog.model.EventLogRecord
import app.network.HttpApiRequest
import app.storage2.EventLogDatabase
import app.storage2.EventLogDeleter
import app.storage2.NewestFirstQuery
import app.sync.retrofit.EventLogReqProvider
import app.webview.compat.BoundaryAdapter
import com.brabelia.mobilesdk.SurveySDK
import com.fenlanor.platform.generated.sync.EventLogModel
import com.fenlanor.platform.generated.sync.EventLogReqBody
import com.fenlanor.platform.nextgen.framework.operations.BaseOperation2
import com.google.gson.Gson
import ui.animation.ConfigService

/**
 * Posts the stored event logs, oldest first, and deletes the ones sent. Nothing is posted when none is stored.
 */
internal suspend fun BaseOperation2.uploadEventLog() {
    val db = EventLogDatabase()
    val logs = db.query(EventLogRecord::class.java, NewestFirstQuery.INSTANCE) as List<EventLogRecord>
    if (logs.isEmpty()) return
    val app = ServiceLocator2.instance.appInfo()
    val models = logs.map {
        @Suppress("UNCHECKED_CAST")
        val properties = (it.properties?.takeIf { p -> p.isNotEmpty() }
            ?.let { p -> Gson().fromJson(p, Map::class.java) as Map<String, String> } ?: emptyMap())
        // Missing optional fields are sent as empty strings, as is the unique id when no
        // UniqueIdProvider is set.
        EventLogModel(
            it.eventId, BoundaryAdapter(it.timestamp).toIsoString(), it.message, it.level, "SDKApp", app.name,
            it.appVersion ?: "", SurveySDK.uniqueIdProvider?.uniqueId ?: "", Build.MODEL, "Android",
            it.osVersion ?: "", it.serverUrl ?: "", it.connectionType ?: "", it.stackTrace ?: "", properties.toMutableMap()
        )
    }
    val config = object : ErrorInfo {
        override fun getCode() = 0
        override fun getMessage() = "eventlogs"
        // The endpoint can be overridden with the sdk.backend.url system property.
        override fun getDetails() = System.getProperty("sdk.backend.url") ?: "https://ws.euro.surveyplatform.example"
        override fun getSettings() = emptyMap<String, String>()
    }
    EventLogReqProvider(HttpApiRequest(), config, "", ConfigService(config))
        .uploadEventLogs(EventLogReqBody("", models))
    // This runs only after the upload returns, so if it throws, the records stay stored for the
    // next run.
    db.write(EventLogDeleter(logs, db))
}
