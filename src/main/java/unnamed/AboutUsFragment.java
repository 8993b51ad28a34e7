/*
 * Screen that shows the app version code and a contact email, and opens an email chooser when the
 * email text is tapped. Views are bound in onCreateView, filled and wired in onViewCreated, and
 * released in onDestroyView. The fragment itself acts as the click listener, and the static log
 * tag is reset to its default on detach and on destroy.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bg.covermaker.R;

/**
 * About Us section
 */
public class AboutUsFragment extends BaseFragment2 implements View.OnClickListener{

    public TextView abtEmail;
    public TextView verCode;
    public RelativeLayout rootView;
    public DeviceAppInfo deviceInfo;
    public static String logTag = "AboutUsFragment";

    public AboutUsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title is set in onCreate, before any view exists.
        setToolbarTitle(R.string.drawer_about_us);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);

        abtEmail = rootView.findViewById(R.id.abtEmail);
        verCode = rootView.findViewById(R.id.verCode);
        // The layout root is kept as a separate RelativeLayout reference so clearViews can empty
        // it later.
        this.rootView = rootView.findViewById(R.id.rootView);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.abtEmail){
            // Passing 0.0f as the version makes buildDeviceInfo leave out the bracketed version
            // part of the appended device details.
            ActivityUtils.sendEmail(baseActivity, "info@studio.example", "", "", 0.0f);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AppInfo is built from the host activity, so it is created here, after attachment.
        deviceInfo = new DeviceAppInfo(baseActivity);
        int code = deviceInfo.getVersionCode();
        verCode.setText("Version: " + code);
        abtEmail.setText("info@studio.example");
        abtEmail.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(logTag, "onDetach: ");
        clearLogTag();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(logTag, "onDestroy: ");
        clearLogTag();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(logTag, "onDestroyView: ");
        clearViews();
    }

    /**
     * Drops the view references and the click listener so this fragment does not hold the old view
     * tree after onDestroyView; the root's children are removed as well.
     */
    public final void clearViews() {
        if (verCode != null) {
            verCode = null;
        }
        if (abtEmail != null) {
            abtEmail.setOnClickListener(null);
            abtEmail = null;
        }
        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
        if (deviceInfo != null) {
            deviceInfo = null;
        }
    }

    /**
     * logTag is static and shared by every instance of this fragment, so this restores its default
     * value instead of clearing it.
     */
    public final void clearLogTag(){
        if (logTag != null) {
            logTag = "AboutUsFragment";
        }
    }
}
