/*
 * Server calls as Kotlin suspend functions: fetching config, counters, programs, program loaders
 * and auth tokens, checkCfr, downloading a package, and uploading InterviewData. Every call
 * resumes its continuation with an ApiResponse except getAuthHeader, which yields a string map.
 * The Object return is either that result or the coroutine suspension marker. Failures surface as
 * SdkException or Exception.
 */
package com.brabelia.mobilesdk.sync.request;

import java.util.Map;

import app.error.SdkException;

import kotlin.coroutines.Continuation;

import survey.config.InterviewData;

import survey.config.ClientCredentials;

public interface ApiRequestProvider {
    Object checkCfr(String str, String str2, String str3, String str4, Continuation<? super ApiResponse> continuation) throws SdkException;

    Object downloadPackage(String str, String str2, int i, Continuation<? super ApiResponse> continuation) throws Exception;

    Object getAuthHeader(String str, Continuation<? super Map<String, String>> continuation) throws Exception;

    Object getAuthToken(String str, ClientCredentials clientCredentials, Continuation<? super ApiResponse> continuation) throws Exception;

    Object getConfig(String str, Continuation<? super ApiResponse> continuation) throws Exception;

    Object getCounters(String str, Continuation<? super ApiResponse> continuation) throws SdkException;

    Object getProgram(String str, String str2, String str3, Continuation<? super ApiResponse> continuation) throws SdkException;

    Object getProgramLoader(String str, String str2, Continuation<? super ApiResponse> continuation) throws SdkException;

    Object uploadRespondent(String str, String str2, InterviewData interviewData, Continuation<? super ApiResponse> continuation) throws Exception;
}
