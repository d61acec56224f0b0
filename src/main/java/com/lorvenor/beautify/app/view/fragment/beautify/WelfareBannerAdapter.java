/*
 * Supplies banner pages that all show the same built-in welfare image, stretched to full width,
 * and run one shared callback when any page is tapped. Item data and position play no part in what
 * a page shows or does.
 */
package com.lorvenor.beautify.app.view.fragment.beautify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.smalls.chaoren.q.R;

import smalls.ui.adapter.BaseBannerAdapter;
import smalls.ui.adapter.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class WelfareBannerAdapter extends BaseBannerAdapter<String, BaseViewHolder> {
    @NotNull
    private final Context context;
    @NotNull
    private final Function0<Unit> onClick;

    public WelfareBannerAdapter(@NotNull Context context, @NotNull Function0<Unit> onClick) {
        // Passes null to the base banner adapter; this class never reads its items.
        super(null);
        this.context = context;
        this.onClick = onClick;
    }

    private static void onBannerClick(WelfareBannerAdapter adapter, View view) {
        adapter.onClick.invoke();
    }

    @Override
    @NotNull
    public View createItemView(@NotNull ViewGroup parent) {
        ImageView view = new ImageView(this.context);
        // Full width, height wrapped; FIT_XY stretches the image to fill that box.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Every page gets the same image, whatever String item sits at its position.
        view.setImageResource(R.mipmap.banner_welfare);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder holder, int position) {
        // The callback takes no arguments, so a tap on any page has the same effect.
        holder.itemView.setOnClickListener(v -> onBannerClick(WelfareBannerAdapter.this, v));
    }
}
