/*
 * Supplies the UI for download prompts: a short toast and an alert dialog. The dialog is built
 * from a b_2 model whose fields fill the builder, and the positive button, negative button and
 * cancellation are each reported to the model's listener h, when one is set. The dialog is shown
 * first; its cancel behaviour, cancel listener and icon are set on the visible dialog afterwards.
 */
package com.ss.android.download.api.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.ss.android.download.api.config.k_2;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.b_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class a_2 implements k_2 {
  @Override
  public void a(
      int toast,
      @Nullable Context context,
      DownloadModel downloadModel,
      String text,
      Drawable drawable,
      int length
  ) {
    // Only context and text are used. The duration is always short, whatever the other arguments
    // say. Without a context there is no toast.
    if (context == null) {
      return;
    }
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }

  @Override
  public Dialog b(@NonNull b_2 dialogModel) {
    return a(dialogModel);
  }

  /**
   * Returns null for a null model. The model's a is passed as the builder's context and b, c, d
   * and e as title, message, positive and negative button texts; h, when non-null, gets a on
   * positive, b on negative and c on cancel.
   */
  private static Dialog a(final b_2 dialogModel) {
    if (dialogModel == null) {
      return null;
    }

    final AlertDialog dialog =
        new AlertDialog.Builder(dialogModel.a)
                       .setTitle(dialogModel.b)
                       .setMessage(dialogModel.c)
                       .setPositiveButton(dialogModel.d, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                           if (dialogModel.h != null) {
                             dialogModel.h.a(dialog);
                           }
                         }
                       }).setNegativeButton(dialogModel.e, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                           if (dialogModel.h != null) {
                             dialogModel.h.b(dialog);
                           }
                         }
                       }).show();

    // f decides whether a touch outside cancels the dialog, and that cancel reaches the cancel
    // listener set below.
    dialog.setCanceledOnTouchOutside(dialogModel.f);
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (dialogModel.h != null) {
          dialogModel.h.c(dialog);
        }
      }
    });

    // The icon is set only when g is non-null; otherwise the dialog keeps the builder's default.
    if (dialogModel.g != null) {
      dialog.setIcon(dialogModel.g);
    }

    return dialog;
  }
}
