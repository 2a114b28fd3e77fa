package com.elvitro.tqyt.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the screens that set their own content view.
 */
public class BaseActivitySimple extends AppCompatActivity {
}
