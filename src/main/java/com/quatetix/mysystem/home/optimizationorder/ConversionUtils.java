/*
 * Formats prices to two decimals and puts them into text views, shrinking the digits after the
 * decimal point and, for the spec line, colouring the price part. convertUnit produces the number
 * string, and both split methods build a display string around it. They use the position of the
 * first "." to place the spans.
 */
package com.quatetix.mysystem.home.optimizationorder;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class ConversionUtils {

  /**
   * 格式化为两位小数
   *
   * @param b 数值
   * @return 保留两位小数的字符串
   */
  public String convertUnit(double b) {
    return String.format("%.2f", b);
  }

  /**
   * 截取数值
   *
   * @param atvMoney 文本
   * @param b        数值
   */
  public void splitNumber(AppCompatTextView atvMoney, double b) {
    // For b = 12.5 the text is "¥12.50" and parts[0] is "¥12", so the 0.8 size span starts at
    // index 3 and shrinks ".50".
    String ncentral = convertUnit(b);
    String money = "¥" + ncentral;
    if (money.contains(".")) {
      String[] parts = money.split("\\.");
      if (parts.length > 1) {
        String beforePoint = parts[0];
        SpannableString str = new SpannableString(money);
        //小数点以后字体变小
        str.setSpan(new RelativeSizeSpan(0.8F), beforePoint.length(), str.length(),
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        atvMoney.setText(str);
      } else {
        atvMoney.setText(money);
      }
    } else {
      atvMoney.setText(money);
    }
  }

  /**
   * Shows "规格:  <unit>    ¥<price> /个", with the price coloured and the part from the decimal
   * point onward shrunk to 0.8 size.
   */
  public void splitUnitMoney(TextView atvMoney, String unitName, double b) {
    /**
     * @param atvMoney 文本
     * @param b        数值
     * @param unitName 规格
     */
    if (unitName.contains(".")) {
      // Dots are stripped from the unit name so the first "." in the string is the price's decimal
      // point, which the size span relies on.
      unitName = unitName.replaceAll("\\.", "");
    }
    String title = "规格:  " + unitName;
    String ncentral = convertUnit(b) + " /个";
    String money = title + "    ¥" + ncentral;
    if (money.contains(".")) {
      String[] parts = money.split("\\.");
      if (parts.length > 1) {
        String beforePoint = parts[0];
        SpannableString str = new SpannableString(money);

        String[] split = money.split("¥");
        //设置颜色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E92942"));

        // The colour runs from the "¥" up to, but not over, the trailing three characters " /个";
        // with unit "A" and price 5, it covers "¥5.00".
        str.setSpan(span, split[0].length(), str.length() - 3,
          Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //小数点以后字体变小
        str.setSpan(new RelativeSizeSpan(0.8F), beforePoint.length(), str.length(),
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        atvMoney.setText(str);
      } else {
        atvMoney.setText(money);
      }
    } else {
      atvMoney.setText(money);
    }
  }
}
