package core;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** androidx.webkit's WebViewProviderFactory role: the support-library views of the WebView implementation. */
public interface AppContext {
    WebViewProviderBoundaryInterface createWebView(WebView view);

    String[] getFeatures();

    StaticsBoundaryInterface getStatics();
}
