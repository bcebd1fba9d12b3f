/*
 * Hosts a CampaignFragment inside R.id.fl_content and connects it to three reward-video SDKs. When
 * the fragment calls showAd with JSON, the JSON is parsed into a XiaoManAdEntity and routed by ad
 * type: 1 goes to Pangolin, 2 to Tencent and 3 to Kuaishou. Each loader loads one video and shows
 * it, then reports its lifecycle back to the fragment under the entity's request id: load, expose,
 * click, error, and finally close or skip. A shared rewardGranted flag is reset on each load and
 * set on completion or reward, and it decides whether a dismissal counts as a close or a skip.
 * initView must run first, because most callbacks and onBackPressed use campaignFragment.
 */
package com.galderel.moduletencentad.xiaoman;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bx.adsdk.CampaignCallback;
import com.bx.adsdk.CampaignFragment;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.commonlib.BaseActivity;
import com.commonlib.config.AdConstant;
import com.commonlib.entity.XiaoManAdEntity;
import com.commonlib.manager.UserManager;
import com.commonlib.util.JsonUtils;
import com.commonlib.util.LogUtils;
import com.commonlib.util.StringUtils;
import com.commonlib.util.ToastUtils;
import com.galderel.moduletencentad.FakeAdHelper;
import com.galderel.moduletencentad.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

public class XiaoManGameActivity  extends BaseActivity {

    private static final String TAG = "XiaoManGameActivity";

