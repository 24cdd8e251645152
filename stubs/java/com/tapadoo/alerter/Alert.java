// Stand-in for Tapadoo Alerter's Alert view (com.tapadoo.android:alerter is not served): a small
// working replacement with only the members this app calls, written from its callers. A banner
// laid over the top of the window that shows a title and an icon, then takes itself away.
package com.tapadoo.alerter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class Alert extends FrameLayout {

    /** How long the banner stays before it goes away by itself, in milliseconds. */
    public static final long DURATION = 3000L;

    private final View alertBackground;
    private final TextView tvTitle;
    private final ImageView ivIcon;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(Alert.this);
            }
        }
    };

    public Alert(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        alertBackground = findViewById(R.id.llAlertBackground);
        tvTitle = findViewById(R.id.tvTitle);
        ivIcon = findViewById(R.id.ivIcon);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }


    public void setAlertBackgroundColor(int color) {
        alertBackground.setBackgroundColor(color);
    }

    public void setIcon(int iconId) {
        ivIcon.setImageResource(iconId);
    }

    public void setIconColorFilter(int color) {
        ivIcon.setColorFilter(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(hide, DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hide);
        super.onDetachedFromWindow();
    }
}
