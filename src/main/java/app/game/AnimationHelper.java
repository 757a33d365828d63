/*
 * Keeps one shared instance that holds the screen size and the game settings, with helpers that
 * scale design sizes, apply one setting to many views, build the bot list and show dialogs. Login
 * must set screenWidth and screenHeight before any scaling call, because every scale method
 * returns 0 until then. DashBoard writes the mode and boot here before it opens the table, and the
 * table reads them back. The alert-building showDialog lays out the popup and then calls the
 * two-argument showDialog, which keeps the system bars in the activity's state.
 */
package app.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnozo.court.Playing;
import com.selnozo.court.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen size, game settings and view helpers shared by every screen; one instance per process.
 * Sizes are laid out for a 1280x720 landscape screen.
 */
public class AnimationHelper {

    /**
     * Created by the first getInstance call; every screen then reads and writes the same fields
     * through it.
     */
    private static AnimationHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AnimationHelper getInstance() {
        if (instance == null)
            instance = new AnimationHelper();
        return instance;
    }

    // Landscape pixels, set by the screen that starts the game.
    public int screenWidth, screenHeight;

    // Game settings the table and the result screen read.
    public String gameMode = "SingleSir";
    public int dealCount;
    public long bootAmount, tableBoot;
    /**
     * DashBoard.openTable copies this into both bootAmount and tableBoot each time a table opens.
     */
    public long savedBootValue = 100;
    public long[][] bootTable = {{100, 250, 500}, {1000, 2500, 5000}, {10000, 25000, 50000}};
    public long coins;
    public long timerValue = 100;
    public long animDelay = 100;
    public boolean paused;
    public Handler gameHandler;

    // Keys of the bot maps from loadBotPlayers.
    public String keyName = "name", keyId = "id", keyAvatar = "avatar";
    /**
     * Eight entries; loadBotPlayers stores 1-based positions in this array, so a stored "3" means
     * avatarIds[2].
     */
    public int[] avatarIds = {R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3, R.drawable.avatar4,
            R.drawable.avatar5, R.drawable.avatar6, R.drawable.avatar7, R.drawable.avatar8};

    // A design size at 1280 wide scaled to the screen width, e.g. 30 gives 45 at 1920.
    public float scaleSize(float size) {
        return screenWidth * size / 1280f;
    }

    /**
     * Integer version of scaleSize. It multiplies before dividing and truncates, so 7 at width
     * 1000 gives 7000 / 1280 = 5.
     */
    public int scaleMargin(int margin) {
        return screenWidth * margin / 1280;
    }

    /**
     * Scales against a design height of 720, so 20 at a height of 1080 gives 30.
     */
    public int scaleTopMargin(int margin) {
        return screenHeight * margin / 720;
    }

    /**
     * Each varargs helper makes one call on every view passed in; an empty list does nothing.
     */
    public void clearAnimations(View... views) {
        for (View view : views)
            view.clearAnimation();
    }

    public void setVisibility(int visibility, View... views) {
        for (View view : views)
            view.setVisibility(visibility);
    }

    /**
     * The same params object is passed to every view, not one copy per view.
     */
    public void applyLayoutParams(ViewGroup.LayoutParams params, View... views) {
        for (View view : views)
            view.setLayoutParams(params);
    }

    public void applyImageResource(int resId, ImageView... views) {
        for (ImageView view : views)
            view.setImageResource(resId);
    }

    /**
     * One map per bot from res/values/bots.xml: its name, an id and a 1-based index into
     * avatarIds.
     */
    public ArrayList<HashMap<String, String>> loadBotPlayers(Playing playing) {
        ArrayList<HashMap<String, String>> bots = new ArrayList<>();
        String[] names = playing.getResources().getStringArray(R.array.bot_names);
        for (int i = 0; i < names.length; i++) {
            HashMap<String, String> bot = new HashMap<>();
            bot.put(keyName, names[i]);
            // Ids run "bot1", "bot2", … in the order of the string array.
            bot.put(keyId, "bot" + (i + 1));
            // Avatars cycle through the eight drawables: with ten names, the ninth bot (i = 8)
            // gets 8 % 8 + 1 = "1" and the tenth gets "2".
            bot.put(keyAvatar, String.valueOf(i % avatarIds.length + 1));
            bots.add(bot);
        }
        return bots;
    }

    // Shows the dialog without bringing back the system bars the activity has hidden.
    public void showDialog(Dialog dialog, Activity activity) {
        // Does nothing for a closing activity, so no window is added to it.
        if (activity.isFinishing())
            return;
        Window window = dialog.getWindow();
        // The order matters. The window is made unfocusable before show(), the activity's
        // system-UI flags are copied onto the dialog once it is shown, and only then is the flag
        // cleared so the dialog can take input again.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Centres the window first, then shows it with the same system-bar handling.
     */
    public void showCenteredDialog(Activity activity, Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.CENTER);
        showDialog(dialog, activity);
    }

    /**
     * Can be called with null or with a dialog that is already closed; in both cases it does
     * nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * The alertpopup dialog with up to three buttons; an empty label hides its button. The
     * listener gets BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL after the dialog closes.
     */
    public void showDialog(Activity activity, String title, String message, String yes, String no, String third,
                           boolean showClose, DialogInterface.OnClickListener listener) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alertpopup);
        // Not cancelable, so the back key does not close it; only a button or the close image
        // does.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        FontHolder fontHolder = new FontHolder(activity.getAssets());

        TextView titleText = (TextView) dialog.findViewById(R.id.title);
        TextView messageText = (TextView) dialog.findViewById(R.id.message);
        // Title, message and button text scale from 40, 35 and 30 design px; at 1920 wide they
        // become 60, 52.5 and 45 px.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(40));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(35));
        titleText.setTypeface(fontHolder.font);
        messageText.setTypeface(fontHolder.font);
        titleText.setText(title);
        messageText.setText(message);

        int[] buttonIds = {R.id.button1, R.id.button2, R.id.button3};
        String[] labels = {yes, no, third};
        int[] answers = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < buttonIds.length; i++) {
            Button button = (Button) dialog.findViewById(buttonIds[i]);
            // A null label hides the button the same way an empty one does.
            if (labels[i] == null || labels[i].equals("")) {
                button.setVisibility(View.GONE);
                continue;
            }
            // A final copy of this button's answer code, for the click lambda to capture.
            final int answer = answers[i];
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(30));
            button.setTypeface(fontHolder.font);
            button.setText(labels[i]);
            button.setBackgroundResource(R.drawable.yesbtn);
            button.setVisibility(View.VISIBLE);
            // The dialog closes before the listener runs, so the listener always sees it closed; a
            // null listener only closes the dialog.
            button.setOnClickListener(view -> {
                dismissDialog(dialog);
                if (listener != null)
                    listener.onClick(dialog, answer);
            });
        }

        ImageView closeButton = (ImageView) dialog.findViewById(R.id.closebtn);
        closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        // The close image only dismisses the dialog; the listener is not called.
        closeButton.setOnClickListener(view -> dismissDialog(dialog));

        showDialog(dialog, activity);
    }
}
