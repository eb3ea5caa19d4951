package com.brabelia.mobilesdk.sync.request;

import java.util.Map;

import app.error.SdkException;

import xb.d_2;

import survey.config.InterviewData;

import survey.config.ClientCredentials;

/**
 * Endpoint-level calls in the same continuation style as ApiRequest. Some declare SdkException and
 * others a general Exception, so callers must handle both.
 */
public interface ApiRequestProvider {
    Object checkCfr(String str, String str2, String str3, String str4, d_2<? super ApiResponse> continuation) throws SdkException;

    Object downloadPackage(String str, String str2, int i, d_2<? super ApiResponse> continuation) throws Exception;

    Object getAuthHeader(String str, d_2<? super Map<String, String>> continuation) throws Exception;

    Object getAuthToken(String str, ClientCredentials clientCredentials, d_2<? super ApiResponse> continuation) throws Exception;

    Object getConfig(String str, d_2<? super ApiResponse> continuation) throws Exception;

    Object getCounters(String str, d_2<? super ApiResponse> continuation) throws SdkException;

    Object getProgram(String str, String str2, String str3, d_2<? super ApiResponse> continuation) throws SdkException;

    Object getProgramLoader(String str, String str2, d_2<? super ApiResponse> continuation) throws SdkException;

    Object uploadRespondent(String str, String str2, InterviewData interviewData, d_2<? super ApiResponse> continuation) throws Exception;
}