    /**
     * Created in loadCampaign and null until initView has run, so the ad callbacks and
     * onBackPressed depend on that order.
     */
    private CampaignFragment campaignFragment;
    /**
     * Intent extra key for the place id handed to the fragment; a missing extra becomes an empty
     * string before use.
     */
    public static final String EXTRA_PLACE_ID = "PLACE_ID";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiao_man_game;
    }

    @Override
    protected void initView() {


        setStatusBarMode(2);

        String placeId = getIntent().getStringExtra(EXTRA_PLACE_ID);

        // getUserInfo() must return a user here, because nullToEmpty guards only the id and the
        // place id, not the user object.
        loadCampaign(StringUtils.nullToEmpty(UserManager.getInstance().getUserInfo().getUser_id()),StringUtils.nullToEmpty(placeId));
    }

    @Override
    protected void initData() {

    }



    public void loadCampaign(String userId, String placeId) {
        Log.d(TAG, "placeId=" + placeId);
        // The fragment key joins XiaoManManager.channelPrefix and the user id with an underscore:
        // prefix "abc" and user "42" give "abc_42", and with no prefix set the key is "_42".
        campaignFragment = CampaignFragment.newInstance(XiaoManManager.channelPrefix + "_" + userId);
        campaignFragment.setPlaceId(placeId);
        // Ad sources "1,2,3" match the three adType values that dispatchAd handles.
        campaignFragment.setAdSources("1,2,3");
        campaignFragment.setCallback(campaignCallback);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_content, campaignFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state was saved,
        // at the cost of losing it if the activity is restored from that state.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Only showAd does work of its own; the other overrides just call the superclass.
     */
    private CampaignCallback campaignCallback = new CampaignCallback() {

        @Override
        public void showAd(String json) {
            super.showAd(json);
            Log.d(TAG, "s=" + json);
            // If parsing yields null, the request is dropped, and the fragment gets no load or
            // error report for it.
            XiaoManAdEntity videoAdItem = JsonUtils.fromJson(json, XiaoManAdEntity.class);
            if (videoAdItem == null) return;
            dispatchAd(videoAdItem);
        }

        @Override
        public void campaignFinish() {
            super.campaignFinish();

        }

        @Override
        public void clickShare(String s) {
            super.clickShare(s);

        }

        @Override
        public void mediaWithdraw(String s) {
            super.mediaWithdraw(s);
        }

        @Override
        public void getActivityData(String s, String s1) {
            super.getActivityData(s, s1);
        }

        @Override
        public void updataActivityData(String s, String s1) {
            super.updataActivityData(s, s1);
        }

        @Override
        public void openPage(String s, String s1) {
            super.openPage(s, s1);
        }

    };


    /**
     * Types 1 and 2 share an if/else chain and 3 is tested on its own, but one call carries one
     * type, so at most one loader runs; any other type is ignored and nothing is reported.
     */
    public void dispatchAd(XiaoManAdEntity entity) {
        if (entity.getAdType() == 1) {
            loadPangolinRewardVideo(entity.getPid(), entity.getRequestId());
        } else if (entity.getAdType() == 2) {
            loadTencentRewardVideo(entity.getPid(), entity.getRequestId());
        }
        if (entity.getAdType() == 3) {
            loadKuaishouRewardVideo(entity.getPid(), entity.getRequestId());
        }

    }


    /**
     * Shared by all three loaders; each load callback sets it back to false, so an earlier video's
     * reward cannot turn the next dismissal into a close.
     */
    private boolean rewardGranted;
    public void loadKuaishouRewardVideo(String pid, final String requestId) {

        // With no Kuaishou app id or no pid, it returns without reporting anything to the
        // fragment.
        if (TextUtils.isEmpty(AdConstant.KuaishouAd.APP_ID)|| TextUtils.isEmpty(pid)) {
            return;
        }


        // Gives FakeAdHelper this context before the delayed showFakeAd calls below use it.
        FakeAdHelper.getInstance().setContext(mContext);

        // The pid is parsed into the numeric scene id, with 0L passed as the fallback value.
        KsScene scene = new KsScene.Builder(StringUtils.parseLong(pid, 0L)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
                ToastUtils.show(mContext,"暂无广告");
                LogUtils.d("kkkkkss激励",msg+",code="+code);
                campaignFragment.setVideoError(requestId);

                Log.e("kuaishou------", "激励视频广告请求失败" + code + msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                rewardGranted = false;

                // Load is reported as soon as this callback fires; with a null or empty list
                // nothing more is reported for this request.
                campaignFragment.setVideoLoad(requestId);

                if (list != null && list.size() > 0) {
                    KsRewardVideoAd ksRewardVideoAd = list.get(0);
                    Log.e("kuaishou------", "激励视频广告请求成功");
                    // An ad that is missing or not enabled is handled like a load failure: a
                    // toast, an error report, and no show.
                    if (ksRewardVideoAd == null || !ksRewardVideoAd.isAdEnable()) {
                        Log.e("kuaishou-----", "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
                        dismissProgressDialog();
                        ToastUtils.show(mContext,"暂无广告");
                        LogUtils.d("kkkkkss激励","暂无广告");
                        campaignFragment.setVideoError(requestId);
                        return;
                    }
                    ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            Log.e("kuaishou------", "激励视频广告点击");
                            campaignFragment.setVideoClickComplete(requestId);
                        }

                        @Override
                        public void onPageDismiss() {
                            Log.e("kuaishou------", "激励视频广告关闭");
                            // rewardGranted is set by onVideoPlayEnd or onRewardVerify, so closing
                            // after either reports a close, and otherwise a skip.
                            if (rewardGranted) {
                                campaignFragment.setVideoClose(requestId);
                            } else {
                                campaignFragment.setVideoSkip(requestId);
                            }
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            Log.e("kuaishou------", "激励视频广告播放出错");
                            dismissProgressDialog();
                            ToastUtils.show(mContext,"广告展示失败");
                            LogUtils.d("kkkkkss激励",extra+",code="+what);
                            campaignFragment.setVideoError(requestId);
                        }
                        @Override
                        public void onVideoPlayEnd() {
                            Log.e("kuaishou------", "激励视频广告播放完成");
                            rewardGranted = true;

                            // new Handler() binds to the calling thread's Looper, so this callback
                            // must arrive on a looper thread; the runnable fires 2000 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FakeAdHelper.getInstance().showFakeAd(true,true,null);
                                }
                            },2*1000);

                        }
                        @Override
                        public void onVideoPlayStart() {
                            Log.e("kuaishou------", "激励视频广告播放开始");
                            dismissProgressDialog();
                            campaignFragment.setVideoExposeComplete(requestId);
                        }
                        @Override
                        public void onVideoSkipToEnd(long duration) {
                            dismissProgressDialog();
                            LogUtils.d("kkkkkss激励","onVideoSkipToEnd="+duration);
                            // Skip-to-end is reported as a skip at once, and onPageDismiss later
                            // sends its own close or skip depending on rewardGranted.
                            campaignFragment.setVideoSkip(requestId);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FakeAdHelper.getInstance().showFakeAd(true,true,null);
                                }
                            },2*1000);
                        }

                        @Override
                        public void onRewardVerify() {
                            Log.e("kuaishou------", "激励视频广告获取激励");
                            rewardGranted = true;
                        }

                        @Override
                        public void onRewardStepVerify(int i, int i1) {

                        }

                        @Override
                        public void onExtraRewardVerify(int i) {

                        }
                    });
                    // Passing null supplies no play configuration.
                    ksRewardVideoAd.showRewardVideoAd(XiaoManGameActivity.this, null);
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }

    /**
     * Kept in a field so that onADLoad can call showAD on the same instance; every call to the
     * loader replaces it.
     */
    private RewardVideoAD rewardVideoAd ;
    public void loadTencentRewardVideo(String pid, final String requestId) {
        if (TextUtils.isEmpty(AdConstant.TencentAd.APP_ID)|| TextUtils.isEmpty(pid)) {
            return;
        }

        FakeAdHelper.getInstance().setContext(mContext);
        // The dialog stays up until onADShow or onError dismisses it.
        showProgressDialog();

        rewardVideoAd = new RewardVideoAD(mContext, pid,
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        rewardGranted = false;
                        campaignFragment.setVideoLoad(requestId);
                        // Shows the ad right on load instead of waiting for onVideoCached.
                        rewardVideoAd.showAD();
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    @Override
                    public void onADShow() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onADExpose() {
                        campaignFragment.setVideoExposeComplete(requestId);
                    }

                    @Override
                    public void onReward(Map<String, Object> info) {
                        // onReward, onVideoComplete and onADClose each report a close or skip on
                        // their own paths, so one request can send the fragment more than one such
                        // report.
                        rewardGranted = true;

                        // The listener checks rewardGranted again, which was set just above, so
                        // its onDismiss reports a close.
                        FakeAdHelper.getInstance().showFakeAd(false,false, new FakeAdHelper.OnFakeAdListener() {
                            @Override
                            public void onDismiss() {
                                if (rewardGranted) {
                                    campaignFragment.setVideoClose(requestId);
                                } else {
                                    campaignFragment.setVideoSkip(requestId);
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }

                    @Override
                    public void onADClick() {
                        campaignFragment.setVideoClickComplete(requestId);
                    }

                    @Override
                    public void onVideoComplete() {
                        rewardGranted = true;

                        // Same reporting as in onReward; only the second showFakeAd argument
                        // differs.
                        FakeAdHelper.getInstance().showFakeAd(false,true,new FakeAdHelper.OnFakeAdListener() {
                            @Override
                            public void onDismiss() {
                                if (rewardGranted) {
                                    campaignFragment.setVideoClose(requestId);
                                } else {
                                    campaignFragment.setVideoSkip(requestId);
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }

                    @Override
                    public void onADClose() {
                        if (rewardGranted) {
                            campaignFragment.setVideoClose(requestId);
                        } else {
                            campaignFragment.setVideoSkip(requestId);
                        }
                    }

                    @Override
                    public void onError(AdError error) {
                        dismissProgressDialog();
                        ToastUtils.show(mContext,"暂无广告");
                        LogUtils.d("kkkkkss激励",error.getErrorMsg()+",code="+error.getErrorCode());
                        campaignFragment.setVideoError(requestId);
                    }
                });
        rewardVideoAd.loadAD();
    }



    /**
     * Unlike the other two loaders, this one never sets the FakeAdHelper context, and its onError
     * only shows a toast and closes the dialog, with no setVideoError.
     */
    private void loadPangolinRewardVideo(String pid, final String requestId) {

        if (TextUtils.isEmpty(AdConstant.PangolinAd.APP_ID)|| TextUtils.isEmpty(pid)) {
            return;
        }

        showProgressDialog();

        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);

        //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
        //比如广告下方拼接logo与适配布局等，需要考虑logo大小

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pid) //广告位id
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(1080, 1920)
                .build();


        //加载激励视频广告

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtils.show(mContext,"暂无广告");
                dismissProgressDialog();
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // Here the progress dialog closes on load rather than on show.
                rewardGranted = false;
                dismissProgressDialog();
                campaignFragment.setVideoLoad(requestId);

                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.d(TAG, "rewardVideoAd show");
                        campaignFragment.setVideoExposeComplete(requestId);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.d(TAG, "rewardVideoAd bar click");
                        campaignFragment.setVideoClickComplete(requestId);
                    }


                    @Override
                    public void onAdClose() {
                        LogUtils.d(TAG, "rewardVideoAd close");
                        if (rewardGranted) {
                            campaignFragment.setVideoClose(requestId);
                        } else {
                            campaignFragment.setVideoSkip(requestId);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.d(TAG, "rewardVideoAd complete");
                        // Either completion or onRewardVerify sets the flag, so onAdClose reports
                        // a close after either.
                        rewardGranted = true;
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.d(TAG, "rewardVideoAd onVideoError");
                        campaignFragment.setVideoError(requestId);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        LogUtils.d(TAG, "Callback --> " + logString);
                        // Set whatever the rewardVerify argument or errorCode is.
                        rewardGranted = true;
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.d(TAG, "rewardVideoAd onSkippedVideo");
                        // A skip is reported at once, and onAdClose then sends its own close or
                        // skip report.
                        campaignFragment.setVideoSkip(requestId);
                    }
                });


                // Shown right after loading; both onRewardVideoCached overrides do nothing.
                ttRewardVideoAd.showRewardVideoAd(XiaoManGameActivity.this);


            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back first moves through the campaign fragment's own history while it can, and only then
        // leaves the activity.
        if (campaignFragment.canGoBack()) {
            campaignFragment.goBack();
        } else {
            super.onBackPressed();
        }

    }

}
