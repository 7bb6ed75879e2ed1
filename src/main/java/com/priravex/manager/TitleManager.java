/*
 * Fills the title, back icon and right-hand text of the title bar in the given activity. The
 * activity's layout must contain txt_title, img_left and txt_right, because any missing view makes
 * findViewById return null and the call then throws.
 */
package com.priravex.manager;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priravex.R;

/**
 * Fills the shared title bar (layout_title_bar). Clicks are bound by each screen.
 */
public class TitleManager {
    /**
     * @param leftText     no view shows it (every caller passes null)
     * @param leftIconRes  back icon of img_left, -1 hides it
     * @param rightText    text of txt_right, null hides it
     * @param rightIconRes icon right of txt_right's text, -1 for none
     */
    public static void showRedTitle(Activity activity, String title, String leftText, int leftIconRes, String rightText, int rightIconRes) {
        ((TextView) activity.findViewById(R.id.txt_title)).setText(title);
        // Visibility is set in both branches, so calling this again on the same screen can show an
        // icon that an earlier call hid.
        ImageView img_left = (ImageView) activity.findViewById(R.id.img_left);
        if (leftIconRes == -1) {
            img_left.setVisibility(View.GONE);
        } else {
            img_left.setImageResource(leftIconRes);
            img_left.setVisibility(View.VISIBLE);
        }
        TextView txt_right = (TextView) activity.findViewById(R.id.txt_right);
        if (rightText == null) {
            txt_right.setVisibility(View.GONE);
        } else {
            txt_right.setText(rightText);
            txt_right.setVisibility(View.VISIBLE);
        }
        // Applied whether or not the text is shown; -1 maps to 0, which clears the drawable. For
        // example, rightIconRes -1 removes any earlier icon.
        txt_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIconRes == -1 ? 0 : rightIconRes, 0);
    }
}
