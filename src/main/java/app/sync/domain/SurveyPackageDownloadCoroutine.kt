/*
 * Downloads a survey package, unpacks the zip into the folder for its version, then records that
 * version's configs in the survey database. A 304 response returns at once. The version folder
 * comes from the downloaded file's name, not from the version argument. Extraction holds a lock on
 * the repository's file service.
 */
package app.sync.domain

import android.net.Uri
import android.util.Log
import sdk.core.ModuleAccessor
import sdk.core.ConfigRepository
import app.db.DbContext
import net.lorralin.HttpStatus
import app.runtimecache.Logger2
import util.toFilePath
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

internal suspend fun SurveySync.downloadPackage(
    serverId: String,
    surveyId: String,
    version: Int,
): DownloadResult {

    val result = requestProvider().downloadPackage(serverId, surveyId, version)

    // With 304, nothing is unpacked or stored.
    if (result.statusCode == HttpStatus.NOT_MODIFIED) {
        return DownloadResult(result)
    }

    val repository: ConfigRepository =
        (ModuleAccessor.instance ?: throw Exception("☠️ CoreContext is not configured. Please configure.")).getPackages()
    val fileInfo = result.toDownloadFileInfo()
    // The package version is the third "_"-separated part of the file name, after a "v".
    val nameParts = fileInfo.fileName.split(".").first().split("_")
    // For example, "pack_abc_v12.zip" gives "pack_abc_v12", then the parts [pack, abc, v12], then
    // 12. With fewer than three parts this throws IndexOutOfBoundsException. A non-numeric part
    // throws NumberFormatException.
    val packId: Int = nameParts[2].substringAfter("v").toInt()
    val zipFileUri: Uri = fileInfo.uri
    val fileService = repository.fileService
    val targetUri: Uri = repository.pathService.getVersionPath(serverId, surveyId, packId)

    // Extracts the downloaded archive into the package folder.
    synchronized(fileService) {
        val targetDir = File(targetUri.toFilePath())
        targetDir.mkdirs()
        // The buffer is reused for every entry.
        val buffer = ByteArray(2048)
        val zipFile = File(zipFileUri.toFilePath())
        val zipStream = ZipInputStream(FileInputStream(zipFile))
        try {
            while (true) {
                val entry = zipStream.nextEntry ?: break
                val entryName = entry.name
                if (entry.isDirectory) {
                    val dirUri: Uri = targetUri.buildUpon().appendPath(entryName).build()
                    val dir = File(dirUri.toFilePath())
                    // Entries whose canonical path leaves targetDir, such as "../x", are skipped
                    // without error.
                    if (isInsideFolder(targetDir, dir)) {
                        // mkdir creates only the last level, so its parent must already exist.
                        dir.mkdir()
                    }
                    continue
                }
                val fileUri: Uri = targetUri.buildUpon().appendPath(entryName).build()
                val outFile = File(fileUri.toFilePath())
                if (!isInsideFolder(targetDir, outFile)) {
                    continue
                }
                FileOutputStream(outFile).use { output ->
                    while (true) {
                        val read = zipStream.read(buffer)
                        // read returns -1 at the end of the current entry, which ends that file.
                        if (read <= 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                }
            }
        } catch (e: Exception) {
            if (Logger2.LogFlags.errorEnabled) {
                Log.e("MobileSDK", "\u203c\ufe0f Couldn't unzip file!", e)
            }
            // The error is logged only when error logging is enabled. It is always rethrown.
            throw e
        } finally {
            zipStream.closeEntry()
            zipStream.close()
        }
    }

    // The configs are read after extraction, from the version that was just unpacked.
    val answerState = repository.getConfigs(serverId, surveyId, packId)
    val dbContext: DbContext =
        DbContext.instance ?: throw Exception("☠️ DbContext is not configured. Please configure.")

    dbContext.getSurveyDb().createOrUpdate(
        serverId,
        surveyId,
        packId,
        answerState,
        false
    )

    return DownloadResult(result)
}

/**
 * Canonical paths resolve ".." and symbolic links. The appended separator keeps "/a/pack2" from
 * counting as inside "/a/pack".
 */
private fun isInsideFolder(base: File, file: File): Boolean {
    val basePath = base.canonicalPath
    val filePath = file.canonicalPath
    return filePath == basePath || filePath.startsWith(basePath + File.separator)
}
