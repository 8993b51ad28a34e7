/*
 * Hosts a single EditorFragment and looks it up by its class-name tag to forward activity results
 * and back presses to it. onCreate passes the intent's "bundle" extra to a new fragment only on a
 * fresh start. After recreation, the fragment manager restores the existing one.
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

public class LandScapEditorActivity extends BaseActivity {
	private static final String TAG = "LandScapEditorActivity";

	public void showEditorFragment(Bundle bundle) {
		BaseFragment editorFragment = new EditorFragment();
		editorFragment.setArguments(bundle);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The tag used here is the same one that onActivityResult and onBackPressed search for, so
		// the two must stay in step.
		ft.replace(R.id.layoutFHostFragment, editorFragment,
				EditorFragment.class.getName());
		ft.commit();
	}

	/**
	 * Relaunches with the same intent, so the new instance receives the same "bundle" extra.
	 */
	public void restartActivity() {
		finish();
		startActivity(getIntent());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		EditorFragment editorFragment = (EditorFragment) getSupportFragmentManager()
				.findFragmentByTag(EditorFragment.class.getName());

		if (editorFragment != null) {
			editorFragment.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.e(TAG, "editorFragment is null");
		}
	}

	@Override
	public void onBackPressed() {
		Log.e(TAG, "onBackPressed()");
		EditorFragment editorFragment = (EditorFragment) getSupportFragmentManager()
				.findFragmentByTag(EditorFragment.class.getName());

		if (editorFragment != null) {
			editorFragment.handleBack();
		} else {
			Log.e(TAG, "editorFragment is null");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");

		setContentView(R.layout.activity_temp);
		if (savedInstanceState == null) {
			showEditorFragment(bundle);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
