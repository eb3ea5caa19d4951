/*
 * HTTP verbs as Kotlin suspend functions seen from Java. Each takes a string and a string map,
 * post and put also take a body object, and the continuation receives an HttpApiResponse. The
 * Object return is either that result or the coroutine suspension marker.
 */
package com.brabelia.mobilesdk.sync.request;

import app.network.HttpApiResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ApiRequest {
    Object delete(String str, Map<String, String> map, Continuation<? super HttpApiResponse> continuation);

    Object download(String str, Map<String, String> map, Continuation<? super HttpApiResponse> continuation) throws Exception;

    Object get(String str, Map<String, String> map, Continuation<? super HttpApiResponse> continuation);

    Object post(String str, Map<String, String> map, Object obj, Continuation<? super HttpApiResponse> continuation);

    Object put(String str, Map<String, String> map, Object obj, Continuation<? super HttpApiResponse> continuation);
}
