/*
 * Routes sticker touch callbacks to a StickerView: a tap reports the view's current sticker to its
 * operation listener when one is set, a move hands the event to the view's own touch handling, and
 * a down event does nothing.
 */
package com.lorvenor.ui.widget.sticker;

import android.view.MotionEvent;

public class StickerTouchHandler implements StickerTouchListener {

    @Override
    public void onStickerTapped(StickerView stickerView, MotionEvent motionEvent) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerClick(stickerView.getCurrentSticker());
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.handleTouch(motionEvent);
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
    }
}
