/*
 * Runs one level of a crossword-style quiz in which each answer runs down one column of a 13 by 4
 * grid of cell buttons. onCreate reads the level's questions from a JSON asset, shuffles their
 * order, restores any saved progress from history_table and only then loads the question on
 * screen. Keyboard, backspace, cell and help clicks all go through onClick. onClick edits the
 * shared userAnswers and revealedCells arrays, moves the cursor with moveToNextCell and
 * refreshSelection, and then calls checkAnswer or onPuzzleSolved. solvedCount is the position in
 * questionOrder of the question shown; when it reaches minRight the level is scored into
 * game_table and the unlocked level is raised, while onPause saves unfinished progress back to
 * history_table.
 */
package com.drametro.topic;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import audio.SoundEffects;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdapterRegistry;
import com.google.android.gms.internal.ads.AdsClient;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.InitializationCallback;
import com.google.android.gms.internal.ads.InitializationTask;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.RequestConfigurationParcel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import game.AdsInitListener;
import game.BoardFitListener;
import game.GameTask;
import game.InterstitialLoadCallback;
import game.QuizItem;
import game.RewardDialogListener;
import game.RewardedLoadCallback;
import game.TimerTickListener;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.LevelPrefs;

/**
 * Acts as its own click listener: onClick tells the source apart by the view's String tag, so each
 * view that onCreate or loadQuestion wires to this listener needs such a tag.
 */
