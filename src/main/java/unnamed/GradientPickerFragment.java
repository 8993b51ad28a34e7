/*
 * Shows 25 swatches, each a two-colour diagonal gradient inside a card whose background colour
 * marks it as selected. onCreateView inflates the layout and binds every view through findViews,
 * and onViewCreated paints the swatches and registers this fragment as the click listener of every
 * card. A click stores the choice in PrefsManager as trans 3 plus a 1-based position, then hands a
 * new gradient to the Callback. The stored choice is read back in onCreateView and
 * setUserVisibleHint to accent the chosen card again, so the colour pairs and positions must stay
 * in step between methods.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

/**
 * The fragment itself is the click listener for all 25 cards and tells them apart in onClick by
 * the clicked view's id.
 */
public class GradientPickerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag shared by every Log call in this fragment.
     */
    public static final String TAG = "xD";
    /**
     * Card most recently passed to selectCard; it becomes null after selectCard(null).
     */
    public CardView selectedCard;
    /**
     * Swatch views with ids g1 to g25; swatch n shows the n-th colour pair in applyGradients and
     * is bound in findViews.
     */
    public LinearLayout gradientBox1, gradientBox2, gradientBox3, gradientBox4, gradientBox5, gradientBox6, gradientBox7, gradientBox8, gradientBox9, gradientBox10, gradientBox11, gradientBox12, gradientBox13, gradientBox14, gradientBox15, gradientBox16, gradientBox17, gradientBox18, gradientBox19, gradientBox20, gradientBox21, gradientBox22, gradientBox23, gradientBox24, gradientBox25;
    /**
     * Cards with ids gc1 to gc25 that wrap the swatches; the chosen card's background is the
     * accent colour and the others are transparent, and their ids drive onClick.
     */
    public CardView gradientCard1, gradientCard2, gradientCard3, gradientCard4, gradientCard5, gradientCard6, gradientCard7, gradientCard8, gradientCard9, gradientCard10, gradientCard11, gradientCard12, gradientCard13, gradientCard14, gradientCard15, gradientCard16, gradientCard17, gradientCard18, gradientCard19, gradientCard20, gradientCard21, gradientCard22, gradientCard23, gradientCard24, gradientCard25;
    /**
     * Receives each chosen gradient; while it is null, card clicks are ignored entirely, including
     * the preference writes.
     */
    public Callback listener;

    /**
     * Host captured in onAttach and used as the Context for every colour lookup, so highlighting
     * needs the fragment to be attached first.
     */
    public Activity activity;

    /**
     * The listener lives only in a field, so an instance made any other way has no listener until
     * setListener is called.
     */
    public static GradientPickerFragment newInstance(Callback listener){
        GradientPickerFragment fragment = new GradientPickerFragment();
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Drops the 25 swatch references when called from onDestroy; the card references are left in
     * place.
     */
    public final void clearViews(){
        if(gradientBox1!=null){
            gradientBox1 = null;
        }
        if(gradientBox2!=null){
            gradientBox2 = null;
        }
        if(gradientBox3!=null){
            gradientBox3 = null;
        }
        if(gradientBox4!=null){
            gradientBox4 = null;
        }
        if(gradientBox5!=null){
            gradientBox5 = null;
        }
        if(gradientBox6!=null){
            gradientBox6 = null;
        }
        if(gradientBox7!=null){
            gradientBox7 = null;
        }
        if(gradientBox8!=null){
            gradientBox8 = null;
        }
        if(gradientBox9!=null){
            gradientBox9 = null;
        }
        if(gradientBox10!=null){
            gradientBox10 = null;
        }
        if(gradientBox11!=null){
            gradientBox11 = null;
        }
        if(gradientBox12!=null){
            gradientBox12 = null;
        }
        if(gradientBox13!=null){
            gradientBox13 = null;
        }
        if(gradientBox14!=null){
            gradientBox14 = null;
        }
        if(gradientBox15!=null){
            gradientBox15 = null;
        }
        if(gradientBox16!=null){
            gradientBox16 = null;
        }
        if(gradientBox17!=null){
            gradientBox17 = null;
        }
        if(gradientBox18!=null){
            gradientBox18 = null;
        }
        if(gradientBox19!=null){
            gradientBox19 = null;
        }
        if(gradientBox20!=null){
            gradientBox20 = null;
        }
        if(gradientBox21!=null){
            gradientBox21 = null;
        }
        if(gradientBox22!=null){
            gradientBox22 = null;
        }
        if(gradientBox23!=null){
            gradientBox23 = null;
        }
        if(gradientBox24!=null){
            gradientBox24 = null;
        }
        if(gradientBox25!=null){
            gradientBox25 = null;
        }
    }

    /**
     * Paints each swatch with the same pair onClick sends for its card, e.g. swatch 1 fades from
     * #f093fb to #f5576c. It must run after findViews, because a null swatch makes
     * setGradientBackground throw.
     */
    public final void applyGradients() {
        setGradientBackground(gradientBox1, "#f093fb", "#f5576c");
        setGradientBackground(gradientBox2, "#00f2fe", "#4facfe");
        setGradientBackground(gradientBox3, "#43e97b", "#38f9d7");
        setGradientBackground(gradientBox4, "#2af598", "#009efd");
        setGradientBackground(gradientBox5,"#ffb199", "#ff0844");
        setGradientBackground(gradientBox6, "#b721ff", "#00f2fe");
        setGradientBackground(gradientBox7,  "#537895", "#09203f");
        setGradientBackground(gradientBox8, "#cc208e", "#6713d2");
        setGradientBackground(gradientBox9,  "#699ed3", "#00005d");
        setGradientBackground(gradientBox10,"#f3ed9f", "#e2bc00");
        setGradientBackground(gradientBox11,"#ffe155", "#e57c00");
        setGradientBackground(gradientBox12, "#ffe690", "#ff11a6");
        setGradientBackground(gradientBox13, "#ffb76f", "#b61736");
        setGradientBackground(gradientBox14,   "#5970ff", "#4d0e82");
        setGradientBackground(gradientBox15,  "#99da5b", "#0d4b24");
        setGradientBackground(gradientBox16, "#fad0c4", "#ff9a9e");
        setGradientBackground(gradientBox17, "#fbc2eb", "#a18cd1");
        setGradientBackground(gradientBox18,  "#c2e9fb", "#a1c4fd");
        setGradientBackground(gradientBox19,  "#d4fc79", "#96e6a1");
        setGradientBackground(gradientBox20,  "#84fab0", "#8fd3f4");
        setGradientBackground(gradientBox21,  "#fbcdce", "#ef3f6b");
        setGradientBackground(gradientBox22,  "#16b5bc", "#022e97");
        setGradientBackground(gradientBox23 ,  "#f6f3ff", "#cd9cf2");
        setGradientBackground(gradientBox24,  "#80b5ff", "#0a4ebf");
        setGradientBackground(gradientBox25,  "#ff79d3", "#ff0d81");
    }

    /**
     * Restores the stored highlight by clearing all cards, then putting the accent on the single
     * card at the stored position.
     */
    public final void highlightSelected() {
        // 1-based index written by onClick; any value outside 1 to 25 matches no branch and leaves
        // every card transparent.
        int selectedGradient = PrefsManager.getInstance().getPosition();
        Log.i(TAG, "setSelectedColor: selectedGradient : " +selectedGradient);
        // Clearing all 25 cards first ensures that at most one card ends up with the accent.
        selectCard(null);
        // Example: a stored 7, written by a click on gc7, gives gradientCard7 the accent colour.
        if(selectedGradient==1){
            gradientCard1.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==2){
            gradientCard2.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==3){
            gradientCard3.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==4){
            gradientCard4.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==5){
            gradientCard5.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==6){
            gradientCard6.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==7){
            gradientCard7.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==8){
            gradientCard8.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==9){
            gradientCard9.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==10){
            gradientCard10.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==11){
            gradientCard11.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==12){
            gradientCard12.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==13){
            gradientCard13.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==14){
            gradientCard14.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==15){
            gradientCard15.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==16){
            gradientCard16.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==17){
            gradientCard17.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==18){
            gradientCard18.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==19){
            gradientCard19.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==20){
            gradientCard20.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==21){
            gradientCard21.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==22){
            gradientCard22.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==23){
            gradientCard23.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==24){
            gradientCard24.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else if(selectedGradient==25){
            gradientCard25.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }



    }

    /**
     * Replaces the Callback; passing null makes later card clicks do nothing.
     */
    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }



    /**
     * Handles a click on any of the 25 cards; an id matching no gc id falls through every branch,
     * but only after trans has already been written.
     */
    @Override
    public void onClick(View view) {
        if(listener != null){
            // Trans is written before selectCard, whose updateCardColor reads trans and paints the
            // accent only when it is 3.
            PrefsManager.getInstance().setTrans(3);
            int id = view.getId();
            if(id == R.id.gc1){
                // Positions are 1-based and equal the card number, which highlightSelected relies
                // on when it restores the highlight.
                PrefsManager.getInstance().setPosition(1);
                // Each click builds a new GradientDrawable from the same pair applyGradients uses
                // for swatch 1, so the delivered gradient matches the swatch the user saw.
                listener.onGradientSelected(createGradient("#f093fb", "#f5576c"));
                // Clears every card, then lets updateCardColor give the clicked one the accent.
                selectCard(gradientCard1);

            }else if(id == R.id.gc2){
                PrefsManager.getInstance().setPosition(2);
                listener.onGradientSelected(createGradient("#00f2fe", "#4facfe"));
                selectCard(gradientCard2);

            }   else if(id == R.id.gc3){
                PrefsManager.getInstance().setPosition(3);
                listener.onGradientSelected(createGradient("#43e97b", "#38f9d7"));
                selectCard(gradientCard3);

            }
            else if(id == R.id.gc4){
                PrefsManager.getInstance().setPosition(4);
                listener.onGradientSelected(createGradient("#2af598", "#009efd"));
                selectCard(gradientCard4);

            }
            else if(id == R.id.gc5){
                PrefsManager.getInstance().setPosition(5);
                listener.onGradientSelected(createGradient("#ffb199", "#ff0844"));
                selectCard(gradientCard5);

            }
            else if(id == R.id.gc6){
                PrefsManager.getInstance().setPosition(6);
                listener.onGradientSelected(createGradient("#b721ff", "#00f2fe"));
                selectCard(gradientCard6);

            }
            else if(id == R.id.gc7){
                PrefsManager.getInstance().setPosition(7);
                listener.onGradientSelected(createGradient("#537895", "#09203f"));
                selectCard(gradientCard7);

            }
            else if(id == R.id.gc8){
                PrefsManager.getInstance().setPosition(8);
                listener.onGradientSelected(createGradient("#cc208e", "#6713d2"));
                selectCard(gradientCard8);
            }
            else if(id == R.id.gc9){
                PrefsManager.getInstance().setPosition(9);
                listener.onGradientSelected(createGradient("#699ed3", "#00005d"));
                selectCard(gradientCard9);
            }
            else if(id == R.id.gc10){
                PrefsManager.getInstance().setPosition(10);
                listener.onGradientSelected(createGradient("#f3ed9f","#e2bc00"));
                selectCard(gradientCard10);

            }
            else if(id == R.id.gc11){
                PrefsManager.getInstance().setPosition(11);
                listener.onGradientSelected(createGradient("#ffe155","#e57c00"));
                selectCard(gradientCard11);
            }
            else if(id == R.id.gc12){
                PrefsManager.getInstance().setPosition(12);
                listener.onGradientSelected(createGradient("#ffe690","#ff11a6"));
                selectCard(gradientCard12);
            }

            else if(id == R.id.gc13){

                PrefsManager.getInstance().setPosition(13);
                listener.onGradientSelected(createGradient("#ffb76f","#b61736"));
                selectCard(gradientCard13);

            }
            else if(id == R.id.gc14){
                PrefsManager.getInstance().setPosition(14);
                listener.onGradientSelected(createGradient("#5970ff","#4d0e82"));
                selectCard(gradientCard14);
            }
            else if(id == R.id.gc15){
                PrefsManager.getInstance().setPosition(15);
                listener.onGradientSelected(createGradient("#99da5b","#0d4b24"));
                selectCard(gradientCard15);
            }
            else if(id == R.id.gc16){
                PrefsManager.getInstance().setPosition(16);
                listener.onGradientSelected(createGradient("#fad0c4","#ff9a9e"));
                selectCard(gradientCard16);
            }
            else if(id == R.id.gc17){
                PrefsManager.getInstance().setPosition(17);
                listener.onGradientSelected(createGradient("#fbc2eb","#a18cd1"));
                selectCard(gradientCard17);

            }
            else if(id == R.id.gc18){
                PrefsManager.getInstance().setPosition(18);
                listener.onGradientSelected(createGradient("#c2e9fb","#a1c4fd"));
                selectCard(gradientCard18);
            }

            else if(id == R.id.gc19){
                PrefsManager.getInstance().setPosition(19);
                listener.onGradientSelected(createGradient("#d4fc79","#96e6a1"));
                selectCard(gradientCard19);
            }
            else if(id == R.id.gc20){
                PrefsManager.getInstance().setPosition(20);
                listener.onGradientSelected(createGradient("#84fab0","#8fd3f4"));
                selectCard(gradientCard20);
            }
            else if(id == R.id.gc21){
                PrefsManager.getInstance().setPosition(21);
                listener.onGradientSelected(createGradient("#fbcdce","#ef3f6b"));
                selectCard(gradientCard21);
            }
            else if(id == R.id.gc22){
                PrefsManager.getInstance().setPosition(22);
                listener.onGradientSelected(createGradient("#16b5bc","#022e97"));
                selectCard(gradientCard22);
            }
            else if(id == R.id.gc23){
                PrefsManager.getInstance().setPosition(23);
                listener.onGradientSelected(createGradient("#f6f3ff","#cd9cf2"));
                selectCard(gradientCard23);

            }
            else if(id == R.id.gc24){
                PrefsManager.getInstance().setPosition(24);
                listener.onGradientSelected(createGradient("#80b5ff","#0a4ebf"));
                selectCard(gradientCard24);
            }
            else if(id == R.id.gc25){
                PrefsManager.getInstance().setPosition(25);
                listener.onGradientSelected(createGradient("#ff79d3","#ff0d81"));
                selectCard(gradientCard25);

            }

        }
        }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after onAttach, so activity is already set when highlightSelected needs it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(R.layout.ob_cs_fragment_background, container, false);
        // Binds all swatch and card fields before anything else reads them.
        findViews(view);
        // Restores the accent only when trans is 3; otherwise the cards keep the background they
        // were inflated with.
        if(PrefsManager.getInstance().getTrans()==3){
            Log.i(TAG, "onCreateView:");
            highlightSelected();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the swatch references once the fragment is destroyed.
        clearViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swatches are painted here rather than in onCreateView; findViews has already run, so
        // every swatch field is set.
        applyGradients();
        // All 25 cards share this fragment as their listener, and onClick tells them apart by view
        // id.
        gradientCard1.setOnClickListener(this);
        gradientCard2.setOnClickListener(this);
        gradientCard3.setOnClickListener(this);
        gradientCard4.setOnClickListener(this);
        gradientCard5.setOnClickListener(this);
        gradientCard6.setOnClickListener(this);
        gradientCard7.setOnClickListener(this);
        gradientCard8.setOnClickListener(this);
        gradientCard9.setOnClickListener(this);
        gradientCard10.setOnClickListener(this);
        gradientCard11.setOnClickListener(this);
        gradientCard12.setOnClickListener(this);
        gradientCard13.setOnClickListener(this);
        gradientCard14.setOnClickListener(this);
        gradientCard15.setOnClickListener(this);
        gradientCard16.setOnClickListener(this);
        gradientCard17.setOnClickListener(this);
        gradientCard18.setOnClickListener(this);
        gradientCard19.setOnClickListener(this);
        gradientCard20.setOnClickListener(this);
        gradientCard21.setOnClickListener(this);
        gradientCard22.setOnClickListener(this);
        gradientCard23.setOnClickListener(this);
        gradientCard24.setOnClickListener(this);
        gradientCard25.setOnClickListener(this);
    }

    /**
     * Called when the fragment becomes visible or hidden, which can happen before its view exists.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // gradientCard1 stays null until findViews runs, so this check skips the refresh before
        // the view is built, where selectCard would otherwise dereference null cards.
        if (z && gradientCard1 != null) {
            Log.i(TAG, "setUserVisibleHint: ");
            // Trans 3 puts the accent back on the stored position.
            if(PrefsManager.getInstance().getTrans()==3){
                Log.i(TAG, "setUserVisibleHint: 3333333");
                highlightSelected();
            }else{
                // For any other trans value, every card is cleared to transparent.
                selectCard(null);
            }
        }
    }


    /**
     * Clears all 25 cards to transparent, then for a non-null card lets updateCardColor choose its
     * colour; passing null only clears.
     */
    public void selectCard(CardView card) {
        this.selectedCard = card;
        // This needs activity from onAttach and every card bound by findViews; a null card field
        // throws NullPointerException here.
        gradientCard1.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard2.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard3.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard4.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard5.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard6.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard7.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard8.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard9.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard10.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard11.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard12.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard13.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard14.setCardBackgroundColor( ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard15.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard16.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard17.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard18.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard19.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard20.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard21.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard22.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard23.setCardBackgroundColor( ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard24.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        gradientCard25.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        // Example: right after a click sets trans to 3, the passed card gets the accent; with any
        // other trans it stays transparent.
        if (card != null) {
            updateCardColor(card);
        }

    }


        /**
         * Binds each gN swatch and gcN card by id; the order has no effect because each lookup is
         * independent. An id missing from the layout leaves its field null, and later calls
         * dereference that field.
         */
        public final void findViews(View view) {
        gradientBox25 = view.findViewById(R.id.g25);
        gradientBox24 = view.findViewById(R.id.g24);
        gradientBox23 = view.findViewById(R.id.g23);
        gradientBox22 = view.findViewById(R.id.g22);
        gradientBox21 = view.findViewById(R.id.g21);
        gradientBox20 = view.findViewById(R.id.g20);
        gradientBox19 = view.findViewById(R.id.g19);
        gradientBox18 = view.findViewById(R.id.g18);
        gradientBox17 = view.findViewById(R.id.g17);
        gradientBox16 = view.findViewById(R.id.g16);
        gradientBox15 = view.findViewById(R.id.g15);
        gradientBox14 = view.findViewById(R.id.g14);
        gradientBox13 = view.findViewById(R.id.g13);
        gradientBox12 = view.findViewById(R.id.g12);
        gradientBox11 = view.findViewById(R.id.g11);
        gradientBox10 = view.findViewById(R.id.g10);
        gradientBox9 = view.findViewById(R.id.g9);
        gradientBox8 = view.findViewById(R.id.g8);
        gradientBox7 = view.findViewById(R.id.g7);
        gradientBox6 = view.findViewById(R.id.g6);
        gradientBox5 = view.findViewById(R.id.g5);
        gradientBox4 = view.findViewById(R.id.g4);
        gradientBox3 = view.findViewById(R.id.g3);
        gradientBox2 = view.findViewById(R.id.g2);
        gradientBox1 = view.findViewById(R.id.g1);
        gradientCard25 = view.findViewById(R.id.gc25);
        gradientCard24 = view.findViewById(R.id.gc24);
        gradientCard23 = view.findViewById(R.id.gc23);
        gradientCard22 = view.findViewById(R.id.gc22);
        gradientCard21 = view.findViewById(R.id.gc21);
        gradientCard20 = view.findViewById(R.id.gc20);
        gradientCard19 = view.findViewById(R.id.gc19);
        gradientCard18 = view.findViewById(R.id.gc18);
        gradientCard17 = view.findViewById(R.id.gc17);
        gradientCard16 = view.findViewById(R.id.gc16);
        gradientCard15 = view.findViewById(R.id.gc15);
        gradientCard14 = view.findViewById(R.id.gc14);
        gradientCard13 = view.findViewById(R.id.gc13);
        gradientCard12 = view.findViewById(R.id.gc12);
        gradientCard11 = view.findViewById(R.id.gc11);
        gradientCard10 = view.findViewById(R.id.gc10);
        gradientCard9 = view.findViewById(R.id.gc9);
        gradientCard8 = view.findViewById(R.id.gc8);
        gradientCard7 = view.findViewById(R.id.gc7);
        gradientCard6 = view.findViewById(R.id.gc6);
        gradientCard5 = view.findViewById(R.id.gc5);
        gradientCard4 = view.findViewById(R.id.gc4);
        gradientCard3 = view.findViewById(R.id.gc3);
        gradientCard2 = view.findViewById(R.id.gc2);
        gradientCard1 = view.findViewById(R.id.gc1);
    }




    /**
     * Sets a two-stop gradient running from top-left to bottom-right as the swatch background;
     * Color.parseColor throws IllegalArgumentException for a malformed colour string.
     */
    public void setGradientBackground(LinearLayout view, String startColor, String endColor) {
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {Color.parseColor(startColor), Color.parseColor(endColor)
        }));
    }

    /**
     * Same gradient as setGradientBackground but returned as a new drawable, so the Callback gets
     * its own instance rather than a swatch's background.
     */
    public GradientDrawable createGradient(String startColor, String endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    /**
     * Reads trans at call time and paints the accent only for 3; any other value makes the card
     * transparent.
     */
    public  void updateCardColor(CardView cardView) {
        if(PrefsManager.getInstance().getTrans()==3){
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
        }else{
            cardView.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
        }
    }

}
