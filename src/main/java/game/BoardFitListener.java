package game;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.drametro.topic.GameActivity;

/**
 * Once the screen is laid out, removes itself and sizes the board's cells so that activeRows x
 * activeColumns square cells fit the board area (the layout that holds the column layouts).
 */
public class BoardFitListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GameActivity activity;

    /** @param job the layout job GameActivity names; fitting the board (4) is the only one. */
    public BoardFitListener(int job, GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first: resizing the cells lays the screen out again, which would call this
        // again.
        activity.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View board = (View) activity.columnLayouts[0].getParent();
        // The smaller quotient keeps cells square inside both bounds, e.g. a 1000 x 600 board with
        // 5 columns and 4 rows gives min(200, 150) = 150.
        int cellSize = Math.min(board.getWidth() / activity.activeColumns, board.getHeight() / activity.activeRows);
        for (int row = 0; row < activity.activeRows; row++) {
            for (int column = 0; column < activity.activeColumns; column++) {
                ViewGroup.LayoutParams params = activity.cellButtons[row][column].getLayoutParams();
                params.width = cellSize;
                params.height = cellSize;
                activity.cellButtons[row][column].setLayoutParams(params);
            }
        }
    }
}
