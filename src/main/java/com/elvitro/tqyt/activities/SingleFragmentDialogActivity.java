/*
 * Provides the same single-fragment hosting as SingleFragmentActivity, with the same layout and
 * container, as a separate base class.
 */
package com.elvitro.tqyt.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elvitro.tqyt.R;

public abstract class SingleFragmentDialogActivity extends BaseActivitySimple {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_activity);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_containers);
        // Adds a fresh fragment only when the container is empty, so restoring after recreation
        // does not add a second copy.
        if (fragment == null) {
            fragment = createFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_containers, fragment)
                    .commit();
        }
    }

    /**
     * Called only when no fragment was restored. It should return a fragment that has not already
     * been added.
     */
    protected abstract Fragment createFragment();
}
