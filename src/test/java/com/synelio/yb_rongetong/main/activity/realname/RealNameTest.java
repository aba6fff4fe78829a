/*
 * Drives the real-name page through its two checks on a logged-in user: the name and ID check (one
 * request) and the face check (appInit, face page, appQuery). Every test types the ID on the
 * page's own keypad, then clicks a check button. Success is judged three ways: the page closes, a
 * success toast shows, and the stored real-name level becomes 1. The done page then shows the
 * stored identity with the name and ID masked. Failing answers and local input checks must leave
 * the level at 0 and keep the page open.
 */
package com.synelio.yb_rongetong.main.activity.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.infostore.AppSpecializedInfoStoreManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** RealNameNewActivity's two ways (name + ID check, face check) and the done page, for a logged-in user. */
public class RealNameTest extends AppTestSupport {

    /**
     * Used by every test that should pass the local ID checks; the invalid IDs in
     * localChecksStopBeforeAnyRequest are variations of it.
     */
    private static final String VALID_ID = "11010519491231002X";

    @Test
    public void nameAndIdCheckVerifiesAndTheDonePageShowsTheStoredIdentity() throws Exception {
        RealNameNewActivity page = openAsLoggedInUser();
        ((EditText) page.findViewById(R.id.et_name)).setText("张三");
        typeOnKeypad(page, VALID_ID);

        page.findViewById(R.id.tv_cl).performClick();
        waitFor("the page to close", page::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppSpecializedInfoStoreManager.getRealNameLevel());
        // Masking keeps the first name character and the first and last four ID characters: 18
        // characters become 4 + 10 stars + 4.
        assertEquals(Arrays.asList("张*", "1101**********002X"), donePageIdentity());
    }

    @Test
    public void faceCheckVerifies() throws Exception {
        RealNameNewActivity page = openAsLoggedInUser();
        ((EditText) page.findViewById(R.id.et_name)).setText("李四");
        typeOnKeypad(page, VALID_ID);

        page.findViewById(R.id.tv_zfbFace).performClick(); // appInit → face page → appQuery
        waitFor("the page to close", page::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppSpecializedInfoStoreManager.getRealNameLevel());
        assertEquals(Arrays.asList("李*", "1101**********002X"), donePageIdentity());
    }

