/*
 * Plays a Youku video whose id is derived from the "url" intent extra, under a title bar named by
 * the "title" extra. bindView configures the player, puts it in the small layout and starts
 * playback. setViewOrientation is the one place that switches between the small layout with the
 * title bar and full screen without it. It is reached from rotation, from the player's back and
 * full buttons, and from the back key. Lifecycle calls are passed on to the player so it pauses,
 * resumes and is released along with the screen.
 */
package com.priravex.mine.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.priravex.R;
import com.priravex.base.BaseActivity;
import com.priravex.base.BasePresenter;
import com.priravex.manager.TitleManager;
import com.priravex.utils.StringUtil;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;
import com.youku.cloud.player.YoukuUIListener;

public class ShowYKViewActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.youkuPlayerView)
    YoukuPlayerView youkuPlayerView;

    /**
     * Found by id in bindView. It must be assigned before the first setViewOrientation call,
     * because both branches change its visibility.
     */
    RelativeLayout titleLayout;

    private String url = "";

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        // Appending "" turns a missing title extra into the text "null" instead of passing null.
        TitleManager.showRedTitle(this,getIntent().getStringExtra("title")+"", null, R.mipmap.ic_back, null, -1);
        titleLayout = (RelativeLayout) findViewById(R.id.top);
        //设置播放器参数
        youkuPlayerView.attachActivity(ShowYKViewActivity.this);
        //优先播放清晰度
        youkuPlayerView.setPreferVideoDefinition(VideoDefinition.VIDEO_HD);
        //播放监听
        youkuPlayerView.setPlayerListener(new MyPlayerListener());
        //ui监听
        youkuPlayerView.setUIListener(new MyYoukuUIListener());
        setViewOrientation(true);
        youkuPlayerView.playYoukuVideo(StringUtil.subString(url,"id_","=="));//vid
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are handled; any other orientation value leaves the current
        // layout in place.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            setViewOrientation(true);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setViewOrientation(false);
        }
    }

    /**
     * true gives a visible title and a small player showing its full-screen button; false hides
     * the title and shows a full-screen player with its own back button. Exactly one of the two
     * player buttons is shown at any time.
     */
    private void setViewOrientation(boolean isSmallScreen) {
        if (isSmallScreen) {
            titleLayout.setVisibility(View.VISIBLE);
            youkuPlayerView.goSmallScreen();
            youkuPlayerView.setShowBackBtn(false);
            youkuPlayerView.setShowFullBtn(true);
        } else {
            titleLayout.setVisibility(View.GONE);
            youkuPlayerView.goFullScreen();
            youkuPlayerView.setShowBackBtn(true);
            youkuPlayerView.setShowFullBtn(false);
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_show_yk_view;
    }

    @Override
    protected void onPause() {
        super.onPause();
        youkuPlayerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        youkuPlayerView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        youkuPlayerView.onDestroy();
    }

    @OnClick({R.id.img_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen the back key only returns to the small layout; a second press then
        // reaches the default back handling.
        if (youkuPlayerView.isFullScreen()) {
            setViewOrientation(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 优酷播放监听
     */
    public class MyPlayerListener extends PlayerListener {

    }

    /**
     * 优酷ui点击监听
     */
    public class MyYoukuUIListener implements YoukuUIListener {

        @Override
        public void onBackBtnClick() {
            ShowYKViewActivity.this.setViewOrientation(true);
        }

        @Override
        public void onFullBtnClick() {
            ShowYKViewActivity.this.setViewOrientation(false);
        }

    }


}
