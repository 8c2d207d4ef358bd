/*
 * Turns JavaScript prompt() calls from a page into reflective calls on a Utils object and sends
 * any return value back to a JavaScript callback. init builds a MethodRegistry from every public
 * method of Utils and creates the one Utils instance that all calls run on. onJsPrompt treats the
 * prompt message as the method name and the default value as a JSON request holding params and an
 * optional callback. Results are pushed through loadUrl on the WebView given to the constructor,
 * not the one passed to onJsPrompt.
 */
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

    public JsBridgeChromeClient(String token, Activity activity, WebView webView, ConfirmationResponse confirmationResponse) {
        init(token, activity, webView, confirmationResponse);
    }

    public JsBridgeChromeClient(String token, Activity activity, WebView webView) {
        init(token, activity, webView, null);
    }

    /**
     * Both constructors end here. The registry is filled before Utils is created, and the same
     * Utils instance is then shared by getUtils and every prompt.
     */
    private void init(String token, Activity activity, WebView webView, ConfirmationResponse confirmationResponse) {
        this.methodList = new MethodRegistry();
        this.methodList.addMethods(Arrays.asList(Utils.class.getMethods()));
        this.webView = webView;
        this.confirmationResponse = confirmationResponse;
        utils = new Utils(token, activity, webView, this.confirmationResponse);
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
        Method method = null;
        try {
            // find the method with the relevant name among those Utils marks as the page's
            for (int i = 0; i < methodList.size(); i++) {
                // Matches by name only and takes the first annotated entry in getMethods order,
                // which Java does not fix. Overloads sharing a name are therefore not told apart
                // by their parameters.
                if(methodName.equals(((Method) ((Pair) methodList.get(i)).first).getName()) && ((Method) ((Pair) methodList.get(i)).first).isAnnotationPresent(JavascriptInterface.class)){
                    method = (Method) ((Pair) methodList.get(i)).first;
                    break;
                }
            }
            SdkLog.log("values: " + values, 55);
            JSONObject request = new JSONObject(values);
            // get the callback and the params from the json object so we can invoke it later
            JSONObject callback = request.optJSONObject("callback");
            JSONArray params = request.optJSONArray("params");
            // get the parameters from the json array and put them in the args[] since we will be invoking the method with the arguments
            // using reflection
            Object[] args = new Object[params.length()];
            // For values {"callback":{"method":"cb"},"params":[1,"a"]}, args becomes [1, "a"]; if
            // the method then returns x, the page gets javascript:cb(x);.
            for (int i = 0; i < params.length(); i++) {
                args[i] = params.opt(i);
            }
            // With no matching method nothing is invoked and no callback runs. The prompt still
            // returns true, since it was confirmed above.
            if (method != null) {
                // call the method on the Utils object with the parameters taken from the json array
                Object returnValue = method.invoke(utils, args);
                // return the value to the callback on the webview if any such callback exists
                if (callback != null) {
                    String callbackMethod = callback.optString("method");
                    String resultText = "";
                    // A null or void result becomes an empty string, so the callback is called
                    // with no arguments, as in cb();.
                    if (returnValue != null) {
                        resultText = returnValue.toString();
                    }
                    SdkLog.log("before calling webview callback " + callbackMethod + " ans is: "
                                    + resultText,
                            55);
                    SdkLog.log("javascript:" + callbackMethod + "(" + resultText + ");", 55);
                    webView.loadUrl("javascript:"
                            + callbackMethod + "(" + resultText + ");");

                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure is logged and reported, and the prompt still counts as handled. This
            // includes bad JSON, a request without a params array, and argument mismatches in
            // invoke.
            SdkLog.log("Error calling flow " + e.getLocalizedMessage(), 2);
            ErrorReporter.report(view.getContext(), JsBridgeChromeClient.class.getCanonicalName(),
                    e);
        }
        return true;
    }

}
