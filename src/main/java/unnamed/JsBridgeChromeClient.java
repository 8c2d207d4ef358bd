package unnamed;

import android.app.Activity;
import android.util.Pair;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ironsource.mobilcore.ConfirmationResponse;
import com.ironsource.mobilcore.Utils;
import com.ironsource.mobilcore.SdkLog;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridgeChromeClient extends WebChromeClient {

    private WebView webView;
    private Utils utils;
    private MethodRegistry methodList;
    private ConfirmationResponse confirmationResponse;

    public JsBridgeChromeClient(String backCommand, Activity activity, WebView webView, ConfirmationResponse confirmationResponse) {
        init(backCommand, activity, webView, confirmationResponse);
    }

    public JsBridgeChromeClient(String backCommand, Activity activity, WebView webView) {
        init(backCommand, activity, webView, null);
    }

    private void init(String backCommand, Activity activity, WebView webView, ConfirmationResponse confirmationResponse) {
        this.methodList = new MethodRegistry();
        this.methodList.addMethods(Arrays.asList(Utils.class.getMethods()));
        this.webView = webView;
        this.confirmationResponse = confirmationResponse;
        utils = new Utils(backCommand, activity, webView, this.confirmationResponse);
    }

    public final Utils getUtils() {
        return utils;
    }

    /*
     * This is called whenever a javascript calls "prompt". The prompt signature is limited to String only in the arguments and return value
     * but the values can be as complex as json objects.
     * We invoke the relevant method in the Utils object and invoke the callback on the webview with the results from the method
     * @see android.webkit.WebChromeClient#onJsPrompt(android.webkit.WebView, java.lang.String, java.lang.String, java.lang.String, android.webkit.JsPromptResult)
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String methodName, String values, JsPromptResult result) {
        // confirm the result immediately
        result.confirm();
        Method m = null;
        try {
            // find the method with the relevant name among those Utils marks as the page's
            for (int i = 0; i < methodList.size(); i++) {
                if(methodName.equals(((Method) ((Pair) methodList.get(i)).first).getName()) && ((Method) ((Pair) methodList.get(i)).first).isAnnotationPresent(JavascriptInterface.class)){
                    m = (Method) ((Pair) methodList.get(i)).first;
                    break;
                }
            }
            SdkLog.log("values: " + values, 55);
            JSONObject obj = new JSONObject(values);
            // get the callback and the params from the json object so we can invoke it later
            JSONObject callback = obj.optJSONObject("callback");
            JSONArray params = obj.optJSONArray("params");
            // get the parameters from the json array and put them in the obj[] since we will be invoking the method with the arguments
            // using reflection
            Object[] objs = new Object[params.length()];
            for (int i = 0; i < params.length(); i++) {
                objs[i] = params.opt(i);
            }
            if (m != null) {
                // call the method on the Utils object with the parameters taken from the json array
                Object ans = m.invoke(utils, objs);
                // return the value to the callback on the webview if any such callback exists
                if (callback != null) {
                    String callbackMethod = callback.optString("method");
                    String ret = "";
                    if (ans != null) {
                        ret = ans.toString();
                    }
                    SdkLog.log("before calling webview callback " + callbackMethod + " ans is: "
                                    + ret,
                            55);
                    SdkLog.log("javascript:" + callbackMethod + "(" + ret + ");", 55);
                    webView.loadUrl("javascript:"
                            + callbackMethod + "(" + ret + ");");

                    return true;
                }
            }
        } catch (Exception e) {
            SdkLog.log("Error calling flow " + e.getLocalizedMessage(), 2);
            ErrorReporter.report(view.getContext(), JsBridgeChromeClient.class.getCanonicalName(),
                    e);
        }
        return true;
    }

}
