/*
 * Handles the result of a permission request for the camera. When the result map holds TRUE for
 * CAMERA, it drops the service's earlier photo file, creates an empty .jpg with a fresh name under
 * the media root, and saves both its path and its FileProvider URI on the service. It then starts
 * the service's takePhotoLauncher with that URI. Otherwise it answers the pending file callback
 * with null and clears it.
 */
package app.trigger2;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;
import app.errors.ServiceLocator2;
import app.storage.DatabaseRegistrar;
import app.messaging.ServiceHub;
import app.util.CommonUtils;

import com.brabelia.testsdkapp.MainApplication;
import com.brabelia.testsdkapp.core.services.TriggerService;

import java.io.File;
import java.util.Map;

import platform.config.AppFileManager;
import platform.config.StorageRoots;

public final class CameraPhotoCallback implements ActivityResultCallback {
	public final MainApplication application;
	public final TriggerService service;

	public CameraPhotoCallback(TriggerService service, MainApplication application) {
		this.service = service;
		this.application = application;
	}

	@Override
	public final void onActivityResult(Object result) {
		try {
			TriggerService service = this.service;
			MainApplication application = this.application;
			Map permissions = (Map) result;
			// A missing key or a FALSE value takes the else branch.
			if (Intrinsics.areEqual(permissions.get("android.permission.CAMERA"), Boolean.TRUE)) {
				service.clearPhotoFile();
				ServiceHub services = ServiceLocator2.instance;
				StorageRoots roots = (StorageRoots) services.get(StorageRoots.class);
				// The stored path comes from this Uri's path, e.g. the media root path plus "/"
				// plus the new name.
				String fileName = DatabaseRegistrar.newUuid("randomUUID().toString()") + ".jpg";
				Uri uri = new Uri.Builder().path(CommonUtils.toPath(roots.mediaUri)).appendPath(fileName).build();
				service.photoPath = CommonUtils.toPath(uri);
				File file = new File(service.photoPath);
				// The file must exist before FileProvider can hand out a URI for the camera to
				// write into; an IOException here goes out through rethrow.
				file.createNewFile();
				Uri photoUri = service.photoUri = FileProvider.getUriForFile(application.getApplicationContext(),
						((AppFileManager) services.get(AppFileManager.class)).fileAuthority, file);
				ActivityResultLauncher<Uri> launcher = service.takePhotoLauncher;
				// takePhotoLauncher must already be set on the service, or this throws the
				// uninitialized-property error.
				if (launcher == null) {
					Intrinsics.throwUninitializedPropertyAccessException("takePhotoLauncher");
					throw null;
				}
				launcher.launch(photoUri, null);
			} else {
				ValueCallback callback = service.fileCallback;
				if (callback != null) {
					// Delivering null ends the pending file request with no result.
					callback.onReceiveValue(null);
				}
				service.fileCallback = null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
