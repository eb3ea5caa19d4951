/*
 * One handler object serves several callback interfaces, and each method casts the shared target
 * to the type it needs: a TriggerService for the audio-permission result, an AnalyticsBridge for
 * events, a TransportBackend for apply, and a WorkQueue.Entry for task completion. An instance is
 * therefore usable only through the method that matches its target's type; any other call fails
 * with ClassCastException. apply posts one gzip-compressed JSON batch over HTTP and turns the
 * outcome into a TransportBackend.Response holding a status code, an optional redirect URL and a
 * wait time.
 */
package app.trigger2;

import android.os.Bundle;
import android.webkit.PermissionRequest;

import androidx.activity.result.ActivityResultCallback;

import app.analytics.AnalyticsBridge;
import kotlin.jvm.internal.Intrinsics;
import app.encoding.DataEncoder;
import app.encoding.EncodingFailure;
import app.events.EventSource;
import app.flow.FlowRunner;
import app.payload.RequestBatch;
import app.payload.ResponseBody;
import app.payload.ResponseParser;
import app.serialization.JsonEncoder;
import app.signals.SignalHandler;
import app.tasks.CompletionListener;
import app.tasks.PendingTask;
import app.transport.TransportBackend;
import app.util.AppUtils;
import app.work.WorkQueue;
import app.work.WorkSettings;

import com.brabelia.testsdkapp.core.services.TriggerService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiCallbackHandler implements ActivityResultCallback, EventSource.Listener,
    FlowRunner.Callback, SignalHandler, CompletionListener {
  /**
   * Set once at construction; its runtime type decides which callback can be used.
   */
  public final Object target;
  
  public MultiCallbackHandler(Object target) {
    this.target = target;
  }
  
  @Override
  public void onActivityResult(Object result) {
    TriggerService service = (TriggerService) this.target;
    Map permissions = (Map) result;
    Object audio = permissions.get("android.permission.RECORD_AUDIO");
    Boolean granted = Boolean.TRUE;
    // Both audio permissions must map to TRUE. For example {RECORD_AUDIO=true,
    // MODIFY_AUDIO_SETTINGS=false} goes to the deny branch.
    if (Intrinsics.areEqual(audio, granted) && Intrinsics.areEqual(permissions.get("android.permission.MODIFY_AUDIO_SETTINGS"), granted)) {
      PermissionRequest request = service.permissionRequest;
      if (request != null)
        request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"}); 
    } else {
      PermissionRequest request = service.permissionRequest;
      if (request != null)
        request.deny(); 
      // The pending request is cleared only on the deny branch.
      service.permissionRequest = null;
    } 
  }
  
  /**
   * Passes the event name and params unchanged to the bridge's listener.
   */
  @Override
  public void onEvent(String name, Bundle params) {
    ((AnalyticsBridge)this.target).listener.onEvent(name, params);
  }
  
  /**
   * Takes a TransportBackend.Request and returns a TransportBackend.Response; any other failure
   * leaves through rethrow.
   */
  public Object apply(Object input) throws IOException {
    try {
      TransportBackend backend = (TransportBackend)this.target;
      TransportBackend.Request request = (TransportBackend.Request)input;
      Objects.requireNonNull(backend);
      AppUtils.logDebug("CctTransportBackend", "Making request to: %s", request.url);
      HttpURLConnection httpURLConnection = (HttpURLConnection)request.url.openConnection();
      // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
      httpURLConnection.setConnectTimeout(30000);
      httpURLConnection.setReadTimeout(backend.readTimeout);
      httpURLConnection.setDoOutput(true);
      // Redirects are not followed here, so 301, 302 and 307 come back to the caller with their
      // Location URL.
      httpURLConnection.setInstanceFollowRedirects(false);
      httpURLConnection.setRequestMethod("POST");
      String str = String.format("datatransport/%s android/", "3.1.3");
      httpURLConnection.setRequestProperty("User-Agent", str);
      httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
      // The API key header is sent only when the request carries a key.
      str = request.apiKey;
      if (str != null)
        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str); 
      // Write the gzip-compressed request body; connection and encoding failures map to 500 and 400
      try (OutputStream outputStream = httpURLConnection.getOutputStream();
           OutputStream stream = new GZIPOutputStream(outputStream)) {
        // The batch is JSON-encoded into the gzip stream; closing that stream at the end of the
        // block writes the gzip trailer before the response code is read.
        DataEncoder encoder = backend.encoder;
        RequestBatch batch = request.batch;
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
        ((JsonEncoder)encoder).encode(batch, writer);
      } catch (ConnectException | UnknownHostException e) {
        AppUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
        return new TransportBackend.Response(500, null, 0L);
      } catch (EncodingFailure | IOException e) {
        AppUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
        return new TransportBackend.Response(400, null, 0L);
      } 
      // Reading the status waits for the server's reply to the body written above.
      int responseCode = httpURLConnection.getResponseCode();
      AppUtils.logMessage("CctTransportBackend", "Status Code: " + responseCode);
      AppUtils.logMessage("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
      AppUtils.logMessage("CctTransportBackend",
          "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
      // Any status other than the three redirects and 200, for example 404 or 503, returns with no
      // URL and zero wait.
      if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
        if (responseCode != 200)
          return new TransportBackend.Response(responseCode, null, 0L); 
        // The body is decompressed only when the response says its Content-Encoding is exactly
        // "gzip"; otherwise it is read raw.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream stream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                 ? new GZIPInputStream(inputStream) : inputStream) {
          // The wait time comes from the parsed response body; a body asking for 60000 ms yields
          // Response(200, null, 60000).
          long waitMillis = ((ResponseBody)ResponseParser.parse(new BufferedReader(new InputStreamReader(stream)))).waitMillis;
          return new TransportBackend.Response(responseCode, null, waitMillis);
        } 
      } 
      // Redirect case: the Location header becomes the URL the caller should retry against.
      String location = httpURLConnection.getHeaderField("Location");
      return new TransportBackend.Response(responseCode, new URL(location), 0L);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    } 
  }
  
  @Override
  public void onComplete(PendingTask task) {
    // The completed task itself is ignored; completion only triggers the entry's execute.
    WorkQueue.Entry entry = (WorkQueue.Entry)this.target;
    int mode = WorkSettings.mode;
    entry.execute();
  }
  
  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
