package common

import java.lang.reflect.InvocationHandler

// Webkit boundary cast (hands on to BoundaryInterfaceReflectionUtil) and a stand-in for Crashlytics' default settings transform.
open class CompanyRepository {
    open fun buildSettings(time: app.platform.ValueType, json: org.json.JSONObject): settings.ParsedSettings = settings.ParsedSettings()
    companion object {
        @JvmStatic fun createBoundary(type: Class<*>, handler: InvocationHandler?): Any? = org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
    }
}
