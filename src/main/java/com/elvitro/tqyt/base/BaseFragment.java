/*
 * Navigation helpers for fragments: each overload builds an explicit Intent from the host activity
 * and starts it, optionally copying a bundle into its extras.
 */
package com.elvitro.tqyt.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected void startActivity(Class<?> clz) {
        // getActivity() returns null before attach and after detach, and the Intent constructor
        // then fails, so call these helpers only while the fragment is attached.
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 携带数据的页面跳转
     *
     * @param clz
     * @param bundle
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 携带数据的页面跳转
     *
     * @param bundle
     * @param clz
     */
    protected void startActivity(Bundle bundle, Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