public class GameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starting value of solvedCount, meaning the first position of questionOrder is the one on
     * screen.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Level number taken from the EXT_GAME_LEVEL extra; it picks the quiz asset file and is the ID
     * of this level's rows in history_table and game_table.
     */
    public Integer level = 1;
    /**
     * Highest level, read from LevelPrefs in onCreate; finishing a level only advances when level
     * + 1 does not exceed it, and the replace-question help needs maxLevel >= level.
     */
    public Integer maxLevel = 3;
    public ViewGroup.LayoutParams adLayoutParams;
    public FrameLayout adViewContainer;
    /**
     * True while the chronometer is counting; every stop and start checks it, so elapsedMillis is
     * taken and the base is reset only once per pause or resume.
     */
    public boolean timerRunning;
    public View rootView;

    /**
     * Computes an adaptive banner size: the width is the display width in dp, and the height is a
     * scaled standard banner height, floored at 50 dp and capped by 90 dp and 15% of the screen
     * height. For example, 700 dp wide takes the over-655 branch, round(700/728*90) = 87; with a
     * 1000 dp tall screen the cap is min(90, 150) = 90, so the size is 700 by 87. Widths above 632
     * up to 655 get a fixed 81, and above 432 up to 526 a fixed 68. Without display metrics the
     * result is LARGE_BANNER.
     */
    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixel width divided by density gives the width in dp, truncated; 1080 px at density
        // 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        Context context = this;
        // Metrics for the height come from the application context when there is one, otherwise
        // from this activity; deviceHeightDp stays -1 if the resources, metrics or configuration
        // are missing.
        if(getApplicationContext() != null) context = getApplicationContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics;
        int deviceHeightDp = -1;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null && resources
                .getConfiguration() != null) {
            // Height in dp, rounded; 2340 px at density 2.625 gives 891.
            deviceHeightDp = Math.round(displayMetrics.heightPixels / (float) displayMetrics.density);
        }
        AdSize result;
        if (deviceHeightDp == -1) result = AdSize.LARGE_BANNER;
        else {
            int maxHeight = 90;
            // Cap of 15% of the screen height, never above 90 dp; an 891 dp screen gives min(90,
            // 134) = 90, a 400 dp screen gives 60.
            int heightCap = Math.min(maxHeight, Math.round(deviceHeightDp*0.15f));
            int baseHeight = 50;
            // Default for widths up to 432 dp scales the 320 by 50 banner proportionally, so 360
            // dp gives round(56.25) = 56.
            int scaledHeight = Math.round(adWidth/320f*baseHeight);
            if(adWidth > 655) {
                baseHeight = 90;
                scaledHeight = Math.round(adWidth/728f*baseHeight);
            }else if(adWidth > 632) {
                baseHeight = 81;
                scaledHeight = baseHeight;
            }else if(adWidth > 526) {
                baseHeight = 60;
                // Scales the 468 by 60 banner; 540 dp gives round(69.23) = 69.
                scaledHeight = Math.round(adWidth/468f*baseHeight);
            }else if(adWidth > 432) {
                baseHeight = 68;
                scaledHeight = baseHeight;
            }
            // The height is clamped between 50 dp (90-40) and 90 dp, and also toward 15% of the
            // screen height. For example, a 411 dp wide, 800 dp tall screen gives scaledHeight =
            // round(411/320*50) = 64 and heightCap = min(90, 120) = 90, so the height is 64.
            int adHeight = Math.max(Math.min(scaledHeight, heightCap),maxHeight-40);
            result = new AdSize(adWidth,adHeight);
        }
        // Set on both the computed size and the LARGE_BANNER fallback before returning.
        result.adaptive = true;
        return result;
    }

    /**
     * Created in onCreate; onPause and onPuzzleSolved write through it, so both rely on onCreate
     * having run.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Fixed grid of 13 rows and 4 columns; every board array and the cell button array are sized
     * from these.
     */
    public final int rows = 13;
    public final int columns = 4;
    /**
     * Part of the grid used by the current question, set by loadQuestion from its QuizItem; cells
     * outside it are hidden. Field initializers run in order, so these still equal rows and
     * columns when cellButtons is created, and later changes never resize that array.
     */
    public int activeRows = rows;
    public int activeColumns = columns;
    /**
     * Capacity of questionOrder and questionUsed; the level file must hold no more quizzes than
     * this, since the order array is filled with one entry per quiz.
     */
    public final int questionCount = 40;
    /**
     * Number of on-screen keys, matching the 27 entries of keyLetters and the ids keyboard_0 to
     * keyboard_26.
     */
    public final int keyboardKeyCount = 27;
    /**
     * Grid position of the selected cell that typing, backspace and the single-letter help act on;
     * refreshSelection highlights it.
     */
    public int cursorRow = 0;
    public int cursorColumn = 0;
    /**
     * Position in questionOrder of the question on screen, which is also the number of questions
     * solved so far; it starts at 0, and the level ends when it reaches minRight.
     */
    public int solvedCount = INITIAL_VALUE;
    /**
     * Help credits left; the fill helps subtract one per revealed letter and the replace help one
     * per use, while helpsUsed counts every spent credit and is subtracted from the letter total
     * in the score.
     */
    public int helpsLeft = 15;
    public int helpsUsed = 0;
    /**
     * Shuffled question indices: position solvedCount holds the questionList index shown now, and
     * positions from minRight on start out as spares for the replace help.
     */
    public final int[] questionOrder = new int[questionCount];
    /**
     * Indexed by position in questionOrder, not by question: true once that position has been put
     * in play or taken as a replacement.
     */
    public final boolean[] questionUsed = new boolean[questionCount];
    public boolean puzzleSolved = false; // prevent double-award when answer already right
    public AdView adView;

    /**
     * banner link code
     */
    public final String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * Ad unit ids passed to InterstitialAd.load and RewardedAd.load in onCreate.
     */
    public final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public final String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    /**
     * object adsense interstitial model
     */
    public InterstitialAd interstitialAd;
    /**
     * object adsense rewarded model
     */
    public RewardedAd rewardedAd;
    /**
     * object save data on database
     */
    public int restoredOrder[] = new int[questionCount];
    /**
     * Position-used flags read back from history_table; they are copied into questionUsed only
     * when progress is restored.
     */
    public boolean savedQuestionUsed[] = new boolean[questionCount];
    // questions to solve in this level
    public int minRight = 10;
    /**
     * question data
     */
    public String currentQuestionText = "";
    /**
     * object button on layout
     */
    public Button stepButton;
    /**
     * object button on layout
     */
    public Button questionButton;
    /**
     * object button on layout
     */
    public Button backspaceButton;
    /**
     * object button on layout
     */
    public Button rightWrongButton;
    /**
     * object linear layout on layout
     */
    public LinearLayout infoLayout;
    /**
     * object linear layout on layout
     */
    public LinearLayout adPaddingLayout;
    /**
     * object image button on layout
     */
    public ImageButton diamondButton;
    /**
     * object text view on layout
     */
    public TextView levelLabel;
    /**
     * object text view on layout
     */
    public TextView levelValue;
    /**
     * object text view on layout
     */
    public TextView helpValue;
    /**
     * object chronometer on layout
     */
    public Chronometer timer;
    /**
     * object arraylist data model
     */
    public ArrayList<QuizItem> questionList;
    /**
     * object editbox data model
     */
    public final String[][] correctAnswers = new String[rows][columns];
    /**
     * object editbox data model
     */
    public String[][] userAnswers = new String[rows][columns];
    /**
     * object editbox data model
     */
    public String[][] revealedCells = new String[rows][columns];
    /**
     * object editbox data model
     */
    public String[][] savedUserAnswers = new String[rows][columns];
    /**
     * object editbox data model
     */
    public String[][] savedRevealedCells = new String[rows][columns];
    /**
     * object button on layout
     */
    public final Button[][] cellButtons = new Button[activeRows][activeColumns];
    /**
     * object button on layout
     */
    public final String[] keyLetters = new String[keyboardKeyCount];
    /**
     * object button on layout
     */
    public final Button[] keyboardButtons = new Button[keyboardKeyCount];
    /**
     * object image button on layout
     */
    public final ImageButton[] iconButtons = new ImageButton[6];
    /**
     * object button on layout
     */
    public final Button selectedCellButton[] = new Button[1];
    /**
     * object button on layout
     */
    public final Button keyButtonHolder[] = new Button[1];
    /**
     * object image button on layout
     */
    public final ImageButton iconButtonHolder[] = new ImageButton[1];
    /**
     * object score data model
     */
    public Integer scorePercent = 0;
    /**
     * object flag data model
     */
    public boolean restoredState = false;
    /**
     * Milliseconds the chronometer had counted when it was last stopped; it is restored from
     * history_table and used to set the base, so the shown time continues from there.
     */
    public long elapsedMillis = 0;
    /**
     * The four column containers llb_0 to llb_3; columns beyond activeColumns are hidden through
     * these as well as through their buttons.
     */
    public final LinearLayout[] columnLayouts = new LinearLayout[columns];

    /**
     * Registers a new BoardFitListener on the root view's tree observer, but only while that
     * observer is alive. onCreate calls it last, and the replace-question help calls it again
     * after loading a new question.
     */
    public final void setupLayoutListener(){
        rootView = findViewById(R.id.activity_game);
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new BoardFitListener(4, this));
        }
    }
    // helper functions
    public final void loadQuestion(int index) {
        // Clear all puzzle cells
        for (int i = 0; i < rows; i++) {
            for (int u = 0; u < columns; u++) {
                correctAnswers[i][u] = "";
                userAnswers[i][u] = "";
                revealedCells[i][u] = "";
                cellButtons[i][u].setText("");
                cellButtons[i][u].setOnClickListener(null);
                cellButtons[i][u].setBackgroundResource(R.drawable.bottom_blank_1);
            }
        }

        // Guards the index: with an empty questionList, as after a failed asset read, only the
        // clearing above happens.
        if (questionList.size() > 0 && index < questionList.size()){
            // Only the first entry of questions is displayed, even when the quiz lists several.
            currentQuestionText = questionList.get(index).questions[0];
            questionButton.setText(currentQuestionText);

            int answersCount = questionList.get(index).answers.length;

            // set the active grid size for this question
            activeRows = questionList.get(index).boardRows;
            activeColumns = questionList.get(index).boardColumns;

            for(int u = 0; u < answersCount; u++) {
                String answerWord = questionList.get(index).answers[u];
                int startRow = questionList.get(index).answerRows[u];
                int startCol = questionList.get(index).answerColumns[u];

                // first word determines the initial cursor position
                if(u == 0){
                    cursorRow = startRow;
                    cursorColumn = startCol;
                }

                int start = 0;
                // Letters go downward in one column, so startRow plus the word length must not
                // exceed rows (13); a letter that lands on a cell of an earlier answer overwrites
                // it.
                for(int o = startRow; o < startRow + answerWord.length(); o++) {
                    correctAnswers[o][startCol] = Character.toString(answerWord.charAt(start));
                    start++;
                }
            }
        }

        // set alphabets and shift sized buttons (only show active area)
        for(int m = 0; m < rows; m++){
            for(int n = 0; n < columns; n++) {
                // Cells inside the active area stay visible, and only those holding a letter get
                // back the listener that the clearing loop removed; the two branches below hide
                // anything below activeRows or right of activeColumns.
                if (m < activeRows && n < activeColumns) {
                    cellButtons[m][n].setVisibility(View.VISIBLE);
                    if (!correctAnswers[m][n].equals("")) {
                        cellButtons[m][n].setOnClickListener(this);
                    }
                } else if (m >= activeRows) {
                    cellButtons[m][n].setVisibility(View.GONE);
                } else if (n >= activeColumns) {
                    cellButtons[m][n].setVisibility(View.GONE);
                }
            }
        }
        for (int i = 0; i < columns; i++){
            if (i >= activeColumns) {
                columnLayouts[i].setVisibility(View.GONE);
            } else {
                columnLayouts[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a VIEW intent for storeUrl with this app's package name as the id query parameter.
     * The flags keep the opened activity out of the history stack and open it as a separate
     * document in its own task.
     */
    public final Intent createStoreIntent(String storeUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", storeUrl, getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Builds the screen state in a fixed order: ad setup, view lookup, board clearing, reading
        // the level asset, restoring saved progress, and only then loading the question. This
        // order ensures the restored order and answers exist before loadQuestion and
        // refreshSelection read them.
        super.onCreate(savedInstanceState);
        setContentView(com.drametro.topic.R.layout.activity_game);

        adPaddingLayout = findViewById(R.id.adView_padding);
        adLayoutParams = adPaddingLayout.getLayoutParams();
        // Reserves the banner height in pixels in the padding view from getAdSize, so the layout
        // keeps room for the banner before one is loaded.
        adLayoutParams.height = getAdSize().getHeightInPixels(this);
        adPaddingLayout.setLayoutParams(adLayoutParams);

        // initialize the mobile ads SDK
        AdsInitListener initListener = new AdsInitListener();
        MobileAdsSettingManager adsManager = MobileAdsSettingManager.getInstance();
        boolean startInitialization = false;
        // Under the settings manager's lock, a call made during initialization only queues
        // initListener. The first call marks initialization as started, queues the listener and
        // takes on the setup below. Once initialized, only isInitialized is called and the
        // listener is not queued.
        synchronized (adsManager.lock) {
            if (adsManager.initializing) {
                adsManager.listeners.add(initListener);
            } else if (!adsManager.initialized) {
                adsManager.initializing = true;
                adsManager.listeners.add(initListener);
                startInitialization = true;
            } else {
                adsManager.isInitialized();
            }
        }
        if (startInitialization) {
            // Only the caller that set initializing to true gets here; it prepares the settings
            // manager, the initialization callback and the adapter registry.
            synchronized (adsManager.setupLock) {
                try {
                    adsManager.ensureSettingsManager(this);
                    adsManager.settingsManager.setInitializationCallback(new InitializationCallback(adsManager));
                    adsManager.settingsManager.setAdapterRegistry(new AdapterRegistry());
                    RequestConfiguration requestConfiguration = adsManager.requestConfiguration;
                    // A request configuration is sent only when the child-directed or under-age
                    // tag differs from -1; failures here, and of the setup as a whole, are logged
                    // and initialization still goes on below.
                    if (requestConfiguration.tagForChildDirectedTreatment != -1 || requestConfiguration.tagForUnderAgeOfConsent != -1) {
                        try {
                            adsManager.settingsManager.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                        } catch (RemoteException e) {
                            AdsLog.warn("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
                Flags.load(this);
                // Chooses where initialization finishes: on the first or the second background
                // executor when that executor's flag and the background flag are both set,
                // otherwise directly on this thread; the last InitializationTask argument, 0 or 1,
                // matches the executor chosen.
                if ((Boolean) Flag.INITIALIZE_ON_FIRST_EXECUTOR.get() && (Boolean) AdsClient.INSTANCE.flags.read(Flags.INITIALIZE_IN_BACKGROUND)) {
                    AdsLog.info("Initializing on bg thread");
                    AdExecutors.FIRST.execute(new InitializationTask(adsManager, this, 0));
                } else if ((Boolean) Flag.INITIALIZE_ON_SECOND_EXECUTOR.get() && (Boolean) AdsClient.INSTANCE.flags.read(Flags.INITIALIZE_IN_BACKGROUND)) {
                    AdExecutors.SECOND.execute(new InitializationTask(adsManager, this, 1));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    adsManager.finishInitialization(this);
                }
            }
        }

        adViewContainer = findViewById(R.id.adViewContainer);
        // Wait for the Banner's parent layout to be measured to have a width, then load
        // the ad into the banner
        adViewContainer.post(new GameTask(this, 3));

        // Create the InterstitialAd and set it up.
        Context context = getApplicationContext();
        // Interstitial and rewarded ads are requested here, each with its own callback object
        // holding this activity; the interstitial load uses the application context and the
        // rewarded load uses this activity.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder(9));
        InterstitialLoadCallback interstitialAdLoadCallback =   new InterstitialLoadCallback(this);
        InterstitialAd.load(
                context, interstitialAdUnitId, adRequest, interstitialAdLoadCallback);

        // Create the RewardedAd and set it up.
        RewardedLoadCallback rewardedAdLoadCallback =   new RewardedLoadCallback(this);
        AdRequest rewardedAdRequest = new AdRequest(new AdRequest.Builder(9));
        RewardedAd.load(
                this, rewardedAdUnitId, rewardedAdRequest, rewardedAdLoadCallback);

        // array layout
        columnLayouts[0] = findViewById(R.id.llb_0);
        columnLayouts[1] = findViewById(R.id.llb_1);
        columnLayouts[2] = findViewById(R.id.llb_2);
        columnLayouts[3] = findViewById(R.id.llb_3);

        // get the extra passed level
        level = getIntent().getIntExtra("EXT_GAME_LEVEL", 1);
        maxLevel = LevelPrefs.getMaxLevel();

        // construct dynamic button controls
        // rightwrong temp status faker button
        rightWrongButton = findViewById(R.id.btn_right_wrong);
        // left and right step faker button
        stepButton = findViewById(R.id.btn_step);
        stepButton.setOnClickListener(this);
        // question faker button
        questionButton = findViewById(R.id.btn_question);
        questionButton.setOnClickListener(this);
        // puzzle grid buttons
        int buttonId;
        for(int i = 0; i < rows; i++){
            for(int u = 0; u < columns; u++) {
                // Builds ids like button_0302 for row 3, column 2 from two-digit row and column
                // numbers and looks them up by name, so the layout must define all 52 such ids.
                String rowStr = i < 10 ? "0" + Integer.toString(i) : Integer.toString(i);
                String colStr = u < 10 ? "0" + Integer.toString(u) : Integer.toString(u);
                String buttonName = "button_"+ rowStr + colStr;
                buttonId = getResources().getIdentifier(buttonName, "id", getPackageName());
                cellButtons[i][u]  = findViewById(buttonId);
            }
        }
        // Key letters in keyboard order; index 19 is a space key, whose text is typed into a cell
        // like any letter.
        keyLetters[0] = "Q";keyLetters[1] = "W";keyLetters[2] = "E";keyLetters[3] = "R";keyLetters[4] = "T";
        keyLetters[5] = "Y";keyLetters[6] = "U";keyLetters[7] = "I";keyLetters[8] = "O";keyLetters[9] = "P";
        keyLetters[10] = "A";keyLetters[11] = "S";keyLetters[12] = "D";keyLetters[13] = "F";keyLetters[14] = "G";
        keyLetters[15] = "H";keyLetters[16] = "J";keyLetters[17] = "K";keyLetters[18] = "L";keyLetters[19] = " ";
        keyLetters[20] = "Z";keyLetters[21] = "X";keyLetters[22] = "C";keyLetters[23] = "V";keyLetters[24] = "B";
        keyLetters[25] = "N";keyLetters[26] = "M";
        // alphabet buttons
        for(int i = 0; i < keyboardKeyCount; i++){
            String buttonName = "keyboard_" + Integer.toString(i);
            buttonId = getResources().getIdentifier(buttonName, "id", getPackageName());
            keyboardButtons[i] = findViewById(buttonId);
            keyboardButtons[i].setOnClickListener(this);
            keyboardButtons[i].setText(keyLetters[i]);
        }
        // help icon buttons
        iconButtons[0] = findViewById(getResources().getIdentifier("button_icon_1_huruf", "id", getPackageName()));
        iconButtons[0].setBackgroundResource(R.drawable.btn_datar_1_select);
        iconButtons[0].setOnClickListener(this);
        iconButtons[1] = findViewById(getResources().getIdentifier("button_icon_ganti_soal", "id", getPackageName()));
        iconButtons[1].setBackgroundResource(R.drawable.btn_datar_1_select);
        iconButtons[1].setOnClickListener(this);
        iconButtons[2] = findViewById(getResources().getIdentifier("button_icon_3_huruf", "id", getPackageName()));
        iconButtons[2].setBackgroundResource(R.drawable.btn_datar_1_select);
        iconButtons[2].setOnClickListener(this);
        iconButtons[3] = findViewById(getResources().getIdentifier("button_icon_waktu", "id", getPackageName()));
        iconButtons[3].setBackgroundResource(R.drawable.btn_datar_1_select);
        iconButtons[3].setOnClickListener(this);
        iconButtons[4] = findViewById(getResources().getIdentifier("button_icon_back", "id", getPackageName()));
        iconButtons[4].setBackgroundResource(R.drawable.btn_datar_1_select);
        iconButtons[4].setOnClickListener(this);
        // backspace button
        backspaceButton = findViewById(R.id.backspace);
        backspaceButton.setOnClickListener(this);
        // get other controls for layout
        infoLayout = findViewById(R.id.linearlayout_info);
        levelLabel = findViewById(R.id.txtLevel);
        levelValue = findViewById(R.id.txtLevelValue);
        helpValue = findViewById(R.id.txtHelpValue);
        diamondButton = findViewById(R.id.icon_diamond);
        diamondButton.setOnClickListener(this);
        // erase all initial alphabets
        for(int i = 0; i < rows; i++){
            for(int u = 0; u < columns; u++) {
                correctAnswers[i][u] = "";
                userAnswers[i][u] = "";
                revealedCells[i][u] = "";
                savedUserAnswers[i][u] = "";
                savedRevealedCells[i][u] = "";
                cellButtons[i][u].setText("");
                cellButtons[i][u].setOnClickListener(null);
                cellButtons[i][u].setBackgroundResource(R.drawable.bottom_blank_1);
            }
        }
        // The asset name pads the level to five digits, so level 7 reads quiz/00007.json.
        String fileName = "quiz/" + String.format("%05d",level) + ".json";
        // load question and answer data from json
        questionList = new ArrayList<QuizItem>();
        String levelJson = "";
        try {
            // Reads the whole asset in one call sized by available() and decodes it as ISO-8859-1,
            // one character per byte. If reading fails, the JSON parse below throws and is caught,
            // so questionList stays empty and minRight keeps its default of 10.
            InputStream is = getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            levelJson = new String(buffer, "ISO-8859-1");
        } catch (IOException exts) {
            exts.printStackTrace();
        }
        try {
            JSONObject dataObject = new JSONObject(levelJson);

            // minRight is the number of questions to solve in this level; the cap below keeps it
            // at most the number of quizzes, so 8 quizzes with minRight 10 gives 8.
            minRight = dataObject.getInt("minRight");

            JSONArray groupArray = dataObject.getJSONArray("quizzes");

            // Safety clamp: don't try to play through more questions than actually exist
            if (groupArray.length() < minRight) {
                minRight = groupArray.length();
            }

            // All 40 flags are cleared, the indices 0 to n-1 are laid out in order, and then each
            // position i swaps with a random position in 0..n-1.
            for (int i = 0; i < questionCount; i++) {
                questionUsed[i] = false;
            }
            for (int i = 0; i < groupArray.length(); i++) {
                questionOrder[i] = i;
            }
            Random rng = new Random();
            int n = groupArray.length();
            for (int i = 0; i < n; i++) {
                int r = rng.nextInt(n);
                int temp = questionOrder[r];
                questionOrder[r] = questionOrder[i];
                questionOrder[i] = temp;
            }

            // The first minRight shuffled questions are in play; the rest can replace them
            for (int i = 0; i < minRight; i++) {
                // With 15 quizzes and minRight 10, positions 0 to 9 are marked and 10 to 14 stay
                // free for the replace help.
                questionUsed[i] = true;
            }

            // Each quiz needs questions, answers, bX and bY, and each answer needs answer, x
            // (start row) and y (column). A missing key throws and ends parsing, keeping only the
            // quizzes already added.
            for(int i = 0; i < groupArray.length(); i++) {
                JSONObject groupObject = groupArray.getJSONObject(i);
                JSONArray questionsArr = groupObject.getJSONArray("questions");
                JSONArray answersArr = groupObject.getJSONArray("answers");
                int row = groupObject.getInt("bX");
                int col = groupObject.getInt("bY");
                QuizItem quiz = new QuizItem(row, col);
                quiz.questions = new String[questionsArr.length()];
                for (int y = 0; y < questionsArr.length(); y++) {
                    JSONObject questionsObj = questionsArr.getJSONObject(y);
                    String questionStr =  MyRhinoBridge.unescape(questionsObj.getString("question"));
                    quiz.questions[y] =   questionStr;
                }
                quiz.answers = new String[answersArr.length()];
                quiz.answerRows = new int[answersArr.length()];
                quiz.answerColumns = new int[answersArr.length()];
                for (int y = 0; y < answersArr.length(); y++) {
                    JSONObject answersObj = answersArr.getJSONObject(y);
                    String answerStr =  MyRhinoBridge.unescape(answersObj.getString("answer"));
                    int answerRow = answersObj.getInt("x");
                    int answerColumn = answersObj.getInt("y");
                    quiz.answerRows[y] = answerRow;
                    quiz.answerColumns[y] = answerColumn;
                    quiz.answers[y] = answerStr;
                }
                questionList.add(quiz);
            }
        }catch (JSONException exts) {
            exts.printStackTrace();
        }
        String packageName = getPackageName().toString();
        String uniqSata = "";
        try
        {
            MessageDigest md = MessageDigest.getInstance("md5");
            md.update(packageName.getBytes());
            byte[] bt = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bt.length; ++i) {
                sb.append(String.format("%02X", bt[i]));
            }
            uniqSata = sb.toString().toLowerCase();
        }
        catch (Exception exception) {
        }
        // make database helper
        databaseHelper = new DatabaseHelper(this, 1);
        // restore game data from database
        String appId = level.toString();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // The level number is placed into the SQL text as the ID. onPause deletes before it
        // inserts, so one row is expected, but every row found is applied in turn.
        Cursor results = db.rawQuery("select * from history_table where ID = " + appId,null);
        if(results.getCount() > 0){
            Gson gson = new GsonBuilder().create();

            while (results.moveToNext()) {
                restoredState = true;
                // Reads by column position, so after ID the table must hold HELPINT, HELPINT_USED,
                // WAKTU_SECOND, PUZZLEARRAYANSWER, PUZZLEARRAYRIGHT, STEPARRAY, STEPARRAYUSED,
                // STEP, BX and BY in that order, as onPause writes them.
                helpsLeft = Integer.parseInt(results.getString(1));
                helpsUsed = Integer.parseInt(results.getString(2));
                elapsedMillis = Long.parseLong(results.getString(3));
                String answersJson = results.getString(4);
                String revealedJson = results.getString(5);
                String orderJson = results.getString(6);
                String usedJson = results.getString(7);
                solvedCount = Integer.parseInt(results.getString(8));
                // the stored board size is only validated; the size comes from the question
                Integer.parseInt(results.getString(9));
                Integer.parseInt(results.getString(10));
                // The answer and revealed arrays are parsed twice, into the working arrays and
                // into saved copies, because the working arrays are cleared and refilled from the
                // copies after loadQuestion.
                userAnswers = gson.fromJson(answersJson, String[][].class);
                revealedCells = gson.fromJson(revealedJson, String[][].class);
                savedUserAnswers = gson.fromJson(answersJson, String[][].class);
                savedRevealedCells = gson.fromJson(revealedJson, String[][].class);
                restoredOrder = gson.fromJson(orderJson, int[].class);
                savedQuestionUsed = gson.fromJson(usedJson, boolean[].class);

                // keep the saved step inside the playable range
                if (solvedCount >= minRight) {
                    // With minRight 10, a saved step of 10 or more becomes 9 and a negative one
                    // becomes 0, so the step stays inside the played range.
                    solvedCount = minRight - 1;
                }
                if (solvedCount < 0) solvedCount = 0;
            }
        }
        results.close();
        // load initial cell buttons layout (only active area)
        if(restoredState) {
            // Clear all puzzle cells first (remove initial placeholder letters)
            for (int c = 0; c < rows; c++) {
                for (int d = 0; d < columns; d++) {
                    correctAnswers[c][d] = "";
                    userAnswers[c][d] = "";
                    revealedCells[c][d] = "";
                }
            }
            // Restore question order so the saved question is loaded, not a random one
            // Clamp to available questions
            {
                // Copies the saved order and used flags over the fresh shuffle so the same
                // question reappears; an index beyond the loaded quizzes drops to the last one, so
                // a saved 14 with 12 quizzes becomes 11.
                int qs = questionList.size();
                for (int i = 0; i < questionCount; i++) {
                    questionOrder[i] = restoredOrder[i];
                    if (questionOrder[i] >= qs) questionOrder[i] = qs - 1; // safety clamp
                    questionUsed[i] = savedQuestionUsed[i];
                }
            }
            // Loads the saved question first, which fills correctAnswers and the board size; the
            // layering below needs correctAnswers to know which cells can hold letters.
            loadQuestion(questionOrder[solvedCount]);
            // Layer restored user answers on top (without overwriting auto-revealed correct ones)
            for (int c = 0; c < rows; c++) {
                for (int d = 0; d < columns; d++) {
                    if (correctAnswers[c][d].equals("")) {
                        userAnswers[c][d] = "";
                        revealedCells[c][d] = "";
                    }
                    // In a cell that needs a letter, a saved typed letter is restored, and a cell
                    // revealed by a help gets the correct letter in both arrays, overriding
                    // anything typed there.
                    if (!correctAnswers[c][d].equals("")) {
                        if (!savedUserAnswers[c][d].equals("")) {
                            userAnswers[c][d] = savedUserAnswers[c][d];
                        }
                        if (!savedRevealedCells[c][d].equals("")) {
                            revealedCells[c][d] = correctAnswers[c][d];
                            userAnswers[c][d] = correctAnswers[c][d];
                        }
                    }
                    if (!userAnswers[c][d].equals("")) {
                        cellButtons[c][d].setText(userAnswers[c][d]);
                    }
                }
            }
            // Now bind click listeners for the active area (board already visible via loadQuestion)
            for (int m = 0; m < rows; m++) {
                for (int n = 0; n < columns; n++) {
                    // Applies the same visibility and listener rules as loadQuestion once more,
                    // after the restored letters have been written.
                    if (m < activeRows && n < activeColumns) {
                        cellButtons[m][n].setVisibility(View.VISIBLE);
                        if (!correctAnswers[m][n].equals("")) {
                            cellButtons[m][n].setOnClickListener(this);
                        }
                    } else if (m >= activeRows) {
                        cellButtons[m][n].setVisibility(View.GONE);
                    } else {
                        cellButtons[m][n].setVisibility(View.GONE);
                    }
                }
            }
            for (int i = 0; i < columns; i++) {
                if (i >= activeColumns) {
                    columnLayouts[i].setVisibility(View.GONE);
                } else {
                    columnLayouts[i].setVisibility(View.VISIBLE);
                }
            }
        } else {
            // load the current question of the shuffled order
            if(questionOrder != null){
                // On a fresh start solvedCount is 0, so this loads the first shuffled question;
                // with an empty questionList loadQuestion only clears the board.
                if (questionOrder.length > solvedCount) {
                    loadQuestion(questionOrder[solvedCount]);
                }
            }else{
                loadQuestion(0);
            }
        }
        // Refreshes the level number, the help count, the (step/minRight) text and the highlighted
        // cell from the state set above.
        levelValue.setText(level.toString());
        updateHelpText();
        updateLevelText();
        refreshSelection();
        // timer attach to layout
        timer = findViewById(R.id.txtTimeValue);
        // The %s format shows the chronometer's own time text unchanged.
        timer.setFormat("%s");
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setOnChronometerTickListener(new TimerTickListener());
        // start timer only if it is not already running
        if(!timerRunning){
            // Moving the base back by elapsedMillis lets a restored level continue its clock: with
            // 90000 ms saved the display starts at 01:30, while a fresh level starts at 0.
            timer.setBase(SystemClock.elapsedRealtime() - elapsedMillis);
            timer.start();
            timerRunning = true;
        }
        setupLayoutListener();
    }

    @Override
    public final void onPause() {
        // Stop victory sound when the game activity goes away (back pressed or home button)
        MediaPlayer sfxToStop = SoundEffects.player;
        // SoundEffects.player is a shared static slot; it is stopped, released and set to null so
        // no player keeps sounding after leaving the screen, and later code sees the slot as free.
        if (sfxToStop != null) {
            sfxToStop.stop();
            sfxToStop.release();
            SoundEffects.player = null;
        }
        super.onPause();
        // Save progress only if the user did anything
        boolean allowExit = false;
        // Progress means any typed or revealed letter on the current board, or any solved
        // question; the break leaves only the inner loop, which does not change the result.
        for(int i = 0; i < rows; i++){
            for(int u = 0; u < columns; u++) {
                if(!userAnswers[i][u].equals("")){
                    allowExit = true;
                    break;
                }
            }
        }
        // Without progress nothing is saved, and the timer is not stopped here.
        if(allowExit || solvedCount > 0){
            // stop timer and store elapsed time
            if(timerRunning){
                timer.stop();
                // Elapsed time is measured from the chronometer base to now, so it includes
                // earlier sessions folded into the base when the timer started.
                elapsedMillis = SystemClock.elapsedRealtime() - timer.getBase();
                timerRunning = false;
            }
            // Convert some values to json format
            Gson gson = new GsonBuilder().create();
            String answersJson = gson.toJson(userAnswers);
            String revealedJson = gson.toJson(revealedCells);
            String orderJson = gson.toJson(questionOrder);
            String usedJson = gson.toJson(questionUsed);
            // save the progress into history_table
            String id = level.toString();
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // delete old history
            db.delete("history_table", "ID = ?",new String[] { id });
            // add new history if only done before minimum step defined
            if(solvedCount < minRight){
                ContentValues contentValues = new ContentValues();
                // Every number is stored as text and parsed back with Integer.parseInt or
                // Long.parseLong in onCreate; the arrays are stored as Gson JSON.
                contentValues.put("ID",id);
                contentValues.put("HELPINT", Integer.toString(helpsLeft));
                contentValues.put("HELPINT_USED", Integer.toString(helpsUsed));
                contentValues.put("WAKTU_SECOND", Long.toString(elapsedMillis));
                contentValues.put("PUZZLEARRAYANSWER", answersJson);
                contentValues.put("PUZZLEARRAYRIGHT", revealedJson);
                contentValues.put("STEPARRAY", orderJson);
                contentValues.put("STEPARRAYUSED", usedJson);
                contentValues.put("STEP",Integer.toString(solvedCount));
                contentValues.put("BX",Integer.toString(activeRows));
                contentValues.put("BY",Integer.toString(activeColumns));
                db.insert("history_table", null, contentValues);
            }
        }
    }
    /**
     * Activity.
     */
    @Override
    public final void onResume() {
        // On first start onCreate has already started the timer, so this does nothing; after
        // onPause stopped it, the base moves back by elapsedMillis so the count continues without
        // the paused time.
        super.onResume();
        // resume timer only if not already running
        if(!timerRunning){
            timer.setBase(SystemClock.elapsedRealtime() - elapsedMillis);
            timer.start();
            timerRunning = true;
        }
    }

    /**
     * Shows a cancelable themed message dialog. Its window is made non-focusable before show so
     * the immersive, stable and low-profile system UI flags can be applied to its decor view, and
     * focusability is restored afterwards so the dialog can take input.
     */
    public final void showDialog(String title, String message){
        AlertDialog.Builder alert = new AlertDialog.Builder(GameActivity.this, R.style.AlertDialogTheme);
        alert.setCancelable(true);
        alert.setTitle(title);
        alert.setMessage(message);
        Dialog dialog = alert.create();
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Stops the chronometer and records elapsedMillis with the same steps onPause uses; the View
     * parameter is not read.
     */
    public void doTimerPause(View view)
    {
        if(timerRunning){
            timer.stop();
            elapsedMillis = SystemClock.elapsedRealtime() - timer.getBase();
            timerRunning = false;
        }
    }

    /**
     * Shows helpsLeft, or 0 once it is zero or below, so -1 shows as 0.
     */
    public final void updateHelpText() {
        String helpText = "";
        if(helpsLeft > 0){
            helpText += Integer.toString(helpsLeft);
        } else {
            helpText = "0";
        }
        helpValue.setText(helpText);
    }

    /**
     * Shows the step as solved + 1 over minRight, so two solved of ten shows (3/10); once
     * solvedCount reaches minRight the text is left as it was.
     */
    public final void updateLevelText(){
        if(solvedCount < minRight) stepButton.setText("("+Integer.toString(solvedCount + 1) + "/" + minRight + ")");
    }

    /**
     * Moves the cursor down one cell if that cell holds a letter, otherwise to the topmost
     * lettered cell of the next column. For example, with a word in column 0, rows 2 to 5, and the
     * cursor at row 5, row 6 is empty, so the cursor goes to column 1. On the last active row
     * nothing moves, and in the last column the cursor stays at the word's end. If the next column
     * has no letters, the column changes but the row stays. The method always finishes with
     * refreshSelection.
     */
    public final void moveToNextCell(){
        // move down the current word, or to the first letter of the next column
        if( cursorRow + 1 < activeRows ) {
            if (!correctAnswers[cursorRow + 1][cursorColumn].equals("")) {
                cursorRow++;
            } else if (cursorColumn + 1 < activeColumns) {
                cursorColumn++;
                for (int i = 0; i < activeRows; i++) {
                    if (!correctAnswers[i][cursorColumn].equals("")) {
                        cursorRow = i;
                        break;
                    }
                }
            }
        }
        refreshSelection();
    }

    /**
     * Counts the cells that need a letter and the cells that hold one. Letters are written only to
     * cells that need one, so equal counts mean a full board, and only then are letters compared;
     * a partly filled board therefore never shows WRONG. A mismatch shows WRONG and schedules
     * GameTask code 0 after 2000 ms; otherwise the indicator is cleared.
     */
    public final void checkAnswer(){
        int correctCount = 0;
        int answerCount = 0;
        // get correct, wrong, and unanswer data status
        for(int i = 0; i < rows; i++) {
            for(int u = 0; u < columns; u++) {
                if(!correctAnswers[i][u].equals("")){
                    correctCount += 1;
                }
                if(!userAnswers[i][u].equals("")){
                    answerCount += 1;
                }
            }
        }
        // validate data status; a letter can only be wrong once every cell is filled
        boolean isSolved = true;
        if(answerCount == correctCount){
            for(int i = 0; i < rows; i++) {
                for(int u = 0; u < columns; u++) {
                    if(!correctAnswers[i][u].equals("") && !userAnswers[i][u].equals("")){
                        if(!correctAnswers[i][u].equals(userAnswers[i][u])){
                            isSolved = false;
                            break;
                        }
                    }
                }
            }
        }
        // update difference of user answer and correct answer
        if(!isSolved){
            rightWrongButton.setBackgroundResource(R.drawable.btn_wrong);
            rightWrongButton.setText("WRONG");
            new Handler().postDelayed(new GameTask(this, 0),2000);
        }else{
            rightWrongButton.setBackgroundResource(R.drawable.btn_datar_1);
            rightWrongButton.setText("");
        }
    }

    /**
     * Runs after each letter change. It refreshes the right/wrong indicator, then acts only when
     * the board has at least one letter, every cell equals its correct letter and puzzleSolved is
     * still false. A solved question is counted once. It then either plays the right sound and
     * schedules GameTask code 1 after 2000 ms, or, on the last question, ends the level with the
     * win sound, a timer stop, the unlock, the score and the next-level step.
     */
    public final void onPuzzleSolved() {
        checkAnswer();
        // Only proceed if the board has letters and every cell matches the correct answer
        boolean boardFull = false;
        for(int i = 0; i < rows; i++) {
            for(int u = 0; u < columns; u++) {
                if(!correctAnswers[i][u].equals("")) {
                    // found at least one non-empty cell
                    boardFull = true;
                    break;
                }
            }
        }
        // verify every cell matches the correct answer
        for(int i = 0; i < rows; i++) {
            for(int u = 0; u < columns; u++) {
                // Cells without a letter hold empty strings in both arrays, so they compare equal;
                // any cell whose typed letter differs clears boardFull.
                if(!correctAnswers[i][u].equals(userAnswers[i][u])) {
                    boardFull = false;
                    break;
                }
            }
        }
        if (!boardFull || puzzleSolved) return;

        // Mark the puzzle as solved so it is not counted twice
        puzzleSolved = true;

        // Show the right state on the result button
        rightWrongButton.setVisibility(View.VISIBLE);
        rightWrongButton.setBackgroundResource(R.drawable.btn_right);
        rightWrongButton.setText("RIGHT");

        // solvedCount now includes this question, and reaching minRight selects the level-end
        // branch below.
        solvedCount++;

        // Next question: play right sound then advance.
        // Last question: play win sound; it is stopped in onPause.
        if (solvedCount < minRight) {
            // Free slot if another SFX is currently occupying it
            MediaPlayer sfxToStop = SoundEffects.player;
            if (sfxToStop != null) {
                sfxToStop.stop();
                sfxToStop.release();
                SoundEffects.player = null;
            }
            // The sound_win flag in the Data preferences, true by default, controls both the
            // per-question sound and the level-complete sound.
            SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
            if (prefs.getBoolean("sound_win", true)) {
                SoundEffects.player = MediaPlayer.create(this, R.raw.right);
                SoundEffects.player.start();
            }
            // After 2 seconds move to the next question
            new Handler().postDelayed(new GameTask(this, 1), 2000);
        } else {
            // Last question — free slot and start the win sound
            MediaPlayer sfxToStop = SoundEffects.player;
            if (sfxToStop != null) {
                sfxToStop.stop();
                sfxToStop.release();
                SoundEffects.player = null;
            }
            SharedPreferences prefs = getSharedPreferences("Data", MODE_PRIVATE);
            if (prefs.getBoolean("sound_win", true)) {
                SoundEffects.player = MediaPlayer.create(this, R.raw.win);
                SoundEffects.player.start(); // keeps playing until onPause()
            }
            // Stop the timer now
            if (timerRunning) {
                timer.stop();
                elapsedMillis = SystemClock.elapsedRealtime() - timer.getBase();
                timerRunning = false;
            }
            // Save achievement to the statistics table
            String unlockedLevelText = LevelPrefs.getUnlockedLevel(this).toString();
            Integer unlockedLevel;
            if (!unlockedLevelText.equals("")) {
                unlockedLevel = Integer.parseInt(unlockedLevelText);
                if(level.intValue() >= unlockedLevel.intValue()){
                    // store the improved level for next level program
                    unlockedLevel = unlockedLevel.intValue() + 1;
                    LevelPrefs.setUnlockedLevel(this, unlockedLevel);
                }
            } else {
                LevelPrefs.setUnlockedLevel(this, unlockedLevel = 1);
            }

            // Removes the level's saved progress and any earlier result, so the insert below
            // replaces the previous score for this level.
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            db.delete("history_table", "ID = ?", new String[] { level.toString() });
            db.delete("game_table", "ID = ?", new String[] { level.toString() });

            // Calculate score percent
            int totalCellsChars = 0;
            // Adds up the letters of every answer of every quiz loaded for the level, not only the
            // played ones, reaching each quiz through its position t in questionOrder.
            for (int t = 0; t < questionList.size(); t++) {
                if(t < questionList.size()) {
                    QuizItem quiz = questionList.get(questionOrder[t]);
                    int answersCount = quiz.answers.length;
                    for(int f = 0; f < answersCount; f++) {
                        String answerWord = quiz.answers[f];
                        totalCellsChars += answerWord.length();
                    }
                }
            }
            // scorePercent stays 0 when the level has no letters or when helpsUsed equals the
            // letter total.
            scorePercent = 0;
            if(totalCellsChars > 0) {
                // The score is the share of letters not bought with helps, truncated: 120 letters
                // with 9 helps used gives 111 * 100 / 120 = 92.
                int activeCellsChars = totalCellsChars - helpsUsed;
                if (activeCellsChars != 0)
                    scorePercent = activeCellsChars * 100 / totalCellsChars;
            }

            // Store new achievement into statistics table
            String score = scorePercent.toString();
            String appId = level.toString();
            // Formats whole minutes and the remaining seconds, so 125000 ms becomes 02:05.
            String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(elapsedMillis),TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis)));
            ContentValues contentValues = new ContentValues();
            contentValues.put("ID",appId);
            contentValues.put("NILAI",score);
            contentValues.put("WAKTU",time);
            db.insert("game_table", null, contentValues);

            // Advance to next level or finish
            if(level + 1 <= maxLevel) {
                new Handler().postDelayed(new GameTask(this, 2), 1300);
            } else {
                finish();
            }
        }
    }

    /**
     * Repaints every cell with a blank background, then gives cells that need a letter the
     * unselected background and their current typed text, and finally marks the cursor cell as
     * selected. Because all 52 cells are reset first, only one cell shows as selected.
     */
    public final void refreshSelection(){
        // set all state back to regular
        for(int i = 0; i < rows; i++){
            for(int u = 0; u < columns; u++) {
                cellButtons[i][u].setBackgroundResource(R.drawable.bottom_blank_1);
                if (!correctAnswers[i][u].equals("")){
                    cellButtons[i][u].setBackgroundResource(R.drawable.bottom_unselected_1);
                    cellButtons[i][u].setText(userAnswers[i][u]);
                }
            }
        }
        // set current selected as picked state
        cellButtons[cursorRow][cursorColumn].setBackgroundResource(R.drawable.bottom_selected_1);
    }

    @Override
    public void onClick(View view) {
        // get onclick data action
        String tag = (String)view.getTag();
        // Dispatches by the clicked view's tag, which must be a String: question, keyboard,
        // backspace, button_icon, icon_diamond, or a four-digit cell tag.
        if(tag.equals("question")){
            showDialog("Question",currentQuestionText);
        }else if(tag.equals("keyboard")){
            // key typing action
            keyButtonHolder[0] = findViewById(view.getId());
            Techniques animTech = Techniques.Wave;int animDuration = 300;
            YoYo.with(animTech).duration(animDuration).playOn(keyButtonHolder[0]);
            // A revealed cell cannot be overwritten, so a key pressed there only shakes it for 700
            // ms (2 * 300 + 100). A key pressed on a cell with no letter writes nothing, yet the
            // cursor still advances.
            if(revealedCells[cursorRow][cursorColumn].equals("")){
                if(!correctAnswers[cursorRow][cursorColumn].equals("")) {
                    cellButtons[cursorRow][cursorColumn].setText(keyButtonHolder[0].getText());
                    userAnswers[cursorRow][cursorColumn] = keyButtonHolder[0].getText().toString();
                }
            }else{
                YoYo.with(animTech).duration(animDuration*2+100).playOn(cellButtons[cursorRow][cursorColumn]);
            }
            // Advancing before the solve check puts the highlight on the next cell by the time the
            // result shows.
            moveToNextCell();
            onPuzzleSolved();
        }else if(tag.equals("backspace")){
            // backspace key action
            Techniques animTech = Techniques.Wave;int animDuration = 300;
            YoYo.with(animTech).duration(animDuration).playOn(backspaceButton);
            if(revealedCells[cursorRow][cursorColumn].equals("")){
                if(!correctAnswers[cursorRow][cursorColumn].equals("")) {
                    cellButtons[cursorRow][cursorColumn].setText("");
                    userAnswers[cursorRow][cursorColumn] = "";
                }
            }else{
                YoYo.with(animTech).duration(animDuration*2+100).playOn(cellButtons[cursorRow][cursorColumn]);
            }
            // Then moves the cursor up one cell if that cell holds a letter, otherwise to the
            // lowest lettered cell of the previous column, since that loop keeps its last match.
            // For example, at the top of a word in column 1, the cursor goes to the bottom letter
            // of column 0. At row 0 the cursor stays where it is.
            if(cursorRow - 1 >= 0){
                if(!correctAnswers[cursorRow - 1][cursorColumn].equals("")){
                    cursorRow -= 1;
                }else{
                    if(cursorColumn - 1 >= 0){
                        cursorColumn -= 1;
                        for(int i = 0; i < activeRows; i++){
                            if(!correctAnswers[i][cursorColumn].equals("")){
                                cursorRow = i;
                            }
                        }
                    }
                }
            }
            refreshSelection();
            // checkAnswer follows here instead of onPuzzleSolved, so a backspace never counts a
            // question as solved.
            checkAnswer();
        }else if(tag.equals("button_icon")){
            // action buttons
            iconButtonHolder[0] = findViewById(view.getId());
            Techniques animTech = Techniques.Wave;int animDuration = 300;
            YoYo.with(animTech).duration(animDuration).playOn(iconButtonHolder[0]);
            switch (view.getId()) {
                // Fill help: reveals each hidden letter of the cursor column from the top down,
                // one help each, stopping when helps run out; if helps remain, it continues into
                // the next column. For example, with 5 helps and 4 hidden letters here, 4 are used
                // here and the last reveals the next column's first hidden letter. The cursor ends
                // on the last filled cell before moveToNextCell runs.
                case R.id.button_icon_waktu:
                    // (Brankas) fill letters of the current word, then the next one, while helps last
                    if(helpsLeft > 0){
                        for(int i = 0; i < activeRows; i++){
                            if(revealedCells[i][cursorColumn].equals("") && !correctAnswers[i][cursorColumn].equals("")) {
                                cellButtons[i][cursorColumn].setText(correctAnswers[i][cursorColumn]);
                                userAnswers[i][cursorColumn] = correctAnswers[i][cursorColumn];
                                revealedCells[i][cursorColumn] = correctAnswers[i][cursorColumn];
                                helpsLeft -= 1; helpsUsed ++;
                                cursorRow = i;
                                if (helpsLeft <= 0) {
                                    break;
                                }
                            }
                        }
                        if(helpsLeft > 0 && cursorColumn + 1 < activeColumns){
                            cursorColumn += 1;
                            for(int i = 0; i < activeRows; i++){
                                if(revealedCells[i][cursorColumn].equals("") && !correctAnswers[i][cursorColumn].equals("")) {
                                    cellButtons[i][cursorColumn].setText(correctAnswers[i][cursorColumn]);
                                    userAnswers[i][cursorColumn] = correctAnswers[i][cursorColumn];
                                    revealedCells[i][cursorColumn] = correctAnswers[i][cursorColumn];
                                    helpsLeft -= 1; helpsUsed ++;
                                    cursorRow = i;
                                    if (helpsLeft <= 0) {
                                        break;
                                    }
                                }
                            }
                        }
                        moveToNextCell();
                        onPuzzleSolved();
                    }else{
                        showRewardDialog();
                    }
                    updateHelpText();
                    break;
                // Three-letter help: needs at least 3 helps and reveals up to 3 hidden letters,
                // first in the cursor column and then in the next, one help each. For example, 2
                // hidden letters here plus 1 from the next column uses 3; if both columns hold
                // fewer hidden letters, fewer helps are spent.
                case R.id.button_icon_3_huruf:
                    // (x3) tekan untuk mengisi 3 huruf dari kiri ke kanan
                    if(helpsLeft >= 3){
                        int charactersFilled = 0;
                        for(int i = 0; i < activeRows; i++){
                            if(revealedCells[i][cursorColumn].equals("") && !correctAnswers[i][cursorColumn].equals("")) {
                                cellButtons[i][cursorColumn].setText(correctAnswers[i][cursorColumn]);
                                userAnswers[i][cursorColumn] = correctAnswers[i][cursorColumn];
                                revealedCells[i][cursorColumn] = correctAnswers[i][cursorColumn];
                                charactersFilled += 1;
                                helpsLeft -= 1; helpsUsed ++;
                                cursorRow = i;
                                if (charactersFilled >= 3) {
                                    break;
                                }
                            }
                        }
                        if(charactersFilled < 3 && cursorColumn + 1 < activeColumns){
                            cursorColumn += 1;
                            for(int i = 0; i < activeRows; i++){
                                if(revealedCells[i][cursorColumn].equals("") && !correctAnswers[i][cursorColumn].equals("")) {
                                    cellButtons[i][cursorColumn].setText(correctAnswers[i][cursorColumn]);
                                    userAnswers[i][cursorColumn] = correctAnswers[i][cursorColumn];
                                    revealedCells[i][cursorColumn] = correctAnswers[i][cursorColumn];
                                    charactersFilled += 1;
                                    helpsLeft -= 1; helpsUsed ++;
                                    cursorRow = i;
                                    if (charactersFilled >= 3) {
                                        break;
                                    }
                                }
                            }
                        }
                        moveToNextCell();
                        onPuzzleSolved();
                    }else{
                        showRewardDialog();
                    }
                    updateHelpText();
                    break;
                // Replace help: takes the first free position in questionOrder, copies its quiz
                // into the current slot, marks that position used, charges one help and reloads
                // the board. helpsLeft is not tested first, so it can fall below zero and then
                // shows as 0. With 15 quizzes and minRight 10, the first use takes position 10.
                // When solvedCount has reached minRight, it goes back to 0 and the first question
                // reloads at no cost.
                case R.id.button_icon_ganti_soal:
                    // (Trick) tekan untuk menghilangkan pertanyaan dari soal satu menggantikan dengan soal lain
                    if(maxLevel >= level){
                        if (solvedCount < minRight) {
                            // Pick an unused question when available.
                            // If all preloaded questions are used, do NOT restore old ones.
                            boolean found = false;
                            for (int i = 0; i < questionList.size(); i++) {
                                if (!questionUsed[i]) {
                                    questionOrder[solvedCount] = questionOrder[i];
                                    questionUsed[i] = true;
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                showDialog("Warning", "Replacement question is empty");
                            } else {
                                helpsLeft -= 1; helpsUsed ++;
                                loadQuestion(questionOrder[solvedCount]);
                                setupLayoutListener();
                            }
                        } else {
                            solvedCount = 0;
                            loadQuestion(questionOrder[solvedCount]);
                            setupLayoutListener();
                        }
                        refreshSelection();
                        updateHelpText();
                    }
                    break;
                // Single-letter help: reveals the cursor cell for one help if it needs a letter
                // and is not yet revealed, while an already revealed cell only shakes; a cell with
                // no letter costs nothing, and the cursor still moves on.
                case R.id.button_icon_1_huruf:
                    // (!) tekan untuk mengisi 1 huruf
                    if(helpsLeft >= 1){
                        if(revealedCells[cursorRow][cursorColumn].equals("")){
                            if(!correctAnswers[cursorRow][cursorColumn].equals("")) {
                                cellButtons[cursorRow][cursorColumn].setText(correctAnswers[cursorRow][cursorColumn]);
                                userAnswers[cursorRow][cursorColumn] = correctAnswers[cursorRow][cursorColumn];
                                revealedCells[cursorRow][cursorColumn] = correctAnswers[cursorRow][cursorColumn];
                                helpsLeft -= 1; helpsUsed ++;
                            }
                        }else{
                            YoYo.with(animTech).duration(animDuration*2+100).playOn(cellButtons[cursorRow][cursorColumn]);
                        }
                        moveToNextCell();
                        onPuzzleSolved();
                    }else{
                        showRewardDialog();
                    }
                    updateHelpText();
                    break;
                case R.id.button_icon_back:
                    finish();
                    break;
            }
        }else if(tag.equals("icon_diamond")){
            // icon diamond
            showRewardDialog();
        }else{
            // cell button action
            if(tag.length() == 4){
                selectedCellButton[0] = findViewById(view.getId());
                cursorRow = Integer.parseInt(tag.substring(0,2));
                cursorColumn = Integer.parseInt(tag.substring(2,4));
                refreshSelection();
            }
        }
    }

    /**
     * Offers the rewarded ad once rewardedAd is set, in a non-cancelable YES/NO dialog whose
     * buttons go to RewardDialogListener codes 6 and 5; otherwise it logs and asks the player to
     * wait. The focus-flag steps match showDialog and keep the immersive system UI.
     */
    public final void showRewardDialog(){
        if (rewardedAd != null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            alert.setTitle("Reward Ads Program...");
            alert.setCancelable(false);
            alert.setMessage("See this advertisement to get 15 coins ?");
            alert.setIcon(R.drawable.icon_help);
            RewardDialogListener yesListener = new RewardDialogListener(this, 6);
            alert.setPositiveButton("YES", yesListener);
            RewardDialogListener noListener = new RewardDialogListener(this, 5);
            alert.setNegativeButton("NO", noListener);
            Dialog dialog = alert.create();
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
            showDialog("Reward Program","Reward program is not accesible yet. Wait a few more moments");
        }
    }
}
