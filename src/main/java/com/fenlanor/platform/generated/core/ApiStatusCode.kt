/*
 * Success outcomes of an API call: OK, or content unchanged.
 */
package com.fenlanor.platform.generated.core

enum class ApiStatusCode {
    OK,
    NOT_MODIFIED
}
