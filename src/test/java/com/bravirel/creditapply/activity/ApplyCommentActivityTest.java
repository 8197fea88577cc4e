package com.bravirel.creditapply.activity;

import static com.bravirel.creditapply.activity.ApplyRecordActivityTest.applyAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.bravirel.creditapply.AppRun;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.state.AppState;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;

/** Rating the bank's banker from the application detail. */
@RunWith(RobolectricTestRunner.class)
public class ApplyCommentActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void noApplications() {
        AppState.logBuffer.setLength(0);
        AppState.errorBuffer.setLength(0);
    }

    private static Intent commentFromDetail() {
        ApplyDesActivity detail = ApplyDesActivityTest.pushed().get();
        detail.commentButton.performClick();
        return AppRun.nextStarted();
    }

    @Test
    public void theDetailsCommentButtonSavesStarsAndTextWithTheServer() {
        StubServer.age(applyAt("招商银行"), 200);
        Intent intent = commentFromDetail();
        assertEquals(0, intent.getIntExtra("starlevel", -1));
        ApplyCommentActivity screen = AppRun.start(intent);
        screen.findViewById(R.id.phone_layout).performClick();
        assertEquals("tel:95555", AppRun.nextStarted().getDataString());
        screen.findViewById(R.id.message_layout).performClick();
        assertEquals("smsto:95555", AppRun.nextStarted().getDataString());

        screen.ratingBar.setRating(4);
        screen.commentInput.setText("服务很及时");
        assertEquals("5/140", screen.countText.getText().toString());
        screen.findViewById(R.id.btn_apply_comment_submit).performClick();
        AppRun.await(() -> screen.isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        Intent again = commentFromDetail();
        assertEquals("服务很及时", again.getStringExtra("commentContext"));
        assertEquals(4, again.getIntExtra("starlevel", 0));
    }

    @Test
    public void theCommentIsCutTo140CharactersAndNeedsAStar() {
        ApplyCommentActivity screen = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ApplyCommentActivity.class)
                .putExtra("id", "1").putExtra("mobile", "95555").putExtra("starlevel", 0));
        char[] text = new char[150];
        Arrays.fill(text, '好');
        screen.commentInput.setText(new String(text));
        assertEquals(140, screen.commentInput.getText().length());
        assertEquals("140/140", screen.countText.getText().toString());
        screen.commentInput.getText().append('好');
        assertEquals(140, screen.commentInput.getText().length());
        AppRun.await(() -> "字数超过限制".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.btn_apply_comment_submit).performClick();
        AppRun.await(() -> "请为服务经理评星".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
