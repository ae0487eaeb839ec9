/*
 * Adapts the com.kwad KsFeedAd to the shared callback. After confirming the SDK class, it requests
 * feed ads through the load manager, using a scene built from the position id and the size. It
 * keeps only the first ad, turns off its video sound, disables dataFlowAutoStart and wires its
 * interaction events. The view from getFeedView is then delivered. Load errors and a null or empty
 * list become error callbacks.
 */
package com.elvatix.adunion.nativead.platform;

import android.support.annotation.Nullable;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.library.util.ClassUtils;

import java.util.List;

/**
 * 快手 原生信息流广告适配器
 */
public class FeedAdLoader extends BaseNativeAdAdapter {

    private static final String TAG = FeedAdLoader.class.getSimpleName();
    private KsFeedAd feedAd;


    @Override
    protected void loadAd() {
        if (ClassUtils.isClassMissing("com.kwad.sdk.api.KsFeedAd")) {
            callback.onNativeAdError(ErrorMessages.format("Native", ErrorMessages.classNotFound("com.kwad.sdk.api.KsFeedAd")));
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(buildScene(adSize), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onNativeAdError(ErrorMessages.formatWithCode("Native", code, msg));
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (list != null && list.size() > 0) {
                    // The scene asks for 3 ads, but only index 0 is used and kept in feedAd.
                    feedAd = list.get(0);
                    KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .dataFlowAutoStart(false)
                            .build();
                    feedAd.setVideoPlayConfig(videoPlayConfig);
                    bindFeedView();
                } else {
                    callback.onNativeAdError(ErrorMessages.format("Native", "no ad"));
                }
            }
        });
    }

    /**
     * A dislike is reported to the caller as a close; the download-tip callbacks are ignored.
     */
    private void bindFeedView() {
        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                callback.onNativeAdClicked();
            }

            @Override
            public void onAdShow() {
                callback.onNativeAdExposure();
            }

            @Override
            public void onDislikeClicked() {
                callback.onNativeAdClosed();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
        View feedView = feedAd.getFeedView(activity);
        callback.onNativeAdLoaded(feedView);
    }

    private KsScene buildScene(NativeAdSize size) {
        if (size == null) {
            // Long.parseLong throws NumberFormatException for a non-numeric positionId, and that
            // exception propagates out of loadAd.
            return new KsScene.Builder(Long.parseLong(position.positionId)).adNum(3).build();//信息流广告数量
        }
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(position.positionId));

        // A width of -1 or a height of -2 leaves that dimension unset on the builder. For example,
        // 300 x -2 sets only a width of 300.
        if (size.getWidth() != -1) {
            builder.width(size.getWidth());
        }

        if (size.getHeight() != -2) {
            builder.height(size.getHeight());
        }
        return builder.adNum(3).build();
    }

    /**
     * Nothing is freed here; feedAd stays referenced as long as the adapter does.
     */
    @Override
    public void release() {

    }
}
