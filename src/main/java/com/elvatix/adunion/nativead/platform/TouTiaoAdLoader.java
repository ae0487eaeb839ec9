/*
 * Adapts the com.bytedance.sdk.openadsdk TTNativeExpressAd to the shared callback. loadAd checks
 * both SDK classes, creates a TTAdNative for the activity and requests one express ad. The first
 * ad returned is stored, its interaction, dislike and optional download listeners are bound, and
 * it is rendered. The view reaches the caller only from onRenderSuccess. Load errors, empty
 * results and render failures are reported as errors, and release destroys the stored ad.
 */
package com.elvatix.adunion.nativead.platform;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.library.util.ClassUtils;

import java.util.List;

/**
 * 穿山甲 原生模板广告适配器
 */
public class TouTiaoAdLoader extends BaseNativeAdAdapter {

  private TTAdNative ttAdNative;
  private TTNativeExpressAd expressAd;


  /**
   * Set just before render so that both render callbacks can log the elapsed milliseconds; it is
   * used only for logging.
   */
  private long loadStartTime = 0;

  @Override
  protected void loadAd() {

    if (ClassUtils.isClassMissing("com.bytedance.sdk.openadsdk.TTAdManager")) {
      callback.onNativeAdError(ErrorMessages.format("Native", ErrorMessages.classNotFound("com.bytedance.sdk.openadsdk.TTAdManager")));
      return;
    }
    if (ClassUtils.isClassMissing("com.bytedance.sdk.openadsdk.TTAdNative")) {
      callback.onNativeAdError(ErrorMessages.format("Native", ErrorMessages.classNotFound("com.bytedance.sdk.openadsdk.TTAdNative")));
      return;
    }

    ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    requestExpressAd(position, adSize);
  }

  private void requestExpressAd(AdPosition adPosition, NativeAdSize size) {
    // Width falls back to 350 unless the requested width is positive, and height is clamped at 0,
    // so the -2 sentinel becomes 0. Example: 300 x -2 gives 300 x 0, and a null size gives 350 x
    // 0.
    float adWidth = 350;
    float adHeight = 0;
    if (size != null) {
      if (size.getWidth() > 0) {
        adWidth = size.getWidth();
      }
      adHeight = Math.max(size.getHeight(), 0);
    }
    AdSlot adSlot = new AdSlot.Builder()
      .setCodeId(adPosition.positionId)
      .setSupportDeepLink(true)
      .setAdCount(1)
      .setExpressViewAcceptedSize(adWidth, adHeight)
      .build();

    ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        callback.onNativeAdError(ErrorMessages.formatWithCode("Native", code, message));
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if(list == null || list.size() == 0){
          callback.onNativeAdError(ErrorMessages.format("Native", "no ad"));
          return;
        }
        // Must be stored before bindExpressAd runs, because configureDislike reads this field
        // rather than the parameter.
        expressAd = list.get(0);
        bindExpressAd(expressAd);

        loadStartTime = System.currentTimeMillis();
        expressAd.render();
      }
    });
  }

  private void bindExpressAd(TTNativeExpressAd nativeAd) {
    nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        callback.onNativeAdClicked();
      }

      @Override
      public void onAdShow(View view, int type) {
        callback.onNativeAdExposure();
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        // Both render callbacks log the time since render was called. Only success delivers the
        // view; a failure becomes an error carrying the SDK code.
        long time = System.currentTimeMillis() - loadStartTime;
        Log.e("ExpressView","render fail:" + (time));
        callback.onNativeAdError(ErrorMessages.formatWithCode("Native", code, msg));
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        long time = System.currentTimeMillis() - loadStartTime;
        Log.e("ExpressView","render suc:" + (time));
        callback.onNativeAdLoaded(view);
      }
    });

    // A dislike selection is reported to the caller as a close; showing or cancelling the dialog
    // reports nothing.
    configureDislike();

    // The download listener is attached only for interaction type 4, and all of its callbacks are
    // empty.
    if (nativeAd.getInteractionType() == 4) {
      nativeAd.setDownloadListener(new TTAppDownloadListener() {
        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onInstalled(String fileName, String appName) {

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

        }
      });
    }

  }

  private void configureDislike() {
    expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
      @Override
      public void onShow() {
      }

      @Override
      public void onSelected(int position, String s, boolean enforce) {
        callback.onNativeAdClosed();
      }

      @Override
      public void onCancel() {
      }
    });
  }

  @Override
  public void release() {
    // Destroys only the last stored ad, because each load overwrites expressAd.
    if(expressAd != null){
      expressAd.destroy();
    }
  }
}
