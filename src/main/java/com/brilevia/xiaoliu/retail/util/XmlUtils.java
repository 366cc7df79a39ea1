/*
 * Builds the XML request bodies this app sends to its server, posts them, and assembles the JSON
 * service addresses it queries. The three document builders each create a dom4j tree rooted at
 * fzjt, with a head filled from HeadModel and a body shaped per request: flat or info-wrapped
 * parameters with optional paging, a list of evaluation entries, or a signed order holding one
 * info entry per cart item. getInfo posts such a string to the read or write endpoint and returns
 * the reply text. The remaining static methods only join a base address from CommonApplication
 * with path segments ending in .html, reading those static values anew on each call.
 */
package com.brilevia.xiaoliu.retail.util;

import com.brilevia.xiaoliu.retail.frame.model.EvalutionModel;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.frame.view.MD5Plus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 创建xml的工具类
 */
public class XmlUtils {
    /**
     * @param headModel      头部信息model
     * @param bodyParams     body节点里的参数集合
     * @param isHavaLocation 是否在参数中加入省、市编码
     * @param isHaveParams   是否有info子节点，true为有，false为无
     * @param fromNum        sql语句查询开始索引，为空时不添加page节点
     * @param toNum          sql语句查询结束索引
     * @return               返回创建好的xml文件
     */
    public static String createXml(HeadModel headModel, Map<String, Object> bodyParams, boolean isHavaLocation, boolean isHaveParams, String fromNum, String toNum) {
        // 创建空xml文档
        Document doc = DocumentHelper.createDocument();
        // 添加根节点
        Element rootEle = doc.addElement("fzjt");
        // head is added before body, so the serialized document always lists head first and then
        // body, both directly under fzjt.
        Element headEle = rootEle.addElement("head");
        Element bodyEle = rootEle.addElement("body");

        // 子节点节点，根据info是否存在不同而进行不同实现的创建，如果存在那么在body节点下创建info节点，然后在info下面添加数据，否则直接在
        // body下添加参数节点，不包含info
        Element childEle = null;
        // 添加子节点
        Element nameEle = headEle.addElement("username");
        // The seven head children are written in a fixed order: username, password, modular,
        // requestname, timestamp, peoplename, versions. All three builders repeat this same
        // sequence, so a change to the head layout must be made in each one.
        nameEle.setText(headModel.getUserName());
        Element passwordEle = headEle.addElement("password");
        passwordEle.setText(headModel.getUserPass());
        Element modularEle = headEle.addElement("modular");
        modularEle.setText(headModel.getModular());
        Element requestnameEle = headEle.addElement("requestname");
        requestnameEle.setText(headModel.getRequestName());
        Element timestampEle = headEle.addElement("timestamp");
        timestampEle.setText(headModel.getTimestamp());
        Element peoplenameEle = headEle.addElement("peoplename");
        peoplenameEle.setText(headModel.getPeoplename());
        Element versionsEle = headEle.addElement("versions");
        versionsEle.setText(headModel.getVersions());

        // When isHaveParams is true, every body parameter below goes inside this single info node.
        // Otherwise childEle stays null and the parameters sit directly under body.
        if (isHaveParams) {
            childEle = bodyEle.addElement("info");
        }
        // A page node is added only when fromNum is non-null and non-empty. toNum is then written
        // unchecked, so it is expected whenever fromNum is given.
        if (fromNum != null && !fromNum.equals("")) {
            Element pageEle= bodyEle.addElement("page");
            Element fromNumEle = pageEle.addElement("fromnum");
            Element toNumEle = pageEle.addElement("tonum");
            fromNumEle.setText(fromNum);
            toNumEle.setText(toNum);
        }
        // 加入当前省、市编码
        if (isHavaLocation) {
            // These entries go into the caller's own map, so the map still holds province and city
            // after the call, and any values it already had under those keys are replaced.
            bodyParams.put("province", CommonApplication.PROVICE_CODE);
            bodyParams.put("city", CommonApplication.CITY_CODE);
        }
        // body下的节点判断属于info节点下还是body节点下，编写参数节点并且设置值
        Set<String> key = bodyParams.keySet();
        // Parameter elements follow the key iteration order of the passed map, so the caller's
        // choice of map type decides the child order, for example insertion order for a
        // LinkedHashMap.
        Iterator<String> it = key.iterator();

        while (it.hasNext()) {
            String mapkey = it.next();
            Object o = bodyParams.get(mapkey);
            Element mapkeyEle;
            if (childEle != null) {
                mapkeyEle = childEle.addElement(mapkey);
            } else {
                mapkeyEle = bodyEle.addElement(mapkey);
            }
            // String.valueOf turns a null map value into the text "null" rather than leaving the
            // element empty.
            mapkeyEle.setText(String.valueOf(o));
        }
        // 新建个字符串做接口用
        final String document = doc.asXML();
        return document;
    }

