/*
 * Hosts a single EditorFragment in layoutFHostFragment, gives it the launching Intent's bundle
 * extra as arguments, and forwards activity results and back presses to that fragment, which it
 * finds by its class-name tag.
 */
package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bg.covermaker.R;

import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.EditorFragment;
import androidx.fragment.app.FragmentTransaction;

public class EditorActivity extends BaseActivity {

    /**
     * replace leaves exactly one editor fragment in the container; the class-name tag is what
     * onActivityResult and onBackPressed look up.
     */
    public void addEditorFragment(Bundle bundle){
        BaseFragment fragment = new EditorFragment();
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layoutFHostFragment, fragment,
                EditorFragment.class.getName());
        fragmentTransaction.commit();
    }

    /**
     * Relaunches the editor with the same Intent, so the new instance receives the same bundle.
     */
    public void restartActivity(){
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EditorFragment editorFragment = (EditorFragment) getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());

        if (editorFragment != null) {
            editorFragment.onActivityResult(requestCode, resultCode, data);
        }else{
            Log.e("EditorActivity","editorFragment is null");
        }
    }

    /**
     * super.onBackPressed is not called, so the default back action never runs here; what happens
     * on back is left to handleBack.
     */
    @Override
    public void onBackPressed() {
        // Back handling is delegated to the editor fragment
        Log.e("EditorActivity","onBackPressed()");
        EditorFragment editorFragment = (EditorFragment) getSupportFragmentManager().findFragmentByTag(EditorFragment.class.getName());

        if(editorFragment!=null){
            editorFragment.handleBack();
        }else{
            Log.e("EditorActivity","editorFragment is null");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getBundleExtra("bundle");

        setContentView(R.layout.activity_temp);
        if (savedInstanceState == null) {
            addEditorFragment(bundle);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
