/*
 * Registers WeChat, Moments, QQ and QZone handlers with the Umeng controller and opens its share
 * panel. The constructor runs initShare, which trims and orders the platform list and adds the
 * handlers. startSharePanel builds one content object per media type from the same four arguments,
 * leaving out any that are null. It hands each object to setShareMedia and then opens the panel.
 * getUMContoller exposes the same controller for further setup.
 */
package com.brilevia.xiaoliu.retail.frame.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class YouMenShareUtils {
    /**
     * Initialised before the constructor body runs, so initShare can already use it. The
     * descriptor string matches the one used in ShareUtils1.
     */
    final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");
    private String weChatAppID = "YOUR_WECHAT_APP_ID";
    private String weChatAppSecret = "YOUR_WECHAT_APP_SECRET";
    private String QQAppId = "YOUR_QQ_APP_ID";
    private String QQAppSecret = "YOUR_QQ_APP_KEY";
    private Activity contex;

    /**
     * contex has to be assigned before initShare, because each handler is built from it.
     */
    public YouMenShareUtils(Activity context) {
        contex = context;
        // Runs on every construction, so each new instance registers its handlers again.
        initShare();
    }
    /**
     * Any argument may be null; every builder then leaves that field unset instead of passing null
     * to the SDK.
     */
    public void startSharePanel(String content,String title,String targetURL,Bitmap shareImage){
        setWeChatContent(content,title,targetURL,shareImage);
        addQQZoneContent(content,title,targetURL,shareImage);
        addWeChatFriendContent(content,title,targetURL,shareImage);
        addQQContent(content,title,targetURL,shareImage);
        addWeChatFriendContent(content,title,targetURL,shareImage);
        addTencentWbShareContent(content,title,targetURL,shareImage);
        addSinaShareContent(content,title,targetURL,shareImage);
        // The panel opens only after every content object has been set, so each platform already
        // has its content when the user picks it.
        mController.openShare(contex,false);
    }
    /**
     * Returns the controller configured by this instance, so callers can change config or content
     * after construction.
     */
    public UMSocialService getUMContoller(){

        return mController;
    }
    public void initShare() {
        mController.getConfig().removePlatform( SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN,SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE);
        // Puts WEIXIN first and WEIXIN_CIRCLE second in the panel.
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        //设置微信
        UMWXHandler wxHandler = new UMWXHandler(contex, weChatAppID, weChatAppSecret);
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(false);
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(contex, weChatAppID, weChatAppSecret);
        // The flag marks this second handler, built with the same id and secret, as the Moments
        // target.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.showCompressToast(false);

        //设置QQ
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(contex, QQAppId, QQAppSecret);
        // The QQ and QZone handlers share the same app id and key.
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(contex, QQAppId, QQAppSecret);
        qZoneSsoHandler.addToSocialSDK();

    }
    //设置微信
    private void setWeChatContent(String content,String title,String targetURL,Bitmap shareImage) {
        // The content and image calls run only for non-null arguments, so a null argument leaves
        // that part of the share unset.
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        if (content != null) {
            weixinContent.setShareContent(content);
        }
        if (title != null) {
            weixinContent.setTitle(title);
        }
        if (targetURL != null) {
            weixinContent.setTargetUrl(targetURL);
        }
        if (shareImage != null) {
            weixinContent.setShareImage(new UMImage(contex, shareImage));
        }
        mController.setShareMedia(weixinContent);
    }
    //朋友圈
    private void addWeChatFriendContent(String content,String title,String targetURL,Bitmap shareImage) {

        // 朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        // Same null handling as setWeChatContent, but the object is a CircleShareContent meant for
        // Moments.
        if (content != null) {
            circleMedia.setShareContent(content);
        }
        if (title != null) {
            circleMedia.setTitle(title);
        }
        if (shareImage != null) {
            circleMedia.setShareImage(new UMImage(contex, shareImage));
        }
        if (targetURL != null) {
            circleMedia.setTargetUrl(targetURL);
        }
        mController.setShareMedia(circleMedia);
    }
    //设置QQ分享
    private void addQQContent(String content,String title,String targetURL,Bitmap shareImage) {
        // Same null handling, producing a QQShareContent for the QQ channel.
        QQShareContent qqShareContent = new QQShareContent();
        if (content != null) {
            qqShareContent.setShareContent(content);
        }
        if (title != null) {
            qqShareContent.setTitle(title);
        }
        if (shareImage != null) {
            qqShareContent.setShareImage(new UMImage(contex, shareImage));
        }
        if (targetURL != null) {
            qqShareContent.setTargetUrl(targetURL);
        }
        mController.setShareMedia(qqShareContent);
    }
    //qq空间
    private void addQQZoneContent(String content,String title,String targetURL,Bitmap shareImage) {
        // Same null handling, producing a QZoneShareContent; the order of the setters does not
        // change the result.
        QZoneShareContent qzone = new QZoneShareContent();
        if (content != null) {
            qzone.setShareContent(content);
        }
        if (targetURL != null) {
            qzone.setTargetUrl(targetURL);
        }
        if (title != null) {
            qzone.setTitle(title);
        }
        if (shareImage != null) {
            qzone.setShareImage(new UMImage(contex, shareImage));
        }
        mController.setShareMedia(qzone);
    }
    //腾讯微博分享
    private void addTencentWbShareContent(String content,String title,String targetURL,Bitmap shareImage) {
        // Same null handling, producing a TencentWbShareContent.
        TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
        if (content != null) {
            tencentWbShareContent.setShareContent(content);
        }
        if (targetURL != null) {
            tencentWbShareContent.setTargetUrl(targetURL);
        }
        if (title != null) {
            tencentWbShareContent.setTitle(title);
        }
        if (shareImage != null) {
            tencentWbShareContent.setShareImage(new UMImage(contex, shareImage));
        }

        mController.setShareMedia(tencentWbShareContent);
    }
    //新浪微博分享
    private void addSinaShareContent(String content,String title,String targetURL,Bitmap shareImage) {
        // Same null handling, producing a SinaShareContent; only the object's type sets which
        // platform it targets.
        SinaShareContent tencentWbShareContent = new SinaShareContent();
        if (content != null) {
            tencentWbShareContent.setShareContent(content);
        }
        if (targetURL != null) {
            tencentWbShareContent.setTargetUrl(targetURL);
        }
        if (title != null) {
            tencentWbShareContent.setTitle(title);
        }
        if (shareImage != null) {
            tencentWbShareContent.setShareImage(new UMImage(contex, shareImage));
        }
        mController.setShareMedia(tencentWbShareContent);
    }
}