    /**
     * @param headModel          头部信息model
     * @param bodyParams         body节点里的参数集合
     * @param evalutionModels    评价信息集合
     * @return                   返回创建好的xml文件
     */
    public static String createEvaluationsXML(HeadModel headModel, Map<String, Object> bodyParams, List<EvalutionModel> evalutionModels) {
        // 创建空xml文档
        Document doc = DocumentHelper.createDocument();
        // 添加根节点
        Element rootEle = doc.addElement("fzjt");
        // The envelope matches createXml, with head first and then body under the fzjt root.
        Element headEle = rootEle.addElement("head");
        Element bodyEle = rootEle.addElement("body");

        // 添加子节点
        Element nameEle = headEle.addElement("username");
        nameEle.setText(headModel.getUserName());
        Element passwordEle = headEle.addElement("password");
        passwordEle.setText(headModel.getUserPass());
        Element modularEle = headEle.addElement("modular");
        modularEle.setText(headModel.getModular());
        Element requestnameEle = headEle.addElement("requestname");
        requestnameEle.setText(headModel.getRequestName());
        Element timestampEle = headEle.addElement("timestamp");
        timestampEle.setText(headModel.getTimestamp());
        Element peoplenameEle = headEle.addElement("peoplename");
        peoplenameEle.setText(headModel.getPeoplename());
        Element versionsEle = headEle.addElement("versions");
        versionsEle.setText(headModel.getVersions());

        // 创建在body节点下的list节点
        Element childEle = bodyEle.addElement("list");

        // 编写info节点集合
        List<EvalutionModel> evalutionModel = evalutionModels;
        // Each EvalutionModel becomes one info node under list, with eight children in a fixed
        // order from goodskey to skukey. An empty list leaves list with no info children.
        for (EvalutionModel evalution : evalutionModel) {
            Element goodsListEle = childEle.addElement("info");

            Element goodskey = goodsListEle.addElement("goodskey");
            goodskey.setText(evalution.getGoodskey());

            Element goodsname = goodsListEle.addElement("goodsname");
            goodsname.setText(evalution.getGoodsname());

            Element appraisecontext = goodsListEle.addElement("appraisecontext");
            appraisecontext.setText(evalution.getAppraisecontext());

            Element  describematch = goodsListEle.addElement("describematch");
            describematch.setText(evalution.getDescribematch());

            Element  gradenum = goodsListEle.addElement("gradenum");
            gradenum.setText(evalution.getGradenum());

            Element affixurl = goodsListEle.addElement("affixurl");
            // Every getter result is written as-is, so each field of the model is expected to be
            // set before this call.
            affixurl.setText(evalution.getAffixurl());

            Element  pricemarkkey = goodsListEle.addElement("pricemarkkey");
            pricemarkkey.setText(evalution.getPricemarkkey());

            Element  skukey = goodsListEle.addElement("skukey");
            skukey.setText(evalution.getSkukey());
        }

        // body下的节点判断属于list节点下还是body节点下，编写参数节点并且设置值
        Set<String> key = bodyParams.keySet();
        Iterator<String> it = key.iterator();

        while (it.hasNext()) {
            String mapkey = it.next();
            Object o = bodyParams.get(mapkey);
            Element mapkeyEle;
            // childEle was just created as the list node, so this branch is always taken here, and
            // the extra body parameters are written under list after the info entries rather than
            // directly under body.
            if (childEle != null) {
                mapkeyEle = childEle.addElement(mapkey);
            } else {
                mapkeyEle = bodyEle.addElement(mapkey);
            }
            // As in createXml, a null map value is written as the text "null".
            mapkeyEle.setText(String.valueOf(o));
        }
        // 新建个字符串做接口用
        final String document = doc.asXML();
        return document;
    }

