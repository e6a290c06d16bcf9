/*
 * The two load outcomes passed to onLoadComplete; toString returns each constant's display label
 * instead of its name.
 */
package com.brirarix.ad.mediation.base;

import androidx.annotation.NonNull;

/**
 * 广告加载状态
 */
public enum LOAD_STATUS {
  LOAD_SUC("成功"), LOAD_FAIL("失败"),;

  private final String name;

  LOAD_STATUS(String name) {
    this.name = name;
  }

  @NonNull @Override public String toString() {
    return name;
  }
}
