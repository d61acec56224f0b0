/*
 * Drives a simpler refresh header with a title and a spinning view, inflated in initViews with an
 * 80dp pull height. Pulling and crossing the threshold only change the title. Refreshing starts a
 * looping rotation, and finishing clears it while leaving the title as it was.
 */
package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import app.ui.AppResources;
import com.lorvenor.ui.utils.DisplayUtils;

public class RotateRefreshHeader extends RefreshHeader {
    private TextView titleText;
    private View spinnerView;
    public RotateRefreshHeader(Context context) {
        super(context);
    }

    public RotateRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.ROTATE_HEADER, this, true);
        titleText = findViewById(AppResources.Id.ROTATE_TITLE_TEXT);
        spinnerView = findViewById(AppResources.Id.SPINNER_VIEW);
        setMPullRefreshHeight(DisplayUtils.dpToPx(getContext(),80));
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void onRefreshFinished() {
        spinnerView.clearAnimation();
    }

    @Override
    public void onReleaseToRefresh() {
        titleText.setText("松开刷新");
    }

    @Override
    public void onRefreshing() {
        titleText.setText("正在刷新...");
        // The animation is reloaded for each refresh, and a linear interpolator overrides any set
        // in the resource so the spin runs at a steady speed.
        Animation animation = AnimationUtils.loadAnimation(getContext(), AppResources.Anim.ROTATE_LOOP);
        animation.setInterpolator(new LinearInterpolator());
        spinnerView.startAnimation(animation);
    }

    @Override
    public void onPullDownToRefresh() {
        titleText.setText("下拉刷新");
    }
}
