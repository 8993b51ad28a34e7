/*
 * Shows a tutorial video page in a WebView with a progress indicator and a tappable error view.
 * onCreateView finds the views. onViewCreated enables JavaScript, shows progress, installs a
 * WebViewClient and starts the load. The client hides progress when a page finishes, shows the
 * error view on a load error and keeps link navigation inside the WebView. The WebView follows the
 * fragment's pause and resume, and onDestroyView destroys it and drops the view fields.
 */
package unnamed;

import com.bg.covermaker.R;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TutorialVideoFragment extends BaseProgressFragment {
    public String TAG = "TutorialVideoFragment";
    public WebView webView;
    public RelativeLayout errorView;
    /**
     * Set by onReceivedError so that the onPageFinished that follows a failed load leaves the
     * error view showing.
     */
    public boolean isShowErrorWiew = false;


    /**
     * Called from both onDetach and onDestroy; calling it twice only nulls TAG again.
     */
    public final void clearTag() {
        if (TAG != null)
            TAG = null;
    }

    /**
     * Destroying the WebView frees its resources, and nulling both fields stops the fragment
     * holding views after its view is gone.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ob_font_tutorial_video_fragment, container, false);
        // These view ids come from AdViewIds rather than this layout's R ids.
        webView = view.findViewById(AdViewIds.webview);
        errorView =  view.findViewById(AdViewIds.errorView);
        TextView tvErrorLabel = view.findViewById(AdViewIds.labelError);
        // The error label text is set here in code.
        tvErrorLabel.setText(getString(R.string.ob_font_err_process_webView));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView pauses its work together with the fragment, and onResume resumes it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title in onResume reapplies it each time the fragment returns to the
        // foreground.
        setToolbarTitle(R.string.ob_font_tutorial_video);
        webView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The progress bar stays up until onPageFinished calls hideProgressBar.
        showProgressBarWithoutHide();
        // Taps on the error view go to ErrorRetryListener2 with this fragment.
        errorView.setOnClickListener(new ErrorRetryListener2(this));

        try {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.i(TAG, "Finished loading URL: " + url);
                    if (!isShowErrorWiew)
                        errorView.setVisibility(View.GONE);
                    // Progress is hidden on every finish, with or without an error.
                    hideProgressBar();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.e(TAG, "Error: " + description);
                    // The flag is set before showing the view, so the following onPageFinished
                    // does not hide it again.
                    isShowErrorWiew = true;
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.i(TAG, "Processing webview url click...");
                    // Loading the link in this same WebView and returning true keeps navigation
                    // inside the fragment instead of handing the link to another app.
                    view.loadUrl(url);
                    return true;
                }
            });

            webView.loadUrl("https://www.youtube.com/watch?v=a8ShdflDmIc");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        // The views are released after super has torn the view down, so later callbacks must not
        // touch webView or errorView.
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        clearTag();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // TAG may already be null from onDetach.
        clearTag();
    }
}
