/*
 * Checks under Robolectric that starting MainActivity points the bridge's web view at the
 * localhost origin, and that its local server answers a root request with a page holding the
 * native bridge script and the title.
 */
package com.norvoro.siggraph2023;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchServesTheAppPage() throws Exception {
        // Sets a fake WebView provider package before the activity is built.
        var webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
        assertEquals("http://localhost", bridge.getWebView().getUrl());
        // Only getUrl is stubbed; other request methods return Mockito defaults.
        var request = mock(WebResourceRequest.class);
        when(request.getUrl()).thenReturn(Uri.parse("http://localhost/"));
        var page = new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes());
        assertTrue(page.contains("var nativeBridge") && page.contains("SIGGRAPH 2023"));
    }
}
