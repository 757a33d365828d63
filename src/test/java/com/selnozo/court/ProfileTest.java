/*
 * Robolectric tests of the profile screen, opened from DashBoard's profile button over a known
 * stored player. They cover the shown values, renaming and its rules, and picking a picture from
 * the gallery or camera through the crop screen. They also cover the step-by-step permission
 * requests and the read-only mode reached from the table. Each test starts from openFromDashBoard,
 * which resets Profile's static permission step and mounts external storage before the screen is
 * built. The helpers press buttons with the one-second gap Profile needs and read back text and
 * bitmaps.
 */
package com.selnozo.court;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.extra.Preference;

import eu.janmuller.android.simplecropimage.CropImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ProfileTest {
    /**
     * Rebuilt for every test, and the profile is built from the intent DashBoard started, so it
     * gets the same extras a player's tap gives.
     */
    DashBoard dashBoard;
    Profile profile;

    @Before
    public void openFromDashBoard() {
        // Profile keeps its permission step in a static field, which outlives one test's screen.
        Profile.permissionIndex = 0;
        // External storage must be mounted, because the camera test writes its photo under the
        // external storage root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dashBoard = TableRun.dashBoard();
        // Stored before the click so that Profile reads them: 7 wins out of 10 games gives the 3
        // lost shown in the first test.
        Preference.preferences.edit().putString("USER_NAME", "Ann").putLong("COINS", 12500)
                .putLong("Count", 7).putInt("GAMES_PLAYED", 10).apply();
        dashBoard.findViewById(R.id.dashboard_profile).performClick();
        profile = Robolectric.buildActivity(Profile.class, shadowOf(dashBoard).getNextStartedActivity()).setup().get();
    }

    // Profile drops a click that comes within a second of the one before.
    void click(int id) {
        // Idling a full second first means every click clears the gap, even two in a row.
        TableRun.idle(1000);
        profile.findViewById(id).performClick();
    }

    void rename(String typed) {
        click(R.id.editname);
        // The text goes straight into the field that the edit button has just made visible.
        profile.usernameEdit.setText(typed);
        click(R.id.savename);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void showsNameDefaultPictureCoinsAndGames() {
        assertEquals("Ann", text(profile, R.id.title));
        // 12500 is shown with a thousands separator.
        assertEquals("12,500", text(profile, R.id.totalcoins));
        assertEquals("7", text(profile, R.id.gameswoncounter));
        assertEquals("3", text(profile, R.id.gameslostcounter));
        assertEquals("10", text(profile, R.id.gamesplayedcounter));
        // With no stored picture, the first built-in avatar is shown.
        assertEquals(R.drawable.avatar1, shadowOf(profile.profileImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, profile.editAvatarBtn.getVisibility());
        assertEquals(View.VISIBLE, profile.editNameIcon.getVisibility());
    }

    @Test
    public void renameTrimsFoldsSpacesAndReachesTheTable() {
        // Outer spaces are trimmed and the inner run of four spaces folds to one.
        rename("  Bob    Lee ");
        assertEquals("Bob Lee", Preference.getUserName());
        assertEquals("Bob Lee", text(profile, R.id.title));
        assertEquals(View.GONE, profile.usernameEdit.getVisibility());

        Playing table = TableRun.openTable(dashBoard, R.id.dashboard_singlesir);
        // The table reads the stored name for the own seat.
        assertEquals("Bob Lee", table.jsonData.get("bottom_user_name"));
    }

    @Test
    public void nameRules() {
        // Only spaces: the error dialog, the field stays open and nothing is stored.
        rename("   ");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("You Can't leave Empty Name", ((TextView) error.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, profile.usernameEdit.getVisibility());
        assertEquals("Ann", Preference.getUserName());

        // The stored name with spaces around it closes the field as unchanged.
        profile.usernameEdit.setText(" Ann ");
        click(R.id.savename);
        assertEquals(View.GONE, profile.usernameEdit.getVisibility());
        assertEquals("Ann", text(profile, R.id.title));

        // The keyboard's Done saves the trimmed name.
        click(R.id.editname);
        assertEquals("Ann", profile.usernameEdit.getText().toString());
        profile.usernameEdit.setText(" Cy ");
        // Done on the keyboard runs the same save as the save button, trimming included.
        profile.usernameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Cy", Preference.getUserName());
        assertEquals("Cy", text(profile, R.id.title));
        assertEquals(View.GONE, profile.usernameEdit.getVisibility());
    }

    /** A landscape 300x200 JPEG, as a gallery or camera delivers it. */
    static byte[] photo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A blank image is enough, since only its size matters: the 200 px short side fixes
            // the 200x200 square the crop stores.
            ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Opens the Gallery/Camera/Avatar choice with every permission granted and presses one. */
    ShadowActivity.IntentForResult choose(int button) {
        // Granting every permission the screen lists skips the request steps, so the edit button
        // opens the choice dialog at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(profile.permissions);
        click(R.id.editavatarbtn);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("Gallery", ((TextView) choice.findViewById(R.id.button1)).getText().toString());
        assertEquals("Camera", ((TextView) choice.findViewById(R.id.button2)).getText().toString());
        assertEquals("Avatar", ((TextView) choice.findViewById(R.id.button3)).getText().toString());
        choice.findViewById(button).performClick();
        // The started-for-result activity is the gallery pick or camera capture Profile launched
        // for that button.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    /** Runs the crop screen Profile opened, hands its answer back and checks the square picture stored and shown. */
    void cropAndReturn() {
        // Once a picture arrives, Profile starts CropImage for a result. Building that screen from
        // its intent runs the crop and sets its result, which is then handed back to Profile.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        // USER_PICTURE holds the path of the cropped file, which must decode to the 300x200 photo
        // cut to a 200x200 square.
        String stored = Preference.preferences.getString("USER_PICTURE", "");
        Bitmap cropped = BitmapFactory.decodeFile(stored);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // The displayed bitmap is 256 px wide rather than 200, so the shown picture is rescaled
        // from the stored square.
        assertEquals(256, shown(profile.profileImage).getWidth());
    }

    @Test
    public void galleryPictureIsCroppedStoredAndShownHereAndAtTheTable() {
        ShadowActivity.IntentForResult pick = choose(R.id.button1);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers the JPEG bytes under the picked URI, so Profile can read them through its
        // content resolver.
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(photo()));
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        cropAndReturn();

        Playing table = TableRun.openTable(dashBoard, R.id.dashboard_singlesir);
        // The table shows the same picture at the same 256 px width for the own seat.
        assertEquals(256, shown(table.bottomUserImage).getWidth());
        TableRun.idle(1000);
        table.bottomUserImage.performClick();
        // Reopening the profile from the table's avatar must also load the stored picture.
        Profile reopened = Robolectric.buildActivity(Profile.class, shadowOf(table).getNextStartedActivity()).setup().get();
        assertEquals(256, shown(reopened.profileImage).getWidth());
    }

    @Test
    public void cameraPictureIsCroppedAndStored() throws IOException {
        ShadowActivity.IntentForResult capture = choose(R.id.button2);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Profile names the output location in the capture intent itself, and it must match the
        // provider path below.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes where the FileProvider's "external" root (the storage root) names.
        assertEquals("content://com.selnozo.court.provider/external/temp_photo1.jpg", output.toString());
        // Writes the photo to the file behind that URI, as a camera would.
        Files.write(new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg").toPath(), photo());
        // The result intent carries no data, so Profile has to read the picture from the location
        // it chose.
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        cropAndReturn();
    }

    @Test
    public void permissionsAreAskedInTurnAndARefusalOffersAllow() {
        // Nothing is granted yet, so the edit button asks for write access alone first.
        click(R.id.editavatarbtn);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(profile).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 3001 answers the write step, and a grant moves Profile on to the read step.
        profile.onRequestPermissionsResult(3001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(profile).getLastRequestedPermission().requestedPermissions);

        // Refusing the read step (3002) brings up the Give Permission dialog, whose first button
        // closes it and asks that step again under 3002.
        profile.onRequestPermissionsResult(3002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Give Permission", ((TextView) refused.findViewById(R.id.title)).getText().toString());
        refused.findViewById(R.id.button1).performClick();
        assertFalse(refused.isShowing());
        assertEquals(3002, shadowOf(profile).getLastRequestedPermission().requestCode);

        // With read and camera granted, a grant for 3002 ends the steps and opens the avatar
        // choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        profile.onRequestPermissionsResult(3002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Select Your Avatar",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void readOnlyFromTheTableAndCloseReturns() {
        Playing table = TableRun.openTable(dashBoard, R.id.dashboard_singlesir);
        TableRun.idle(1000);
        // Tapping the own avatar at the table opens the profile in its read-only form.
        table.bottomUserImage.performClick();
        Intent fromTable = shadowOf(table).getNextStartedActivity();
        Profile readOnly = Robolectric.buildActivity(Profile.class, fromTable).setup().get();
        // All three edit controls are hidden in this mode.
        assertEquals(View.GONE, readOnly.editAvatarBtn.getVisibility());
        assertEquals(View.GONE, readOnly.editNameIcon.getVisibility());
        assertEquals(View.GONE, readOnly.saveNameIcon.getVisibility());
        assertEquals("Ann", text(readOnly, R.id.title));

        TableRun.idle(1000);
        readOnly.closeBtn.performClick();
        // Close finishes only the profile, and the table underneath stays open.
        assertTrue(readOnly.isFinishing());
        assertFalse(table.isFinishing());
    }
}
