/*
 * Shows the end-of-game result for a four-seat game in which the user and a partner play two
 * opponents, and sends the user's choice back to the game or dashboard screen. onCreate sets the
 * layout and calls init, which reads the intent extras and binds the views. Unless the screen was
 * opened from the dashboard, init then calls showResult to fill in names, hand counts, chip
 * amounts and avatars. onResume plays the win or lose sound and stores uiHandler in the shared
 * AnimationHelper, so code holding that helper can close this screen with message 2009; onDestroy
 * removes it. Continue goes through finishAndNotify, which may lower the saved boot for a loser
 * and posts message 1017 or 1111111 to Playing.mainHandler, while Exit posts 2010. Every exit path
 * ends in finish, which also stops the win and lose sounds.
 */
package com.selnozo.court;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.AnimationHelper;
import app.game.FontHolder;
import app.game.SoundManager;

import com.extra.CircularImageView;
import com.extra.Preference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONObject;

/**
 * This class is responsible for displaying the result of the game when it is
 * finished.
 * 
 */
@SuppressWarnings("deprecation")
public class Winner extends BaseAd implements View.OnClickListener {

	/** The trophy image. */
	public ImageView trophyImage;

	/** The hand count and title texts. */
	public TextView loserHandText, winnerHandText, titleText;

	/** The continue and exit buttons. */
	public Button continueButton, exitButton;

	/**
	 * Decorative images. doublePayImage and courtImage are shown only in double-pay mode; the rest
	 * only have their backgrounds cleared in onDestroy.
	 */
	public ImageView plusWinnerImage, plusLoseImage, doublePayImage;
	public ImageView courtImage, lineImage;

	/** The profile image pic. */
	public CircularImageView[] avatarImages = new CircularImageView[4];

	/** The player name texts. */
	public TextView[] nameTexts = new TextView[4];

	/** The chip amount texts. */
	public TextView[] chipTexts = new TextView[4];

	/** The game data. */
	public AnimationHelper gameData = AnimationHelper.getInstance();

	/** The fontHolder. */
	public FontHolder fontHolder;

	/** The media manager. */
	public SoundManager mediaManager;

	/** Whether opened from the dashboard, and whether the user won. */
	public boolean fromDashboard = false, isWinner;
	/** The timer. */
	public Timer timer;

	/** The auto countdown in seconds. */
	public int countdownSeconds = 10;

	/** Whether double pay is shown. */
	public boolean showDoublePay = false;

	/** The ui handler. */
	 public static Handler uiHandler;

	/** The boot value. */
	public long bootValue = 0;

	/** The time of the last handled click. */
	public long lastClickTime = 0;

