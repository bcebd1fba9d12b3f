/*
 * Shows a short-video feed from the ad SDK's content page in button mode. When the server turns
 * scoring on for a logged-in user, it also runs a circular countdown that earns points while
 * videos play. initData asks for the score config first and then puts the SDK fragment into
 * fl_content. scoreActive becomes true only after a scoring task starts on the server, and from
 * then on video events start and pause the bar. When the countdown ends, the award is requested,
 * the icon shakes and opens, and one second later a new task starts. The config values and the
 * paused flag are static, so every instance of this activity shares them.
 */
package com.galderel.moduletencentad.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.commonlib.BaseActivity;
import com.commonlib.config.AdConstant;
import com.commonlib.entity.BaseEntity;
import com.commonlib.entity.ad.KsVideoAwardEntity;
import com.commonlib.entity.ad.KsVideoScoreCfgEntity;
import com.commonlib.image.ImageLoader;
import com.commonlib.manager.CbPageManager;
import com.commonlib.manager.UserManager;
import com.commonlib.model.net.callback.SimpleHttpCallback;
import com.commonlib.util.LoginCheckUtil;
import com.commonlib.util.ScreenUtils;
import com.commonlib.util.StringUtils;
import com.commonlib.util.ToastUtils;
import com.commonlib.widget.CircleProgressBar2;
import com.galderel.moduletencentad.AdRequestManager;
import com.galderel.moduletencentad.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手广告按钮模式
 */
@Route(path = "/android/KsContentVideoPage")
public class KsSubAdActivity extends BaseActivity {

    View statusBarBg;
    View backView;
    CircleProgressBar2 progressBar;
    View progressLayout;
    ImageView awardIcon;
    TextView awardDesc;
    TextView awardMax;

    /**
     * Static, so these config values stay from an earlier visit until a later config success
     * overwrites them. scoreImgPathLight is the closed icon and scoreImgPath the opened one.
     */
    private static int videoScoreSecond = 0;//积分计时秒数
    private static int videoScoreNum = 0;
    private static String scoreName = "";
    private static String scoreImgPathLight = "";
    private static String scoreImgPath = "";

