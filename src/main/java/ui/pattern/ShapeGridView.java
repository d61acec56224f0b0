/*
 * Draws a small icon of one of ten cell layouts centred in a fixed 40 dp square, in black lines,
 * or in white lines on black when selected. The constructor reads the type style attribute and
 * runs init, which sets the paint and fixed sizes; only then does setType pick a layout and derive
 * the outer rectangle and centring offsets from cellSize. setSelectView flips the colours and
 * redraws.
 */
package ui.pattern;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.AppResources;
import com.lorvenor.ui.utils.DisplayUtils;

/**
 * 9 宫格
 */
public class ShapeGridView extends View {
    /**
     * Half of it insets the outer border; init sets it to 0, so border lines sit exactly on the
     * rectangle edges.
     */
    private float lineWidth;

    /**
     * Active layout, rows of {x, y, width, height} in cell units; the constructor always calls
     * setType with 0 to 9, so it is set before the first draw.
     */
    private float[][] cells;
    private Paint borderPaint;
    private Paint blockPaint;

    /**
     * Top-left corner of the shape, set by setType to centre it in viewWidth by viewHeight.
     */
    private float offsetX = 0;
    private float offsetY = 0;
    private float shapeHeight = 0;
    private float shapeWidth = 0;

    /**
     * Read by onDraw to choose the colours.
     */
    private boolean selected = false;

    /**
     * Pixel length of one unit, a quarter of 30 dp, so the 4-unit-high layouts are 30 dp tall.
     */
    private float cellSize = 0;
    private int cellCount = 3;

    /**
     * Assumed view height used for centring, fixed in init rather than measured.
     */
    private float viewHeight = 0;
    /**
     * Layouts 0 to 9 hold the same rows as in GridPreviewView; setType gives each one's height in
     * units.
     */
    private float[][] layout0 = new float[][]{
            {0, 0, 1, 1}, {1, 0, 1, 1}, {2, 0, 1, 1},
            {0, 1, 1, 1}, {1, 1, 1, 1}, {2, 1, 1, 1},
            {0, 2, 1, 1}, {1, 2, 1, 1}, {2, 2, 1, 1}
    };


    private float[][] layout1 = new float[][]{
            {0, 0, 1.5f, 1.5f}, {1.5f, 0, 1.5f, 1.5f}
    };
    private float[][] layout2 = new float[][]{
            {0, 0, 2, 2},
            {2, 0, 1, 1},
            {2, 1, 1, 1}
    };

    private float[][] layout3 = new float[][]{
            {0, 0, 3, 2}, {0, 2, 1, 1}, {1, 2, 1, 1}, {2, 2, 1, 1}
    };
    private float[][] layout4 = new float[][]{
            {0, 0, 1.5f, 1.5f}, {1.5f, 0, 1.5f, 1.5f}, {0, 1.5f, 1, 1}, {1, 1.5f, 1, 1}, {2, 1.5f, 1, 1}
    };
    private float[][] layout5 = new float[][]{
            {0, 0, 2, 2},
            {2, 0, 1, 1},
            {2, 1, 1, 1},
            {0, 2, 1, 1},
            {1, 2, 1, 1},
            {2, 2, 1, 1}
    };
    private float[][] layout6 = new float[][]{
            {0, 0, 3, 2}, {0, 2, 1, 1}, {1, 2, 1, 1}, {2, 2, 1, 1},
            {0, 3, 1, 1}, {1, 3, 1, 1}, {2, 3, 1, 1}
    };


    private float[][] layout7 = new float[][]{
            {0, 0, 1.5f, 1.5f}, {1.5f, 0, 1.5f, 1.5f}, {0, 1.5f, 1, 1}, {1, 1.5f, 1, 1}, {2, 1.5f, 1, 1},
            {0, 2.5f, 1, 1}, {1, 2.5f, 1, 1}, {2, 2.5f, 1, 1}
    };
    private float[][] layout8 = new float[][]{
            {0, 0, 2, 2},
            {2, 0, 1, 1},
            {2, 1, 1, 1},
            {0, 2, 1, 1},
            {1, 2, 1, 1},
            {2, 2, 1, 1},
            {0, 3, 1, 1},
            {1, 3, 1, 1},
            {2, 3, 1, 1}
    };
    private float[][] layout9 = new float[][]{
            {0, 0, 1, 1}, {1, 0, 1, 1}, {2, 0, 1, 1},
            {0, 1, 1, 1}, {1, 1, 1, 1}, {2, 1, 1, 1},
            {0, 2, 1, 1}, {1, 2, 1, 1}, {2, 2, 1, 1}
    };
    /**
     * Assumed view width used with viewHeight for centring.
     */
    private float viewWidth = 0;

    public ShapeGridView(Context context) {
        this(context, null);
    }

