/*
 * Base activity that hosts one fragment, supplied by the subclass through createFragment, in the
 * fragment_containers view of a shared layout.
 */
package com.elvitro.tqyt.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elvitro.tqyt.R;

public abstract class SingleFragmentActivity extends BaseActivitySimple {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_activity);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_containers);
        // After recreation the fragment manager restores the previous fragment. A new one is
        // created and added only when none is found; otherwise two would stack in the container.
        if (fragment == null) {
            fragment = createFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_containers, fragment)
                    .commit();
        }
    }

    /**
     * 将返回一个Fragment的方法留待子类实现
     * 子类可以创建并返回其托管的Fragment
     */
    protected abstract Fragment createFragment();
}