	/**
	 * Sets up the views and shows the result.
	 */
	private void init() {
		// The font loaded here is applied in bold to every name, chip, title, button and hand text
		// below.
		fontHolder = new FontHolder(getAssets());
		mediaManager = SoundManager
				.initialize(getApplicationContext());

		// Each extra is read only when present, so a missing one keeps its default: showDoublePay
		// stays false and bootValue stays 0.
		if (getIntent().getExtras() != null) {
			if (getIntent().hasExtra("isShowDoublePay")) {
				showDoublePay = getIntent().getExtras().getBoolean(
						"isShowDoublePay");
			}
			if (getIntent().hasExtra("BOOT_VALUE")) {
				bootValue = getIntent().getExtras().getLong("BOOT_VALUE");
			}
			if (getIntent().hasExtra("DATA")) {
				getIntent().getExtras().getStringArrayList("DATA");
			}

		}

		// Views must be bound before the visibility, typeface and showResult steps below, because
		// each of those uses them.
		trophyImage = (ImageView) findViewById(R.id.imgtrophy);

		plusWinnerImage = (ImageView) findViewById(R.id.pluswinner);
		plusLoseImage = (ImageView) findViewById(R.id.pluslose);
		doublePayImage = (ImageView) findViewById(R.id.doublepayimage);
		courtImage = (ImageView) findViewById(R.id.imgcourt);
		lineImage = (ImageView) findViewById(R.id.imgline);

		exitButton = (Button) findViewById(R.id.btnexit);
		continueButton = (Button) findViewById(R.id.btncontinues);

		winnerHandText = (TextView) findViewById(R.id.winnerhand);
		loserHandText = (TextView) findViewById(R.id.loserhand);
		titleText = (TextView) findViewById(R.id.txttitle);

		// Slots are looked up by name, so the layout must define userimage1 to userimage4,
		// username1 to username4 and txtchips1 to txtchips4. For i = 0 the ids are userimage1,
		// username1 and txtchips1.
		for (int i = 0; i < 4; i++) {
			avatarImages[i] = (CircularImageView) findViewById(getResources()
					.getIdentifier("userimage" + (i + 1), "id",
							getPackageName()));

			nameTexts[i] = (TextView) findViewById(getResources()
					.getIdentifier("username" + (i + 1), "id",
							getPackageName()));

			chipTexts[i] = (TextView) findViewById(getResources()
					.getIdentifier("txtchips" + (i + 1), "id",
							getPackageName()));
			
		}

		try {
			if (showDoublePay) {
				doublePayImage.setVisibility(View.VISIBLE);
				courtImage.setVisibility(View.VISIBLE);
			} else {
				doublePayImage.setVisibility(View.GONE);
				courtImage.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < nameTexts.length; i++) {
			nameTexts[i].setTypeface(fontHolder.font, Typeface.BOLD);
			chipTexts[i].setTypeface(fontHolder.font, Typeface.BOLD);

		}

		titleText.setTypeface(fontHolder.font, Typeface.BOLD);
		exitButton.setTypeface(fontHolder.font, Typeface.BOLD);
		continueButton.setTypeface(fontHolder.font, Typeface.BOLD);
		winnerHandText.setTypeface(fontHolder.font, Typeface.BOLD);
		loserHandText.setTypeface(fontHolder.font, Typeface.BOLD);

		continueButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);

		// Message 2009 closes the screen with the same slide-out transition the buttons use. The
		// isFinishing check stops a second finish when the screen is already closing. The handler
		// is static and is handed to gameData in onResume, which is how other code ends this
		// screen.
		uiHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message message) {

				switch (message.what) {

				case 2009:

					if (!isFinishing()) {
						finish();
						overridePendingTransition(R.anim.none,
								R.anim.tolefttoright);
					}

					break;
				}

				// Returning false also lets the Handler's own handleMessage run, which this
				// anonymous Handler does not override.
				return false;

			}
		});

		// getInt and getBoolean return 0 and false for a missing key, so missing entries show a
		// loss with zero hands. A null extras bundle throws here and is caught, leaving the result
		// unfilled. This call must come after the views, showDoublePay and bootValue are set.
		if (!fromDashboard) {
			try {
				int myHand = (int) getIntent().getExtras().getInt("MY_HAND");
				int oppoHand = (int) getIntent().getExtras().getInt("OPPO_HAND");
				isWinner = (boolean) getIntent().getExtras().getBoolean("WINNER");
				showResult(isWinner, myHand, oppoHand);
			} catch (Exception e) {
				e.printStackTrace();
			}
			

		}
	}

	/**
	 * Show result.
	 */
	@SuppressWarnings("unchecked")
	@SuppressLint("SetTextI18n")
	public final void showResult(boolean won, int myHand, int oppoHand) {
	    // Slots 0 and 1 hold the winning side and slots 2 and 3 the losing side. The chip column
	    // therefore shows gains on top and minus-prefixed losses below. With double pay each
	    // amount is bootValue times two: a boot of 500 shows formatChips(1000) for the winners and
	    // "-" plus formatChips(1000) for the losers. Only OutOfMemoryError is caught at this
	    // level; other exceptions go back to the caller.
	    try {
	        if (showDoublePay) {
	            // Show doubled chip amounts
	            chipTexts[0].setText("" + Preference.formatChips(bootValue * 2));
	            chipTexts[1].setText("" + Preference.formatChips(bootValue * 2));
	            chipTexts[2].setText("-" + Preference.formatChips(bootValue * 2));
	            chipTexts[3].setText("-" + Preference.formatChips(bootValue * 2));
	        } else {
	            // Show chip amounts
	            chipTexts[0].setText("" + Preference.formatChips(bootValue));
	            chipTexts[1].setText("" + Preference.formatChips(bootValue));
	            chipTexts[2].setText("-" + Preference.formatChips(bootValue));
	            chipTexts[3].setText("-" + Preference.formatChips(bootValue));
	        }

	        // DATA is read as a list of maps keyed by gameData.keyName and gameData.keyAvatar.
	        // Entry 1 is placed as the user's partner and entries 0 and 2 as the opponents, so the
	        // list needs at least three entries. A null list makes the name lookups below throw
	        // out of this method.
	        ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) getIntent()
	                .getSerializableExtra("DATA");

	        // On a win the user and the partner take slots 0 and 1 and the opponents take slots 2
	        // and 3. The winner hand text shows the user's count.
	        if (won) {
	             winnerHandText.setText("Hands : " + myHand);
	             loserHandText.setText("Hands : " + oppoHand);
	            nameTexts[0].setText(""
	                    + Preference.formatName(Preference.getUserName()));
	            nameTexts[1]
	                    .setText(""
	                            + Preference.formatName(data
	                                    .get(1)
	                                    .get(gameData.keyName)));
	            nameTexts[2]
	                    .setText(""
	                            + Preference.formatName(data
	                                    .get(0)
	                                    .get(gameData.keyName)));
	            nameTexts[3]
	                    .setText(""
	                            + Preference.formatName(data
	                                    .get(2)
	                                    .get(gameData.keyName)));
	         }

	        else {
	            // On a loss the opponents (entries 0 and 2) fill the winning slots 0 and 1. The
	            // user goes to slot 2 and the partner to slot 3, matching the minus-signed chip
	            // slots.
	            winnerHandText.setText("Hands : " + oppoHand);
	             loserHandText.setText("Hands : " + myHand);
	            nameTexts[0]
	                    .setText(""
	                            + Preference.formatName(data
	                                    .get(0)
	                                    .get(gameData.keyName)));
	            nameTexts[1]
	                    .setText(""
	                            + Preference.formatName(data
	                                    .get(2)
	                                    .get(gameData.keyName)));
	            nameTexts[2]
	                    .setText(""
	                            + Preference.formatName(
	                            
	                            		Preference.getUserName()));

	            nameTexts[3]
	                    .setText(""
	                            + Preference.formatName(data
	                                    .get(1)
	                                    .get(gameData.keyName)));
	        }

	        if (won) {
	            try {
	                // show client image
	                if (Preference.getProfileImagePath().equals("")) {
	                    avatarImages[0].setImageResource(Preference.getDefaultAvatar());
	                    avatarImages[0].setBorderColor(getResources().getColor(
	                            R.color.green_border));
	                } else {
	                    // The picture at the stored path is decoded and scaled to 256 by 256
	                    // pixels, without filtering, before it is shown.
	                    Bitmap yourBitmap = BitmapFactory.decodeFile(Preference.getProfileImagePath());
	                    // A picture that is gone or can't be read shows the default avatar.
	                    if (yourBitmap == null) yourBitmap = BitmapFactory.decodeResource(getResources(), Preference.getDefaultAvatar());
	                    Bitmap resized = Bitmap.createScaledBitmap(yourBitmap, 256, 256, false);
	                    avatarImages[0].setImageBitmap(resized);
	                    avatarImages[0].setBorderColor(getResources().getColor(
	                            R.color.green_border));
	                }

	                // show partner image
	                int avatarIndex = Integer.valueOf(data.get(1).get(gameData.keyAvatar)) - 1;
	                // The stored avatar value is a one-based string, so "3" selects avatarIds[2].
	                // A non-numeric or out-of-range value throws. The catch below then skips the
	                // remaining avatars, which keep whatever image they already had.
	                avatarImages[1].setImageResource(gameData.avatarIds[avatarIndex]);

	                // Show opponent image
	                 avatarIndex = Integer.valueOf(data.get(0).get(gameData.keyAvatar)) - 1;
	                // Border colour marks the team: green for the user and the partner, red for
	                // the opponents.
	                avatarImages[1].setBorderColor(getResources().getColor(
	                        R.color.green_border));

	                avatarImages[2].setImageResource(gameData.avatarIds[avatarIndex]);

	                // Show second opponent image
	                 avatarIndex = Integer.valueOf(data.get(2).get(gameData.keyAvatar)) - 1;
	                avatarImages[2].setBorderColor(getResources().getColor(
	                        R.color.red_border));

	                avatarImages[3].setImageResource(gameData.avatarIds[avatarIndex]);
	                avatarImages[3].setBorderColor(getResources().getColor(
	                        R.color.red_border));

	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }

	        else {
	            try {
	                // show client image
	                if (Preference.getProfileImagePath().equals("")) {
	                    avatarImages[2].setImageResource(Preference.getDefaultAvatar());
	                    avatarImages[2].setBorderColor(getResources().getColor(
	                            R.color.green_border));
	                } else {
	                    Bitmap yourBitmap = BitmapFactory.decodeFile(Preference.getProfileImagePath());
	                    // A picture that is gone or can't be read shows the default avatar.
	                    if (yourBitmap == null) yourBitmap = BitmapFactory.decodeResource(getResources(), Preference.getDefaultAvatar());
	                    Bitmap resized = Bitmap.createScaledBitmap(yourBitmap, 256, 256, false);
	                    avatarImages[2].setImageBitmap(resized);
	                    avatarImages[2].setBorderColor(getResources().getColor(
	                            R.color.green_border));
	                }

	                // Show opponent image
	                int avatarIndex = Integer.valueOf(data.get(2).get(gameData.keyAvatar)) - 1;
	                // On a loss the colours follow the players, so the red borders sit on slots 0
	                // and 1 and the green ones on slots 2 and 3.
	                avatarImages[1].setImageResource(gameData.avatarIds[avatarIndex]);
	                avatarImages[1].setBorderColor(getResources().getColor(R.color.red_border));
	                // Show second opponent image
	                avatarIndex = Integer.valueOf(data.get(0).get(gameData.keyAvatar)) - 1;
	                avatarImages[0].setImageResource(gameData.avatarIds[avatarIndex]);
	                avatarImages[0].setBorderColor(getResources().getColor(R.color.red_border));
	                // Show partner image
	                avatarIndex = Integer.valueOf(data.get(1).get(gameData.keyAvatar)) - 1;
	                avatarImages[3].setImageResource(gameData.avatarIds[avatarIndex]);
	                avatarImages[3].setBorderColor(getResources().getColor(
	                        R.color.green_border));

	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    } catch (final OutOfMemoryError e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Runs when Continue is pressed during a game. It counts the round as played, picks the boot
	 * for the next round, tells the game screen whether to start it, and then closes this screen.
	 */
	public final void finishAndNotify() {

			Preference.setGamesPlayed(Preference
						.getGamesPlayed() + 1);

				// bootValue is replaced by the saved boot from the shared helper, so the
				// BOOT_VALUE extra only affects the chip amounts shown.
				long currentCoins = Preference.getCoins();
				long maxBoot = gameData.savedBootValue;
				bootValue = gameData.savedBootValue;

				// A loser who can no longer afford the boot gets the highest affordable one
				if (!isWinner && (maxBoot * 3) >= currentCoins) {

					// Rows are scanned from last to first, and each row from its first entry,
					// taking the first boot whose triple fits the coins. Example: with 2,000 coins
					// and a saved boot of 1,000, 3,000 >= 2,000 starts the scan, and an entry of
					// 500 qualifies because 1,500 <= 2,000. Setting i to -1 before the break also
					// ends the outer loop. If no entry qualifies, bootValue keeps the saved boot.
					for (int i = gameData.bootTable.length - 1; i >= 0; i--) {
						for (int j = 0; j < gameData.bootTable[i].length; j++) {

							if ((gameData.bootTable[i][j] * 3) <= Preference
									.getCoins()) {
								bootValue = gameData.bootTable[i][j];
								i = -1;
								break;
							}

						}
					}

				}

				// Another round is requested only with a positive boot and more than 1,000 coins.
				// The chosen boot is then stored back as the saved boot.
				if (bootValue > 0 && Preference.getCoins() > 1000) {

					// Store boot value
					gameData.savedBootValue = bootValue;
					 try {

						// Message 1017 carries {"en":"GS","data":{"time":...}} with the countdown
						// in milliseconds; the default of 10 seconds gives 10000.
						JSONObject params = new JSONObject();
						params.put("time", (countdownSeconds * 1000));

						JSONObject jsonObject = new JSONObject();

						jsonObject.put("data", params);
						jsonObject.put("en", "GS");

						Message msg = new Message();
						msg.what = 1017;
						msg.obj = jsonObject;

						// When the game screen has no handler the message is not sent, but this
						// screen still finishes.
						if (Playing.mainHandler != null)
							Playing.mainHandler.sendMessage(msg);
						finish();

						overridePendingTransition(R.anim.none,
								R.anim.tolefttoright);

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					
					
					// Message 1111111 carries no payload. It is sent instead of 1017 when the boot
					// or the coin condition fails.
					Message m = new Message();
					m.what = 1111111;
					if (Playing.mainHandler != null)
						Playing.mainHandler.sendMessage(m);
					finish();

					overridePendingTransition(R.anim.none,
							R.anim.tolefttoright);
				}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		// Because finish is overridden here, every route that closes this screen, including
		// message 2009 and finishAndNotify, also stops both result sounds.
		super.finish();

		// Each stop has its own try, so a failure on the win stream still lets the lose stream be
		// stopped.
		if (mediaManager != null) {
			try {
				if (SoundManager.soundPool != null) {
					SoundManager.soundPool.stop(mediaManager.winStreamId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (SoundManager.soundPool != null) {
					SoundManager.soundPool.stop(mediaManager.loseStreamId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v) {

		// Clicks within 1000 ms of the last handled one are ignored. elapsedRealtime is monotonic,
		// so changes to the wall clock do not affect this check.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
			return;

		lastClickTime = SystemClock.elapsedRealtime();

		if (v == continueButton) {

			mediaManager.playButtonClick();
			// From the dashboard, message 1005 goes to DashBoard.handler, which must be set, and
			// none of the boot logic runs.
			if (fromDashboard) {

				Message m = new Message();
				m.what = 1005;
				DashBoard.handler.sendMessage(m);
				finish();
				overridePendingTransition(R.anim.none, R.anim.tolefttoright);

			} else {
				try {

					// The timer is cancelled first so it cannot fire after the round has been
					// handed back.
					if (timer != null) {
						timer.cancel();
						timer = null;
					}

					finishAndNotify();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		else if (v == exitButton) {

			mediaManager.playButtonClick();
			// The round counts as played on Exit too, or Profile's losses (played less won) miss it.
			Preference.setGamesPlayed(Preference.getGamesPlayed() + 1);
	 		overridePendingTransition(R.anim.none, R.anim.tolefttoright);


			// Message 2010 tells the game screen that Exit was chosen. It is not sent when that
			// handler is null, but the screen still closes.
			if (Playing.mainHandler != null) {
				Message msg1 = new Message();
				msg1.what = 2010;
				if (Playing.mainHandler != null)
					Playing.mainHandler.sendMessage(msg1);
			}
			finish();
			overridePendingTransition(R.anim.none, R.anim.tolefttoright);


		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner);
		init();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onDestroy() {
		super.onDestroy();

		// The timer is cancelled so no task runs against a destroyed screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		// The shared helper lets go of this screen's handler, unless another screen has taken its place.
		if (gameData.gameHandler == uiHandler)
			gameData.gameHandler = null;
		// Clearing the static field drops this class's reference to the handler, whose callback
		// holds this activity.
		uiHandler = null;

		try {
			// Images and backgrounds are reset to let go of drawables and bitmaps as the screen
			// goes away. The innermost try lets a failure clearing one avatar's bitmap pass
			// silently. The outer catches cover views that failed to bind.
			trophyImage.setImageResource(0);
			
			 try {
					for (int i = 0; i < avatarImages.length; i++) {
						avatarImages[i].setImageResource(0);
						chipTexts[i].setBackgroundResource(0);
						avatarImages[i].setImageDrawable(null);
						try
						{
							avatarImages[i].setImageBitmap(null);
							avatarImages[i].bitmap = null;
						}
						catch(Exception e)
						{
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			plusWinnerImage.setBackgroundResource(0);
			plusLoseImage.setBackgroundResource(0);
			doublePayImage.setBackgroundResource(0);
			courtImage.setBackgroundResource(0);
			lineImage.setBackgroundResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The result sound is skipped while gameData.paused is set; otherwise it plays on every
		// resume. It is posted to the sound manager's handler, and only when a sound pool exists
		// and sound is enabled.
		if (!gameData.paused) {
			if (isWinner) {
				try {
					if (SoundManager.soundPool != null && Preference.isSoundEnabled()) {
						mediaManager.handler.post(() -> mediaManager.playWinSound());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					if (SoundManager.soundPool != null && Preference.isSoundEnabled()) {
						mediaManager.handler.post(() -> mediaManager.playLoseSound());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Storing uiHandler here lets message 2009 reach this screen. onDestroy removes it only if
		// the shared field still holds this handler.
		gameData.gameHandler = uiHandler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {

	}
}
