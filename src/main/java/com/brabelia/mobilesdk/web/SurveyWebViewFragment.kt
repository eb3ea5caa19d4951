/*
 * Shows a web survey in a dialog fragment. One of the setupWebView overloads must be called first,
 * because webViewManager is lateinit and is read once the view is created and by every callback.
 * After the view exists, a coroutine on the SyncController scope fetches an authorization value
 * and posts the survey URL load to the main thread, sending that value as the Authorization
 * header. The page ends the survey through the mobileBridge JavaScript object and the close button
 * quits it; both set dialogDismissed and report to the optional callback with the server and
 * project ids.
 */
package com.brabelia.mobilesdk.web

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.brabelia.mobilesdk.R
import dimension.dp
import app.error.SdkException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.sync.SyncController
import views.setTintColor
import androidx.webkit.WebResourceErrorCompat as WebViewError
import app.web.auth.WebViewManager as WebSurveyAuth
import com.brabelia.mobilesdk.web.SurveyWebViewFragment2 as ExternalWebViewFragment

internal class SurveyWebViewFragment : BaseWebViewFragment() {
    
    private lateinit var layWebContainer: LinearLayout
    private lateinit var layContainer: FrameLayout
    private lateinit var btnClose: ImageButton
    private lateinit var webViewManager: WebSurveyAuth

    private var callback: SurveyWebViewFragmentCallback? = null
    /**
     * Main-thread handler that runs the URL load posted from the background coroutine; onDestroy
     * clears its pending posts.
     */
    private var handle = Handler(Looper.getMainLooper())
    /**
     * Set once the survey finishes or is quit, so that links loaded afterwards are no longer
     * diverted to an external dialog.
     */
    private var dialogDismissed = false

    override fun getDialogAnimations(): Int? = R.style.dialog_slide

    /**
     * Passes an empty program key and a 0.0 scenario id to the manager.
     */
    fun setupWebView(serverId: String, projectId: String, customData: Map<String, String>) {
        webViewManager = WebSurveyAuth(serverId, "", 0.0, projectId, customData)
    }

    internal fun setupWebView(
        serverId: String,
        programKey: String,
        scenarioId: Double,
        projectId: String,
        customData: Map<String, String>
    ) {
        webViewManager = WebSurveyAuth(serverId, programKey, scenarioId, projectId, customData)
    }

    fun setCallback(callback: SurveyWebViewFragmentCallback?) {
        this.callback = callback
    }

    /**
     * Reached only through the mobileBridge object, when the page reports that the survey is
     * finished.
     */
    private fun finishWebView() {
        dismiss()
        dialogDismissed = true
        callback?.onWebViewSurveyFinished(webViewManager.serverId, webViewManager.projectId)
    }

    /**
     * Handles the close button: super.onClick runs first, then a quit is reported rather than a
     * finish.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        dialogDismissed = true
        callback?.onWebViewSurveyQuit(webViewManager.serverId, webViewManager.projectId)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layContainer = FrameLayout(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
        }

        webView = WebView(requireContext())
        webView.apply {
            // The survey page calls this bridge when it is finished
            addJavascriptInterface(SurveyEndBridge { finishWebView() }, "mobileBridge")
            contentDescription = SURVEY_WEBVIEW_DESCRIPTION
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setBackgroundColor(Color.WHITE)
            settings.javaScriptEnabled = true
            webViewClient = WrappedWebViewClient(this@SurveyWebViewFragment)
        }

        // Fits the page to the viewport width and allows pinch zoom without showing the on-screen
        // zoom buttons.
        webView.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
        }

        layWebContainer = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams (MATCH_PARENT, MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
        }

        // Horizontal bar stacked above the WebView in the vertical container; its height is
        // PROGRESS_BAR_HEIGHT converted by dp() and truncated to whole pixels.
        progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
        progressBar.layoutParams = LinearLayout.LayoutParams (MATCH_PARENT, PROGRESS_BAR_HEIGHT.dp().toInt()).apply {
            gravity = Gravity.CENTER
        }
        layWebContainer.addView(progressBar)
        layWebContainer.addView(webView)

        layContainer.addView(layWebContainer)

        btnClose = ImageButton(requireContext()).apply {
            setOnClickListener(this@SurveyWebViewFragment)
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_black))
            setTintColor(BUTTON_CLOSE_COLOR)
            // A transparent CLEAR filter on the background leaves only the tinted close icon
            // visible.
            background.colorFilter = PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        layContainer.addView(btnClose)
        // The button floats over the web content in the top end corner, inset by BTN_MARGIN on
        // both sides.
        btnClose.layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.END
            marginEnd = BTN_MARGIN.dp().toInt()
            topMargin = BTN_MARGIN.dp().toInt()
        }

        return layContainer
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws when SyncController.instance or its scope is null; the authorization fetch runs
        // in the coroutine and the WebView call is posted back through handle.
        SyncController.instance?.scope?.launch {
            val auth = webViewManager.getAuthorization()
            handle.post {
                webView.loadUrl(webViewManager.buildSurveyUrl(), mapOf(
                    Pair("Authorization", auth)
                ))
            }
        } ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")
    }

    /**
     * Each read starts a new async job that fetches authorization and builds the URL, and it
     * throws like onViewCreated when no scope is configured.
     */
    val surveyUrlAsync: Deferred<SurveyWebViewUrl>
        get() = SyncController.instance?.scope?.async {
                val auth = webViewManager.getAuthorization()
                var url = webViewManager.buildSurveyUrl()
                return@async SurveyWebViewUrl(url, auth)
            } ?: throw Exception("\u2620\ufe0f CoreContext is not configured. Please configure.")

    /**
     * Blocks the calling thread until surveyUrlAsync completes.
     */
    val surveyUrl: SurveyWebViewUrl
        get() = runBlocking {
            surveyUrlAsync.await()
        }

    internal val projectId get(): String = webViewManager.projectId

    /**
     * Null until webViewReady is true.
     */
    val webview get(): WebView? = if (webViewReady) webView else null

    val customData get(): Map<String, String> = webViewManager.customData

    override fun onError(request: WebResourceRequest, error: WebViewError) {
        callback?.onWebViewSurveyError(webViewManager.serverId, webViewManager.projectId, SdkException(error.toString()))
    }

    // Links that leave the survey open in a separate dialog
    override fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A URL without the project id, such as a link to another site, opens in
        // ExternalWebViewFragment, and returning true keeps this WebView from handling it; after
        // dismissal, or for a URL that contains the project id, the method returns false.
        if (!url.contains(webViewManager.projectId) && !dialogDismissed) {
            val externalFragment = ExternalWebViewFragment()
            externalFragment.url = url
            externalFragment.show(requireFragmentManager(), "External WebView")
            return true
        }
        return false
    }

    override fun onDestroy() {
        // Drops a URL load still queued on the main thread, so it does not run after the fragment
        // is destroyed.
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {

        private const val SURVEY_WEBVIEW_DESCRIPTION = "survey_webview"


        /**
         * ARGB tint for the close icon; the 0x99 alpha makes it partly transparent.
         */
        const val BUTTON_CLOSE_COLOR = "#99121821"
        const val BTN_MARGIN = 4F
        const val PROGRESS_BAR_HEIGHT = 4F
        const val TABLET_SCREEN_RATIO = .8F

        fun newInstance() = SurveyWebViewFragment()
    }
}
