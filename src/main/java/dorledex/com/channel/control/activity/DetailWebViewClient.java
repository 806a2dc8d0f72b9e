/*
 * Keeps links inside the detail WebView. URLs that don't contain tel: load in place, and a URL
 * that PhoneUtils treats as a close URL finishes the activity.
 */
package dorledex.com.channel.control.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import dorledex.com.channel.util.PhoneUtils;

class DetailWebViewClient extends WebViewClient{
	final DynamicDetailsActivity activity;

	DetailWebViewClient(DynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.indexOf("tel:") < 0) {
			view.loadUrl(url);
		}
		if (PhoneUtils.isCloseUrl(url)) {
			activity.finish();
		}
		// Returning true means the WebView does no default handling, so a tel: URL loads nothing
		// here.
		return true;
	}

}