    @Test
    public void nameWithMiddleDotPassesBothWays() throws Exception {
        // Each pass opens a fresh page, so the second way does not start on the page the first way
        // closed.
        for (int way : new int[]{R.id.tv_cl, R.id.tv_zfbFace}) {
            RealNameNewActivity page = openAsLoggedInUser();
            EditText name = page.findViewById(R.id.et_name);
            // The name is appended in three pieces rather than set at once, so the middle dot
            // reaches the name field's input handling as an edit of its own, and the next
            // assertion shows it is kept.
            for (String chunk : new String[]{"阿依", "·", "买买提"}) {
                name.append(chunk);
            }
            assertEquals("阿依·买买提", name.getText().toString());
            typeOnKeypad(page, VALID_ID);

            click(page.findViewById(way));
            waitFor("the page to close", page::isFinishing);
            assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedRequestsCloseTheLoadingDialogAndSaySo() throws Exception {
        RealNameNewActivity page = openAsLoggedInUser();
        ((EditText) page.findViewById(R.id.et_name)).setText("张三");
        typeOnKeypad(page, VALID_ID);

        // The answers are broken from the last step backwards. With only appQuery failing, the
        // face check still gets past appInit. With appInit failing, the flow stops earlier. clAuth
        // is the name check's only request.
        answer("user/api/appQuery", null);
        assertFailureShown(page, R.id.tv_zfbFace); // the face check passes, the result query fails
        answer("user/api/appInit", null);
        assertFailureShown(page, R.id.tv_zfbFace);
        answer("user/api/clAuth", null);
        assertFailureShown(page, R.id.tv_cl);
        assertFalse(page.isFinishing());
        assertEquals(0, AppSpecializedInfoStoreManager.getRealNameLevel());
    }

    private static void assertFailureShown(RealNameNewActivity page, int button) {
        // The same failure text is expected three times, so text alone could match the previous
        // toast. Waiting for the count to grow proves a new toast was shown.
        int toasts = ShadowToast.shownToastCount();
        click(page.findViewById(button));
        waitFor("a message", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading dialog opened by the request, and it must be closed
        // again after a failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void localChecksStopBeforeAnyRequest() throws Exception {
        RealNameNewActivity page = openAsLoggedInUser();
        EditText name = page.findViewById(R.id.et_name);
        EditText card = page.findViewById(R.id.et_card);

        page.findViewById(R.id.tv_cl).performClick();
        assertEquals("请检查您的姓名和身份证不能为空", dialogMessage());

        // Latin letters are dropped by the name field, and an 18-character name is cut to 15.
        name.setText("Zhang");
        assertEquals("", name.getText().toString());
        name.setText("张三丰张三丰张三丰张三丰张三丰张三丰");
        assertEquals(15, name.length());
        name.setText("张三");

        // The leading X is refused, so 10 digits remain. The next keys fill the ID to 18, ending
        // in X, and the trailing 9 is refused. The delete key then takes it back to 17.
        typeOnKeypad(page, "X1101051949");
        assertEquals("an X only goes last", "1101051949", card.getText().toString());
        typeOnKeypad(page, "1231002X9");
        assertEquals("at most 18", VALID_ID, card.getText().toString());
        click(page.findViewById(R.id.key_del));
        assertEquals(VALID_ID.substring(0, 17), card.getText().toString());

        // too short, unknown region, no such birthday, wrong check character
        for (String id : new String[]{"11010519491231002", "990105194912310023", "110105194902310026", "110105194912310021"}) {
            // The card text is set directly to skip the keypad's rules, so only the checks run on
            // the button click can reject these IDs.
            card.setText(id);
            page.findViewById(R.id.tv_zfbFace).performClick();
            // The ID is passed as the assertion message, so a failure names the case.
            assertEquals(id, "请检查您的身份证是否正确", dialogMessage());
        }
        assertFalse(page.isFinishing());
        assertEquals(0, AppSpecializedInfoStoreManager.getRealNameLevel());
    }

    private RealNameNewActivity openAsLoggedInUser() throws Exception {
        // Logging in comes before the activity is built, so the page is created with a logged-in
        // user.
        logIn();
        return Robolectric.buildActivity(RealNameNewActivity.class).setup().get();
    }

    /** Taps the ID field, then the in-page keypad's keys. */
    private static void typeOnKeypad(RealNameNewActivity page, String keys) {
        page.findViewById(R.id.et_card).performClick();
        // The keypad must be visible after tapping the ID field, or the key clicks below would not
        // reach a shown keypad.
        assertTrue(page.findViewById(R.id.ll_key).isShown());
        for (char key : keys.toCharArray()) {
            click(keyView(page, String.valueOf(key)));
        }
    }

    private static View keyView(RealNameNewActivity page, String label) {
        // Keys are found by their shown label, not by a fixed id per digit, so typing does not
        // depend on which key view carries which character. A label that no key shows fails the
        // test with an AssertionError.
        int[] ids = {R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_three, R.id.key_four, R.id.key_five,
                R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine, R.id.key_x};
        for (int id : ids) {
            if (((TextView) page.findViewById(id)).getText().toString().equals(label)) {
                return page.findViewById(id);
            }
        }
        throw new AssertionError("no key " + label);
    }

    private static String dialogMessage() {
        idleFor(10);
        // Takes the first text of the dialog as its message, then dismisses the dialog so that the
        // next click's dialog is the one read.
        String message = dialogTexts().get(0);
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    private static List<String> donePageIdentity() {
        // The done page is built on its own after the check. It fills the name and ID from stored
        // data after it opens, so the test waits for a non-empty name first.
        RealNameDoneActivity done = Robolectric.buildActivity(RealNameDoneActivity.class).setup().get();
        TextView name = done.findViewById(R.id.realname_name_text);
        TextView id = done.findViewById(R.id.realname_idumber_text);
        waitFor("the stored identity", () -> name.getText().length() > 0);
        return Arrays.asList(name.getText().toString(), id.getText().toString());
    }
}