    /**
     * Sets the 1.5 dp divider paint and the fixed sizes that setType reads, so it must run before
     * setType.
     */
    public void init() {
        blockPaint = new Paint();
        blockPaint.setStyle(Paint.Style.FILL);
        blockPaint.setAntiAlias(true);
        blockPaint.setStrokeWidth(DisplayUtils.dp2px(1.5f));
        // onDraw overwrites this colour on every draw from the selection state.
        blockPaint.setColor(Color.parseColor("#ffffffff"));

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(DisplayUtils.dp2px(1.5f));
        borderPaint.setColor(Color.parseColor("#ffffffff"));
        lineWidth = 0;
        // The shape is centred in this fixed 40 dp square, whatever size the view is laid out at.
        viewWidth = DisplayUtils.dp2px(40);
        viewHeight = DisplayUtils.dp2px(40);
        // If 30 dp is 90 px, cellSize is 22.5 px, the shape is 67.5 px wide and a 4-unit layout is
        // 90 px tall.
        cellSize = DisplayUtils.dp2px(30) / 4.0f;
    }

    public boolean isSelectedView() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Selected: black fill, white lines. Not selected: no background is drawn, so black lines
        // show over whatever lies behind the view.
        if (isSelectedView()) {
            canvas.drawColor(Color.parseColor("#ff000000"));
            blockPaint.setColor(Color.parseColor("#ffffffff"));
        } else {
            blockPaint.setColor(Color.parseColor("#ff000000"));

        }
        // Only each cell's right and bottom edges are drawn; the four border lines below close the
        // outline.
        for (int i = 0; i < cellCount; i++) {
            float x = cells[i][0] * cellSize;
            float y = cells[i][1] * cellSize;
            float w = cells[i][2] * cellSize;
            float h = cells[i][3] * cellSize;

            canvas.drawLine(offsetX + x + w, offsetY + y, offsetX + x + w, offsetY + y + h, blockPaint);
            canvas.drawLine(offsetX + x, offsetY + y + h, offsetX + x + w, offsetY + y + h, blockPaint);

        }


        // With lineWidth 0 these run along the rectangle edges; they use blockPaint, so they share
        // the dividers' colour.
        canvas.drawLine(offsetX, offsetY + lineWidth / 2, offsetX + shapeWidth - lineWidth / 2, offsetY + lineWidth / 2, blockPaint);
        canvas.drawLine(offsetX + shapeWidth - lineWidth / 2, offsetY, offsetX + shapeWidth - lineWidth / 2, offsetY + shapeHeight - lineWidth / 2, blockPaint);

        canvas.drawLine(offsetX, offsetY + shapeHeight - lineWidth / 2, offsetX + shapeWidth, offsetY + shapeHeight - lineWidth / 2, blockPaint);

        canvas.drawLine(offsetX + lineWidth / 2, offsetY + lineWidth / 2, offsetX + lineWidth / 2, offsetY + shapeHeight - lineWidth / 2, blockPaint);
    }

    /**
     * Stores the state and redraws so onDraw picks the matching colours.
     */
    public void setSelectView(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    public ShapeGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stays 0 when no attribute set is given, as from the one-argument constructor.
        int type = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.ShapeGridView, defStyleAttr, 0);
            type = a.getInteger(AppResources.Styleable.ShapeGridView_type, 0);
            a.recycle();
        }
        // init must precede setType, which reads cellSize, viewWidth and viewHeight.
        init();
        // Types 1 to 9 are used as given; 0 and every value outside 1 to 9 take layout 0, so cells
        // is never left null.
        if (type > 0 && type < 10) {

            setType(type);
        } else {
            setType(0);
        }
    }

    /**
     * Sets the outer rectangle to 3 units wide by the layout's height in units, then centres it. A
     * type outside 0 to 9 matches no case and keeps the previous layout and size. It does not call
     * invalidate, so a change after the first draw shows at the next redraw.
     */
    public void setType(int type) {
        switch (type) {

            case 1:
                cells = layout1;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                // Two 1.5-unit squares, so only 1.5 units high.
                shapeHeight = cellSize * 1.5f;
                break;
            case 2:
                cells = layout2;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                shapeHeight = cellSize * 2;
                break;
            case 3:
                cells = layout3;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                shapeHeight = cellSize * 3;
                break;
            case 4:
                cells = layout4;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                // Squares of 1.5 plus one row of unit cells: 2.5 units.
                shapeHeight = cellSize * 2.5f;
                break;
            case 5:
                cells = layout5;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                shapeHeight = cellSize * 3;
                break;
            case 6:
                cells = layout6;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                shapeHeight = cellSize * 4;
                break;
            case 7:
                cells = layout7;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                // layout4 plus another row of unit cells at y 2.5, ending at 3.5 units.
                shapeHeight = cellSize * 3.5f;
                break;
            case 8:
                cells = layout8;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                shapeHeight = cellSize * 4;
                break;
            case 9:
                cells = layout9;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                shapeHeight = cellSize * 3;
                break;

            case 0:
                cells = layout0;
                cellCount = cells.length;
                shapeWidth = cellSize * 3;
                shapeHeight = cellSize * 3;
                break;
        }
        // With a 120 px viewWidth and the 67.5 px wide shape from the init example, offsetX is
        // 26.25 px; a 90 px tall layout gets offsetY 15 px.
        offsetX = (viewWidth - shapeWidth) / 2;
        offsetY = (viewHeight - shapeHeight) / 2;
    }
}
