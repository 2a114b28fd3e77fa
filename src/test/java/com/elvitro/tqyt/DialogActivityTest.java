/*
 * Robolectric tests of the two confirmation dialog activities, both launched with the same title,
 * detail and button extras. The two-button dialog shows the extras and, when confirmed, returns
 * RESULT_OK with the very intent that launched it; when cancelled, it returns RESULT_CANCELED. The
 * one-button dialog ignores back and returns RESULT_OK from its button.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvitro.tqyt.activities.MyDialogActivity;
import com.elvitro.tqyt.activities.MyDialogActivitySingle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @After
    public void tearDown() {
        Screens.finishAll();
    }

    /**
     * Both dialogs get identical extras, so the tests differ only in the activity class.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("city", "删除城市").putExtra("detail", "确定删除上海吗？").putExtra("sure_text", "删除");
    }

    @Test
    public void sureReturnsTheLaunchingIntentAndCancelReturnsNothing() {
        Intent launching = intent(MyDialogActivity.class);
        MyDialogActivity dialog = Screens.start(MyDialogActivity.class, launching);
        assertEquals("删除城市", Screens.text(dialog, R.id.dialog_title));
        assertEquals("确定删除上海吗？", Screens.text(dialog, R.id.dialog_detail));
        assertEquals("删除", Screens.text(dialog, R.id.sure_btn));
        // The cancel label is not an extra; the dialog supplies it itself.
        assertEquals("取消", Screens.text(dialog, R.id.cancel_btn));
        dialog.findViewById(R.id.sure_btn).performClick();
        // Finishing right after the tap shows the button closes the dialog.
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The result is the launching intent object itself, not an equal copy.
        assertSame(launching, shadowOf(dialog).getResultIntent());

        // A fresh intent and a new activity, so the cancel result cannot mix with the one above.
        MyDialogActivity cancelled = Screens.start(MyDialogActivity.class, intent(MyDialogActivity.class));
        cancelled.findViewById(R.id.cancel_btn).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void singleButtonReturnsOkAndBackIsIgnored() {
        MyDialogActivitySingle dialog = Screens.start(MyDialogActivitySingle.class, intent(MyDialogActivitySingle.class));
        assertEquals("确定删除上海吗？", Screens.text(dialog, R.id.dialog_detail));
        assertEquals("删除", Screens.text(dialog, R.id.dialog_sure_btn));
        dialog.onBackPressed();
        // Back leaves the dialog open, so its button is the only way out.
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.dialog_sure_btn).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }
}
