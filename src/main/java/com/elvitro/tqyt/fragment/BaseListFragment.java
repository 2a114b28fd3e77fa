/*
 * List fragment base that adds nothing to the framework's destroy handling.
 */
package com.elvitro.tqyt.fragment;

import androidx.fragment.app.ListFragment;

public class BaseListFragment extends ListFragment {

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
