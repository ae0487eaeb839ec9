/*
 * Adapts MBridge's MBNativeAdvancedHandler to the shared callback. loadAd confirms the SDK class,
 * resolves a view size, then builds and configures a handler and captures its ad view group before
 * loading. On load success that container is detached from any earlier parent and passed to the
 * caller. Handler events become exposure, click, close or error callbacks.
 */
package com.elvatix.adunion.nativead.platform;

import android.app.Activity;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.model.NativeAdSize;
import com.elvatix.library.util.ClassUtils;

import org.json.JSONObject;

/**
 * MBridge 原生广告适配器
 */
public class MBridgeAdLoader extends BaseNativeAdAdapter implements NativeAdvancedAdListener {


  private ViewGroup adContainer;
  private MBNativeAdvancedHandler mbHandler;
  /**
   * Used as-is when the size is null. Otherwise applySize rewrites both fields, restoring 640 and
   * 320 for the -1 and -2 sentinels, so values never carry over between such loads.
   */
  private int adWidth = 640;
  private int adHeight = 320;

  @Override
  protected void loadAd() {

    if (ClassUtils.isClassMissing("com.mbridge.msdk.out.MBNativeAdvancedHandler")) {
      callback.onNativeAdError(ErrorMessages.format("Native", ErrorMessages.classNotFound("com.mbridge.msdk.out.MBNativeAdvancedHandler")));
      return;
    }
    applySize(adSize);
    createHandler(activity, position);
    if (mbHandler != null) {
      mbHandler.load();
    }
  }

  private void applySize(NativeAdSize size) {
    if (size != null) {
      // Example: -1 x 200 gives 640 x 200, and 300 x -2 gives 300 x 320.
      if (size.getWidth() == -1) {
        adWidth = 640;
      } else {
        adWidth = size.getWidth();
      }
      if (size.getHeight() == -2) {
        adHeight = 320;
      } else {
        adHeight = size.getHeight();
      }
    }
  }

  private void createHandler(Activity activity, AdPosition adPosition) {
    try {
      // Any exception in this block is printed and swallowed, and every step after the failing one
      // is skipped, such as capturing adContainer or setting the listener. loadAd still calls load
      // whenever the constructor succeeded.
      mbHandler = new MBNativeAdvancedHandler(activity, adPosition.placementId, adPosition.positionId);
      //设置宽高
      mbHandler.setNativeViewSize(adWidth,adHeight);
      //显示关闭按钮
      mbHandler.setCloseButtonState(MBMultiStateEnum.positive);
      //视频广告静音
      mbHandler.setPlayMuteState(1);
      //设置视频自动循环播放次数
      mbHandler.autoLoopPlay(3);

      // Parsed into a JSONObject and applied as the element style of the rendered view, targeting
      // the title and the media content.
      String json =
        "{\"list\": [{\n" +
          "\"target\": \"title\",\n" +
          "\"values\": {\n" +
          "\"paddingLeft\": 15,\"backgroundColor\": \"yellow\",\n" +
          "                    \"fontSize\": 15,\n" +
          "                    \"color\": \"red\"\n" +
          "                  }\n" +
          "              },{\n" +
          "                  \"target\": \"mediaContent\",\n" +
          "\n" +
          "                  \"values\": {\n" +
          "                      \"paddingLeft\": 60\n" +
          "                  }\n" +
          "              }]\n" +
          "            }";
      JSONObject jsonObject = new JSONObject(json);
      mbHandler.setViewElementStyle(jsonObject);
      adContainer = mbHandler.getAdViewGroup();
      mbHandler.setAdListener(this);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void release() {
    if(mbHandler != null){
      mbHandler.release();
    }
  }

  @Override
  public void onLoadFailed(MBridgeIds ids, String msg) {
    callback.onNativeAdError(ErrorMessages.format("Native", msg));
  }

  @Override
  public void onLoadSuccessed(MBridgeIds ids) {
    // An Android View can have only one parent, so the container is removed from wherever an
    // earlier load placed it before the caller adds it again.
    if (adContainer != null && adContainer.getParent() != null) {
      ((ViewGroup) adContainer.getParent()).removeView(adContainer);
    }
    callback.onNativeAdLoaded(adContainer);
    mbHandler.onResume();
  }

  @Override
  public void onLogImpression(MBridgeIds ids) {
    callback.onNativeAdExposure();
  }

  @Override
  public void onClick(MBridgeIds ids) {
    callback.onNativeAdClicked();
  }

  @Override
  public void onLeaveApp(MBridgeIds ids) {

  }

  @Override
  public void showFullScreen(MBridgeIds ids) {

  }

  @Override
  public void closeFullScreen(MBridgeIds ids) {

  }

  @Override
  public void onClose(MBridgeIds ids) {
    callback.onNativeAdClosed();
  }
}
