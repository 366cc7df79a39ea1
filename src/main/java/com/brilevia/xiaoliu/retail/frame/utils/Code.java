package com.brilevia.xiaoliu.retail.frame.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码: getBitmap()生成新的4位随机码并返回画着它的图片, getCode()返回当前码.
 */
public class Code {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyz";
    private static Code instance;
    private final Random random = new Random();
    private String code;

    public static Code getInstance() {
        if (instance == null) {
            instance = new Code();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(120, 45, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFE0E0E0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(30);
        paint.setFakeBoldText(true);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawText(code, i, i + 1, 10 + i * 27, 28 + random.nextInt(10), paint);
        }
        for (int i = 0; i < 3; i++) { // 干扰线
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(120), random.nextInt(45), random.nextInt(120), random.nextInt(45), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
