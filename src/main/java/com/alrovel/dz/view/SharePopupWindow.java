/*
 * Bottom share sheet: show() builds a grid of share targets and a cancel button, wired to a
 * ShareItemClickListener and a ShareCancelClickListener. shareTo turns a grid position into a
 * share and reads shareParams, which setShareContent builds from a CarItem and every share path
 * needs. Positions 2, 3 and 4 get rebuilt parameters for QQ, QZone and Sina Weibo. The other
 * positions hand the stored parameters to the platform that getPlatformName names, and the
 * listener from setActionListener receives each platform's result callbacks.
 */
package com.alrovel.dz.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.adapter.ShareTargetAdapter;
import com.alrovel.dz.api2.CarItem;

/**
 * 底部分享菜单
 * 
 */
public class SharePopupWindow extends PopupWindow {
  private Context context;
  private PlatformActionListener actionListener;
  /**
   * Null until setShareContent receives a non-null CarItem.
   */
  private Platform.ShareParams shareParams;

  public SharePopupWindow(Context context) {
    this.context = context;
  }

  /**
   * Example: position 5 maps through getPlatformName to TencentWeibo.NAME and is shared with
   * shareParams unchanged, while position 3 goes to shareToQZone instead.
   */
  void shareTo(int position) {

    if (position == 2) {
      shareToQQ();
    } else if (position == 3) {
      shareToQZone();
    } else if (position == 4) {
      shareToWeibo();
    } else {
      Platform plat = ShareSDK.getPlatform(context, getPlatformName(position));

      if (actionListener != null) {
        plat.setPlatformActionListener(actionListener);
      }
      plat.share(shareParams);
    }
  }

  /**
   * Cases 2 to 4 are never reached from shareTo, which diverts those positions before calling
   * this.
   */
  private String getPlatformName(int position) {
    String name = "";
    switch (position) {
      case 0:
        name = Wechat.NAME;
        break;
      case 1:
        name = WechatMoments.NAME;
        break;
      case 2:
        name = QQ.NAME;
        break;
      case 3:
        name = QZone.NAME;
        break;
      case 4:
        name = SinaWeibo.NAME;
        break;
      case 5:
        name = TencentWeibo.NAME;
        break;
      case 6:
        name = WechatFavorite.NAME;
    }
    return name;
  }

  /**
   * Copies the title, text and image url. The share url becomes both the title link and the site
   * link, the title also serves as the site name, and a fixed comment is added.
   */
  private void shareToQZone() {
    ShareParams sp = new ShareParams();
    sp.setTitle(shareParams.getTitle());
    sp.setTitleUrl(shareParams.getUrl());
    sp.setText(shareParams.getText());
    sp.setImageUrl(shareParams.getImageUrl());
    sp.setComment("我对此分享内容的评论");
    sp.setSite(shareParams.getTitle());
    sp.setSiteUrl(shareParams.getUrl());
    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
    qzone.setPlatformActionListener(actionListener);
    qzone.share(sp);
  }

  /**
   * Uses the same field mapping as shareToQZone, sent to the QQ platform.
   */
  private void shareToQQ() {
    ShareParams sp = new ShareParams();
    sp.setTitle(shareParams.getTitle());
    sp.setTitleUrl(shareParams.getUrl());
    sp.setText(shareParams.getText());
    sp.setImageUrl(shareParams.getImageUrl());
    sp.setComment("我对此分享内容的评论");
    sp.setSite(shareParams.getTitle());
    sp.setSiteUrl(shareParams.getUrl());
    Platform qzone = ShareSDK.getPlatform(QQ.NAME);
    qzone.setPlatformActionListener(actionListener);
    qzone.share(sp);
  }

  private void shareToWeibo() {
    ShareParams sp = new ShareParams();
    sp.setTitle(shareParams.getTitle());
    // No link field is set, so the url is appended to the text with no separator: text T and url U
    // give TU.
    sp.setText(shareParams.getText() + shareParams.getUrl());
    sp.setImageUrl(shareParams.getImageUrl());
    Platform xinlang = ShareSDK.getPlatform(SinaWeibo.NAME);
    xinlang.setPlatformActionListener(actionListener);
    xinlang.share(sp);
  }

  /**
   * Builds and configures the window content on each call; it does not place the window on screen
   * itself.
   */
  public void show() {
    View view = LayoutInflater.from(context).inflate(R.layout.share_grid_layout,
        null);
    GridView targets = (GridView) view.findViewById(R.id.shareTarget);
    targets.setAdapter(new ShareTargetAdapter(context));
    Button cancel = (Button) view.findViewById(R.id.cancelShare);
    cancel.setOnClickListener(new ShareCancelClickListener(this));
    setContentView(view);
    setWidth(LayoutParams.MATCH_PARENT);
    setHeight(LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setAnimationStyle(R.style.popmenu_animation);
    // 0xb0000000 is black with alpha 0xb0 (176 of 255), giving a translucent backdrop.
    setBackgroundDrawable(new ColorDrawable(0xb0000000));
    targets
        .setOnItemClickListener(new ShareItemClickListener(this, this));
  }

  public void setActionListener(PlatformActionListener actionListener) {
    this.actionListener = actionListener;
  }

  public void setShareContent(CarItem carItem) {
    if(carItem != null){
      ShareParams sp = new ShareParams();
      sp.setShareType(1);
      sp.setShareType(4);
      sp.setTitle(carItem.getTitle());
      sp.setText(carItem.getContent());
      sp.setUrl(carItem.getUrl());
      // The CarItem's remark supplies the image url.
      sp.setImageUrl(carItem.getRemark());
      shareParams = sp;
    }
  }
}
