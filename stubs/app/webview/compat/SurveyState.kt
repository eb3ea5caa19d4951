package app.webview.compat

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

// Stand-in for androidx.webkit's internal WebViewProviderFactory (webkit role of BoundaryAdapter/FallbackProviderFactory).
interface SurveyState { fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface; fun getSupportedFeatures(): Array<String> }
