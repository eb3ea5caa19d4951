/*
 * The backend calls as suspend functions: survey check and download, auth, config, counters,
 * program fetch and respondent upload. Each returns an ApiResponse, except getAuthHeader, which
 * gives header names and values to attach to requests.
 */
package com.brabelia.mobilesdk.sync.request

import survey.config.ClientCredentials
import survey.config.InterviewData

/**
 * Endpoint-level calls, as suspend functions (the Java form of this interface is kept out of the build).
 */
interface ApiRequestProvider {
    suspend fun checkCfr(cfrUfl: String, clientId: String, surveyId: String, contactId: String): ApiResponse

    suspend fun downloadPackage(serverId: String, surveyId: String, clientVersion: Int): ApiResponse

    /**
     * This returns plain header pairs rather than an ApiResponse.
     */
    suspend fun getAuthHeader(serverId: String): Map<String, String>

    suspend fun getAuthToken(serverId: String, clientCredentials: ClientCredentials): ApiResponse

    suspend fun getConfig(serverId: String): ApiResponse

    suspend fun getCounters(serverId: String): ApiResponse

    suspend fun getProgram(programUrl: String, runtimeUrl: String, programKey: String): ApiResponse

    suspend fun getProgramLoader(dfRuntime: String, programKey: String): ApiResponse

    suspend fun uploadRespondent(serverId: String, surveyId: String, respondent: InterviewData): ApiResponse
}