    /**
     * Read by resumeProgress and pauseProgress; while it is false, neither touches the progress
     * bar.
     */
    private boolean scoreActive = false;//是否支持积分
    /**
     * Static and set only by video callbacks; resumeProgress refuses to start the bar while it is
     * true.
     */
    private static boolean paused = false;
    private KsContentPage contentPage;
    /**
     * Ids of items that played to the end; replaying one of them keeps the countdown paused.
     */
    private List<String> completedItemIds;
    /**
     * Created with the activity, so posted runnables run on the thread that built it; onDestroy
     * clears it.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ks_sub_ad;
    }

    @Override
    protected void initView() {
        setStatusBarMode(4);
        statusBarBg = findViewById(R.id.statusbar_bg);
        // Sizes the placeholder view to the device status bar height.
        statusBarBg.getLayoutParams().height = ScreenUtils.getStatusBarHeight(mContext);
        backView = findViewById(R.id.iv_back);
        progressBar = findViewById(R.id.ad_progress_bar);
        progressLayout = findViewById(R.id.ad_progress_bar_layout);
        awardIcon = findViewById(R.id.iv_award_icon);
        awardDesc = findViewById(R.id.tv_award_des);
        awardMax = findViewById(R.id.tv_award_max);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The award page opens only after the login check passes.
                LoginCheckUtil.needLogin(new LoginCheckUtil.LoginStateListener() {
                    @Override
                    public void onLogin() {
                        CbPageManager.openAwardPage(mContext);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Both calls start at once; the config reply is asynchronous, so the feed can play before
        // scoring is on, and early video events then do nothing to the bar.
        requestScoreConfig();//拿到积分信息
        loadContentPage();
    }

    private void loadContentPage() {
        // Set before the manager check so the video listener always finds a list.
        completedItemIds = new ArrayList<>();
        // The position id is parsed to a long; an unparsable value gives 0.
        KsScene scene = new KsScene.Builder(StringUtils.parseLong(AdConstant.KuaishouAd.CONTENT_POS_ID, 0L))
                .build();

        KsLoadManager manager = KsAdSDK.getLoadManager();
        // Without a load manager the page shows no feed and nothing else in this method runs.
        if (manager == null) {
            return;
        }
        contentPage = manager.loadContentPage(scene);
        contentPage.setAddSubEnable(true);//设置按钮模式
        contentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadError(KsContentPage ksContentPage, String s) {
                Log.e("kkkkkkksss", "KsScene s==>" + s);
            }

            @Override
            public void onLoadFinish(KsContentPage ksContentPage, int i) {
            }

            @Override
            public void onLoadStart(KsContentPage ksContentPage, int i) {

            }
        });

        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                paused = false;
                // A video that already completed does not earn time again, so its playback leaves
                // the bar paused.
                if (completedItemIds.contains(contentItem.id)) {
                    pauseProgress();
                } else {
                    resumeProgress();
                }
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                paused = true;
                pauseProgress();
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                paused = false;
                resumeProgress();
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                completedItemIds.add(contentItem.id);
                if (contentItem.materialType == 2) {//素材类型为2时暂停进度
                    pauseProgress();
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                paused = true;
                pauseProgress();
            }
        });

        // commitAllowingStateLoss lets the fragment commit even after state is saved, at the cost
        // that the change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, contentPage.getFragment())
                .commitAllowingStateLoss();
    }

    //快手视频积分配置
    private void requestScoreConfig() {
        AdRequestManager.ksVideoScoreConfig(new SimpleHttpCallback<KsVideoScoreCfgEntity>(mContext) {
            @Override
            public void success(KsVideoScoreCfgEntity entity) {
                super.success(entity);
                // Only the value 1 counts as on.
                boolean active = entity.getVideo_score_switch() == 1;
                if (active && UserManager.getInstance().isLogin()) {//若开启视频积分且已登录，开始任务
                    videoScoreSecond = entity.getVideo_score_second();
                    scoreImgPathLight = entity.getScore_img_path_light();
                    scoreImgPath = entity.getScore_img_path();
                    videoScoreNum = entity.getVideo_score_num();
                    scoreName = StringUtils.nullToEmpty(entity.getScore_name());
                    // Config values are saved first because the start callback, the shake and the
                    // award text read them later.
                    AdRequestManager.ksvideoScoreStart(new SimpleHttpCallback<BaseEntity>(mContext) {
                        @Override
                        public void success(BaseEntity entity) {
                            super.success(entity);
                            // A zero duration means no countdown: the method returns before
                            // scoreActive is set, so scoring stays off.
                            if (videoScoreSecond == 0) {
                                return;
                            }
                            showRedPacketIcon();
                            // Set before resumeProgress below, which does nothing while
                            // scoreActive is false.
                            scoreActive = active;
                            progressLayout.setVisibility(View.VISIBLE);
                            // The bar gets the configured second count; when it finishes, it is
                            // paused before the award request, so video events do not restart it
                            // while the request runs.
                            progressBar.setOnProgressChangeListener(videoScoreSecond, new CircleProgressBar2.ProgressChangeListener() {
                                @Override
                                public void onFinish() {
                                    pauseProgress();
                                    requestAward();
                                }
                            });
                            resumeProgress();
                        }

                        @Override
                        public void error(int code, String msg) {
                            super.error(code, msg);
                            showScoreError(msg);
                        }
                    });
                } else {
                    // Scoring off or user logged out: the bar is hidden and scoreActive stays
                    // false.
                    progressLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failed config request changes nothing here, so scoring stays off.
                super.error(code, msg);

            }
        });
    }

    //开奖结束，重新开始任务
    private void restartScore() {
        // Runs after an award has been shown; on success the bar resumes, subject to the
        // scoreActive and paused checks.
        AdRequestManager.ksvideoScoreStart(new SimpleHttpCallback<BaseEntity>(mContext) {
            @Override
            public void success(BaseEntity entity) {
                super.success(entity);
                resumeProgress();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                showScoreError(msg);
            }
        });
    }

    private void showRedPacketIcon() {
        // Shows the closed icon from scoreImgPathLight, with icon_hongbao as the fallback.
        ImageLoader.loadImage(mContext, awardIcon, scoreImgPathLight, R.mipmap.icon_hongbao);
    }

    private void playOpenAnimation() {
        Animation animation = shakeAnimation(4);
        awardIcon.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ImageLoader.loadImage(mContext, awardIcon, scoreImgPath, R.mipmap.icon_hongbao_open);
                // With scoreName "coins" and videoScoreNum 5, the text reads "coins+5"; with 0,
                // the text is cleared and not animated.
                if (videoScoreNum != 0) {
                    awardDesc.setText(scoreName + "+" + videoScoreNum);
                    showAwardAnimation();
                } else {
                    awardDesc.setText("");
                }

                // One second after the shake ends, the closed icon is restored and a new task is
                // requested, unless the page is destroyed first. The award text animation keeps
                // running on its own.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRedPacketIcon();
                        restartScore();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    public static Animation shakeAnimation(int count) {
        // Rotates about the icon's centre. With CycleInterpolator(1) each 150 ms run swings to
        // +30°, back through −30° and to rest. Four repeats give five runs, 750 ms in all.
        Animation rotateAnimation = new RotateAnimation(0f, 30f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(1));
        rotateAnimation.setRepeatCount(4);
        rotateAnimation.setDuration(150);
        return rotateAnimation;
    }


    private void showScoreError(String msg) {
        // pauseProgress runs before scoreActive is cleared, because it only pauses the bar while
        // scoreActive is true. After this, video events no longer touch the bar.
        progressLayout.setVisibility(View.VISIBLE);
        pauseProgress();
        ImageLoader.loadImage(mContext, awardIcon, scoreImgPath, R.mipmap.icon_hongbao_open);
        // Shows the opened icon and awardMax, and no new task is requested.
        awardMax.setVisibility(View.VISIBLE);
        scoreActive = false;
    }

    private void requestAward() {
        // Success goes on to the shake and then the delayed restart. On error only a non-empty
        // message is toasted, and the bar stays paused.
        AdRequestManager.ksvideoScoreEnd(new SimpleHttpCallback<KsVideoAwardEntity>(mContext) {
            @Override
            public void success(KsVideoAwardEntity entity) {
                super.success(entity);
                playOpenAnimation();

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(mContext, msg);
                }
            }
        });
    }


    private void resumeProgress() {
        // Both checks must pass: scoring is on and the current video is not paused.
        if (scoreActive && !paused) {
            progressBar.setStart();
        }
    }

    private void pauseProgress() {
        if (scoreActive) {
            progressBar.setPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending icon reset and restartScore, so no task restarts after destroy.
        handler.removeCallbacksAndMessages(null);
        // Calls recordTime only when scoring ran and the bar exists, before the final pause.
        if (scoreActive && null != progressBar) {
            progressBar.recordTime();
        }
        pauseProgress();
    }

    private void showAwardAnimation() {

        // Negative, so translationY moves the text upward.
        int distance = - ScreenUtils.dip2px(mContext, 20);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(awardDesc, "alpha", 0f,
                0.7f, 1f).setDuration(1000);
        ObjectAnimator scaleIn = ObjectAnimator.ofFloat(awardDesc, "scaleY", 0,
                1.2f, 1).setDuration(1000);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(awardDesc, "alpha", 1f,
                0.5f, 0f).setDuration(1500);
        fadeOut.setStartDelay(2000);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(awardDesc, "translationY", distance / 2, distance).setDuration(1000);

        // The alpha, scaleY and translationY animators run together for 1000 ms. The text then
        // moves from −10 dp to −20 dp (with distance = −20 dp). After that, fadeOut waits 2000 ms
        // and fades out over 1500 ms, for 4500 ms in all.
        animatorSet.play(fadeIn)
                .with(scaleIn)
                .with(translateY)
                .before(fadeOut);
        animatorSet.start();
    }
}
