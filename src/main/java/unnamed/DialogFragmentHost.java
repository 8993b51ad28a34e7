/*
 * Dialog fragment for entering or editing a piece of text. newInstance packs the starting text and
 * an update flag into the arguments, onCreate reads them along with the screen density, and the
 * views found in onCreateView are wired in onViewCreated so that clicks go through onClick. On OK,
 * the text goes to the DialogListener together with the update flag, optionally reflowed first by
 * fitText so that no line is wider than the input field; the close button calls onClose instead.
 * The clear button either empties the field or opens a quote list, whose pick comes back through
 * onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.covermaker.R;
import com.ui.activity.BaseFragmentActivity;

import java.util.Arrays;
import java.util.List;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

public class DialogFragmentHost extends DialogFragment implements View.OnClickListener {

    public static String TAG = "EditTextDialogFragment";
    public boolean isUpdate = false;
    /**
     * These argument keys are written by newInstance and read back in onCreate; both sides must
     * use the same key.
     */
    public static String TEXT_ARG_KEY = "ip_text";
    public static String UPDATE_ARG_KEY = "is_update";
    /**
     * Starting text from the arguments; it is put into the field only when isUpdate is true.
     */
    public String initialText = "";
    public EditText textInput;
    public ImageView clearButton, okButton, closeButton;
    public TextView autoParagraphLabel;
    public DialogListener listener;
    public CheckBox autoParagraphCheckBox;

    /**
     * When true, the clear button shows a list icon and opens the quote picker instead of emptying
     * the field.
     */
    public boolean isShowList = true;
    /**
     * Screen density from onCreate, used to turn the 12 dp margin in isTooLarge into pixels; it
     * stays 0 if the activity was not alive at that point.
     */
    public float density = 0;

    /**
     * onConfirm gets the update flag and the final text; onClose is called only by the close
     * button, not on other dismissals.
     */
    public interface DialogListener {
        void onConfirm(boolean isUpdate, String text);
        void onClose();
    }

    /**
     * Use this rather than the constructor, so that the text and update flag are kept in the
     * arguments that onCreate reads.
     */
    public static DialogFragmentHost newInstance(String initialText, boolean is_update) {
        DialogFragmentHost frag = new DialogFragmentHost();
        Bundle args = new Bundle();
        args.putString(TEXT_ARG_KEY, initialText);
        args.putBoolean(UPDATE_ARG_KEY, is_update);
        frag.setArguments(args);
        return frag;
    }
    /**
     * Reflows text so that no line is wider than the EditText. Existing line breaks are kept,
     * over-wide lines are rewrapped at spaces, and single words wider than the field are cut by
     * fitCharacter. Text that already fits is returned unchanged.
     */
    public final String fitText(EditText editText, String message) {

        Log.i(TAG, "fitString: Default String : " + message);
        StringBuilder result = new StringBuilder();

        if (isTooLarge(editText, message)) {

            Log.i(TAG, "fitString: isTooLarge 1 : " + true);

            // String.split drops trailing empty pieces, so trailing line breaks of the input do
            // not reach the result.
            List<String> stringList = Arrays.asList(message.split("\n"));
            Log.i(TAG, "fitString: stringList" + stringList);

            if (stringList != null && stringList.size() > 0) {

                for (int i = 0; i < stringList.size(); i++) {

                    if (stringList.get(i) != null && !stringList.get(i).isEmpty()) {

                        if (isTooLarge(editText, stringList.get(i))) {

                            Log.i(TAG, "fitString: isTooLarge 2 : " + stringList.get(i) + " == " + true);

                            // Splitting on a single space turns runs of spaces into empty words,
                            // and each of those adds one space in the else branch below.
                            List<String> wordList = Arrays.asList(stringList.get(i).split(" "));
                            Log.i(TAG, "fitString: wordList" + wordList);

                            if (wordList != null && wordList.size() > 0) {

                                Log.i(TAG, "fitString: wordList : " + wordList.size());
                                // Holds the visual line being filled, so its measured width
                                // decides where to wrap.
                                StringBuilder temp = new StringBuilder();

                                for (int k = 0; k < wordList.size(); k++) {

                                    if (wordList.get(k) != null && !wordList.get(k).isEmpty()) {

                                        if (isTooLarge(editText, wordList.get(k))) {

                                            Log.i(TAG, "fitString: isTooLarge 3 : " + wordList.get(k) + " == " + true);

                                            String fitCharacter = fitCharacter(editText, wordList.get(k));
                                            Log.i(TAG, "fitString: fitCharacter == " + fitCharacter);

                                            // A partly filled line is ended first, so the cut word
                                            // starts on a line of its own.
                                            if (temp.length() > 0) {
                                                result.append("\n");
                                            }
                                            temp.setLength(0);

                                            // Only the last word of the last line gets no trailing
                                            // break.
                                            if (k == wordList.size() - 1 && i == stringList.size() - 1) {
                                                result.append(fitCharacter);
                                            } else {
                                                result.append(fitCharacter + "\n");
                                            }
                                        } else {

                                            String lastWord;
                                            if (k == 0)
                                                lastWord = wordList.get(k);
                                            else
                                                lastWord = " " + wordList.get(k);
                                            temp.append(lastWord);

                                            Log.i(TAG, "fitString: temp : " + temp);
                                            Log.i(TAG, "fitString: lastWord : " + lastWord);

                                            // Example with room for 10 characters and the line
                                            // "aaa bbb ccc": "aaa" and then " bbb" fit, so the
                                            // result is "aaa bbb". Adding " ccc" makes "aaa bbb
                                            // ccc", which is too wide, so temp restarts at " ccc"
                                            // and "ccc" is appended after a line break.
                                            if (isTooLarge(editText, temp.toString())) {
                                                temp.setLength(0);
                                                temp.append(lastWord);

                                                // A wrapped last word of a line that is not the
                                                // final one also closes that line with its original
                                                // break.
                                                if (k == wordList.size() - 1 && i != stringList.size() - 1) {
                                                    Log.i(TAG, "fitString: ###### 1");
                                                    result.append("\n" + lastWord.trim() + "\n");
                                                } else {
                                                    Log.i(TAG, "fitString: ###### 2");
                                                    result.append("\n" + lastWord.trim());
                                                }
                                            } else {

                                                // A fitting last word of a non-final line ends it
                                                // with the original line break.
                                                if (k == wordList.size() - 1 && i != stringList.size() - 1) {
                                                    Log.i(TAG, "fitString: ###### 3");
                                                    result.append(lastWord + "\n");
                                                } else {
                                                    Log.i(TAG, "fitString: ###### 4");
                                                    result.append(lastWord);
                                                }
                                            }
                                            Log.i(TAG, "fitString: finalMessage : " + result);
                                        }
                                    } else {
                                        Log.e(TAG, "fitString: Word is Null or Empty.");
                                        result.append(" ");
                                    }
                                }
                            } else {
                                Log.e(TAG, "fitString: wordList is Null or Empty.");
                            }
                        } else {
                            Log.i(TAG, "fitString: isTooLarge 2 : " + stringList.get(i) + " == " + false);

                            // A line that fits as a whole is copied unchanged, followed by its
                            // break unless it is the final line.
                            if (i == stringList.size() - 1) {
                                result.append(stringList.get(i));
                            } else {
                                result.append(stringList.get(i) + "\n");
                            }
                        }
                    } else {
                        Log.e(TAG, "fitString: Line is Null or Empty.");
                        // An empty line between two breaks is kept as a blank line.
                        result.append(stringList.get(i) + "\n");
                    }
                }
            } else {
                Log.e(TAG, "fitString: stringList is Null or Empty.");
                result.append("");
            }
            return result.toString();
        } else {
            Log.i(TAG, "fitString: isTooLarge : " + false);
            return message;
        }
    }

    /**
     * Measures with the EditText's own paint, so the font and size set on the field count. With no
     * field or no paint it answers false, and fitText then returns the message unchanged.
     */
    public final boolean isTooLarge(EditText editText, String newText) {
        if (editText != null && editText.getPaint() != null) {
            float textWidth = editText.getPaint().measureText(newText);

            Log.i(TAG, "isTooLarge:" + "newText : " + newText + " textWidth : " + textWidth + " EditText Width : " + editText.getMeasuredWidth());

            // Too large means a width of at least the measured width minus a 12 dp margin. This
            // depends on the field having been laid out: an unmeasured width of 0 makes every
            // string too large.
            return (textWidth >= (editText.getMeasuredWidth() - (12 * density)));
        }
        return false;
    }

    /**
     * Cuts one word into pieces that each fit the field, joined by line breaks. The piece
     * [startIndex, endIndex) grows one character at a time, and a single character is always
     * accepted. Example with room for 3 characters and the word "abcdefg": "abcd" is too wide, so
     * "abc" is emitted; then "defg" is too wide, so "def" is emitted; finally the tail "g" ends
     * it, giving abc, def and g on three lines. The word must not be empty, because the first
     * substring needs one character.
     */
    public String fitCharacter(EditText editText, String message) {
        Log.i(TAG, "fitCharacter2: Default Word : " + message);

        StringBuilder result = new StringBuilder();

        int startIndex = 0;
        int endIndex = 1;

        while (true) {
            String tempSplitWord = message.substring(startIndex, endIndex);

            Log.i(TAG, "fitCharacter2: startIndex : " + startIndex + " endIndex : " + endIndex + " tempSplitWord : " + tempSplitWord);

            if (tempSplitWord.length() == 1 || !isTooLarge(editText, tempSplitWord)) {
                // The end of the word is reached only here, where the remaining piece is appended
                // without a break and returned.
                if (endIndex < message.length()) {
                    endIndex++;
                    Log.i(TAG, "IF fitCharacter2: endIndex < message.length() " + endIndex + " < " + message.length());
                } else {
                    result.append(tempSplitWord);
                    Log.i(TAG, "IF RETURN RESULT : " + result.toString());
                    return result.toString();
                }
            } else {
                // Steps back to the last length that was accepted on the previous pass.
                endIndex--;

                String splitWord = message.substring(startIndex, endIndex);

                Log.i(TAG, "ELSE fitCharacter2: startIndex : " + startIndex + " endIndex : " + endIndex + " splitWord : " + splitWord);

                if (splitWord.length() == 1 || !isTooLarge(editText, splitWord)) {
                    result.append(splitWord + "\n");
                }

                Log.i(TAG, "ELSE fitCharacter2: startIndex : " + endIndex + " endIndex : " + (endIndex + 1));

                // The next piece starts at the character that did not fit.
                startIndex = endIndex;
                endIndex = endIndex + 1;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.text_dialog_edit_text_picker, container, false);

        textInput = mainView.findViewById(R.id.ipText);
        okButton = mainView.findViewById(R.id.btnOk);
        clearButton = mainView.findViewById(R.id.btnClear);
        closeButton = mainView.findViewById(R.id.btnClose);
        autoParagraphCheckBox = mainView.findViewById(R.id.isAutoParagraph);
        autoParagraphLabel = mainView.findViewById(R.id.txtAutoParagraph);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus goes to the field, so the keyboard that onActivityCreated keeps visible types into
        // it.
        textInput.requestFocus();

        if (isUpdate) {
            textInput.setText(initialText);
        }

        Log.e(TAG, "isShowList: " + isShowList);
        if (isShowList) {
            clearButton.setImageResource(R.drawable.ic_quote_list);
        } else {
            clearButton.setImageResource(R.drawable.obgallerylib_ic_delete);
        }

        okButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        autoParagraphLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // With empty text or no listener the callback is skipped, but the dialog is still
                // dismissed below.
                if (listener != null && textInput.getText().length() > 0) {
                    String formattedString;

                    if (autoParagraphCheckBox.isChecked()) {
                        // The field itself is used for measuring, so its current width and paint
                        // decide where the lines break.
                        formattedString = fitText(textInput, textInput.getText().toString());
                    } else {
                        formattedString = textInput.getText().toString();
                    }

                    Log.i(TAG, "onClick: formated String" + formattedString);
                    listener.onConfirm(isUpdate, formattedString);
                }

                // Any failure while dismissing is only printed, so the click does not throw from
                // here.
                try {
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;

            case R.id.btnClose:
                if (listener != null) {
                    listener.onClose();
                }

                try {
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }

                break;

            case R.id.btnClear:
                if (isShowList) {
                    // Opens the quote list in BaseFragmentActivity; the choice arrives in
                    // onActivityResult under request code 523.
                    Intent intent = new Intent(getActivity(), BaseFragmentActivity.class);
                    QuoteListFragment quoteListFragment = new QuoteListFragment();
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", quoteListFragment);
                    startActivityForResult(intent, 523);
                } else {
                    textInput.setText("");
                }

                break;

            case R.id.txtAutoParagraph:
                // The label toggles the check box, so the whole caption acts as a tap target.
                autoParagraphCheckBox.setChecked(!autoParagraphCheckBox.isChecked());
                break;
        }
    }

    /**
     * Adds the dialog with a plain transaction. A failure, such as committing after state was
     * saved, is reported instead of thrown, and the dialog is then not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Log.i(TAG, "show: ");
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (Throwable e) {
            ActivityUtils.reportException(new Throwable("Can not perform this action after onSaveInstanceState : Issue Resolve"));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getDialog() != null && getDialog().getWindow() != null) {

                // Styles the window: an enter/exit animation, the black_70_per colour as
                // background, the soft keyboard kept visible, and the fullscreen flag cleared.
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.black_70_per)));
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the quote request are handled; a missing intent leaves the text as it
        // is.
        if (requestCode == 523) {
            if (data != null) {
                textInput.setText(data.getStringExtra("selected_quote"));
                Log.i(TAG, "Result Quote :" + data.getStringExtra("selected_quote"));
            }
        }
    }

    /**
     * The listener is a plain field and is not saved with the fragment, so it has to be set again
     * after the fragment is re-created.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read before the views exist, so onViewCreated can prefill the field.
        Bundle arg = getArguments();
        if (arg != null) {
            initialText = arg.getString(TEXT_ARG_KEY);
            isUpdate = arg.getBoolean(UPDATE_ARG_KEY);
        }
        Log.i(TAG, "is_update: " + isUpdate + "\ttext: " + initialText);

        // Density is taken only from a live activity; otherwise it keeps its previous value.
        if (ActivityUtils.isActivityAlive(getActivity())) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            density = displayMetrics.density;

            Log.i(TAG, "onCreate: density : " + density);
        }
    }
}
