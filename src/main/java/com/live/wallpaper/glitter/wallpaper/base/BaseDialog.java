/*
 * Builds the app's dialogs: a Builder holds the content view, makes a BaseDialog from it on the
 * first show and keeps that dialog for later shows and dismisses. Each subclass names itself as B,
 * so chained setContentView calls return the subclass type.
 */
package com.live.wallpaper.glitter.wallpaper.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog of the app's builders: a borderless window holding the builder's content view.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        // The title feature has to be requested before any content is set, so it is done here
        // rather than in create.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builders subclass this with their own type; the dialog is made on the first show.
     */
    public static class Builder<B extends Builder<B>> {
        public final Context context;
        public View contentView;
        public BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public B setContentView(View view) {
            this.contentView = view;
            // This unchecked cast is correct only while each subclass passes its own type as B.
            return (B) this;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the content view's own shape and corners
                // show, and the layout spans the full width while wrapping the height.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                dialog = create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
