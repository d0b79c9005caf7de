/*
 * Dithers a bitmap to black and white with Floyd–Steinberg error diffusion, carrying each pixel's
 * rounding error to unvisited neighbours through a gray array indexed [x][y]; each pixel keeps its
 * alpha.
 */
package cn.welvivex.device.printer.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtils {

    public static Bitmap floydSteinberg(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        // h is the width and w the height.
        int h = bitmap.getWidth();
        int w = bitmap.getHeight();
        int[][] gray = new int[h][w];
        int alpha = 0;
        // Rows up to height-2 and columns 1 to width-2 keep every neighbour write at j-1, j+1 and
        // i+1 inside gray.
        for (int i = 0; i < w - 1; i++) {
            for (int j = 1; j < h - 1; j++) {

                alpha = Color.alpha(bitmap.getPixel(j, i));
                // 灰度值加上之前扩散到此像素的误差
                gray[j][i] = gray[j][i] + (int) ((Color.red(bitmap.getPixel(j, i)) * 0.21 + Color.green(bitmap.getPixel(j, i)) * 0.72 + Color.blue(bitmap.getPixel(j, i)) * 0.07));
                int color;
                int err = 0;
                // Gray below 200 turns black and passes its whole value on as error, so 150 sends
                // 150*7/16 = 65 to the right; white leaves a negative error.
                if (gray[j][i] + err < 200) {
                    color = 0;
                    err = gray[j][i] + err;
                } else {
                    color = 255;
                    err = gray[j][i] + err - 255;
                }
                //右边像素点
                gray[j + 1][i] = gray[j + 1][i] + err * 7 / 16;
                gray[j - 1][i + 1] = gray[j - 1][i + 1] + err * 3 / 16;
                //下边像素点
                gray[j][i + 1] = gray[j][i + 1] + err * 5 / 16;
                gray[j + 1][i + 1] = gray[j + 1][i + 1] + err * 1 / 16;

                //颜色填充
                newBitmap.setPixel(j, i, Color.argb(alpha, color, color, color));
            }
        }
        return newBitmap;

    }

}
