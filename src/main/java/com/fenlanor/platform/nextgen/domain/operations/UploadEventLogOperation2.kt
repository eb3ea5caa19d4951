/*
 * Runs a WorkManager job that takes its operation id from the input data, reports that it started,
 * calls uploadEventLog and hands the resulting status to finish.
 */
package com.fenlanor.platform.nextgen.domain.operations

import android.content.Context
import androidx.work.WorkerParameters
import com.fenlanor.platform.nextgen.framework.operations.BaseOperation2
import messaging.OperationMessageHub
import status.OperationStatus

class UploadEventLogOperation2(
    appContext: Context,
    workerParams: WorkerParameters,
    operationMessageHub: OperationMessageHub
) : BaseOperation2(appContext, workerParams, operationMessageHub) {
    // The form WorkManager's default factory creates.
    constructor(appContext: Context, workerParams: WorkerParameters) : this(appContext, workerParams, OperationMessageHub())


    override suspend fun doWork(): Result {
        // A missing operationId key leaves the inherited id as it was.
        inputData.getString("operationId")?.let { operationId = it }

        reportStarted()

        // A stop requested by this point returns failure without uploading or calling finish.
        if (isStopped) {
            return Result.failure()
        }

        // Any Exception from the upload becomes OperationStatus.failure, so finish runs on both
        // paths.
        val status = try {
            uploadEventLog()
            OperationStatus.instance
        } catch (e: Exception) {
            OperationStatus.failure
        }

        return finish(status)
    }
}
