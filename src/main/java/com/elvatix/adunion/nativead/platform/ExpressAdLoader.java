/*
 * Adapts the com.qq.e NativeExpressAD template ad to the shared callback. This object is both the
 * load listener and the video listener. loadAd checks that the SDK class is present, sizes and
 * configures a request for one ad, then renders the first view returned. Only a successful render
 * passes the view to the caller; no ad, an empty list or a render failure become errors. The
 * current view is kept in adView and destroyed when a new load starts, when it is replaced, on
 * release, or when the ad is closed.
 */
package com.elvatix.adunion.nativead.platform;

import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.library.util.ClassUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 腾讯优量汇 原生模板广告适配器
 */
public class ExpressAdLoader extends BaseNativeAdAdapter implements NativeExpressAD.NativeExpressADListener, NativeExpressMediaListener {


  private NativeExpressAD expressAd;
  private NativeExpressADView adView;
  /**
   * Defaults used when the requested size leaves a dimension at its sentinel, -1 for width and -2
   * for height. A value set by one load carries over to later loads.
   */
  private int adWidth = 340;
  private int adHeight = -2;

  @Override
  protected void loadAd() {

    if (ClassUtils.isClassMissing("com.qq.e.ads.nativ.NativeExpressAD")) {
      callback.onNativeAdError(ErrorMessages.format("Native", ErrorMessages.classNotFound("com.qq.e.ads.nativ.NativeExpressAD")));
      return;
    }
    applySize(adSize);
    expressAd = new NativeExpressAD(activity, new ADSize(adWidth, adHeight), position.positionId, this);
    configureVideo();
    // Requests a single ad; the result arrives through onADLoaded or onNoAD.
    expressAd.loadAD(1);
    // Runs after the request is sent and destroys the view from the previous load, if there is
    // one. The field itself is replaced only in handleAdList.
    destroyView();
  }


  private void applySize(NativeAdSize size) {
    if (size != null) {
      // Example: a 300 x -2 request gives ADSize(300, -2). A -1 x 250 request keeps the current
      // width (340 on first use) and sets the height to 250.
      if (size.getWidth() != -1) {
        adWidth = size.getWidth();
      }
      if (size.getHeight() != -2) {
        adHeight = size.getHeight();
      }
    }
  }


  /**
   * 配置播放参数
   *
   */
  private void configureVideo() {
    expressAd.setVideoOption(new VideoOption.Builder()
      .setAutoPlayPolicy(0)
      .setAutoPlayMuted(true).build());
  }


  @Override
  public void onNoAD(AdError adError) {
    if (adError != null) {
      callback.onNativeAdError(ErrorMessages.formatWithCode("Native", adError.getErrorCode(), adError.getErrorMsg()));
    } else {
      callback.onNativeAdError(ErrorMessages.format("Native", ""));
    }
  }

  @Override
  public void release() {
    destroyView();
  }

  private void destroyView() {
    if (adView != null) {
      adView.destroy();
    }
  }

  private void handleAdList(List<NativeExpressADView> adViewList) {
    // Only the first view is used, since one ad was requested. The old view is destroyed before
    // its reference is overwritten.
    if (adViewList.size() > 0) {
      if (adView != null) {
        adView.destroy();
      }
      adView = adViewList.get(0);
      //设置视频事件监听
      if (adView.getBoundData().getAdPatternType() == 2) {
        adView.setMediaListener(this);
      }
      //渲染广告
      adView.render();
    } else {
      callback.onNativeAdError(ErrorMessages.format("Native", "no ad"));
    }
  }

  @Override
  public void onADLoaded(List<NativeExpressADView> adViewList) {
    handleAdList(adViewList);
  }

  @Override
  public void onRenderFail(NativeExpressADView nativeExpressADView) {
    callback.onNativeAdError(ErrorMessages.format("Native", "native ad render fail"));
  }

  @Override
  public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    if (nativeExpressADView != null) {
      callback.onNativeAdLoaded(nativeExpressADView);
    }
  }

  @Override
  public void onADExposure(NativeExpressADView nativeExpressADView) {
    callback.onNativeAdExposure();
  }

  @Override
  public void onADClicked(NativeExpressADView nativeExpressADView) {
    callback.onNativeAdClicked();
  }

  @Override
  public void onADClosed(NativeExpressADView nativeExpressADView) {
    callback.onNativeAdClosed();
    nativeExpressADView.destroy();
  }

  @Override
  public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onVideoInit(NativeExpressADView adView) {

  }

  @Override
  public void onVideoLoading(NativeExpressADView adView) {

  }

  @Override
  public void onVideoCached(NativeExpressADView adView) {

  }

  @Override
  public void onVideoReady(NativeExpressADView adView, long videoDuration) {

  }

  @Override
  public void onVideoStart(NativeExpressADView adView) {

  }

  @Override
  public void onVideoPause(NativeExpressADView adView) {

  }

  @Override
  public void onVideoComplete(NativeExpressADView adView) {

  }

  @Override
  public void onVideoError(NativeExpressADView adView, AdError adError) {

  }

  @Override
  public void onVideoPageOpen(NativeExpressADView adView) {

  }

  @Override
  public void onVideoPageClose(NativeExpressADView adView) {

  }
}
