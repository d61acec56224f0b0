/*
 * Builds a vertical panel of three labelled seek bars for saturation, hue and luminance, and turns
 * their settings into colour-matrix filters on bitmaps. Each bar runs 0 to 255 and starts at 127,
 * which maps to an unchanged image. A caller converts a bar's progress with setSaturation, setHue
 * or setLuminance, then calls applyFilter with the matching mode. applyFilter rebuilds only that
 * mode's matrix and keeps the other two from earlier calls, so all settings applied so far add up
 * in every output bitmap.
 */
package app.colorfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvenor.ui.utils.DisplayUtils;

import java.util.ArrayList;

public class ColorAdjustPanel {
    private LinearLayout rootLayout;
    private SeekBar saturationBar;
    private SeekBar hueBar;
    private SeekBar luminanceBar;
    /**
     * Starts at 1 degree rather than 0, but it is only read once applyFilter runs in MODE_HUE.
     */
    private float hueDegrees = 1.0f;
    private TextView saturationLabel;
    private TextView hueLabel;
    private TextView luminanceLabel;
    private ColorMatrix hueMatrix;
    private ColorMatrix saturationMatrix;
    private ColorMatrix luminanceMatrix;
    private ColorMatrix resultMatrix;
    /**
     * These values equal each bar's index in seekBars and its tag: saturation 0, hue 1, luminance
     * 2.
     */
    public final static int MODE_SATURATION = 0;
    public final static int MODE_HUE = 1;
    public final static int MODE_LUMINANCE = 2;
    private ArrayList<SeekBar> seekBars = new ArrayList<>();

    /**
     * 设置饱和度
     */
    private float saturationScale = 0f;
    /**
     * 设置亮度值
     */
    private float luminanceScale = 0f;
    private static final int LABEL_WIDTH_DP = 50;
    private static final int MAX_PROGRESS = 255;
    /**
     * Progress 127 divided by HALF_PROGRESS gives 1.0, so the bars' start position means no change
     * in saturation or luminance and 0 degrees of hue.
     */
    private static final int HALF_PROGRESS = 127;
    private float density;

    public ColorAdjustPanel(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        density = context.getResources().getDisplayMetrics().density;

        saturationLabel = new TextView(context);
        saturationLabel.setText("饱和度 ");

        hueLabel = new TextView(context);
        hueLabel.setText("色相");

        luminanceLabel = new TextView(context);
        luminanceLabel.setText("亮度");

        saturationBar = new SeekBar(context);
        hueBar = new SeekBar(context);
        luminanceBar = new SeekBar(context);
        seekBars.add(saturationBar);
        seekBars.add(hueBar);
        seekBars.add(luminanceBar);
        for (int i = 0, n = seekBars.size(); i < n; i++) {
            SeekBar bar = seekBars.get(i);
            bar.setMax(MAX_PROGRESS);
            bar.setProgress(HALF_PROGRESS);
            // The tag is the boxed index, so a bar's tag can be passed straight to applyFilter as
            // its mode.
            bar.setTag(Integer.valueOf(i));
        }

        LinearLayout saturationLayout = new LinearLayout(context);
        saturationLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams saturationVTL = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        saturationVTL.setMargins(0, DisplayUtils.dip2px(8), 0, DisplayUtils.dip2px(8));
        saturationLayout.setLayoutParams(saturationVTL);
        // The label width is 50dp in pixels; on a density of 3.0 this is 150px. This params object
        // and barParams are reused by all three rows, so changing one changes every row.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams((int) (LABEL_WIDTH_DP * density), ViewGroup.LayoutParams.MATCH_PARENT);
        saturationLabel.setGravity(Gravity.CENTER);
        saturationLayout.addView(saturationLabel, labelParams);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        saturationLayout.addView(saturationBar, barParams);

        LinearLayout hueLayout = new LinearLayout(context);
        hueLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams hueVTL = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        hueVTL.setMargins(0, DisplayUtils.dip2px(8), 0, DisplayUtils.dip2px(8));
        hueLayout.setLayoutParams(hueVTL);
        hueLabel.setGravity(Gravity.CENTER);
        hueLayout.addView(hueLabel, labelParams);
        hueLayout.addView(hueBar, barParams);

        LinearLayout luminanceLayout = new LinearLayout(context);
        luminanceLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams luminanceVTL = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        luminanceVTL.setMargins(0, DisplayUtils.dip2px(8), 0, DisplayUtils.dip2px(8));
        luminanceLayout.setLayoutParams(luminanceVTL);
        luminanceLabel.setGravity(Gravity.CENTER);
        luminanceLayout.addView(luminanceLabel, labelParams);
        luminanceLayout.addView(luminanceBar, barParams);

        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rgbVTL = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(rgbVTL);
        // Rows are stacked in the same order as seekBars and the MODE constants.
        rootLayout.addView(saturationLayout);
        rootLayout.addView(hueLayout);
        rootLayout.addView(luminanceLayout);
    }

