/*
 * Suspend upload of an event log body, returning the status result.
 */
package calls

import api.status.StatusCodeResult
import com.fenlanor.platform.generated.sync.EventLogReqBody

interface ApiCall {
    suspend fun uploadEventLogs(body: EventLogReqBody): StatusCodeResult
}
