/*
 * Draws the line work of one of ten cell layouts: white dividers between cells plus an outer
 * rectangle. Each layout is a table of {x, y, width, height} rows in cell units. configure picks a
 * layout, stores the pixel size of one unit and of the outer rectangle, then invalidates, and
 * onDraw multiplies every row by cellSize. The constructor chain reads the lineWidth style
 * attribute before calling init, which builds the paints and shows layout 0.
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

import androidx.annotation.Nullable;

public class GridPreviewView extends View {
    /**
     * Fallback stroke for the cell dividers when no lineWidth attribute is given.
     */
    private static final int DEFAULT_LINE_WIDTH = DisplayUtils.dp2px(2);
    /**
     * Pixel stroke read from the lineWidth style attribute; it is applied only to blockPaint, the
     * divider paint.
     */
    private int strokeWidth;

    private Paint blockPaint;
    private Paint linePaint;
    /**
     * Stroke width of linePaint, kept so onDraw can inset the outer border by half of it.
     */
    private float lineWidth;

    /**
     * Current layout; each row is {x, y, width, height} in cell units, and onDraw reads rows 0 to
     * cellCount - 1.
     */
    private float[][] cells;

    /**
     * Drawing origin inside the view; nothing here changes it, so drawing starts at the top left
     * corner.
     */
    private float offsetX = 0;
    private float offsetY = 0;
    private float shapeHeight = 0;
    private float shapeWidth = 0;

    /**
     * Pixel length of one layout unit; every cell coordinate is multiplied by it.
     */
    private float cellSize = 0;

    private float viewWidth = 0;
    private float viewHeight = 0;

    private int cellCount = 3;
    /**
     * Three by three unit cells, 3 by 3 units overall.
     */
    private float[][] layout0 = new float[][]{
            {0, 0, 1, 1}, {1, 0, 1, 1}, {2, 0, 1, 1},
            {0, 1, 1, 1}, {1, 1, 1, 1}, {2, 1, 1, 1},
            {0, 2, 1, 1}, {1, 2, 1, 1}, {2, 2, 1, 1}
    };


    /**
     * Two 1.5-unit squares side by side, 3 by 1.5 units.
     */
    private float[][] layout1 = new float[][]{
            {0, 0, 1.5f, 1.5f}, {1.5f, 0, 1.5f, 1.5f}
    };
    /**
     * A 2 by 2 block with two unit cells stacked on its right, 3 by 2 units.
     */
    private float[][] layout2 = new float[][]{
            {0, 0, 2, 2},
            {2, 0, 1, 1},
            {2, 1, 1, 1}
    };

    /**
     * A 3 by 2 block above a row of three unit cells, 3 by 3 units.
     */
    private float[][] layout3 = new float[][]{
            {0, 0, 3, 2}, {0, 2, 1, 1}, {1, 2, 1, 1}, {2, 2, 1, 1}
    };
    /**
     * Two 1.5-unit squares above three unit cells at y 1.5, 3 by 2.5 units.
     */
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
    /**
     * Same nine unit cells as layout0.
     */
    private float[][] layout9 = new float[][]{
            {0, 0, 1, 1}, {1, 0, 1, 1}, {2, 0, 1, 1},
            {0, 1, 1, 1}, {1, 1, 1, 1}, {2, 1, 1, 1},
            {0, 2, 1, 1}, {1, 2, 1, 1}, {2, 2, 1, 1}
    };

    public GridPreviewView(Context context) {
        this(context, null);
    }

    /**
     * viewWidth is the screen width less 80 dp and one unit is a third of it: on a 1080 px screen
     * where 80 dp is 240 px, a unit is 280 px.
     */
    public void init() {
        blockPaint = new Paint();
        blockPaint.setStyle(Paint.Style.FILL);
        blockPaint.setAntiAlias(true);
        blockPaint.setStrokeWidth(strokeWidth);
        blockPaint.setColor(Color.WHITE);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(2));
        linePaint.setColor(Color.WHITE);

        // Must equal linePaint's stroke so the half-width inset in onDraw keeps the border inside
        // the outer rectangle.
        lineWidth = DisplayUtils.dp2px(2);
        viewWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(80);
        cellCount = 3;

        // cellSize is still 0 here, so both assignments pass 0 and the border has no extent until
        // configure is called again with real sizes.
        configure(0, shapeWidth = cellSize * 3, shapeHeight = cellSize * 3, viewWidth / 3);
    }

    /**
     * scaleX and scaleY are the outer rectangle's pixel width and height, pixelsPerUnit the unit
     * length. A type outside 0 to 9 matches no case and keeps the previous layout while the sizes
     * still change. For layout 4 at 100 px per unit, passing 300 and 250 fits the border to the
     * cells.
     */
    public void configure(int type, float scaleX, float scaleY, float pixelsPerUnit) {
        shapeWidth = scaleX;
        shapeHeight = scaleY;
        cellSize = pixelsPerUnit;
        switch (type) {
            case 0:
                cells = layout0;
                cellCount = cells.length;
                break;
            case 1:
                cells = layout1;
                cellCount = cells.length;
                break;
            case 2:
                cells = layout2;
                cellCount = cells.length;
                break;
            case 3:
                cells = layout3;
                cellCount = cells.length;
                break;
            case 4:
                cells = layout4;
                cellCount = cells.length;
                break;
            case 5:
                cells = layout5;
                cellCount = cells.length;
                break;
            case 6:
                cells = layout6;
                cellCount = cells.length;
                break;
            case 7:
                cells = layout7;
                cellCount = cells.length;
                break;
            case 8:
                cells = layout8;
                cellCount = cells.length;
                break;
            case 9:
                cells = layout9;
                cellCount = cells.length;
                break;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only each cell's right and bottom edges are drawn; inner left and top edges coincide
        // with a neighbour's, and outer ones are covered by the border. For {2, 0, 1, 1} at 100 px
        // per unit, the right edge runs from (300, 0) to (300, 100).
        for (int i = 0; i < cellCount; i++) {
            float x = cells[i][0] * cellSize;
            float y = cells[i][1] * cellSize;
            float w = cells[i][2] * cellSize;
            float h = cells[i][3] * cellSize;

            canvas.drawLine(offsetX + x + w, offsetY + y, offsetX + x + w, offsetY + y + h, blockPaint);
            canvas.drawLine(offsetX + x, offsetY + y + h, offsetX + x + w, offsetY + y + h, blockPaint);

        }

        // Border: top, right, bottom, left. A stroke is centred on its line, so each sits half a
        // stroke inside; with a 4 px stroke the top line runs at y 2.
        canvas.drawLine(offsetX, offsetY + lineWidth / 2, offsetX + shapeWidth - lineWidth / 2, offsetY + lineWidth / 2, linePaint);
        canvas.drawLine(offsetX + shapeWidth - lineWidth / 2, offsetY, offsetX + shapeWidth - lineWidth / 2, offsetY + shapeHeight - lineWidth / 2, linePaint);

        canvas.drawLine(offsetX, offsetY + shapeHeight - lineWidth / 2, offsetX + shapeWidth, offsetY + shapeHeight - lineWidth / 2, linePaint);

        canvas.drawLine(offsetX + lineWidth / 2, offsetY + lineWidth / 2, offsetX + lineWidth / 2, offsetY + shapeHeight - lineWidth / 2, linePaint);
    }


    public GridPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when reached from the one-argument constructor; a missing lineWidth falls
        // back to DEFAULT_LINE_WIDTH.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.GridPreviewView, defStyleAttr, 0);
        strokeWidth = a.getDimensionPixelSize(AppResources.Styleable.GridPreviewView_lineWidth, DEFAULT_LINE_WIDTH);
        a.recycle();
        // init runs last because blockPaint needs strokeWidth.
        init();
    }
}
