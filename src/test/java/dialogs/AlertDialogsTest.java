package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Dialogs open on the app's AppCompat theme, and a call compiled with a default-argument mask gets
 * the defaults for the masked arguments (a cancelable dialog) and its own values for the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogsTest {

    private AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void aMaskedCallKeepsTheDefaultsItLeftOut() {
        // The file-size notice: context, message and button given, everything else defaulted.
        AlertDialog dialog = AlertDialogs.showDialog(activity(), null, "Too large", "Okay", null, null, null, null,
                null, null, null, false, false, 16370);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(Shadows.shadowOf(dialog).isCancelable());
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Okay", positive.getText().toString());
    }

    @Test
    public void aGivenFalseMakesTheDialogStay() {
        // The consent dialog: the cancelable argument is given (false), so back can't close it.
        int red = 0xFFE53935;
        AlertDialog dialog = AlertDialogs.showDialog(activity(), "Consent", "Allow?", "Accept", null, null, "Decline",
                null, red, null, null, false, false, 13856);
        assertNotNull(dialog);
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        // The colour is set by the show listener, which runs from the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(red, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
    }
}
