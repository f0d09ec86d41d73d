/*
 * Drives GameActivity under Robolectric through its public fields and views. Each test opens a
 * level with an intent carrying EXT_GAME_LEVEL, taps cells, keys and icons, and then advances the
 * main looper so that delayed steps fire. The helpers type letters into cells, fill a whole board
 * from correctAnswers, and read the latest dialog's title and text. State carries across opens
 * within one test: the controller field, SoundEffects.player, LevelPrefs and the game database.
 * Reopening a level therefore sees what the last screen saved.
 */
package com.drametro.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import audio.SoundEffects;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import game.QuizItem;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import prefs.LevelPrefs;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Holds the most recently opened screen, so lifecycle calls such as pause and destroy act on
     * that screen.
     */
    private ActivityController<GameActivity> controller;

    @Before
    public void tellHostAboutSounds() {
        // Every sound source reports a 100 ms duration with no preparation delay, so the
        // activity's sound effects can prepare and play instead of being rejected as unknown
        // sources.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private GameActivity open(int level) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("EXT_GAME_LEVEL", level);
        // setup() runs create, start, resume and makes the screen visible, so the board is built
        // and laid out when this returns.
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        return controller.get();
    }

    private static void later(long millis) {
        // Runs main-looper work that falls due within the given time. This is how the 2-second
        // RIGHT/WRONG display and the 1.3-second level change are reached.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Tapping the cell first moves the cursor there, so the key press writes into that cell; a
     * letter missing from the keyboard fails the test.
     */
    private static void type(GameActivity game, int row, int column, String letter) {
        game.cellButtons[row][column].performClick();
        for (Button key : game.keyboardButtons) {
            if (key.getText().toString().equals(letter)) {
                key.performClick();
                return;
            }
        }
        fail("no key " + letter);
    }

    /** Types every answer cell's letter, the first one as "Q" when wrongFirst. */
    private static void fillBoard(GameActivity game, boolean wrongFirst) {
        boolean first = true;
        // Non-empty correctAnswers entries mark the answer cells. Because first is cleared after
        // the first letter, only one cell gets the wrong "Q" and the board ends up full but wrong.
        for (int row = 0; row < game.rows; row++) {
            for (int column = 0; column < game.columns; column++) {
                String letter = game.correctAnswers[row][column];
                if (!letter.isEmpty()) {
                    type(game, row, column, first && wrongFirst ? "Q" : letter);
                    first = false;
                }
            }
        }
    }

    private static QuizItem currentQuiz(GameActivity game) {
        return game.questionList.get(game.questionOrder[game.solvedCount]);
    }

    /**
     * Each letter of each word takes one cell, so the sum equals the answer-cell count. For
     * example, "ab" and "cde" give 5.
     */
    private static int lengthOf(String[] words) {
        int letters = 0;
        for (String word : words) {
            letters += word.length();
        }
        return letters;
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void opensEveryLevelOnItsFirstQuizBoard() {
        // Counts down so that every shipped level file is opened once; each open replaces the
        // controller.
        for (int level = LevelPrefs.getMaxLevel(); level >= 1; level--) {
            GameActivity game = open(level);
            QuizItem quiz = currentQuiz(game);
            // There must be more quizzes than minRight, which leaves at least one spare for the
            // replacement help.
            assertTrue(game.questionList.size() > game.minRight);
            assertEquals(quiz.questions[0], game.questionButton.getText().toString());
            int answerCells = 0;
            for (Button[] row : game.cellButtons) {
                for (Button cell : row) {
                    // Only answer cells get click listeners, so counting listeners counts the
                    // letters.
                    answerCells += cell.hasOnClickListeners() ? 1 : 0;
                }
            }
            assertEquals(lengthOf(quiz.answers), answerCells);
            // Row boardRows is the first row past this quiz's board, and it must be hidden.
            assertEquals(View.GONE, game.cellButtons[quiz.boardRows][0].getVisibility());
            assertEquals(Integer.toString(level), game.levelValue.getText().toString());
        }
        GameActivity game = open(1);
        // Level 1's questions are written with %20 for their spaces.
        assertTrue(game.questionButton.getText().toString().contains(" "));
        // The step reads current quiz over quizzes needed, so level 1 needs two.
        assertEquals("(1/2)", game.stepButton.getText().toString());
        assertEquals("15", game.helpValue.getText().toString());
        assertEquals("Q", game.keyboardButtons[0].getText().toString());
        assertTrue(game.timerRunning);
    }

    @Test
    public void questionButtonShowsTheQuestion() {
        GameActivity game = open(1);
        game.questionButton.performClick();
        assertEquals("Question", dialogTitle());
        assertEquals(game.currentQuestionText, dialogMessage());
    }

    @Test
    public void cellTapKeysAndBackspaceMoveTheCursor() {
        GameActivity game = open(1);
        game.cellButtons[1][1].performClick();
        assertEquals(1, game.cursorRow);
        assertEquals(1, game.cursorColumn);
        // The cell under the cursor is marked by its bottom_selected_1 background.
        assertEquals(R.drawable.bottom_selected_1, shadowOf(game.cellButtons[1][1].getBackground()).getCreatedFromResId());

        game.cellButtons[0][0].performClick();
        // A typed letter moves the cursor one row down in the same column, from 0,0 to 1,0.
        game.keyboardButtons[0].performClick();
        assertEquals("Q", game.cellButtons[0][0].getText().toString());
        assertEquals(1, game.cursorRow);

        // The first backspace, on the empty cell 1,0, only steps back to row 0; the second one
        // clears the letter there.
        game.backspaceButton.performClick();
        assertEquals(0, game.cursorRow);
        game.backspaceButton.performClick();
        assertEquals("", game.userAnswers[0][0]);
        assertEquals("", game.cellButtons[0][0].getText().toString());
    }

    @Test
    public void cursorCrossesColumnsAndRevealedCellsStay() {
        GameActivity game = open(1);
        // Every first word starts at row 0 of column 0; every second word at row 1 of column 1.
        int lastRow = currentQuiz(game).answers[0].length() - 1;
        type(game, lastRow, 0, "Q");
        assertEquals(1, game.cursorRow);
        assertEquals(1, game.cursorColumn);
        game.backspaceButton.performClick();
        assertEquals(lastRow, game.cursorRow);
        assertEquals(0, game.cursorColumn);

        game.cellButtons[0][0].performClick();
        // Once a help reveals 0,0, neither typing over it nor backspacing on it replaces the
        // revealed letter.
        game.findViewById(R.id.button_icon_1_huruf).performClick();
        String revealed = game.correctAnswers[0][0];
        type(game, 0, 0, "Q");
        game.cellButtons[0][0].performClick();
        game.backspaceButton.performClick();
        assertEquals(revealed, game.userAnswers[0][0]);
        assertEquals(revealed, game.cellButtons[0][0].getText().toString());
    }

    @Test
    public void onlyAFullWrongBoardShowsWrongForTwoSeconds() {
        GameActivity game = open(1);
        // A partly filled board is not judged, so the result button stays blank.
        type(game, 0, 0, "Q");
        assertEquals("", game.rightWrongButton.getText().toString());
        fillBoard(game, true);
        assertEquals("WRONG", game.rightWrongButton.getText().toString());
        // After 2 s "WRONG" is cleared, and the step does not advance.
        later(2000);
        assertEquals("", game.rightWrongButton.getText().toString());
        assertEquals("(1/2)", game.stepButton.getText().toString());
    }

    @Test
    public void solvedQuizShowsRightThenTheNextQuiz() {
        GameActivity game = open(1);
        fillBoard(game, false);
        assertEquals("RIGHT", game.rightWrongButton.getText().toString());
        // SoundEffects.player holds the sound started for the right answer.
        assertTrue(SoundEffects.player.isPlaying());
        later(2000);
        assertEquals("(2/2)", game.stepButton.getText().toString());
        assertEquals("", game.rightWrongButton.getText().toString());
        assertEquals(currentQuiz(game).questions[0], game.questionButton.getText().toString());
    }

    @Test
    public void helpsRevealLettersAndCostOneHelpEach() {
        GameActivity game = open(1);
        // The one-letter help reveals the cell under the cursor and costs one help: 15 becomes 14.
        game.findViewById(R.id.button_icon_1_huruf).performClick();
        assertEquals(game.correctAnswers[0][0], game.revealedCells[0][0]);
        assertEquals("14", game.helpValue.getText().toString());

        game.cellButtons[1][1].performClick();
        // Starting from 1,1, the three-letter help reveals rows 1 to 3 of column 1, leaves row 4
        // alone, and costs three helps: 14 becomes 11.
        game.findViewById(R.id.button_icon_3_huruf).performClick();
        for (int row = 1; row <= 3; row++) {
            assertEquals(game.correctAnswers[row][1], game.revealedCells[row][1]);
        }
        assertEquals("", game.revealedCells[4][1]);
        assertEquals(11, game.helpsLeft);

        String[] answers = currentQuiz(game).answers;
        game.cellButtons[0][0].performClick();
        // This help reveals every remaining answer cell at one help per cell not yet revealed.
        // With words of 5 and 6 letters, the cost is 11 - 4 - 3 = 4.
        game.findViewById(R.id.button_icon_waktu).performClick();
        for (int row = 0; row < game.rows; row++) {
            assertEquals(game.correctAnswers[row][0], game.revealedCells[row][0]);
            assertEquals(game.correctAnswers[row][1], game.revealedCells[row][1]);
        }
        assertEquals(11 - (answers[0].length() - 1) - (answers[1].length() - 3), game.helpsLeft);
        assertEquals(15 - game.helpsLeft, game.helpsUsed);
    }

    @Test
    public void replacementTakesTheUnusedQuizOnceThenWarns() {
        GameActivity game = open(1);
        // With two quizzes in play, questionOrder[2] is the only spare one.
        QuizItem unused = game.questionList.get(game.questionOrder[2]);
        game.findViewById(R.id.button_icon_ganti_soal).performClick();
        assertEquals(unused.questions[0], game.questionButton.getText().toString());
        assertEquals("14", game.helpValue.getText().toString());

        // A second replacement finds no spare quiz; it warns and charges nothing.
        game.findViewById(R.id.button_icon_ganti_soal).performClick();
        assertEquals("Warning", dialogTitle());
        assertEquals("Replacement question is empty", dialogMessage());
        assertEquals(14, game.helpsLeft);
    }

    @Test
    public void rewardOfferGivesFifteenHelps() {
        GameActivity game = open(1);
        // Two helps are fewer than the three-letter help costs, so the reward offer opens and no
        // cell is revealed.
        game.helpsLeft = 2;
        game.findViewById(R.id.button_icon_3_huruf).performClick();
        assertEquals("Reward Ads Program...", dialogTitle());
        assertEquals("", game.revealedCells[0][0]);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
        assertEquals("17", game.helpValue.getText().toString());

        // The diamond button opens the same offer; NO only closes it and leaves the helps
        // unchanged.
        game.diamondButton.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        later(0);
        assertFalse(offer.isShowing());
        assertEquals(17, game.helpsLeft);

        game.rewardedAd = null;
        // With no rewarded ad loaded, the dialog is titled "Reward Program" instead of the ad
        // offer.
        game.diamondButton.performClick();
        assertEquals("Reward Program", dialogTitle());
    }

    @Test
    public void finishingALevelStoresScoreUnlocksAndOpensTheNext() {
        GameActivity game = open(1);
        game.findViewById(R.id.button_icon_1_huruf).performClick();
        fillBoard(game, false);
        later(2000);
        fillBoard(game, false);
        // Solving the last needed quiz stops the clock, plays the finish sound and unlocks level
        // 2.
        assertFalse(game.timerRunning);
        assertTrue(SoundEffects.player.isPlaying());
        assertEquals(Integer.valueOf(2), LevelPrefs.getUnlockedLevel(game));

        // 33 letters in level 1, one help spent: 32 * 100 / 33 = 96 (integer division).
        Cursor row = new DatabaseHelper(game, 1).getReadableDatabase().rawQuery("select NILAI from game_table where ID = ?", new String[] {"1"});
        // The game_table row with ID 1 holds level 1's score in NILAI.
        assertTrue(row.moveToFirst());
        assertEquals("96", row.getString(0));
        row.close();

        // After 1300 ms the next-level task has run. Level 2 is started, this screen is finishing,
        // and the interstitial shown just before is the latest dialog.
        later(1300);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("EXT_GAME_LEVEL", 0));
        assertTrue(game.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // On the last level, finishing the quizzes closes the screen without starting any level
        // after it.
        GameActivity last = open(LevelPrefs.getMaxLevel());
        for (int quiz = 0; quiz < last.minRight; quiz++) {
            fillBoard(last, false);
            later(2000);
        }
        assertTrue(last.isFinishing());
        assertEquals(null, shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void leavingSavesTheBoardAndReopeningRestoresIt() {
        GameActivity game = open(1);
        game.findViewById(R.id.button_icon_1_huruf).performClick();
        type(game, 1, 0, "Q");
        int[] order = game.questionOrder.clone();
        // Tearing the screen down saves the board, so opening the same level again restores the
        // quiz order, the typed and revealed letters, and the 14 helps left.
        controller.pause().stop().destroy();

        GameActivity reopened = open(1);
        assertTrue(reopened.restoredState);
        assertEquals(order[0], reopened.questionOrder[0]);
        assertEquals("Q", reopened.cellButtons[1][0].getText().toString());
        assertEquals(reopened.correctAnswers[0][0], reopened.revealedCells[0][0]);
        assertEquals(reopened.correctAnswers[0][0], reopened.cellButtons[0][0].getText().toString());
        assertEquals(14, reopened.helpsLeft);
    }

    @Test
    public void timerRunsPausesAndResumes() {
        GameActivity game = open(1);
        // Robolectric's window never turns visible, so the Chronometer's own ticks are called here.
        later(61000);
        // After 61000 ms the tick shows 01:01: 1 minute, and 61 - 60 = 1 second.
        game.timer.getOnChronometerTickListener().onChronometerTick(game.timer);
        assertEquals("01:01", game.timer.getText().toString());

        type(game, 0, 0, "Q");
        controller.pause();
        assertFalse(game.timerRunning);
        // The time played is kept at pause. On resume the clock base is set from it, so the shown
        // time is at least that much and excludes the 5 s away.
        long elapsed = game.elapsedMillis;
        later(5000);
        controller.resume();
        assertTrue(game.timerRunning);
        // The clock goes on from the saved time: the 5 s away are not counted.
        long shown = SystemClock.elapsedRealtime() - game.timer.getBase();
        assertTrue(shown >= elapsed && shown < elapsed + 5000);

        // Tapping the clock stops it.
        game.timer.performClick();
        assertFalse(game.timerRunning);
    }

    @Test
    public void backIconClosesTheScreen() {
        GameActivity game = open(1);
        game.findViewById(R.id.button_icon_back).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void adsInitializeAndLoadTheBannerAndFullScreenAds() {
        GameActivity game = open(1);
        // Ad initialization has finished, and no listener is left waiting on it.
        assertTrue(MobileAdsSettingManager.getInstance().initialized);
        assertTrue(MobileAdsSettingManager.getInstance().listeners.isEmpty());
        assertSame(game.adView, game.adViewContainer.getChildAt(0));
        // The banner is as tall as getAdSize in pixels, and the padding layout matches it so the
        // banner does not cover content.
        assertEquals(game.getAdSize().getHeightInPixels(game), game.adView.getHeight());
        assertEquals(game.adView.getHeight(), game.adPaddingLayout.getHeight());
        // Both full-screen ads have loaded by the end of setup.
        assertNotNull(game.interstitialAd);
        assertNotNull(game.rewardedAd);
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp-xxhdpi")
    public void adSizeFollowsTheWidthBands() {
        GameActivity game = open(1);
        // The ad width follows the screen width in dp. The three qualifier sets pin the height
        // chosen for each width and height band: 64, 81 and 60.
        assertEquals(411, game.getAdSize().width);
        assertEquals(64, game.getAdSize().height);
        RuntimeEnvironment.setQualifiers("w640dp-h800dp");
        assertEquals(81, game.getAdSize().height);
        RuntimeEnvironment.setQualifiers("w800dp-h400dp");
        assertEquals(60, game.getAdSize().height);
    }

    @Test
    public void boardCellsFitTheLaidOutBoard() {
        GameActivity game = open(1);
        View board = (View) game.columnLayouts[0].getParent();
        // This is the fitting rule: the smaller of width per column and height per row. For a
        // 1000x600 board with 5 columns and 6 rows, min(200, 100) = 100.
        int size = Math.min(board.getWidth() / game.activeColumns, board.getHeight() / game.activeRows);
        assertTrue(size > 0);
        assertEquals(size, game.cellButtons[0][0].getHeight());
        assertEquals(size, game.cellButtons[game.activeRows - 1][game.activeColumns - 1].getWidth());
    }

    @Test
    public void storeIntentViewsThePackage() {
        // The given base gets ?id= and the package name added, inside a VIEW intent.
        Intent intent = open(1).createStoreIntent("market://details");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.drametro.topic", intent.getDataString());
    }

    @Test
    public void unescapeDecodesJavaScriptEscapes() {
        // Both %xx and %uXXXX escapes are decoded: %27 to an apostrophe, %20 to a space and %u00E9
        // to é.
        assertEquals("It's caf\u00e9", MyRhinoBridge.unescape("It%27s%20caf%u00E9"));
    }
}
