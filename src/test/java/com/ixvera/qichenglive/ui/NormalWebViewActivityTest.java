/*
 * Checks the generic web page screen in two modes. Opened from the registration agreement link, it
 * loads a URL that the TestServer serves as HTML. Opened with isHtmlText set, it loads the url
 * extra directly as markup. In both modes the title bar is shown and the page title comes from the
 * caller, and the back button closes the page.
 */
package com.ixvera.qichenglive.ui;

import static com.ixvera.qichenglive.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvera.qichenglive.R;
import com.ixvera.qichenglive.TestServer;
import com.ixvera.qichenglive.api.NetUrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NormalWebViewActivityTest {

    @Test
    public void registerOpensTheAgreementPageFromTheServer() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register.findViewById(R.id.tv_register_agreement));
        // The started intent is read from the application's shadow, and the page is built from it
        // so it receives the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.rlTitleBar.getVisibility());
        assertEquals(page.getString(R.string.text_agreement_register), page.centerTitle.getText().toString());
        // The shadow WebView only records the URL without fetching it, so the test fetches the URL
        // itself afterwards.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(NetUrlUtils.H5_URL_REGISTER_AGREEMENT, url);

        // Gets the TestServer before the request so the URL can be answered. The synchronous
        // call's response is closed by the try-with-resources.
        TestServer.get();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("<html>"));
        }
    }

    @Test
    public void showsHtmlTextWithTheTitleBarByDefault() {
        // No extra asks for a title bar, yet it must be shown. With isHtmlText true, the url extra
        // holds markup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalWebViewActivity.class)
                .putExtra("title", "隐私政策").putExtra("isHtmlText", true).putExtra("url", "<h3>隐私政策</h3>");
        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.rlTitleBar.getVisibility());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.center_title)).getText().toString());
        // The markup goes through loadDataWithBaseURL as text/html, not loadUrl.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        assertEquals("<h3>隐私政策</h3>", loaded.data);
        assertEquals("text/html", loaded.mimeType);

        // The back button in the title bar finishes the page.
        click(page.findViewById(R.id.rl_back));
        assertTrue(page.isFinishing());
    }
}
