/*
 * Feedback screen with a text box and a submit button. On submit, non-blank text is passed to
 * ActivityUtils.sendEmail with a subject that includes the app name, and blank text shows a
 * Snackbar prompt instead. onDestroyView releases the views and the button's listener, while
 * onDetach and onDestroy both null the log tag.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bg.covermaker.R;
import com.google.android.material.snackbar.Snackbar;

public class FeedbackFragment extends BaseFragment2
        implements View.OnClickListener {

    public EditText feedback;
    public Button btnSubmit;
    public String TAG = "FeedbackFragment";


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:
                String body;
                // The check uses trimmed text, so input of only spaces is rejected. The body that
                // gets sent is the untrimmed text.
                if(feedback.getText().toString().trim().length()>0){
                    body =  feedback.getText().toString();
                    ActivityUtils.sendEmail(baseActivity,"feedback@mail.example","FeedBack Support ("+getString(R.string.app_name)+")",body,0f);
                }else {
                    Snackbar.make(feedback,"Write your feedback.",Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title is set through the base class in onCreate, before the view exists.
        setToolbarTitle(R.string.drawer_feedback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        feedback = rootView.findViewById(R.id.feedback);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSubmit.setOnClickListener(this);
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
        clearTag();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        clearViews();
    }

    /**
     * Clearing the click listener stops the button from keeping a reference to this fragment after
     * its view is destroyed.
     */
    public final void clearViews() {
        if (feedback != null) {
            feedback = null;
        }
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(null);
            btnSubmit = null;
        }
    }

    /**
     * Called from both onDetach and onDestroy. After the first call TAG is null, so the second
     * call changes nothing.
     */
    public final void clearTag() {
        if (TAG != null) {
            TAG = null;
        }
    }
}