    public View getView() {
        return rootLayout;
    }

    public ArrayList<SeekBar> getSeekBars() {
        return seekBars;
    }

    /**
     * Draws the source into a new ARGB_8888 bitmap of the same size through the combined matrix;
     * the source is only read.
     */
    public Bitmap applyFilter(Bitmap bitmap, int type) {
        Bitmap retBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(retBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Each matrix is created lazily as identity, so a mode never applied leaves its part of
        // the image unchanged.
        if (resultMatrix == null) {
            resultMatrix = new ColorMatrix();
        }
        if (hueMatrix == null) {
            hueMatrix = new ColorMatrix();
        }
        if (saturationMatrix == null) {
            saturationMatrix = new ColorMatrix();
        }
        if (luminanceMatrix == null) {
            luminanceMatrix = new ColorMatrix();
        }
        // Only the requested matrix is rebuilt; any other type value rebuilds none and just
        // redraws with the matrices as they stand.
        switch (type) {
            case MODE_SATURATION:
                saturationMatrix.reset();
                saturationMatrix.setSaturation(saturationScale);
                break;
            case MODE_HUE:
                hueMatrix.reset();
                // setRotate resets the matrix it sets, so each axis is turned in its own matrix
                // and concatenated.
                ColorMatrix axisMatrix = new ColorMatrix();
                // Axes 0, 1 and 2 are red, green and blue, and all three turn by the same
                // hueDegrees.
                for (int axis = 0; axis < 3; axis++) {
                    axisMatrix.setRotate(axis, hueDegrees);
                    hueMatrix.postConcat(axisMatrix);
                }
                break;
            case MODE_LUMINANCE:
                luminanceMatrix.reset();
                // Alpha keeps a factor of 1; a scale of 0 turns every pixel black.
                luminanceMatrix.setScale(luminanceScale, luminanceScale, luminanceScale, 1);
                break;
        }

        // 色调、亮度、饱和度
        resultMatrix.reset();
        // Each postConcat applies its matrix after the earlier ones, so a colour is scaled by
        // luminance first, then desaturated, then hue-rotated.
        resultMatrix.postConcat(luminanceMatrix);
        resultMatrix.postConcat(saturationMatrix);
        resultMatrix.postConcat(hueMatrix);

        // 设置画笔的颜色效果过滤
        paint.setColorFilter(new ColorMatrixColorFilter(resultMatrix));
        // 画入Bitmap对应的画布
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return retBitmap;
    }

    public void setLuminance(int progress) {
        // Only stores the scale; applyFilter must be called for it to show. Progress 0 gives 0,
        // 127 gives 1.0, 255 gives about 2.01.
        luminanceScale = (progress * 1.0F) / HALF_PROGRESS;
    }

    public void setHue(int progress) {
        // Maps progress around the midpoint: 0 gives -180 degrees, 127 gives 0, 255 gives about
        // 181.4.
        hueDegrees = (progress - HALF_PROGRESS) * 1.0F / HALF_PROGRESS * 180;
    }

    public void setSaturation(int progress) {
        // Progress 0 gives 0, a fully grey image; 127 gives 1.0, no change; 255 gives about 2.01,
        // stronger colour.
        saturationScale = (progress * 1.0F) / HALF_PROGRESS;
    }
}
