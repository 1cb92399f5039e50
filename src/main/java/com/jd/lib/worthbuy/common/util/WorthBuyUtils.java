/*
 * Stateless helpers for the list screens: price and count text, URL building, lenient JSON
 * parsing, text measuring and sizing, image-or-text loading and exposure reports. getPriceText and
 * getStrikethroughPrice follow one path: strip the yangjiao string, run formatPrice, then put the
 * yangjiao string back in front of a non-empty result. Each report method first checks its source
 * argument and sends nothing when that argument matches none of its expected values.
 */
package com.jd.lib.worthbuy.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.worthbuy.R;
import com.jd.lib.worthbuy.model.entity.AdverBannerCardEntity;
import com.jd.lib.worthbuy.model.entity.TabEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorthBuyUtils {

    /**
     * With addDefaultValue, an empty, unparsable or non-positive price becomes the
     * worthbuy_price_exception text; without it, such a price becomes "". A positive price comes
     * back as the yangjiao string plus formatPrice's text, whether or not the input already
     * carried that prefix.
     */
    public static String getPriceText(Context context, String price, boolean addDefaultValue) {
        if(price != null && price.contains(context.getString(com.weltetia.common.R.string.yangjiao))){
            price = price.replace(context.getString(com.weltetia.common.R.string.yangjiao),"");
        }
        if (addDefaultValue) {
            price = formatPrice(price);
            return (TextUtils.isEmpty(price) ? context.getString(R.string.worthbuy_price_exception) : context.getString(com.weltetia.common.R.string.yangjiao)+price);
        }

        return !TextUtils.isEmpty(price)  ? (formatPrice(price).length() > 0 ? context.getString(com.weltetia.common.R.string.yangjiao)+formatPrice(price):"") : "";
    }

    /**
     * 获取完整的图片链接
     */
    public static String getImageUrl(String imgUrl, String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://m.360buyimg.com/";
        }

        // Any value starting with "http" is kept, https included. A relative path such as
        // "a/b.jpg" is appended straight to baseUrl, with no slash added between them.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            imgUrl = baseUrl + imgUrl;
        }

        return imgUrl;
    }

    /**
     * url 增加请求参数
     */
    public static String appendUrlParam(String url, String param, String value) {
        // Returns "" rather than the url when either the url or the param is empty.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            return "";
        }

        // The presence check is a plain substring test on the whole url, so appending "id" to
        // "p?pid=3" changes nothing because "pid" contains "id". Otherwise "p?x=1&" with y=2
        // becomes "p?x=1&y=2", because the trailing & is dropped first.
        if (url.contains("?")) {
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }

            if (!url.contains(param)) {
                url += "&" + param + "=" + value;
            }
        } else {
            if (!url.contains(param)) {
                url += "?" + param + "=" + value;
            }
        }

        return url;
    }


    /**
     * Input starting with "{" is parsed as JSON, and a parse error leaves the empty object.
     * Anything else is read as comma-separated name:value pairs with string values: "a:1, b:2"
     * gives {"a":"1","b":"2"}. A piece without a colon is skipped, parts after a second colon are
     * dropped ("t:1:2" gives t = "1"), and a repeated name keeps the last value.
     */
    public static JSONObject parseToJson(String str) {
        JSONObject jsonObject = new JSONObject();
        if (str.startsWith("{")) {
            try {
                jsonObject = new JSONObject(str);
            } catch (JSONException e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (!TextUtils.isEmpty(str)) {
                    str=str.trim();
                    String[] nameValueSplit = str.split(",");
                    for (String s : nameValueSplit) {
                        s=s.trim();
                        String[] nameValue = s.split(":");
                        if (nameValue.length >= 2) {
                            String name=nameValue[0];
                            String value=nameValue[1];
                            try {
                                jsonObject.put(name, value);
                            } catch (JSONException e) {
                                if (Log.E) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * 价格为空时返回默认值 -100
     */
    public static String orDefaultPrice(String defaultPrice) {
        return TextUtils.isEmpty(defaultPrice) ? "-100" : defaultPrice;
    }

    /**
     * 测量文本框填充文本时，自动的宽度
     */
    public static int measureTextWidth(TextView view) {
        // Measures the text bounds with the view's own paint and adds both horizontal margins and
        // paddings; the layout params must be MarginLayoutParams or the cast throws.
        Rect rect = new Rect();
        String text = view.getText().toString();
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());

        view.getPaint().getTextBounds(text, 0, text.length(), rect);
        int width = rect.width() + params.leftMargin;
        width += params.rightMargin;
        width += view.getPaddingLeft();
        width += view.getPaddingRight();

        return width;
    }
    /**
     * Returns "" for an empty, unparsable, zero or negative price.
     */
    public static String formatPrice(String price) {
        if(TextUtils.isEmpty(price)){
            return "";
        }

        String format = "";
        try {
            Double doublePrice = Double.valueOf(price);
            if(doublePrice > 0) {
                format = DecimalFormatUtils.format(doublePrice);
            }
        } catch (NumberFormatException e) {
        }

        // When the formatted text has a decimal point, trailing zeros and then a bare trailing
        // point are removed: "12.50" becomes "12.5" and "12.00" becomes "12".
        if (format.indexOf(".") > 0) {
            format = format.replaceAll("0+?$", "");
            format = format.replaceAll("[.]$", "");
        }

        return format;
    }

    /**
     * Reduces to v0 + (v1 - v0) * t: t = 0 gives v0, t = 1 gives v1, and t = 0.5 with 10 and 20
     * gives 15. Values of t outside 0..1 extrapolate.
     */
    public static double lerp(double t, double v0, double v1) {
        return (v1 - v0) * (t - 0) / (1 - 0) + v0;
    }

    /**
     * If min exceeds max, the result is always max.
     */
    public static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * An empty image URL shows the text alone. Otherwise ImageLoadListener chooses between
     * icon-plus-text and plain text once loading ends, and hides imageView in both cases.
     */
    public static void loadImageOrText(final Context context, String image, final String textSrc, final SimpleDraweeView imageView, final TextView textView, final int w, final int h) {
        if (TextUtils.isEmpty(image)) {
            textView.setText(textSrc);
        } else {
            JDImageUtils.displayImage(image, imageView, new ImageLoadListener(imageView, textView, textSrc, context, w, h));
        }
    }
    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept: 200x100 to 50x50 uses
     * factors 0.25 and 0.5, and the result is filtered.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
    /**
     * 判断是否是数字
     */
    public static boolean isNumeric(String str){
        // Accepts digits alone, or digits, a point and digits: "12" and "3.5" match, while ".5",
        // "1.", "-1" and "1e3" don't.
        Pattern pattern = Pattern.compile("^(\\d+)$|^(\\d+\\.\\d+)$");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    /**
     * 商品曝光打点上报
     */
    public static void reportProductExposure(BaseActivity mContext, String reportData, String eventParam, String pageParam, String sourceTypeFrom) {
        // Only the "worthbuy" and "album" sources report, each with its own event id and page.
        if(TextUtils.equals(sourceTypeFrom,"worthbuy")){
            ExposureManager.getInstance().reportAlbumExposure(
                    mContext, "WorthBuyList_ProductExpo", mContext.getClass().getSimpleName(), reportData, eventParam, pageParam,"WorthBuy_List");
        }else if(TextUtils.equals(sourceTypeFrom,"album")){
            ExposureManager.getInstance().reportAlbumExposure(
                    mContext, "SuperiorAlbumList_ListExpo", mContext.getClass().getSimpleName(), reportData, eventParam, pageParam,"SuperiorAlbumList");
        }
    }

    /**
     * 发送tab曝光打点
     */
    public static void reportTabExposure(BaseActivity mContext, String from, List<TabEntity> list){
        // Each non-null tab adds name@id@biInfo followed by "_", and the final "_" is then
        // deleted, so tabs A/1/x and B/2/y give "A@1@x_B@2@y".
        if(TextUtils.equals(from,"album") && !isEmpty(list)){
            StringBuilder builder = new StringBuilder();
            for(TabEntity entity : list){
                if(entity!=null){
                    builder.append(entity.name).append("@").append(entity.id).append("@").append(entity.getBiInfo()).append("_");
                }
            }
            builder.deleteCharAt(builder.length()-1);
            ExposureManager.getInstance().reportActivityExposure(
                    mContext,
                    "SuperiorAlbumList_TabChangeExpo",
                    mContext.getClass().getSimpleName(),
                    "SuperiorAlbum_list",
                    builder.toString(),
                    "");
        }
    }
    /**
     * 发送banner/tag曝光打点
     */
    public static void reportBannerExposure(BaseActivity mContext, String from, List<AdverBannerCardEntity.ContentCardEntity> list, boolean isTag){
        // Joins entries as id@biInfo in the same way as the tab report, and isTag chooses between
        // the tag event and the inter-banner event. A list of only null entries still reports,
        // with an empty value.
        if(!TextUtils.equals(from,"album") || isEmpty(list)){
            return ;
        }
        StringBuilder builder = new StringBuilder();
        for(AdverBannerCardEntity.ContentCardEntity entity : list){
            if(entity!=null){
                builder.append(entity.id).append("@").append(entity.getBiInfo()).append("_");
            }
        }
        String eventId = isTag ? "SuperiorAlbumList_TagExpo":"SuperiorAlbumList_InterBannerExpo";
        if(builder.length()>0){
            builder.deleteCharAt(builder.length()-1);
        }
        ExposureManager.getInstance().reportActivityExposure(
                mContext,
                eventId,
                mContext.getClass().getSimpleName(),
                "SuperiorAlbum_list",
                builder.toString(),
                "");
    }

    /**
     * 标签曝光打点
     */
    public static void reportLabelExposure(BaseActivity mContext, String from, String position, String sid) {
        if(TextUtils.equals(from,"album")){
            // Nothing is sent when popJoinedValues returns null; otherwise the value is position,
            // sid and the joined values linked by "_".
            String values =  ExposureManager.getInstance().popJoinedValues(mContext.getClass().getSimpleName(),"&");
            if (values == null) {
                return;
            }
            String fval = position+"_"+sid+"_"+values;
            ExposureManager.getInstance().reportActivityExposure(mContext, "SuperiorAlbumlabel_ListExpo", mContext.getClass().getSimpleName(), "SuperiorAlbum_label", fval, "");
        }
    }
    /**
     * 详情商品曝光打点
     */
    public static void reportDetailExposure(BaseActivity mContext, String from, String id, boolean isDetai, String result, boolean isNew) {
        if(TextUtils.equals(from,"album")){
            String values = ExposureManager.getInstance().popJoinedValues(mContext.getClass().getSimpleName(), "@");
            if(values == null) {
                return;
            }
            String fval = id + "_" + values;
            String event;
            String page;
            // isNew changes only the detail event and page; the list-detail event and page stay
            // the same in both cases.
            if(!isNew) {
                event = isDetai ? "SuperiorAlbumDetail_ProductExpo" : "SuperiorAlbum_ListDetailProductExpo";
                page = isDetai ? "SuperiorAlbum_Detail" : "SuperiorAlbum_ListDetail";
            } else {
                event = isDetai ? "SuperiorAlbumDetailNew_ProductExpo" : "SuperiorAlbum_ListDetailProductExpo";
                page = isDetai ? "SuperiorAlbum_DetailNew" : "SuperiorAlbum_ListDetail";
            }
            ExposureManager.getInstance().reportActivityExposure(mContext, event, mContext.getClass().getName(), page, fval, result);
        }
    }
    public static void reportExposure(BaseActivity mContext, String from, String productList, String result, String event, String page) {
        if(TextUtils.equals(from, "album")) {
            String values = ExposureManager.getInstance().popJoinedValues(mContext.getClass().getSimpleName(), "@");
            if(values == null) {
                return;
            }
            String fval = productList+"_"+values;
            ExposureManager.getInstance().reportActivityExposure(mContext, event, mContext.getClass().getName(), page, fval, result);
        }

    }
    /**
     * 引导曝光
     */
    public static void reportGuideExposure(BaseActivity mContext, String from, String pargam) {
        // Sends through JDMtaUtils directly, with a fixed activity class name rather than the
        // caller's class.
        if(TextUtils.equals(from,"worthbuy")){
            JDMtaUtils.sendExposureData(
                    mContext,"com.jd.lib.worthbuy.view.activity.WorthbuyLikeActivity",
                    "WorthBuy_List","","WorthBuyList_GuideFlowExpo",pargam,"","","");
        }
    }
    /**
     * True for null as well as for an empty list.
     */
    public static <T> boolean isEmpty(List<T> data) {
        return data == null || data.size() == 0;
    }

    /**
     * 给字符串中的正则匹配到的内容涂色
     */
    public static CharSequence highlight(String text, String regex, int color) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Every match gets its own span, and SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right
        // after a match take its color too.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            int flag =  Spannable.SPAN_EXCLUSIVE_INCLUSIVE;
            builder.setSpan(span, start, end, flag);
        }

        return builder;
    }
    /**
     * 获取第二段字符串
     */
    public static String getSecondPart(String productNum){
        // "a_b_c" gives "b", and text without "_" comes back whole.
        return productNum.contains("_") ? productNum.split("_")[1] : productNum;
    }

    public static void requestClickUrl(Bundle bundle, BaseActivity activity) {
        // Without a clickUrl entry nothing is sent; otherwise a GET to that URL is added to the
        // activity's async pool without notifying the user.
        if (bundle.containsKey("clickUrl")) {
            HttpSetting setting = new HttpSetting();
            setting.setPost(false);
            setting.setEffect(0);
            setting.setNotifyUser(false);
            setting.setUrl(bundle.getString("clickUrl"));
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }
    /**
     * 状态映射：0/1/4 返回 1，2/3 返回 0，其余返回 -1
     */
    public static int mapState(int state) {
        switch (state){
            case 0:
            case 1:
            case 4:
                return 1;
            case 2:
            case 3:
                return 0;
            default:
                return -1;
        }
    }
    /**
     * No sizes in between are tried. If s fits the width minus the horizontal padding, the current
     * size is set again; otherwise minTextSizePixels is used, both in pixels. A width that doesn't
     * exceed the padding leaves the view unchanged.
     */
    public static void fitTextSize(TextView tv, int width, float minTextSizePixels, String s) {
        int availableWidth = width - tv.getPaddingLeft() - tv.getPaddingRight();
        if (availableWidth > 0) {
            TextPaint textPaint = new TextPaint(tv.getPaint());
            // Untie fontPaint so we don't have side effects
            float size = textPaint.getTextSize();
            float trySize = size;

            if (textPaint.measureText(s) > availableWidth) {
                trySize = minTextSizePixels;
                textPaint.setTextSize(trySize);
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }
    public static CharSequence getStrikethroughPrice(Context context, String price) {
        CharSequence strikethroughPrice = "";
        if(price != null && price.contains(context.getString(com.weltetia.common.R.string.yangjiao))){
            price = price.replace(context.getString(com.weltetia.common.R.string.yangjiao),"");
        }
        // Only a price that parses as a positive number is shown; anything else gives empty text.
        if(!TextUtils.isEmpty(price) && !TextUtils.isEmpty(formatPrice(price))){
            String priceStrikethrough = (context.getString(com.weltetia.common.R.string.yangjiao)+formatPrice(price));
            SpannableString spannableString = new SpannableString(priceStrikethrough);
            // The strike covers the whole text, the yangjiao prefix included.
            spannableString.setSpan(new StrikethroughSpan(), 0, priceStrikethrough.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strikethroughPrice = spannableString;
        }
        return strikethroughPrice;
    }
    /**
    *数据过大处理
    */
    public static String formatCount(String countStr,int count,int exceptionCount) {
        // count is the cap: a larger amount becomes count followed by "+", so 150 with 99 gives
        // "99+". With a count of 9999, the amount is instead divided by 10000, rounded up to one
        // decimal and followed by 万, so 12345 gives "1.3万". Values from 1 to count are returned as
        // given, while empty, unparsable, zero or negative input gives exceptionCount.
        boolean isBaiWan = count == 9999;
        String result;
        try {
            if (TextUtils.isEmpty(countStr)) {
                return String.valueOf(exceptionCount);
            }
            int amount = Integer.parseInt(countStr);
            if (amount > count) {
                if (isBaiWan) {
                    BigDecimal f1 = new BigDecimal(10000);
                    BigDecimal f2 = new BigDecimal(amount);
                    result = f2.divide(f1, 1, BigDecimal.ROUND_UP) + "万";
                } else {
                    result = String.valueOf(count) + "+";
                }
            } else if (amount > 0) {
                result = countStr;
            } else {
                result = String.valueOf(exceptionCount);
            }
        } catch (NumberFormatException e) {
            result = String.valueOf(exceptionCount);
        }
        return result;
    }
}
