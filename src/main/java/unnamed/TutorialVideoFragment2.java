/*
 * Shows a fixed web page in a WebView with JavaScript enabled and keeps every link click inside
 * the same view. A base-class progress bar is shown before loading and hidden when a page
 * finishes. An error overlay appears on a load error. The WebView is paused and resumed with the
 * fragment and destroyed in onDestroyView.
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

public class TutorialVideoFragment2 extends BaseFragment2 {
    /**
     * Log tag, set to null on destroy and on detach.
     */
    public String TAG = "TutorialVideoFragment";
    public WebView webView;
    public RelativeLayout errorView;
    /**
     * Sticky error flag: it is only ever set to true here, so after one failure onPageFinished no
     * longer hides the overlay.
     */
    public boolean isShowErrorWiew = false;

    public TutorialVideoFragment2() {
        // Required empty public constructor
    }

    public final void releaseTag() {
        if (TAG != null) {
            TAG = null;
        }
    }

    /**
     * Clears the overlay's children and destroys the WebView before dropping both references, so
     * the WebView is released along with the layout it lives in.
     */
    public final void releaseViews() {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_video, container, false);
        webView = view.findViewById(R.id.webview);
        errorView = view.findViewById(R.id.errorView);
        TextView labelError = view.findViewById(R.id.labelError);
        // The error text is set once here, before any load starts.
        labelError.setText(getString(R.string.err_process_webView));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        releaseTag();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        releaseTag();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's extra processing while the fragment is in the background; onResume
        // restores it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        showProgressBarWithoutHide();
        errorView.setOnClickListener(new PrivacyPolicyClickListener(this));

        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.i(TAG, "Processing webview url click...");
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.i(TAG, "Finished loading URL: " + url);
                    // Skipped after an error, so the finish callback for the failed page does not
                    // hide the overlay again.
                    if (!isShowErrorWiew){
                        errorView.setVisibility(View.GONE);
                    }

                    hideProgressBar();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.e(TAG, "Error: " + description);
                    isShowErrorWiew = true;
                    errorView.setVisibility(View.VISIBLE);
                }
            });

            webView.loadUrl("https://policy-site.example/home");

        } catch (Throwable e) {
            // A failure here leaves the progress bar showing, since only onPageFinished hides it.
            e.printStackTrace();
        }
    }
}
