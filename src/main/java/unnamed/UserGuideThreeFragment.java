/*
 * Fragment that inflates a fixed user-guide layout with no further setup and caches the base
 * class's activity reference when attached.
 */
package unnamed;

public class UserGuideThreeFragment extends BaseFragment3 {
    public android.app.Activity activity;
    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Read after super.onAttach, so it holds whatever the base class has set by then.
        activity = super.activity;
    }
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) { super.onCreate(savedInstanceState); }
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        android.view.View root = inflater.inflate(com.bg.covermaker.R.layout.fragment_user_guide_three, container, false);
        return root;
    }
    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }
}
