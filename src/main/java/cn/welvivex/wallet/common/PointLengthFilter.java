/*
 * Limits how many digits a text field accepts after the decimal point, returning null to keep the
 * typed text, "" to reject it, or a shortened prefix.
 */
package cn.welvivex.wallet.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 过滤出保留几位小数
 */
public class PointLengthFilter implements InputFilter {
    private int KEEP_SEVERAL_DECIMAL_PLACES = 1;

    public PointLengthFilter(int KEEP_SEVERAL_DECIMAL_PLACES) {
        this.KEEP_SEVERAL_DECIMAL_PLACES = KEEP_SEVERAL_DECIMAL_PLACES;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // An empty source is a deletion and is always allowed.
        if ("".equals(source.toString())) {
            return null;
        }
        String dValue = dest.toString();
        if (TextUtils.isEmpty(dValue)) {
            if (source.toString().contains(".")) {
                int index = source.toString().indexOf(".");
                // In an empty field, pasted text is cut after the allowed decimals: with 2 places,
                // "3.14159" becomes "3.14".
                if (end > index + KEEP_SEVERAL_DECIMAL_PLACES + 1) {
                    return source.subSequence(start, index + KEEP_SEVERAL_DECIMAL_PLACES + 1);
                }
            }
            return source;
        }
        String[] splitArray = dValue.split("\\.");

        //超出位数后返回空
        if (splitArray != null && splitArray.length > 1 && dend > dValue.indexOf(".")) {
            String dotValue = splitArray[1];
            int diff = (dotValue.length() + 1) - KEEP_SEVERAL_DECIMAL_PLACES;
            if (diff > 0) {
                return "";
            }
        }

        if (end >= KEEP_SEVERAL_DECIMAL_PLACES) {
            if (dValue.contains(".") && splitArray != null) {
                // split drops a trailing empty part, so "5." yields one element.
                if (splitArray.length == 1) {
                    return source.subSequence(start, KEEP_SEVERAL_DECIMAL_PLACES);
                } else {
                    int diff = KEEP_SEVERAL_DECIMAL_PLACES - splitArray[1].length();
                    if (diff > 0) {
                        return source.subSequence(start, diff);
                    }
                }
                return "";
            }
        }

        return source;

    }

}