    /**
     * @param headModel              头部信息model
     * @param shoppingCartGoodsMap   购物车list结合，只使用第一项
     * @param totalPrice             商品总价
     * @param orderType              订单类型
     * @param tradeType              交易类型
     * @param groupKey               组key
     * @param userAddressModel       用户地址信息
     * @param remarkStr              备注
     * @param shopkey                商家特卖时才需要传递
     * @param shopname               商家特卖时才需要传递
     * @param presettime             配送时间
     * @param deliverytype           配送方式
     * @param isbilling              是否开具发票
     * @param billcontext            发票抬头(发票内容)
     * @param freight                邮费
     * @param presettype             配送类型
     * @param iscreateSign           是否需要生成签名（当前总会生成签名）
     * @return                       返回创建好的xml文件，集合为空时返回空字符串
     */
    public static String createAddOrderInfoXML(HeadModel headModel, Map<String, ArrayList<ShoppingCartGoodsModel>> shoppingCartGoodsMap,
                                               String totalPrice, String orderType, int tradeType, String groupKey, ReceivingAddressModel userAddressModel,
                                               String remarkStr, String shopkey, String shopname, String presettime, String deliverytype,
                                               String isbilling, String billcontext, String freight, String presettype, boolean iscreateSign) {
        // Any exception thrown while building, such as a non-numeric or null totalPrice or
        // freight, a null cart list or a null address model, is caught below and ends in an
        // empty-string result.
        try {

            // The pattern gives at least one integer digit and exactly two decimals, so 12.5 plus
            // 3 yields "15.50" and 0.5 yields "0.50".
            DecimalFormat df = new DecimalFormat("######0.00");
            Document fatherdoc = DocumentHelper.createDocument();
            // 添加根节点
            Element rootEle = fatherdoc.addElement("fzjt");
            Element headEle = rootEle.addElement("head");
            Element bodyEle = rootEle.addElement("body");

            // 头head下的节点
            Element nameEle = headEle.addElement("username");
            nameEle.setText(headModel.getUserName());
            Element passwordEle = headEle.addElement("password");
            passwordEle.setText(headModel.getUserPass());
            Element modularEle = headEle.addElement("modular");
            modularEle.setText(headModel.getModular());
            Element requestnameEle = headEle.addElement("requestname");
            requestnameEle.setText(headModel.getRequestName());
            Element timestampEle = headEle.addElement("timestamp");
            timestampEle.setText(headModel.getTimestamp());
            Element peoplenameEle = headEle.addElement("peoplename");
            peoplenameEle.setText(headModel.getPeoplename());
            Element versionsEle = headEle.addElement("versions");
            versionsEle.setText(headModel.getVersions());

            Element priceElement = bodyEle.addElement("totalmoney");
            // totalmoney is the goods total plus freight. The same sum is formatted again for
            // ordermoney and twice in the signature text, so all four always carry the same
            // figure.
            priceElement.setText(String.valueOf(df.format(Double.parseDouble(totalPrice) + Double.parseDouble(freight))));

            Element orderTypeEle = bodyEle.addElement("ordertype");
            orderTypeEle.setText(String.valueOf(orderType));

            Element provinceElement = bodyEle.addElement("province");
            // Province and city come from CommonApplication at call time, not from the address
            // model.
            provinceElement.setText(CommonApplication.PROVICE_CODE);

            Element cityElement = bodyEle.addElement("city");
            cityElement.setText(CommonApplication.CITY_CODE);

            // signInfo collects the values that are signed. It is built up in the cart loop and
            // finished after it.
            String signInfo = "";

            // 体body有关节点和数据的填写，只取集合中的第一项
            Iterator<String> iterator = shoppingCartGoodsMap.keySet().iterator();
            // Only the first key of the map is used. Any further entries are ignored, and an empty
            // map skips this block and returns an empty string.
            if (iterator.hasNext()) {
                String key = iterator.next();
                // list节点, 将list放入到body节点中去，方便数据插入
                Element goodsListEle = bodyEle.addElement("list");

                // 将集合取出来，有几项数据就会循环创建几个info节点，在info中添加如skukey等节点
                ArrayList<ShoppingCartGoodsModel> shoppingCartGoodsModels = shoppingCartGoodsMap.get(key);

                // 用户id
                Element userKeyEle = goodsListEle.addElement("userkey");
                userKeyEle.setText(CommonApplication.USERKEY);
                // 用户昵称
                Element userNameEle = goodsListEle.addElement("username");
                // userkey and username come from the signed-in state in CommonApplication rather
                // than from HeadModel.
                userNameEle.setText(CommonApplication.messageModel.getNickname());
                // 商家特卖商家id
                Element shopKeyEle = goodsListEle.addElement("shopkey");
                // The shopkey and shopname elements are always added but stay empty when null. The
                // signature text, however, takes shopkey through string concatenation, where null
                // becomes "null".
                if (shopkey != null) {
                    shopKeyEle.setText(shopkey);
                }
                // 商家特卖商家名称
                Element shopNameEle = goodsListEle.addElement("shopname");
                if (shopname != null) {
                    shopNameEle.setText(shopname);
                }
                // 收货地址id
                Element consigneenameEle = goodsListEle.addElement("addresskey");
                consigneenameEle.setText(userAddressModel.getAddresskey());

                // 邮政编码，没有时填000000
                Element zipCodeEle = goodsListEle.addElement("zipcode");
                // A null or empty postcode is replaced by the fixed text 000000.
                if (userAddressModel.getUsercode() != null && !userAddressModel.getUsercode().equals("")) {
                    zipCodeEle.setText(userAddressModel.getUsercode());
                } else {
                    zipCodeEle.setText("000000");
                }
                // 收货地址
                Element consigneeaddressEle = goodsListEle.addElement("consigneeaddress");
                String addressDetail = userAddressModel.getAddress();
                consigneeaddressEle.setText(addressDetail);
                // 联系电话
                Element consigneetelEle = goodsListEle.addElement("consigneetel");
                consigneetelEle.setText(userAddressModel.getUsertel());
                // 交易类型
                Element tradetypeEle = goodsListEle.addElement("tradetype");
                tradetypeEle.setText(String.valueOf(tradeType));
                // 组key
                Element groupkeyEle = goodsListEle.addElement("groupkey");
                groupkeyEle.setText(groupKey);
                // 备注
                Element remarkEle = goodsListEle.addElement("remark");
                remarkEle.setText(remarkStr);
                // 订单来源
                Element ordersourceStr = goodsListEle.addElement("ordersource");
                // ordersource is always the constant 1 for orders built here.
                ordersourceStr.setText("1");
                // 客户端配送时间
                Element presettimeStr = goodsListEle.addElement("presettime");
                presettimeStr.setText(presettime);
                // 客户端配送方式
                Element deliverytypeStr = goodsListEle.addElement("deliverytype");
                deliverytypeStr.setText(deliverytype);
                // 是否开具发票
                Element isbillingStr = goodsListEle.addElement("isbilling");
                isbillingStr.setText(isbilling);
                // 发票抬头
                Element billcontextStr = goodsListEle.addElement("billcontext");
                billcontextStr.setText(billcontext);
                // 订单金额
                Element ordermoneyStr = goodsListEle.addElement("ordermoney");
                // ordermoney repeats the totalmoney sum, and freight is written again unformatted
                // as passed in.
                ordermoneyStr.setText(String.valueOf(df.format(Double.parseDouble(totalPrice) + Double.parseDouble(freight))));
                // 邮费
                Element freightStr = goodsListEle.addElement("freight");
                freightStr.setText(freight);

                // Each cart item adds one info node with thirteen children and appends its
                // goodsKey, tranAmount, skukey, purchaseNum and priceMarkKey to signInfo, each
                // pair followed by a comma.
                for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
                    // 生成info节点,将信息添加到相应子节点里面去
                    ShoppingCartGoodsModel shoppingCartGoodsModel = shoppingCartGoodsModels.get(i);
                    Element infoEle = goodsListEle.addElement("info");
                    // 此时向里面添加的都在info节点下
                    // skukey
                    Element skukeyEle = infoEle.addElement("skukey");
                    skukeyEle.setText(shoppingCartGoodsModel.getSkuKey());

                    // goodskey
                    Element goodskeyEle = infoEle.addElement("goodskey");
                    goodskeyEle.setText(shoppingCartGoodsModel.getGoodskey());

                    // 商品名称
                    Element goodsnameEle = infoEle.addElement("goodsname");
                    goodsnameEle.setText(shoppingCartGoodsModel.getGoodsname());

                    // 图片url，只保留"img"之后的路径部分
                    Element goodspicEle = infoEle.addElement("goodspic");
                    String goodspic =shoppingCartGoodsModel.getGoodspicurl();
                    // Keeps the picture URL from the slash just before the last "img/" onward,
                    // because lastIndexOf plus 3 lands on that slash. For example "x/img/a/b.jpg"
                    // becomes "/a/b.jpg".
                    goodspic=goodspic.substring(goodspic.lastIndexOf("img/")+3, goodspic.length());
                    goodspicEle.setText(goodspic);

                    // 支付的现价
                    Element tranamountEle = infoEle.addElement("currentprice");
                    tranamountEle.setText(shoppingCartGoodsModel.getPrice());

                    // price_mark_key
                    Element pricemarkkeyEle = infoEle.addElement("pricemarkkey");
                    pricemarkkeyEle.setText(shoppingCartGoodsModel.getPricemarkkey());

                    // 配送类型
                    Element presettypeEle = infoEle.addElement("presettype");
                    presettypeEle.setText(presettype);

                    //原价
                    Element originalpriceEle = infoEle.addElement("originalprice");
                    originalpriceEle.setText(shoppingCartGoodsModel.getOldPrice());
                    // 商品数量
                    Element purchasenumEle = infoEle.addElement("purchasenum");
                    purchasenumEle.setText(shoppingCartGoodsModel.getNum());
                    //是否是嘎啦拉
                    Element isgabalnaraEle = infoEle.addElement("isgabalnara");
                    // isgabalnara and freightmoney are fixed at 0 and 0.00 for every item. The
                    // order-level freight is carried only in the freight element under list.
                    isgabalnaraEle.setText("0");
                    //运费
                    Element freightmoneyEle = infoEle.addElement("freightmoney");
                    freightmoneyEle.setText("0.00");
                    // 商品外型，颜色等
                    Element goodsspecEle = infoEle.addElement("goodsspec");

                    String specificationStr = shoppingCartGoodsModel.getSpecification();
                    // A null specification is written as an empty goodsspec instead of the text
                    // null.
                    if (specificationStr == null) {
                        specificationStr = "";
                    }
                    goodsspecEle.setText(specificationStr);
                    // The signature text depends on exact field names, their order and the
                    // separators, so reordering or reformatting any part changes the value
                    // produced by MD5Plus.sign.
                    signInfo = signInfo + "goodsKey:" + shoppingCartGoodsModel.getGoodskey() + ",tranAmount:" + shoppingCartGoodsModel .getPrice() + ",skukey:" + shoppingCartGoodsModel .getSkuKey()
                            + ",purchaseNum:" + shoppingCartGoodsModel .getNum() + ",priceMarkKey:" + shoppingCartGoodsModel.getPricemarkkey()+",";
                }
                // 生成签名

                signInfo = signInfo + "freight:"+freight+",orderMoney:"+String.valueOf(df.format(Double.parseDouble(totalPrice) + Double.parseDouble(freight)))+",delivery_type:"+deliverytype+",shopKey:"+ shopkey+",userKey:" + CommonApplication.USERKEY+",";
                // The loop leaves a trailing comma, and these two lines append freight,
                // orderMoney, delivery_type, shopKey, userKey, totalMoney and orderType so the
                // text ends with the order type and no separator.
                signInfo = signInfo + "totalMoney:" + String.valueOf(df.format(Double.parseDouble(totalPrice) + Double.parseDouble(freight))) + ",orderType:"+String.valueOf(orderType);
                // The finished text and a fixed key string are passed to MD5Plus.sign, and its
                // result is used as the signature.
                String mdgSignStr = MD5Plus.sign(signInfo, "YOUR_SIGN_KEY");
                // sign is attached to the root as a sibling after head and body, not inside either
                // of them.
                Element signEle = rootEle.addElement("sign");
                signEle.setText(mdgSignStr);
                // 新建个字符串做接口用
                final String document = fatherdoc.asXML();
                // A successful build returns here, so the empty strings below mark either an empty
                // cart map or a caught exception.
                return document;
            }
            return "";
        } catch (Exception exception) {
            // The stack trace is only printed. Callers see just an empty string and must check for
            // it before posting.
            exception.printStackTrace();
        }
        return "";
    }

    public static String queryParameterUrl(){
        // Each address below is plain concatenation with no URL encoding, so every argument is
        // inserted verbatim as a path segment, and a null argument becomes the text null.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/parameter/queryParameter.html";
        return url;
    }
    /**
     * @param requestStr     xml字符串表示的请求信息
     * @param isWrite        是否为写操作，写操作传true
     * @return               返回以xml字符串表示的返回信息
     * @throws IOException
     */
    public static String getInfo(String requestStr, boolean isWrite) throws IOException {

        // 请求的WebService接口地址，需要传入的参数是一个xml表示的集合
        String urlStr;
        // 根据参数判断是读操作url还是写操作url
        if (isWrite) {
            // The write flag picks between two configured endpoints. Both receive the same POST
            // form and the same timeouts.
            urlStr = CommonApplication.WEBSERVICE_WRITE_URL;
        } else {
            urlStr = CommonApplication.WEBSERVICE_READ_URL;
        }
        // A malformed configured address fails here with MalformedURLException, which is an
        // IOException and so reaches the caller.
        URL url = new URL(urlStr);
        // 根据url获取HTTP请求
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 连接服务器超过20000毫秒视为超时
        connection.setConnectTimeout(20000);
        // 读取数据时5000毫秒内无任何响应就视为超时
        connection.setReadTimeout(5000);
        // 请求类型为POST类型
        connection.setRequestMethod("POST");
        // 设置不允许使用缓存
        connection.setUseCaches(false);

        // DoInput and DoOutput must be set before getOutputStream is called. Without DoOutput, the
        // connection refuses a request body.
        connection.setDoInput(true);

        connection.setDoOutput(true);
        // 设置请求头Content-Type
        connection
                .setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        // 将请求数据转换为字节流传输
        byte[] sendData = requestStr.getBytes("UTF-8");
        // 设置请求头Content-Length，即发送数据长度
        connection.setRequestProperty("Content-Length", sendData.length + "");
        // 向服务器发送请求数据
        OutputStream outputStream = connection.getOutputStream();
        // The length header counts UTF-8 bytes, not characters, so a Chinese character adds three
        // to it. The request is actually sent once getResponseCode is read.
        outputStream.write(sendData);

        // 从服务器读取响应数据并封装到字符串并返回给调用方
        if (connection.getResponseCode() == 200) {
            // Only status 200 is read. Any other status falls through to the empty string, while
            // timeouts and connection failures surface as IOException.
            InputStream inputStream = connection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);
            BufferedReader bReader = new BufferedReader(inputStreamReader);
            String s = "";
            String temp = null;

            // readLine drops each line ending and the loop adds "\n" back, so a non-empty reply
            // always ends with a newline whatever separators the server sent.
            while (null != (temp = bReader.readLine())) {
                s += temp + "\n";
            }
            return s;
        }
        // An empty result here means a non-200 status. Callers cannot tell it apart from a 200
        // reply with an empty body.
        return "";
    }

     /*json接口地址部分*/
     /**
      * 查询接口URL地址
      */
    public static String queryUrlList(){
        // This and queryCurrentVersion build on WEBSERVICE_READ_JSON_URL, while the other address
        // builders use WEBSERVICE_JSON_URL.
        String url=CommonApplication.WEBSERVICE_READ_JSON_URL+"/url/queryInterfaceURL/url.html";

        return url;
    }

    /**
     * 查询引导页
     */
    public static String queryGuidePage(){
        // The current province and city codes are read from CommonApplication at call time, giving
        // preload/queryPreLoadImg/province/city.html.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/preload/queryPreLoadImg/"+CommonApplication.PROVICE_CODE
                +"/"+CommonApplication.CITY_CODE+".html";
        return url;
    }

    /**
     * 查询首页标题
     */
    public static String queryHomeTitleUrl(String province, String city){
        // Unlike queryGuidePage, province and city come from the caller, so any area can be
        // queried.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/floor/queryAppFloor/"+province
                +"/"+city+".html";
        return url;
    }
   /**
    * 手机验证码接口地址
    */
    public static String querSmsCodeTime(HashMap<String, Object> hashMap) {
        // Looks up the telephone and code entries in the map. A missing key yields the text null
        // in that segment.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/account/queryAccountCode/"+hashMap.get("telephone")
                +"/"+hashMap.get("code")+".html";
        return url;
    }

    /*查询开通城市*/
    public static String queryHoldCity() {
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/holdcity/queryHoldCity.html";
        return url;
    }
    /*根据百度城市code查找城市*/
    public static String queryAreaCodeByBaiduCode(String cityCode) {
        // The single code is placed as one segment, giving
        // area/queryAreaCodeByBaiduCode/code.html.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/area/queryAreaCodeByBaiduCode/"
                +cityCode+".html";
        return url;
    }
    /*查询当前积分*/
    public static String querUserScore(String userKey) {
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/usercenter/queryUserPointsInfo/"
                +userKey+".html";
        return url;
    }
    /*查询当前商品是否存在收藏夹中*/
    public static String isCollection(String userKey,String goodsKey) {
        // Segment order is user key then goods key, the same order that deleteCollection uses.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/collect/queryGoodsCollectExist/"+userKey
                +"/"+goodsKey+".html";
        return url;
    }

    /*取消收藏*/
    public static String deleteCollection(String userKey,String goodsKey) {
        // Same path as deleteCollectionUrl below, except that the user key is passed in instead of
        // read from CommonApplication.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/collect/deleteGoodsCollect/"+userKey
                +"/"+goodsKey+".html";
        return url;
    }

    /*查询用户收藏*/
    public static String querUserCollect(String userKey) {
        // Appends the current province and city from CommonApplication after the user key.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/collect/queryGoodsCollectCount/"+userKey
                +"/"+CommonApplication.PROVICE_CODE+"/"+CommonApplication.CITY_CODE+".html";
        return url;
    }
    /*获取运费*/
    public static String querFreightCollect(String streetKey) {
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/price/queryFreight/"+streetKey
                +".html";
        return url;
    }
    /*查询当前版本 versionType=类型 province=省编码 city=市编码*/
    public static String queryCurrentVersion(String versionType, String province, String city) {
        // The three arguments follow the path in the same order as the parameters: versionType,
        // then province, then city.
        String url=CommonApplication.WEBSERVICE_READ_JSON_URL+"/version/queryCurrentVersion/"+versionType+"/"+province+"/"+city+".html";
        return url;
    }
    /*查询服务器时间*/
    public static String querSystimeCollect(String type) {
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/server/queryServerTime/"+type+".html";
        return url;
    }

    /*查询商品价格*/
    public static String querPriceCollect(String goodsKey, String skuKey, String priceMarkKey) {
        // Segments follow the parameter order: goods key, sku key, price mark key.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/price/queryGoodsPriceInfo/"+goodsKey+
                "/"+skuKey+"/"+priceMarkKey+".html";
        return url;
    }


    /*查询账号是否存在*/
    public static String queryAccountExist(String telephone) {
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/account/queryAccountExist/"+telephone+".html";
        return url;
    }

    /*查询用户是否具有购买资格	userKey	用户唯一标识
	goodsKey	商品唯一标识*/
    public static String queryUserLimitInfo(String goodsKey, String userKey) {
        // The parameter order is goodsKey, userKey, but the path puts userKey first, so callers
        // must pass goods first even though the address reads user first.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/limit/queryUserLimitInfo/"+userKey+
                "/"+goodsKey+".html";
        return url;
    }

    /*获取用户商品总数*/
    public static String queryUserCartGoodsNum(String province,String userKey,String city) {
        // The path order is userKey, province, city, which differs from the parameter order
        // province, userKey, city.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/goods/queryUserCartGoodsNum/"+userKey+
                "/"+province+"/"+city+".html";
        return url;
    }

    /*获取用户消息数*/
    public static String querUserCoupon(String userKey) {
        // Appends the current province and city codes to the user key, the same layout as
        // querUserCollect.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/usercenter/queryUserMsgCount/"+userKey
                +"/"+CommonApplication.PROVICE_CODE+"/"+CommonApplication.CITY_CODE+".html";
        return url;
    }

    /*取消收藏*/
    public static String deleteCollectionUrl(String goodskey) {
        // Uses the signed-in user key from CommonApplication, so it is only meaningful after that
        // value is set.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/collect/deleteGoodsCollect/"
                +CommonApplication.USERKEY+"/"+goodskey+".html";
        return url;
    }

    /*用户签到*/
    public static String userSignUrl(String userKey) {
        // The user segment is taken from CommonApplication.USERKEY, and the segments 2 and 3
        // around it are fixed.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/signin/addSignin/2/"+CommonApplication.USERKEY+"/"+3+".html";
        return url;
    }

    /*商品价格*/
    public static String goodsprice(String usekey,String defaultsku) {
        // Builds the same queryGoodsPriceInfo path as querPriceCollect but with a fixed third
        // segment of -1 instead of a price mark key.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/price/queryGoodsPriceInfo/"
                +usekey+"/"+defaultsku+"/"+"-1"+".html";
        return url;
    }

    /*商品销数量*/
    public static String goodsnum(String goodskey) {
        // A single goods key segment, in the same form as GoodsMessagesNum and CommentNum below.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/goods/queryGoodsSale/"
                +goodskey+".html";
        return url;
    }


    /*商品消息*/
    public static String GoodsMessagesNum(String goodskey) {
        // Only the path prefix differs from goodsnum: goods/queryGoodsMessages followed by the
        // goods key.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/goods/queryGoodsMessages/"
                +goodskey+".html";
        return url;
    }
    /*商品评论数*/
    public static String CommentNum(String goodskey) {
        // The goods key is the only segment, under comment/queryGoodsCommentNumber.
        String url=CommonApplication.WEBSERVICE_JSON_URL+"/comment/queryGoodsCommentNumber/"
                +goodskey+".html";
        return url;
    }
}
