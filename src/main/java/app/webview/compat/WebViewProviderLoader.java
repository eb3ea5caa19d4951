/*
 * Reflectively obtains the WebView support glue's provider factory and exposes it through holder
 * classes that the JVM initializes lazily, once and thread-safely. ProviderFactoryHolder looks up
 * the WebView implementation's class loader, calls the glue's static factory method and wraps the
 * result in a BoundaryAdapter. If the glue class is absent, it uses FallbackProviderFactory
 * instead. ConverterHolder depends on that result, so the first access to it also initializes
 * ProviderFactoryHolder.
 */
package app.webview.compat;

import android.os.Build;
import android.webkit.WebView;

import app.database2.ResponseDatabaseHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import common.CompanyRepository;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class WebViewProviderLoader {

    public static class ConverterHolder {
        /**
         * With the fallback factory, getWebkitToCompatConverter throws, so initializing this
         * holder fails with ExceptionInInitializerError.
         */
        public static final ResponseDatabaseHolder CONVERTER = new ResponseDatabaseHolder(ProviderFactoryHolder.PROVIDER_FACTORY.getWebkitToCompatConverter());
    }

    public static class ProviderFactoryHolder {
        public static final SurveyState PROVIDER_FACTORY;

        static {
            SurveyState boundaryAdapter;
            try {
                boundaryAdapter = new BoundaryAdapter((WebViewProviderFactoryBoundaryInterface) CompanyRepository.createBoundary(WebViewProviderFactoryBoundaryInterface.class, WebViewProviderLoader.loadProviderHandler()), null);
            } catch (IllegalAccessException e) {
                // Apart from a missing glue class, every reflective failure becomes a
                // RuntimeException, which surfaces from this static block as
                // ExceptionInInitializerError.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                // No WebView support library glue available: fall back to the stub factory.
                boundaryAdapter = new FallbackProviderFactory();
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            PROVIDER_FACTORY = boundaryAdapter;
        }
    }

    public static InvocationHandler loadProviderHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        // From API 28 the platform exposes the loader directly; older versions call the private
        // static WebView.getFactory and take the loader of the returned object's class.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            try {
                Method declaredMethod = WebView.class.getDeclaredMethod("getFactory", new Class[0]);
                declaredMethod.setAccessible(true);
                classLoader = declaredMethod.invoke(null, new Object[0]).getClass().getClassLoader();
            } catch (NoSuchMethodException e) {
                // These failures are wrapped unchecked, so they never reach the holder's
                // ClassNotFoundException fallback.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // A missing glue class throws ClassNotFoundException to the caller, which then switches to
        // the fallback; the factory method is static and takes no arguments.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }
}
