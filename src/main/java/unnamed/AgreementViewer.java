/*
 * Reads agreement.html from the app's files directory into one string and loads it into a new
 * JavaScript-enabled DetachableWebView. The view's JsBridgeChromeClient gets a script snippet from
 * shared preferences, the activity, the view itself and the ConfirmationResponse to report back
 * through. AgreementLoader writes the file and calls showAgreement after copying.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.mobilcore.ConfirmationResponse;
import com.ironsource.mobilcore.MobileCore;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AgreementViewer
{
    final ConfirmationResponse response;
    final Activity activity;

    public AgreementViewer(Activity activity, ConfirmationResponse confirmationResponse)
    {
        this.activity = activity;
        response = confirmationResponse;
    }

    public final void showAgreement()
    {
        FileInputStream fis = null;
        BufferedReader br = null;

        StringBuilder sb = null;
        String line = null;
        try
        {
            fis = new FileInputStream(activity.getFilesDir().getPath() + "/agreement.html");
            br = new BufferedReader(new InputStreamReader(fis));

            // available() is only a capacity hint; the builder grows if the file is longer.
            sb = new StringBuilder(fis.available());
            while ((line = br.readLine()) != null) sb.append(line).append('\n');
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // nothing to show without the whole agreement
            return;
        }
        finally
        {
            try
            {
                if (br != null) br.close();
                if (fis != null) fis.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // The stored preference value is passed through SdkUtils.t before use, with an empty
        // default when the key is absent.
        final String jsMethodsSnippet = com.ironsource.mobilcore.SdkUtils.t(MobileCore.getPrefs(activity).getString("1%dns#ge1%dk1%do1%dts#g_1%dss#gfs#ge1%dr1%dp", ""));
        String html = sb.toString();

        // The view is not attached to any layout here; the chrome client receives both the view
        // and the activity.
        WebView webView = new DetachableWebView(activity);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.clearCache(true);
        webView.setWebChromeClient(new JsBridgeChromeClient(jsMethodsSnippet, activity, webView, response));
        webView.getSettings().setSupportZoom(false);
        webView.setInitialScale(100);
        webView.setHorizontalScrollBarEnabled(false);
        // Loading with a base URL gives the page an http origin for its relative links and
        // scripts, and the '\n' joins keep the file's line structure.
        webView.loadDataWithBaseURL("http://www.test.com", html, "text/html", "UTF-8", null);
    }
}
