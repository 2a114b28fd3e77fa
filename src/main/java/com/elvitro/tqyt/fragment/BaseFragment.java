/*
 * Base fragment with three empty hooks for preparing data, binding listeners and setting up views,
 * plus helpers that start an activity of a given class, with or without extras. The hooks are
 * never called here; subclasses such as the weather details fragment call them from their own
 * onCreateView.
 */
package com.elvitro.tqyt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {


    /**
     * 准备数据
     */
    protected void onPrepareData() {

    }

    /**
     * 绑定监听事件
     */
    protected void onBindListeners() {

    }

    /**
     * 初始化View
     */
    protected void initViews(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void startActivity(Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        startActivity(intent);
    }

    protected void startActivity(Bundle bundle, Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * This overload and the one above build the same intent and differ only in argument order; the
     * bundle's entries are put into the intent as extras before launch.
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
