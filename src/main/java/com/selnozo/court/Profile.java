/*
 * Shows the player's profile screen (name, avatar, coin total, win and loss counts, and an
 * optional unique ID), all read from Preference. Unless the launching intent sets "FromWhere", it
 * also lets the player rename themselves and replace the avatar. Replacing the avatar is a chain:
 * a click walks the storage and camera permissions one request at a time through
 * onRequestPermissionsResult, then showAvatarDialog offers gallery or camera. onActivityResult
 * lands the image in pickedPhotoFile, startCrop sends it to CropImage, and the crop result path is
 * stored under "USER_PICTURE". Renaming swaps the title text for an edit field, which is saved
 * from either the save icon or the keyboard's Done action, with slightly different cleanup. A
 * static Handler made in onCreate refreshes the coin text and is handed to the shared
 * AnimationHelper in onResume.
 */
package com.selnozo.court;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.game.AnimationHelper;
import app.game.FontHolder;
import app.game.SoundManager;
import app.ui.listener.HideUiListener;

import com.extra.CircularImageView;
import com.extra.Preference;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Profile extends Activity implements View.OnClickListener,ActivityCompat.OnRequestPermissionsResultCallback
{
    public ImageView saveNameIcon,closeBtn;
    public Button editAvatarBtn;
    public ImageView profileDividerLine,playerStatisticsLine,editNameIcon,profileLine,youHaveLine;
    public TextView playersStatisticsText,titleText,gamesWonText,gamesWonCounter,gamesLostText
            ,gamesLostCounter,gamesPlayedText,gamesPlayedCounter;
    public CircularImageView profileImage;
    public EditText usernameEdit;
    public FontHolder fontLoader;
    public SoundManager soundManager;
    public TextView profileTitleText,totalCoinsText,youHaveText,uniqueIdText;
    /**
     * Both files are chosen in onCreate: in external storage when it is mounted, otherwise in the
     * app's files directory. pickedPhotoFile receives the gallery copy or the camera output and is
     * the crop source. croppedPhotoFile is passed to the crop screen as its destination.
     */
    public File croppedPhotoFile, pickedPhotoFile;
    /**
     * Overwritten in onCreate from the "FromWhere" extra; true hides every edit control, so the
     * screen is view-only.
     */
    public boolean fromWhere=true;
    public AnimationHelper displayHelper = AnimationHelper.getInstance();
    /**
     * Holds the avatar chooser or the permission prompt. Each builder dismisses the previous one
     * before replacing it, so at most one of them is tracked at a time.
     */
    public Dialog dialog;
    /**
     * Walked in order by permissionIndex. Entry i is requested with permissionRequestCodes[i], so
     * with three permissions only the first three codes are ever used.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    public static Handler handler;
    /**
     * Static, so progress through the permission list outlives this activity instance within the
     * process. Once it reaches 3, later avatar clicks go straight to the dialog without checking
     * permissions again.
     */
    public static int permissionIndex=0;
    public static int[] permissionRequestCodes = new int[]{
            3001, 3002, 3003,3005,3008,3010
    };

    // Requests the missing permissions one at a time, then shows the avatar dialog
    public final void requestNextPermission() {
       // Recurses past permissions that are already granted and stops at the first missing one,
       // leaving the rest to onRequestPermissionsResult. Example: storage granted, camera missing:
       // index 0 → 1 → 2, camera is requested with 3003 and the index becomes 3. A grant then
       // calls back in, 3 is past the end, and the dialog opens. A return value of 0 from
       // checkSelfPermission means granted.
       if(permissionIndex<=permissions.length-1){
            if (ContextCompat.checkSelfPermission(this, permissions[permissionIndex]) != 0) {
                // The index is advanced right after the request so the grant callback moves to the
                // next entry; a denial in the callback steps it back to retry the same permission.
                ActivityCompat.requestPermissions(this, new String[] { permissions[permissionIndex] }, permissionRequestCodes[permissionIndex]);
                permissionIndex++;
           } else{
                permissionIndex++;
                requestNextPermission();
           }
        }else{
       // Reached only when every permission from the current index onward is granted.
       showAvatarDialog();
        }
    }


    @SuppressLint("SetTextI18n")
    public final void showAvatarDialog() {
        // A dialog left over from a permission prompt or an earlier chooser is closed first so two
        // popups never stack.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alertpopup);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView title = (TextView) dialog.findViewById(R.id.title);
        ImageView line = (ImageView) dialog.findViewById(R.id.line);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        Button button1 = (Button) dialog.findViewById(R.id.button1);
        Button button2 = (Button) dialog.findViewById(R.id.button2);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.closebtn);
        Button button3 = (Button) dialog.findViewById(R.id.button3);

        //Button3 will be used as Avatar
        //Button2 will be used as Camera
        //Button will be used as Gallery
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(40));
        // Text sizes are given in raw pixels (COMPLEX_UNIT_PX) from displayHelper.scaleSize, so
        // they do not follow the user's font-scale setting.
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(35));
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(30));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(30));
        button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(30));

        title.setTypeface(fontLoader.font);
        message.setTypeface(fontLoader.font);
        button1.setTypeface(fontLoader.font);
        button2.setTypeface(fontLoader.font);
        button3.setTypeface(fontLoader.font);

        button1.setText("Gallery");
        button2.setText("Camera");
        button3.setText("Avatar");

        button1.setBackgroundResource(R.drawable.yesbtn);
        button2.setBackgroundResource(R.drawable.yesbtn);
        button3.setBackgroundResource(R.drawable.yesbtn);

        title.setText("Profile Pic!");
        message.setText("Select Your Avatar");

        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        button3.setVisibility(View.VISIBLE);

        // Gallery choice: opens the media picker with request code 1. onActivityResult copies the
        // chosen image into pickedPhotoFile before cropping.
        button1.setOnClickListener(view -> {
            try {
                soundManager.playButtonClick();
                AnimationHelper.dismissDialog(dialog);
                Intent intent1 = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent1, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Camera choice: request code 2. The camera writes straight into pickedPhotoFile through
        // EXTRA_OUTPUT, so onActivityResult can crop without copying.
        button2.setOnClickListener(view -> {

            AnimationHelper.dismissDialog(dialog);

            String state = Environment.getExternalStorageState();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri mCapturedImageURI = null;

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // From Android N on, the file must be shared as a content URI through the
                // FileProvider authority. Earlier versions accept a plain file URI. If storage is
                // not mounted, the URI stays null.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    mCapturedImageURI = FileProvider.getUriForFile(Profile.this,"com.selnozo.court.provider",pickedPhotoFile );
                } else{
                    mCapturedImageURI = Uri.fromFile(pickedPhotoFile);
                }

            }
            try {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                intent.putExtra("return-data", true);
                // A failure to start the camera, such as having no camera app, is caught and only
                // logged; the chooser is already closed by then.
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        closeButton.setOnClickListener(view -> {
            soundManager.playButtonClick();
            AnimationHelper.dismissDialog(dialog);
        });

        button3.setOnClickListener(view -> {
            soundManager.playButtonClick();
            AnimationHelper.dismissDialog(dialog);
        });

        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (!isFinishing())
            displayHelper.showDialog(dialog, this);
    }


    /**
     * Keyboard Done handler for the name field. Only IME_ACTION_DONE acts. A blank entry or one
     * equal to the stored name (compared after trim) just restores the label; anything else is
     * saved trimmed under "USER_NAME". Example: "  Bob " is saved as "Bob". Unlike the save icon,
     * runs of inner spaces are kept. Returning false lets the editor's default Done handling still
     * run.
     */
    public boolean onNameEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId== EditorInfo.IME_ACTION_DONE)
        {
            usernameEdit.setVisibility(View.GONE);
            String username = usernameEdit.getText().toString().trim();
            // The field is emptied here; the edit-icon branch of onClick refills it from
            // Preference the next time editing starts.
            usernameEdit.setText("");
            if (username.equalsIgnoreCase("") || username.equals(Preference.getUserName()))
            {
                titleText.setText(Preference.getUserName());
                titleText.setVisibility(View.VISIBLE);
                usernameEdit.setVisibility(View.GONE);
                saveNameIcon.setVisibility(View.GONE);
                editNameIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                Preference.preferences.edit().putString("USER_NAME", username).apply();
                titleText.setText(username);
                editNameIcon.setVisibility(View.VISIBLE);
                saveNameIcon.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                usernameEdit.setVisibility(View.GONE);
            }
        }
        return false;
    }


    @SuppressLint("SetTextI18n")
    public final void updateProfileViews()
    {
        // Concatenating with "" turns a null name into the text "null" rather than throwing.
        titleText.setText("" +Preference.getUserName());
        // An empty path shows the default avatar. If the stored path fails to decode (decodeFile
        // returns null), the view keeps whatever image it already had.
        if (Preference.getProfileImagePath().equals(""))
            profileImage.setImageResource(Preference.getDefaultAvatar());
        else if (!Preference.getProfileImagePath().equals(""))
        {
            Bitmap bitmap = BitmapFactory.decodeFile(Preference.getProfileImagePath());
            if (bitmap != null)
            {
                // Scaled to exactly 256×256 without filtering, so a non-square source is
                // stretched.
                Bitmap resized = Bitmap.createScaledBitmap(bitmap,256, 256, false);
                profileImage.setImageBitmap(resized);
            }
        }

        totalCoinsText.setText("" + Preference.formatChips(Preference.getCoins()));
        // Games played is not stored; it is derived as won + lost. For example, 7 won and 3 lost
        // shows 10.
        gamesPlayedCounter.setText(String.valueOf((Preference.getGamesWon() + Preference.getGamesLost())));
        gamesLostCounter.setText("" + Preference.getGamesLost());
        gamesWonCounter.setText("" + Preference.getGamesWon());

        // The unique-ID line appears only when a non-empty "unique_id" is stored; otherwise it is
        // removed from the layout.
        if (Preference.preferences.getString("unique_id","").length() > 0)
        {
            uniqueIdText.setText("UID:- "+Preference.preferences.getString("unique_id", ""));
            uniqueIdText.setVisibility(View.VISIBLE);
        }
        else
            uniqueIdText.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled picker, camera or crop leaves everything unchanged.
        if (resultCode != RESULT_OK)
            return;
        // The OutOfMemoryError catch covers decoding a very large image. Such a failure is dropped
        // silently and the avatar stays as it was.
        try
        {
            if (requestCode == 1)
            {
                try
                {
                    // Copies the picked image into pickedPhotoFile in 1024-byte chunks until read
                    // returns -1, then hands that file to the crop screen. Both streams close
                    // even when the copy fails.
                    try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(pickedPhotoFile))
                    {
                        byte[] buffer = new byte[1024];
                        int length = inputStream.read(buffer);
                        while (length != -1)
                        {
                            fileOutputStream.write(buffer, 0, length);
                            length = inputStream.read(buffer);
                        }
                    }
                    // Cropping starts only after the whole copy succeeded. A failed open, read or
                    // write jumps to the catch and skips the crop.
                    startCrop();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else if (requestCode == 2)
                startCrop();
            else if (requestCode == 3)
            {
                // Request code 3 is the crop result. Without an "image-path" extra nothing is
                // saved.
                String path = data.getStringExtra("image-path");
                if (path == null)
                    return;
                // The path is stored first, and the image is then decoded through
                // Preference.getProfileImagePath(). If decoding returns null, createScaledBitmap
                // throws, and the catch leaves the old image on screen while the new path stays
                // saved.
                Preference.preferences.edit().putString("USER_PICTURE", path).apply();
                Bitmap bitmap;
                try {
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(Preference.getProfileImagePath()), 256, 256, false);
                    profileImage.setImageBitmap(bitmap);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {

        }
    }
    /**
     * Sends pickedPhotoFile as the source ("image-path1") and croppedPhotoFile as the destination
     * ("image-path") to CropImage. An aspect of 6:6 forces a square crop. The result returns to
     * onActivityResult as request code 3.
     */
    public final void startCrop()
    {
        try
        {
            Intent i = new Intent(getApplicationContext(), CropImage.class);
            i.putExtra("image-path", croppedPhotoFile.getPath());
            i.putExtra("image-path1", pickedPhotoFile.getPath());
            i.putExtra("scale", true);
            i.putExtra("aspectX", 6);
            i.putExtra("aspectY", 6);
            startActivityForResult(i, 3);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed()
    {
        // Uses the same exit animation as the close button.
        finish();
        overridePendingTransition(R.anim.none, R.anim.tolefttoright);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v)
    {
        // Clicks within 1000 ms of the last accepted one are dropped. Example: last click at 5000
        // ms, a tap at 5600 is ignored and a tap at 6100 is accepted. elapsedRealtime is used
        // because it does not jump when the wall clock changes. lastClickTime moves only on
        // accepted clicks.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        soundManager.playButtonClick();
        if (v == closeBtn)
        {
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        }
        else if (v == editAvatarBtn) {

            // Runtime permission requests exist only from Android M on. Below that, permissions
            // are granted at install, so the chooser opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestNextPermission();
            } else {
                showAvatarDialog();
            }
        }
        else if (v == editNameIcon)
        {
            // Enters edit mode: the title is swapped for the field, which is prefilled with the
            // current name and gets the cursor placed at its end.
            editNameIcon.setVisibility(View.GONE);
            saveNameIcon.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            usernameEdit.setVisibility(View.VISIBLE);
            usernameEdit.setText(""+Preference.getUserName());
            usernameEdit.setSelection(usernameEdit.getText().length());
            usernameEdit.requestFocus();

            usernameEdit.setFocusable(true);
            usernameEdit.setFocusableInTouchMode(true);

            // SHOW_FORCED keeps the keyboard open even though the focus change came from code
            // rather than a tap.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if(inputMethodManager != null)
                inputMethodManager.toggleSoftInputFromWindow(usernameEdit.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
        else if (v == saveNameIcon)
        {
            // Runs of spaces collapse to one before comparing. Example: "Ann   Lee " becomes "Ann
            // Lee ". An exact or trimmed match with the stored name only leaves edit mode, a
            // different non-blank name is saved trimmed, and a blank one shows the error dialog.
            String username = usernameEdit.getText().toString().replaceAll("( )+"," ");

            if (username.equals(Preference.getUserName()))
            {
                editNameIcon.setVisibility(View.VISIBLE);
                saveNameIcon.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                usernameEdit.setVisibility(View.GONE);
            }
            else if (username.trim().equals(Preference.getUserName()))
            {
                editNameIcon.setVisibility(View.VISIBLE);
                saveNameIcon.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                usernameEdit.setVisibility(View.GONE);
            }
            else if (!username.trim().equals(""))
            {
                username = username.trim();
                Preference.preferences.edit().putString("USER_NAME", username).apply();
                titleText.setText(""+Preference.getUserName());
                editNameIcon.setVisibility(View.VISIBLE);
                saveNameIcon.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                usernameEdit.setVisibility(View.GONE);
            }
            else {

                // This local dialog shadows the field, so it is not tracked in this.dialog and the
                // permission and avatar flows never dismiss it. Edit mode stays open behind it.
                Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alertpopup);
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                TextView title = (TextView) dialog.findViewById(R.id.title);
                ImageView line = (ImageView) dialog.findViewById(R.id.line);
                TextView message = (TextView) dialog.findViewById(R.id.message);
                Button button1 = (Button) dialog.findViewById(R.id.button1);

                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(40));
                message.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(30));
                button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(30));

                title.setTypeface(fontLoader.font);
                message.setTypeface(fontLoader.font);
                button1.setTypeface(fontLoader.font);

                title.setText("Error!");
                message.setText("You Can't leave Empty Name");
                button1.setText("Ok");

                button1.setOnClickListener(view -> {
                    soundManager.playButtonClick();
                    AnimationHelper.dismissDialog(dialog);
                });

                displayHelper.showCenteredDialog(this,dialog);
            }
        }
    }
    /**
     * Elapsed-realtime timestamp of the last accepted click; 0 lets the first click always pass.
     */
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        // Immersive sticky mode needs API 19. The listener receives each system-UI visibility
        // change so the bars can be hidden again.
        if (Build.VERSION.SDK_INT >= 19)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            final View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new HideUiListener(this, decorView));
        }
        fontLoader = new FontHolder(getAssets());
        soundManager = SoundManager.initialize(getApplicationContext());
        uniqueIdText = (TextView)findViewById(R.id.tvuniiqueId);
        profileLine = (ImageView)findViewById(R.id.profileline);
        youHaveLine = (ImageView)findViewById(R.id.youhaveline);
        gamesWonText = (TextView)findViewById(R.id.gameswontxt);
        gamesWonCounter = (TextView)findViewById(R.id.gameswoncounter);
        gamesLostText = (TextView)findViewById(R.id.gameslosttxt);
        gamesLostCounter = (TextView)findViewById(R.id.gameslostcounter);
        gamesPlayedText = (TextView) findViewById(R.id.gamesplayedtxt);
        gamesPlayedCounter=(TextView)findViewById(R.id.gamesplayedcounter);
        profileTitleText=(TextView)findViewById(R.id.titletxt);
        totalCoinsText=(TextView)findViewById(R.id.totalcoins);
        youHaveText=(TextView)findViewById(R.id.youhavetxt);
        titleText=(TextView)findViewById(R.id.title);
        usernameEdit=(EditText)findViewById(R.id.editusername);
        playersStatisticsText=(TextView)findViewById(R.id.playersstatisticstext);
        closeBtn=(ImageView)findViewById(R.id.closebtn);
        editAvatarBtn=(Button)findViewById(R.id.editavatarbtn);
        profileDividerLine=(ImageView)findViewById(R.id.profiledeviderline);
        playerStatisticsLine=(ImageView)findViewById(R.id.playerstatisticsline);
        // If the view is not a CircularImageView, the cast failure is caught and profileImage
        // stays null.
        try {
            profileImage = (CircularImageView) findViewById(R.id.userprofileimage);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        editNameIcon=(ImageView)findViewById(R.id.editname);
        saveNameIcon=(ImageView)findViewById(R.id.savename);

        // Edit mode starts closed: only the title and the edit icon show until editNameIcon is
        // tapped.
        usernameEdit.setVisibility(View.GONE);
        saveNameIcon.setVisibility(View.GONE);

        gamesWonText.setTypeface(fontLoader.font, Typeface.BOLD);
        gamesWonCounter.setTypeface(fontLoader.font, Typeface.BOLD);
        gamesLostText.setTypeface(fontLoader.font, Typeface.BOLD);
        gamesLostCounter.setTypeface(fontLoader.font, Typeface.BOLD);
        gamesPlayedText.setTypeface(fontLoader.font, Typeface.BOLD);
        gamesPlayedCounter.setTypeface(fontLoader.font, Typeface.BOLD);
        youHaveText.setTypeface(fontLoader.font, Typeface.BOLD);
        totalCoinsText.setTypeface(fontLoader.font,Typeface.BOLD);
        editAvatarBtn.setTypeface(fontLoader.font, Typeface.BOLD);
        titleText.setTypeface(fontLoader.font, Typeface.BOLD);
        usernameEdit.setTypeface(fontLoader.font, Typeface.BOLD);
        profileTitleText.setTypeface(fontLoader.font, Typeface.BOLD);
        playersStatisticsText.setTypeface(fontLoader.font, Typeface.BOLD);
        uniqueIdText.setTypeface(fontLoader.font, Typeface.BOLD);

        closeBtn.setOnClickListener(this);
        editAvatarBtn.setOnClickListener(this);
        editNameIcon.setOnClickListener(this);
        saveNameIcon.setOnClickListener(this);

        // The launching intent must carry an extras bundle; if "FromWhere" is absent from it,
        // getBoolean returns false and editing stays enabled.
        fromWhere = getIntent().getExtras().getBoolean("FromWhere");
        if(fromWhere)
        {
            editAvatarBtn.setVisibility(View.GONE);
            editNameIcon.setVisibility(View.GONE);
            saveNameIcon.setVisibility(View.GONE);
        }

        Preference.preferences.edit().putString("ID","ifjaffiggb7777").apply();

        Preference.preferences.getString("ID","ifjaffiggb7777");

        // The views are filled before the temp files are chosen, because those files matter only
        // once the avatar flow starts.
        updateProfileViews();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            croppedPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            pickedPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg");
        }
        else
        {
            croppedPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
            pickedPhotoFile = new File(getFilesDir(), "temp_photo1.jpg");
        }

        // Done on the keyboard routes to onNameEditorAction, separately from the save icon.
        usernameEdit.setOnEditorActionListener(this::onNameEditorAction);
        // On message.what 10059 the coin text is re-read from Preference. Returning false still
        // passes the message to the Handler's own handleMessage.
        handler = new Handler(message -> {

            if(message.what==10059)
                totalCoinsText.setText(Preference.formatChips(Preference.getCoins()));
            return false;
        });
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change because dialogs and the keyboard can bring the system
        // bars back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onDestroy()
    {
        // The handler is static, so it is cleared here to stop it outliving this activity and
        // reaching its destroyed views.
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        try {
        // Releases drawables and the avatar bitmap. The outer try means one failing release skips
        // the ones after it, but super.onDestroy still runs.
        findViewById(R.id.profilemainbg).setBackgroundResource(0);
        editNameIcon.setImageResource(0);
        saveNameIcon.setImageResource(0);
        closeBtn.setImageResource(0);
        try
        {
            profileImage.setImageResource(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        editAvatarBtn.setBackgroundResource(0);
        profileDividerLine.setBackgroundResource(0);
        try
        {
            profileImage.bitmap = null;
        }
        catch (Exception e)
        {
        }
        profileImage.setImageBitmap(null);
        }catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // The screen size is normalised so screenWidth holds the longer side. Example: a
            // 1080×2340 portrait reading becomes width 2340, height 1080.
            DisplayMetrics metrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            displayHelper.screenHeight =  metrics.heightPixels;
            displayHelper.screenWidth = metrics.widthPixels;
            if(displayHelper.screenHeight > displayHelper.screenWidth)
            {
                displayHelper.screenWidth =  metrics.heightPixels;
                displayHelper.screenHeight = metrics.widthPixels;
            }
        }
        catch(Exception e){e.printStackTrace();}
        // Non-positive dimensions restart the app at Login in a fresh task and then kill this
        // process.
        if ((displayHelper.screenHeight <= 0 )||(displayHelper.screenWidth <= 0 ))
        {
            Intent i = new Intent(this, Login.class);
            i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        // Makes the coin-refresh handler reachable through the shared AnimationHelper while this
        // screen is in front.
        displayHelper.gameHandler = handler;

        try
        {
            // The name is refreshed on every return to the screen, for example after it was edited
            // elsewhere.
            titleText.setText("" +Preference.getUserName());
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Each request carries a single permission, so only grantResults[0] is read, and
        // requestCode is ignored. A grant continues the walk at the next permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            requestNextPermission();
            return;
        }
        // A denial steps the index back to the denied permission. Example: camera denied, the
        // index goes from 3 to 2, and "Allow" asks for the camera again.
        permissionIndex--;
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
        try {
            dialog = new Dialog(this, R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.alertpopup);
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
            TextView title = (TextView) dialog.findViewById(R.id.title);
            ImageView line = (ImageView) dialog.findViewById(R.id.line);
            ImageView closeButton = (ImageView) dialog.findViewById(R.id.closebtn);
            TextView message = (TextView) dialog.findViewById(R.id.message);
            Button button1 = (Button) dialog.findViewById(R.id.button1);
            Button button2 = (Button) dialog.findViewById(R.id.button2);

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(40));
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(30));
            button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(30));
            button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHelper.scaleSize(30));

            closeButton.setVisibility(View.VISIBLE);

            title.setTypeface(fontLoader.font);
            message.setTypeface(fontLoader.font);
            button1.setTypeface(fontLoader.font);
            button2.setTypeface(fontLoader.font);

            title.setText("Give Permission");
            message.setText("Please Allow Permission To editname Profile Image");
            button2.setVisibility(View.GONE);
            button1.setBackgroundResource(R.drawable.yesbtn);

            button1.setText("Allow");

            button1.setOnClickListener(view -> {
                // Closed first: the request may open the avatar dialog in the same field.
                dialog.dismiss();
                requestNextPermission();
                soundManager.playButtonClick();
            });
            // Closing abandons the flow; the index stays on the denied permission, so the next
            // avatar click resumes there.
            closeButton.setOnClickListener(view -> {
                try
                {
                    if (!isFinishing())
                    {
                        soundManager.playButtonClick();
                        dialog.dismiss();
                    }
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            });
            // Any failure while building the prompt is caught, and no prompt is shown.
            if (!isFinishing())
                dialog.show();
        } catch (OutOfMemoryError | Exception e) {

        }
    }
}
