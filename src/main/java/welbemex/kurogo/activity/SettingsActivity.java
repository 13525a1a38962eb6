/*
 * Hosts SettingsFragment in the settings container. Each onCreate builds a fresh fragment and
 * replaces whatever the container already holds, including a fragment the manager restored after
 * recreation.
 */
package welbemex.kurogo.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resources.IdResources;
import app.resources.LayoutResources;

import welbemex.kurogo.fragment.SettingsFragment;
import base.ThemedActivity;

public final class SettingsActivity extends ThemedActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_settings);

        FragmentManager fragmentManager = getSupportFragmentManager();
        SettingsFragment fragment = new SettingsFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // No back stack entry is added, so pressing Back closes the activity instead of removing
        // the fragment.
        transaction.replace(IdResources.settings_container, fragment, null);
        transaction.commit();
    }
}
