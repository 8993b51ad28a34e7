/*
 * Shows the page at AppConstants.TUTORIAL_VIDEO_URL in a JavaScript-enabled WebView, keeping a
 * progress indicator up until a page finishes. A load error sets a flag and reveals the error
 * view, which gets an ErrorRetryListener, and onPageFinished hides the error view only while that
 * flag is unset. Pause and resume are forwarded to the WebView, and onDestroyView tears down both
 * views.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bg.covermaker.R;

public class TutorialVideoFragment3 extends BaseFragment2 {

    /**
     * The web view.
     */
    public WebView webView;


    /**
     * The error view.
     */
    public RelativeLayout errorView;

    /**
     * Tag is used TAG for the displaying logs of particular screen.
     */
    public String TAG = "TutorialVideoFragment";
    /**
     * Whether a page load error has been shown.
     */
    public boolean isShowErrorWiew = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.drawer_tutorial_video);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_video, container, false);
        webView = view.findViewById(R.id.webview);
        errorView = view.findViewById(R.id.errorView);
        TextView labelErr = view.findViewById(R.id.labelError);
        labelErr.setText(getString(R.string.err_process_webView));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // JavaScript is turned on before any URL is loaded, so the page's scripts run from the
        // first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        showProgressBarWithoutHide();

        errorView.setOnClickListener(new ErrorRetryListener(this));
        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.i(TAG, "Finished loading URL: " + url);
                    // Hides the error view only if no error was recorded; the null check covers a
                    // callback that arrives after releaseWebView has cleared the field.
                    if (!isShowErrorWiew) {
                        if (errorView != null) {
                            errorView.setVisibility(View.GONE);
                        }
                    }
                    // The progress indicator is hidden whether the load succeeded or failed.
                    hideProgressBar();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.e(TAG, "Error: " + description);
                    isShowErrorWiew = true;
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.i(TAG, "Processing webview url click...");
                    // Loading the link here and returning true keeps navigation inside this
                    // WebView rather than handing it to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            if (webView != null) {
                webView.loadUrl(AppConstants.TUTORIAL_VIDEO_URL);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null checks cover calls made after releaseWebView has cleared the field.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        // Views are released together with the view hierarchy, while the fragment instance itself
        // may live on.
        releaseWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        clearTag();
    }

    public final void clearTag() {
        if (TAG != null) {
            TAG = null;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        clearTag();

    }

    /**
     * Release web view.
     */
    public final void releaseWebView() {
        // removeAllViews runs before destroy, and both fields are set to null so the lifecycle
        // callbacks above skip them afterwards.
        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

}
