/*
 * Fragment panel of text-styling buttons for a sticker. Each click becomes a call on the
 * StickerEditCallback: alignment 1 for left, 2 for center and 3 for right, an underline toggle,
 * and upper, lower or title case. The callback is set through newInstance, and every action is
 * skipped while it is null. The cancel button exists only outside portrait orientation and pops
 * the back stack. Buttons get listeners in onViewCreated and lose them in onDestroyView, and the
 * callback and activity are dropped in onDestroy and onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.covermaker.R;
import androidx.fragment.app.FragmentManager;

public class TextAlignmentFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * Set from the "underline" argument in onCreate or from FontSelection.underline by
     * resetUnderline; onClick reads FontSelection.underline directly instead of this field.
     */
    public boolean underlineEnabled = false;
    public StickerEditCallback alignmentListener;
    /**
     * Set in onAttach and cleared by clearReferences on detach and destroy.
     */
    public Activity hostActivity;
    public ImageView cancelButton, alignLeftButton, alignCenterButton, alignRightButton, underlineButton,
            upperCaseButton, lowerCaseButton, titleCaseButton;

    /**
     * No arguments bundle is created here, so onCreate leaves underlineEnabled false unless the
     * caller sets one.
     */
    public static TextAlignmentFragment newInstance(StickerEditCallback listener) {
        TextAlignmentFragment f = new TextAlignmentFragment();
        f.setAlignmentListener(listener);
        return f;
    }

    /**
     * Called from both onDetach and onDestroy; the second call does nothing because both fields
     * are already null.
     */
    public final void clearReferences() {
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (alignmentListener != null) {
            alignmentListener = null;
        }
    }

    /**
     * Removes this fragment as each button's listener and drops the view references, so the
     * destroyed view tree no longer points back at the fragment. cancelButton is still null in
     * portrait and is skipped.
     */
    public final void clearButtonListeners() {
        if (alignLeftButton != null) {
            alignLeftButton.setOnClickListener(null);
            alignLeftButton = null;
        }
        if (alignCenterButton != null) {
            alignCenterButton.setOnClickListener(null);
            alignCenterButton = null;
        }
        if (alignRightButton != null) {
            alignRightButton.setOnClickListener(null);
            alignRightButton = null;
        }
        if (underlineButton != null) {
            underlineButton.setOnClickListener(null);
            underlineButton = null;
        }
        if (upperCaseButton != null) {
            upperCaseButton.setOnClickListener(null);
            upperCaseButton = null;
        }
        if (lowerCaseButton != null) {
            lowerCaseButton.setOnClickListener(null);
            lowerCaseButton = null;
        }
        if (titleCaseButton != null) {
            titleCaseButton.setOnClickListener(null);
            titleCaseButton = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    public void resetUnderline() {
        underlineEnabled = FontSelection.underline;
    }

    public void setAlignmentListener(StickerEditCallback listener) {
        alignmentListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the inherited activity field, not the context argument, after super.onAttach has
        // run.
        hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel: {
                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    // A pop happens only when the fragment manager has back stack entries;
                    // otherwise only the child manager's count is logged and nothing closes.
                    if ((fragmentManager != null) && fragmentManager.getBackStackEntryCount() > 0) {
                        Log.i("AlignmentFragment", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                    } else {
                        Log.i("AlignmentFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.btnCenterAlignment: {
                if (alignmentListener != null) {
                    alignmentListener.setTextAlignment(2);
                }
                break;
            }

            case R.id.btnLeftAlignment: {
                if (alignmentListener != null) {
                    alignmentListener.setTextAlignment(1);
                }
                break;
            }

            case R.id.btnLowerCase: {
                if (alignmentListener != null) {
                    alignmentListener.setLowerCase();
                }
                break;
            }

            case R.id.btnRightAlignment: {
                if (alignmentListener != null) {
                    alignmentListener.setTextAlignment(3);
                }
                break;
            }

            case R.id.btnTitleCase: {
                if (alignmentListener != null) {
                    alignmentListener.setTitleCase();
                }
                break;
            }

            case R.id.btnUnderline: {
                if (alignmentListener != null) {
                    // Passes the opposite of the shared FontSelection.underline flag, so it sends
                    // true when underline is currently off; this fragment does not change the flag
                    // itself.
                    alignmentListener.setUnderline(!FontSelection.underline);
                }
                break;
            }

            case R.id.btnUpperCase: {
                if (alignmentListener != null) {
                    alignmentListener.setUpperCase();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            underlineEnabled = bundle.getBoolean("underline");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.text_alignment_fragment, container, false);
        alignLeftButton = v.findViewById(R.id.btnLeftAlignment);
        alignCenterButton = v.findViewById(R.id.btnCenterAlignment);
        alignRightButton = v.findViewById(R.id.btnRightAlignment);
        underlineButton = v.findViewById(R.id.btnUnderline);
        upperCaseButton = v.findViewById(R.id.btnUpperCase);
        lowerCaseButton = v.findViewById(R.id.btnLowerCase);
        titleCaseButton = v.findViewById(R.id.btnTitleCase);
        // In portrait the cancel button is never looked up, so cancelButton stays null;
        // onViewCreated repeats the same orientation test before wiring it.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            cancelButton = v.findViewById(R.id.btnCancel);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("AlignmentFragment", "onDestroy: ");
        clearReferences();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("AlignmentFragment", "onDestroyView: ");
        // Listeners are removed for each view lifecycle, while the callback survives until
        // onDestroy or onDetach, so a fragment kept on the back stack keeps its callback when its
        // view is rebuilt.
        clearButtonListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("AlignmentFragment", "onDetach: ");
        clearReferences();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after onCreateView has found the buttons, and onDestroyView
        // removes them again.
        alignLeftButton.setOnClickListener(this);
        alignCenterButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        upperCaseButton.setOnClickListener(this);
        lowerCaseButton.setOnClickListener(this);
        titleCaseButton.setOnClickListener(this);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            cancelButton.setOnClickListener(this);
        }
    }
}
