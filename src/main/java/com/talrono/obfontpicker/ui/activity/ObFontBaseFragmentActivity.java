/*
 * Hosts one fragment that arrives as a Serializable BaseFragment in the intent extra
 * "EXTRA_FRAGMENT_SIGNUP", with its arguments taken from the "bundle" extra. onCreate builds a
 * toolbar with a back icon and an empty title, then places the fragment into the host container.
 * onSaveInstanceState records a flag that makes a recreated activity skip that placement. The
 * static flags showAddNewItem and showSaveItem are read when the options menu is prepared, so
 * callers set them before the menu is invalidated. onDestroy drops the view references.
 */
package com.talrono.obfontpicker.ui.activity;

import com.bg.covermaker.R;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.AdViewIds;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.DrawableIds2;
import unnamed.FinishActivityClickListener;
import androidx.fragment.app.FragmentTransaction;
import unnamed.BaseFragment2;

public class ObFontBaseFragmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the value is shared by every instance of this activity. It is read and cleared by
     * onPrepareOptionsMenu.
     */
    public static boolean showAddNewItem;
    public static boolean showSaveItem;
    public ImageView backIconView;
    /**
     * This is true only when onCreate receives a bundle that onSaveInstanceState wrote.
     */
    public boolean isStateSaved = false;
    public Toolbar toolbar;
    public TextView titleView;

    /**
     * Whatever sits in the host container is replaced, and the fragment is tagged with its class
     * name so it can be looked up by that name. commit is asynchronous, and calling it after the
     * state is saved throws IllegalStateException.
     */
    public final void changeCurrentFragment(BaseFragment fragment)
    {
        Log.e("BaseFragmentActivity","ChangeCurrentFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(AdViewIds.layoutFHostFragment, fragment, fragment.getClass().getName());
        transaction.commit();

    }

    /**
     * The null check lets this be called before onCreate or after releaseViews without failing.
     */
    public void setToolbarTitle(String title){
        if(titleView != null) titleView.setText(title);

    }

    @Override
    public void onClick(View v)
    {

    }

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Clears the back icon's listener before dropping the reference, so the view no longer holds a
     * listener.
     */
    public final void releaseViews()
    {
        if(titleView != null) titleView = null;

        if(backIconView != null)
        {
            backIconView.setOnClickListener(null);
            backIconView = null;
        }

        if(toolbar != null) toolbar = null;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("BaseFragmentActivity", "**onActivityResult()**");

        getSupportFragmentManager();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("BaseFragmentActivity", "onBackPressed()");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("BaseFragmentActivity","onCreate");
        setContentView(R.layout.ob_font_base_activity);

        if (savedInstanceState != null) {
            isStateSaved = savedInstanceState.getBoolean("isStateSaved", false);
        } else {
            Log.e("BaseFragmentActivity","** savedInstanceState is null **");
        }

        toolbar = findViewById(AdViewIds.toolbar);
        titleView = findViewById(AdViewIds.toolBarTitle);
        // This line uses titleView without a null check, so the layout must contain the toolbar
        // title view.
        titleView.setText("");

        toolbar.setNavigationIcon(DrawableIds2.ob_font_ic_back_white);

        // getSupportActionBar returns this toolbar only after this call, so it must come before
        // the block below.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FinishActivityClickListener(this));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }


        // Returns null when the extra is absent. A Serializable extra of another type fails this
        // cast with ClassCastException.
        BaseFragment fragment = (BaseFragment) getIntent().getSerializableExtra("EXTRA_FRAGMENT_SIGNUP");

        if (fragment != null) {
            // If the intent has no "bundle" extra, the arguments are set to null.
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            Log.i("BaseFragmentActivity", "current fragment: "+fragment.getClass().getName());

            // After a state restore the fragment manager already holds the fragment.
            if (!isStateSaved) {
                changeCurrentFragment(fragment);
            }


            // This makes onPrepareOptionsMenu run again so the static flags take effect.
            invalidateOptionsMenu();

        } else {
            Log.e("BaseFragmentActivity", "fragment is null");
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu calls findItem on menu_add_new and menu_save without null checks,
        // so this menu resource must contain both items.
        getMenuInflater().inflate(R.menu.ob_font_menu_base, menu);

        Log.e("BaseFragmentActivity","onCreateOptionsMenu()");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("BaseFragmentActivity", "onDestroy()");
        releaseViews();
        clearExtras();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Each flag shows its menu item once and is then reset.
        if (showAddNewItem) {
            menu.findItem(AdViewIds.menu_add_new).setVisible(true);
            showAddNewItem = false;
        } else {
            menu.findItem(AdViewIds.menu_add_new).setVisible(false);
        }

        if (showSaveItem) {
            menu.findItem(AdViewIds.menu_save).setVisible(true);
            showSaveItem = false;
        } else {
            menu.findItem(AdViewIds.menu_save).setVisible(false);
        }

        // Returning true keeps the menu displayed.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This is the key onCreate reads back. A recreated activity therefore sees isStateSaved
        // set to true and does not add the fragment a second time.
        outState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(outState);
        Log.e("BaseFragmentActivity", "onSaveInstanceState");
    }


    public final void clearExtras()
    {

    }

    /**
     * This takes a string resource id, where setToolbarTitle takes literal text.
     */
    public void setToolbarTitleRes(int titleRes) {
        if(titleView != null) titleView.setText(titleRes);
    }


}
