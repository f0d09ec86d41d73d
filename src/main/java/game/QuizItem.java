package game;

/**
 * One quiz of a level file: its questions, and its answer words with the row and column where each
 * word starts, on a board of boardRows x boardColumns cells.
 */
public class QuizItem {
    public String[] questions;
    public String[] answers;
    /**
     * answerRows[i] and answerColumns[i] give where answers[i] starts; the three arrays run in
     * parallel.
     */
    public int[] answerRows;
    public int[] answerColumns;
    public final int boardRows;
    public final int boardColumns;

    public QuizItem(int boardRows, int boardColumns) {
        this.boardRows = boardRows;
        this.boardColumns = boardColumns;
    }
}
