/*
 * On each run, looks up the holder's WebView through WebViewUtil and evaluates the stored script
 * there; the null callback drops any result.
 */
package app.signal;

public final class WebViewJsEvalTaskAlt implements Runnable {
   public final WebViewHolder webViewHolder;
   public final String script;

   public WebViewJsEvalTaskAlt(WebViewHolder webViewHolder, String script) {
      this.webViewHolder = webViewHolder;
      this.script = script;
   }

   @Override
   public final void run() {
      WebViewUtil.getWebView(webViewHolder.webView).evaluateJavascript(this.script, null);
   }
}
