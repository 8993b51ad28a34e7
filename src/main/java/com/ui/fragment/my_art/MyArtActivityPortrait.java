/*
 * Hosts a MyArtFragment and sends a successful design pick (request code 1712) back to the caller.
 * The result targets EditorActivity or LandScapEditorActivity according to the orientation the
 * pick reports. onCreate gives the fragment the launching intent's "bundle" extra and tags it with
 * its class name. onActivityResult uses that tag to forward all other results to the fragment. A
 * successful pick returns the image path and orientation, and then the activity finishes.
 */
package com.ui.fragment.my_art;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bg.covermaker.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;

import unnamed.BaseActivity;
import unnamed.MyArtFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class MyArtActivityPortrait extends BaseActivity
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This is null when no "bundle" extra was sent, and the fragment then has no arguments.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // The container has to exist before the fragment transaction that fills it.
        setContentView(R.layout.activity_temp);
        Fragment fragment = new MyArtFragment();

        fragment.setArguments(bundle);
        FragmentTransaction fr1 = getSupportFragmentManager().beginTransaction();
        // This class-name tag is how onActivityResult later locates the fragment.
        fr1.replace(R.id.layoutFHostFragment, fragment, MyArtFragment.class.getName());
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
        Log.e("MyArtActivityPortrait", "onActivityResult : " + (0xffff & code));

        // 1712: result of the picked design
        if (code != 1712)
        {
            Fragment fragment = new MyArtFragment();
            fragment = getSupportFragmentManager().findFragmentByTag(MyArtFragment.class.getName());
            // The result is forwarded only to a fragment that is a MyArtFragment; if none is
            // found, the result is dropped silently.
            if (fragment != null && fragment instanceof MyArtFragment)
            {
                fragment.onActivityResult(code, resultCode, data);
            }
        }
        else
        {
            // A cancelled or empty result is logged, and the activity stays open.
            if (resultCode == RESULT_OK && data != null)
            {
                // If the orientation is missing, it defaults to 1, which leads to EditorActivity.
                int orientation = data.getIntExtra("orientation", 1);
                // Only 1 selects EditorActivity; every other value selects LandScapEditorActivity.
                if (orientation == 1)
                {
                    Intent intent = new Intent(this, EditorActivity.class);
                    intent.putExtra("img_path", data.getStringExtra("img_path"));
                    intent.putExtra("orientation", orientation);

                    // setResult precedes finish so that the caller gets this intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else
                {
                    Intent intent = new Intent(this, LandScapEditorActivity.class);
                    intent.putExtra("img_path", data.getStringExtra("img_path"));
                    intent.putExtra("orientation", orientation);

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            else
            {
                Log.e("MyArtActivityPortrait", "REQUEST_FOR_BACKGROUND intent is null or result code is " + resultCode);
            }
        }
    }
}
