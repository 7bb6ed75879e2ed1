/*
 * Shows the first-run guide: three full-screen images in a ViewPager with a dot indicator. The
 * last page shows an image that opens LoginActivity. Any pause records the "first_open" flag and
 * finishes the activity, so the guide is not returned to. The back key needs two presses within
 * two seconds to exit. Any delayed enterHomeActivity call still pending is removed on destroy.
 */
package com.priravex.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.priravex.R;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.WidgetUtils.ToastUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Array order is page order; the array length gives getCount and decides which page shows the
     * entry image.
     */
    private int[] images = {R.mipmap.icon_welcome_one, R.mipmap.icon_welcome_two, R.mipmap.icon_welcome_three};

    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Starting at zero makes the first back press always more than two seconds later, so that
     * press only shows the hint.
     */
    private long clickTime = 0; //记录第一次点击的时间
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);



        ButterKnife.bind(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.guide_indicator);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);
        if (indicatorViewPager.getCurrentItem() == images.length) {

            setContentView(R.layout.activity_splash);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterHomeActivity();
                }
            }, 2000);
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferencedUtils.setBoolean(this, "first_open", true);
        // Any pause marks the guide as seen and closes it, whether the app goes to the background
        // or enterHomeActivity starts LoginActivity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears pending runnables so enterHomeActivity cannot start LoginActivity after this
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void enterHomeActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();

    }

    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.layout_dot_view, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Inflated with a null parent, so the root layout parameters from the page XML are
                // not applied.
                convertView = inflate.inflate(R.layout.layout_welcome_image, null);
            }
            ImageView newtoImage = (ImageView) convertView.findViewById(R.id.img_welcome_newto);
            convertView.setBackgroundResource(images[position]);
            // Only the last page (position 2 of 0..2) makes the entry image visible. The click
            // listener is attached on every page, but elsewhere the image keeps the visibility the
            // layout gives it.
            if (position == images.length - 1) {
                newtoImage.setVisibility(View.VISIBLE);
            }
            newtoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterHomeActivity();
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            return images.length;
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at time t shows the toast and stores t. A second press at
            // t+1500 finishes the activity; one at t+2500 shows the toast again and restarts the
            // window.
            if (System.currentTimeMillis() - clickTime > 2000) {
                ToastUtils.showShort(this, "再按一次返回键，退出程序");
                clickTime = System.currentTimeMillis(); //更新点击时间
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
