/*
 * Carries the ad slot code and book id that reader code passes into the ad layer. The static
 * helpers read them from a possibly null param: a null object yields "", but a present object
 * whose field was never set still returns null.
 */
package com.brirarix.ad.mediation.base;

import androidx.annotation.Nullable;

import app.ad.nativeloader.AdStringUtils;

/**
 * 阅读器业务获取广告时的参数信息
 * 用来在广告层获取一些业务信息，
 * 比如书籍ID，AdSlotCode
 */
public class GetAdParam {

  protected String adSlotCode;//广告位ID
  protected String bookId;//书籍ID

  public String getAdSlotCode() {
    return adSlotCode;
  }

  public String getBookId() {
    return bookId;
  }

  public void setAdSlotCode(String adSlotCode) {
    this.adSlotCode = adSlotCode;
  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  @Override public String toString() {
    // AdStringUtils.concat receives the builder, which already holds the prefix and slot code,
    // plus the book id and the closing quote, e.g. GetAdParam{adSlotCode='a', bookId='b'}.
    return AdStringUtils.concat(
        new StringBuilder("GetAdParam{adSlotCode='").append(adSlotCode).append("', bookId='"), bookId, "'}");
  }

  /**
   * 获取广告位ID
   *
   * @param mLoadParam 获取广告的参数信息
   * @return 广告位ID
   */
  public static String getAdSlotCode(@Nullable GetAdParam mLoadParam) {
    return mLoadParam != null ? mLoadParam.getAdSlotCode() : "";
  }

  /**
   * 获取书籍ID
   *
   * @param mLoadParam 获取广告的参数信息
   * @return 书籍ID
   */
  public static String getBookId(@Nullable GetAdParam mLoadParam) {
    return mLoadParam != null ? mLoadParam.getBookId() : "";
  }
}
