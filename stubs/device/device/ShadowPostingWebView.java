/*
 * The device's WebView: as on a phone, postUrl posts the form and shows the page at that address
 * (Robolectric's ShadowWebView shadows loadUrl but not postUrl). Registered in robolectric.properties.
 */
package device;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowPostingWebView extends ShadowWebView {
    private byte[] postData;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        this.postData = postData;
        loadUrl(url);
    }

    /** The form body last posted (null after none). */
    public byte[] getPostData() {
        return postData;
    }
}
