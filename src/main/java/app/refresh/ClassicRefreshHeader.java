/*
 * Runs a pull-to-refresh header with text, an arrow and a progress spinner that follow the
 * RefreshHeader state callbacks. Pulling shows the arrow pointing down, crossing the threshold
 * turns it 180 degrees, refreshing swaps it for an animated spinner, and finishing stops the
 * spinner and stamps the last-update time. That time is kept in SharedPreferences under a key that
 * includes the class name, so it survives restarts. initViews must run before any other callback,
 * because it looks up the views and creates the date format and preferences that setLastUpdateTime
 * uses.
 */
package app.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AppResources;
import com.lorvenor.ui.utils.DisplayUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import ui.drawable.ArrowDrawable;
import ui.drawable.IconDrawable;
import ui.drawable.SpinnerDrawable;

public class ClassicRefreshHeader extends RefreshHeader {
    private TextView titleText;
    private TextView lastUpdateText;
    private ImageView arrowView;
    private ImageView progressView;
    /**
     * SimpleDateFormat treats only ASCII letters as pattern letters, so the Chinese prefix is
     * printed as written.
     */
    public static String LAST_UPDATE_PATTERN = "上次更新 M-d HH:mm";
    public DateFormat dateFormat;
    public SharedPreferences prefs;
    public String prefKey = "LAST_UPDATE_TIME";
    public ClassicRefreshHeader(Context context) {
        super(context);
    }

    public ClassicRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.CLASSIC_HEADER, this, true);
        titleText = findViewById(AppResources.Id.TITLE_TEXT);
        lastUpdateText = findViewById(AppResources.Id.LAST_UPDATE_TEXT);
        arrowView = findViewById(AppResources.Id.ARROW_VIEW);
        progressView = findViewById(AppResources.Id.PROGRESS_VIEW);

        setMPullRefreshHeight(DisplayUtils.dpToPx(getContext(),76));
        dateFormat = new SimpleDateFormat(LAST_UPDATE_PATTERN, Locale.getDefault());
        // Appending the runtime class name gives each header subclass its own stored time.
        prefKey = prefKey+getClass().getName();
        prefs = getContext().getSharedPreferences("ClassicsOverView", Context.MODE_PRIVATE);
        // With nothing stored yet, the current time is shown and also written back as the first
        // stored value.
        setLastUpdateTime(new Date(prefs.getLong(prefKey, System.currentTimeMillis())));
    }

    @Override
    public void onRefreshFinished() {
        titleText.setText("刷新完成");
        setLastUpdateTime(new Date());
        // A spinner that animates itself is stopped; otherwise the rotation fallback from
        // onRefreshing is reset to 0 at once.
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            progressView.animate().rotation(0).setDuration(0);
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onReleaseToRefresh() {
        titleText.setText("释放刷新");
        // Animated; onPullDownToRefresh turns it back to 0 if the user pulls back up.
        arrowView.animate().rotation(180);
    }

    @Override
    public void onRefreshing() {
        titleText.setText("正在刷新...");
        arrowView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // A fresh spinner drawable is set on each refresh.
        IconDrawable drawable = new SpinnerDrawable();
        drawable.setColor(0xFF666666);
        progressView.setImageDrawable(drawable);
        progressView.animate().setInterpolator(null);
        Drawable d = progressView.getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        } else {
            // 36000 degrees over 100000 ms is 100 full turns at one turn per second, covering long
            // refreshes.
            progressView.animate().rotation(36000).setDuration(100000);
        }
    }

    @Override
    public void onPullDownToRefresh() {
        titleText.setText("下拉刷新");
        arrowView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        IconDrawable drawable = new ArrowDrawable();
        drawable.setColor(0xFF666666);
        arrowView.setImageDrawable(drawable);
        arrowView.animate().rotation(0);
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending view animations and a running spinner so none keep going after the header
        // leaves the window.
        arrowView.animate().cancel();
        progressView.animate().cancel();
        Drawable d = progressView.getDrawable();
        if (d instanceof Animatable) {
            Animatable animatable = (Animatable) d;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    public void setLastUpdateTime(Date date) {
        lastUpdateText.setText(dateFormat.format(date));
        // The text is always updated, but the time is saved only once prefs exists and not in the
        // layout editor; apply() writes in the background.
        if (prefs != null && !isInEditMode()) {
            prefs.edit().putLong(prefKey, date.getTime()).apply();
        }
    }
}
