/*
 * Sets up the Umeng social SDK for the WEIXIN and WEIXIN_CIRCLE channels and opens its share panel
 * with text, a title, a link and an image. initWeCart registers two WeChat handlers built from the
 * static credentials. showShare calls initWeCart each time and trims the platform list of the
 * "com.umeng.share" controller. It then sets one content object for each of the two channels and
 * opens the panel.
 */
package com.brilevia.xiaoliu.retail.frame.utils;

import android.app.Activity;
import android.content.Context;

import com.brilevia.xiaoliu.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareUtils1 {
    /**
     * 微信APPID
     */
    public static String wxappID = "YOUR_WECHAT_APP_ID";
    /**
     * 微信APPSecret
     */
    public static String wxappSecret = "YOUR_WECHAT_APP_SECRET";


    public static String qappID = "YOUR_QQ_APP_ID";
    public static String qappKey = "YOUR_QQ_APP_KEY";
    private Activity contex;
    private Context context;

    public ShareUtils1(Context context) {
        this.context = context;
    }

    /**
     * Both handlers use the same id and secret; only the second is marked with setToCircle(true)
     * for the Moments channel. Since showShare calls this on every share, the handlers are
     * registered again each time.
     */
    public static void initWeCart(Activity context) {
        // 添加微信平台

        UMWXHandler wxHandler = new UMWXHandler(context, wxappID, wxappSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context, wxappID, wxappSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

    }
    public void showShare(Activity context,String content,String title,String targetUrl,String imageUrl) {

        initWeCart(context);

        // 设置分享内容
        final UMSocialService mController = UMServiceFactory
                .getUMSocialService("com.umeng.share");
        // Uses the same descriptor string as YouMenShareUtils.
        SocializeConfig config = mController.getConfig();
        // Removes six platforms from the controller's config before the panel opens.
        config.removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN,SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE);


        // 设置分享图片, 参数2为图片的url地址 微信分享
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(content);
        weixinContent.setTitle(title);
        weixinContent.setTargetUrl(targetUrl);
        // A null imageUrl falls back to the launcher icon; an empty string is not null and is
        // passed on as an image URL.
        if (imageUrl != null) {
            weixinContent.setShareImage(new UMImage(context, imageUrl));
        } else {
            weixinContent.setShareImage(new UMImage(context,R.drawable.ic_launcher));
        }
        // The two setShareMedia calls pass objects of different types, one for WeChat chats and
        // one for Moments, so each channel gets its own title, text, link and image.
        mController.setShareMedia(weixinContent);


        // 朋友圈
        CircleShareContent circleMedia = new CircleShareContent();

        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        if (imageUrl != null) {
            circleMedia.setShareImage(new UMImage(context,  imageUrl));
        } else {
            circleMedia.setShareImage(new UMImage(context,R.drawable.ic_launcher));
        }
        circleMedia.setTargetUrl(targetUrl);
        mController.setShareMedia(circleMedia);

        // Both callbacks are empty, so neither the start nor the result of a share reaches the
        // caller.
        mController.openShare(context, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
            }
        });
    }

}
