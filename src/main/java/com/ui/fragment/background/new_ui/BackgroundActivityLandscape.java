/*
 * Hosts a BackgroundOptFragment in a bare activity and passes its results back to whoever started
 * this activity. onCreate gives the fragment the launching intent's "bundle" extra as its
 * arguments and registers it under its class name as a tag. onActivityResult uses that tag to hand
 * the fragment every result except the background-picker one. A successful picker result is
 * repackaged as this activity's own result, addressed to LandScapEditorActivity, and the activity
 * then finishes.
 */
package com.ui.fragment.background.new_ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bg.covermaker.R;
import com.ui.activity.LandScapEditorActivity;

import unnamed.BaseActivity;
import unnamed.BackgroundOptFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class BackgroundActivityLandscape extends BaseActivity
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This is null when the launcher sent no "bundle" extra, and the fragment then simply has
        // no arguments.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // The layout must be set before the transaction so that the layoutFHostFragment container
        // exists when the commit runs.
        setContentView(R.layout.activity_temp);

        Fragment fragment = new BackgroundOptFragment();

        fragment.setArguments(bundle);
        FragmentTransaction fr1 = getSupportFragmentManager().beginTransaction();
        // The class-name tag is the key that onActivityResult uses to find the fragment. replace
        // also removes any fragment already in the container.
        fr1.replace(R.id.layoutFHostFragment, fragment, BackgroundOptFragment.class.getName());
        fr1.commit();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // only the lower 16 bits hold the request code itself
        int code = requestCode & 0xffff;
        Log.e("EditorActivity", "onActivityResult : " + (0xffff & code));

        // 3112: result of the background picker
        if (code != 3112)
        {
            BackgroundOptFragment fragment = (BackgroundOptFragment) getSupportFragmentManager().findFragmentByTag(BackgroundOptFragment.class.getName());
            if (fragment != null)
            {
                // The masked code is passed on, so the fragment sees the same value that was
                // tested here.
                fragment.onActivityResult(code, resultCode, data);
            }
            else
            {
                Log.e("EditorActivity", "Background Fragment is null");
            }
        }
        else
        {
            // A cancelled or empty picker result is only logged, and this activity stays open.
            if (resultCode == RESULT_OK && data != null)
            {
                // If the picker sent no colour, the value defaults to -1.
                int color = data.getIntExtra("bg_color", -1);

                Intent intent = new Intent(this, LandScapEditorActivity.class);
                intent.putExtra("img_path", data.getStringExtra("img_path"));
                intent.putExtra("bg_color", color);

                // The result must be set before finish so that the caller receives the image path
                // and colour with it.
                setResult(RESULT_OK, intent);
                finish();
            }
            else
            {
                Log.e("EditorActivity", "REQUEST_FOR_BACKGROUND intent is null or result code is " + resultCode);
            }
        }
    }
}
